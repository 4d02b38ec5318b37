// Stand-in for the app's backend (stubs/backend): WalletApi, PayApi, InvoiceApi and MessageApi, with the payment-channel and operator stubs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.no;
import static backend.BackendServer.ok;
import static backend.J.d;
import static backend.J.empty;
import static backend.J.i;
import static backend.J.obj;
import static backend.J.round2;
import static backend.J.s;

/** Money in and out of the owner's wallet, third-party payments, invoices and the message centre. */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(BackendServer srv) {
        final Store st = srv.store;
        final String member = "/member-service/member/restful/";

        // ---- WalletApi ----
        srv.route("/trade-service/businessDealDetail/selectDetailByVehicleAndTradeType", r -> {
            String type = r.ps("tradeType");
            List<JsonObject> list = st.where("bill", b -> s(b, "_userId").equals(r.uid()) && (type.isEmpty() || s(b, "tradeType").equals(type)));
            return ok(OrderRoutes.page(st, list, r, "currentPage"));
        });
        srv.route("/trade-service/businessDealDetail/selectTradeDetailByTradeNo", r -> ok(J.pub(OrderRoutes.ownBill(st, r, r.ps("tradeNo")))));
        srv.route(member + "insertWithdraw", r -> {
            JsonObject u = r.user();
            double amount = round2(J.num(r.ps("withdrawAmount")));
            if (amount <= 0) throw no("0001", "提现金额必须大于0");
            if (amount > d(u, "balance")) throw no("0001", "可提现余额不足");
            String card = payoutAccount(st, u, r.ps("bankCardNo"));
            st.needTradePasswordChecked(u);
            st.money(u, "balance", -amount);
            JsonObject b = st.bill(u, 2, -amount, 2, "提现到银行卡");
            b.addProperty("bankCard", card);
            st.message(r.uid(), 2, "提现申请已提交", "提现" + amount + "元已提交，预计1-3个工作日到账", s(b, "tradeNo"), "bill",
                    "提现金额", amount + "元", "到账账户", card);
            return ok(s(b, "tradeNo"), "提现申请已提交");
        });
        srv.route(member + "orderInsertWithdraw", r -> {
            JsonObject u = r.user();
            st.checkTradePassword(u, r.ps("transactionPassword"));
            JsonArray items = r.body.has("useCarList") ? r.body.getAsJsonArray("useCarList") : new JsonArray();
            if (items.size() == 0) throw no("0001", "请选择要提现的订单");
            List<JsonObject> cars = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : items) {
                JsonObject c = st.get("useCar", s(e.getAsJsonObject(), "useCarId"));
                if (c == null || !s(c, "userId").equals(r.uid()) || d(c, "_penalty") <= 0 || c.has("_penaltyWithdrawn")) {
                    throw no("0001", "所选订单不可提现，请刷新");
                }
                cars.add(c);
                sum = round2(sum + d(c, "_penalty"));
            }
            if (Math.abs(sum - J.num(r.ps("orderAmount"))) > 0.01 || sum > d(u, "orderBalance") + 0.001) {
                throw no("8888", "提现金额与订单金额不符，请联系客服处理");
            }
            String card = payoutAccount(st, u, r.ps("bankCardNo"));
            JsonArray rows = new JsonArray();
            for (JsonObject c : cars) {
                c.addProperty("_penaltyWithdrawn", true);
                rows.add(obj("orderNo", s(c, "useCarNo"), "amount", d(c, "_penalty")));
            }
            st.money(u, "orderBalance", -sum);
            JsonObject b = st.bill(u, 20, -sum, 2, "违约金提现");
            b.addProperty("bankCard", card);
            b.addProperty("orderCount", cars.size());
            b.add("_items", rows);
            return ok(s(b, "tradeNo"), "提现申请已提交");
        });
        srv.route("/trade-service/tradeUseCar/getOrderWithDrawList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            double all = 0;
            for (JsonObject c : st.where("useCar", c -> s(c, "userId").equals(r.uid()) && d(c, "_penalty") > 0 && !c.has("_penaltyWithdrawn"))) {
                JsonObject pb = st.first("bill", b -> s(b, "_useCarId").equals(s(c, "id")) && i(b, "tradeType") == 18);
                rows.add(obj("id", s(c, "id"), "infoNo", s(c, "useCarNo"), "pid", s(pb, "id"), "pno", s(pb, "tradeNo"),
                        "vehicleNo", s(c, "vehicleNo"), "amount", d(c, "_penalty")));
                all = round2(all + d(c, "_penalty"));
            }
            JsonObject pg = OrderRoutes.page(st, rows, r, "currentPage");
            return ok(obj("allAmount", all, "list", J.arr(rows), "pageInfo", pg));
        });
        srv.route(member + "Recharge", r -> {
            JsonObject u = r.user();
            double amount = round2(J.num(r.ps("amount")));
            if (amount <= 0) throw no("0001", "充值金额不能小于0");
            st.needTradePasswordChecked(u);
            JsonObject c = st.company(u);
            JsonObject b = st.bill(u, 1, amount, 2, "对公转账");
            b.addProperty("bankCard", s(c, "bank") + "(尾号" + tail(s(c, "bankAccountNo")) + ")");
            st.message(r.uid(), 2, "充值申请已提交", "请向平台账户转账" + amount + "元，到账后余额自动增加", s(b, "tradeNo"), "bill",
                    "收款户名", s(c, "companyName"), "收款账号", s(c, "bankAccountNo"));
            return ok(s(b, "tradeNo"), "充值申请已提交");
        });
        srv.route(member + "getUserBalance", r -> ok(d(r.user(), "balance")));
        srv.route(member + "getOrderWithdrawByTradeNo", r -> {
            JsonObject b = OrderRoutes.ownBill(st, r, r.ps("tradeNo"));
            return ok(b.has("_items") ? b.get("_items").deepCopy() : new JsonArray());
        });
        srv.route(member + "containUseCar", r -> {
            JsonObject b = OrderRoutes.ownBill(st, r, r.ps("tradeNo"));
            return ok(b.has("_useCars") ? b.get("_useCars").deepCopy() : new JsonArray());
        });

        // ---- PayApi ----
        srv.route("/member-service/alipay/recharge", r -> {
            JsonObject pay = newPayment(st, r, "支付宝");
            String biz = J.GSON.toJson(obj("out_trade_no", s(pay, "outTradeNo"), "total_amount", String.format("%.2f", d(pay, "amount")),
                    "subject", s(pay, "subject"), "product_code", "QUICK_MSECURITY_PAY"));
            // The sign comes from st.secret(172), which takes only a length and so cannot depend
            // on the other parameters, whereas Alipay checks sign as an RSA2 (SHA256withRSA)
            // signature over the sorted parameters.
            String order = "app_id=" + st.seed.get("alipayAppId").getAsString() + "&biz_content=" + enc(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + enc(r.base() + "/member-service/alipay/exclude/notify")
                    + "&sign_type=RSA2&timestamp=" + enc(J.time(st.now())) + "&version=1.0&sign=" + enc(st.secret(172));
            return ok(order);
        });
        srv.route("/member-service/weChat/paymentAPP", r -> {
            JsonObject pay = newPayment(st, r, "微信支付");
            // The sign here is an MD5 of the prepay id and st.secret(8), whereas WeChat Pay's MD5
            // app signature is taken over the sorted key=value pairs, appid included, plus the
            // merchant key; this object also carries no appid.
            return ok(obj("partnerid", st.seed.get("wechatPartnerId").getAsString(), "prepayid", s(pay, "outTradeNo"),
                    "packagevalue", "Sign=WXPay", "noncestr", st.secret(32), "timestamp", String.valueOf(st.now() / 1000),
                    "sign", Store.md5(s(pay, "outTradeNo") + st.secret(8)).toUpperCase()));
        });
        // The channels' asynchronous notifications (and the same through /stub/pay/notify for tests).
        BackendServer.Handler notify = r -> {
            String no = r.p("out_trade_no") != null ? r.ps("out_trade_no") : r.p("prepayid") != null ? r.ps("prepayid") : r.ps("outTradeNo");
            completePayment(st, no);
            return ok("", "success");
        };
        srv.route("/member-service/alipay/exclude/notify", notify);
        srv.route("/member-service/weChat/exclude/notify", notify);
        srv.route("/stub/pay/notify", notify);
        srv.route("/stub/pay/pending", r -> ok(J.arr(J.pubAll(st.where("payment", p -> !p.has("paidAt"))))));

        // ---- InvoiceApi ----
        srv.route(member + "getInvoiceQualificationByUserId", r -> {
            JsonObject q = st.first("qualification", x -> s(x, "userId").equals(r.uid()));
            if (q == null) throw no("0001", "暂无发票资质");
            return ok(J.pub(q));
        });
        srv.route(member + "insertInvoiceQualification", r -> ok(s(addQualification(st, r), "id"), "提交成功，请等待审核"));
        srv.route(member + "deleteInvoice", r -> {
            JsonObject q = st.get("qualification", r.ps("id"));
            if (q == null || !s(q, "userId").equals(r.uid())) throw no("0001", "发票资质不存在");
            st.t("qualification").remove(r.ps("id"));
            r.user().addProperty("qualificationStatus", "0");
            return ok("", "删除成功");
        });
        srv.route("/member-service/member/restful", r -> ok(applyInvoice(st, r), "申请已提交"));
        srv.route(member + "getInvoiceHistoryOrder", r -> {
            JsonObject inv = ownInvoice(st, r, r.ps("invoiceId"));
            List<JsonObject> rows = new ArrayList<>();
            for (String id : J.csv(s(inv, "_orderIds"))) {
                JsonObject w = st.get("waybill", id);
                if (w != null) rows.add(w);
            }
            return ok(OrderRoutes.page(st, rows, r, "page"));
        });
        srv.route(member + "appgetInvoiceHistory", r ->
                ok(OrderRoutes.page(st, st.where("invoice", x -> s(x, "userId").equals(r.uid()) && i(x, "status") > 0), r, "page")));
        srv.route("/member-service/goodsResourceInfo/selectGoodsInfoAndUseCarByUserId", r -> {
            int type = (int) J.num(r.ps("carType"));
            List<JsonObject> rows = new ArrayList<>();
            JsonArray goods = new JsonArray();
            JsonArray cars = new JsonArray();
            double all = 0;
            if (type != 2) {
                for (JsonObject p : st.where("publish", p -> s(p, "userId").equals(r.uid()))) {
                    List<JsonObject> ws = invoiceable(st, p);
                    if (ws.isEmpty()) continue;
                    double amount = 0;
                    double ton = 0;
                    List<String> ids = new ArrayList<>();
                    for (JsonObject w : ws) {
                        amount = round2(amount + d(w, "payAmount"));
                        ton += d(w, "signingVolume");
                        ids.add(s(w, "id"));
                    }
                    rows.add(obj("id", s(p, "id"), "infoNo", s(p, "goodsResourceNo"), "tradeId", String.join(",", ids), "type", 1,
                            "invoiceAmount", amount, "taxAmount", 0.0, "productTypeName", s(p, "productTypeName"), "weight", round2(ton),
                            "loadingProvinceName", s(p, "loadingProvinceName"), "loadingCityName", s(p, "loadingCityName"),
                            "loadingAreaName", s(p, "loadingAreaName"), "unloadingProvinceName", s(p, "unloadProvinceName"),
                            "unloadingCityName", s(p, "unloadCityName"), "unloadingAreaName", s(p, "unloadAreaName"),
                            "updateTime", s(p, "updateTime"), "useCarType", ""));
                    goods.add(obj("goodsResourceId", s(p, "id"), "goodsResourceNo", s(p, "goodsResourceNo"), "orderIds", String.join(",", ids)));
                    all = round2(all + amount);
                }
            }
            if (type != 1) {
                for (JsonObject c : st.where("useCar", c -> s(c, "userId").equals(r.uid()) && UseCarRoutes.PAID_OUT.contains(i(c, "status"))
                        && !c.has("_invoiceId"))) {
                    rows.add(obj("id", s(c, "id"), "infoNo", s(c, "useCarNo"), "tradeId", s(c, "id"), "type", 2,
                            "invoiceAmount", d(c, "realPayAmount"), "taxAmount", round2(d(c, "realPayAmount") * d(c, "taxRate")),
                            "productTypeName", s(c, "productTypeName"), "weight", d(c, "weight"), "length", d(c, "length"),
                            "width", d(c, "width"), "height", d(c, "height"), "useCarType", s(c, "useCarType"),
                            "loadingProvinceName", s(c, "loadingProvinceName"), "loadingCityName", s(c, "loadingCityName"),
                            "loadingAreaName", s(c, "loadingAreaName"), "unloadingProvinceName", s(c, "unloadingProvinceName"),
                            "unloadingCityName", s(c, "unloadingCityName"), "unloadingAreaName", s(c, "unloadingAreaName"),
                            "updateTime", s(c, "updateTime")));
                    cars.add(obj("useCarId", s(c, "id"), "useCarNo", s(c, "useCarNo")));
                    all = round2(all + d(c, "realPayAmount"));
                }
            }
            return ok(obj("allInvoiceAmount", all, "goodsInfoVoList", goods, "useCarVoList", cars,
                    "pageInfo", OrderRoutes.page(st, rows, r, "page")));
        });
        srv.route("/trade-service/tradeOrder/selectOrderByResourceIdStatusInvoice", r -> {
            JsonObject p = OrderRoutes.ownPublish(st, r, r.ps("goodsResourceId"));
            List<Integer> sts = OrderRoutes.ints(r.ps("status"));
            boolean onlyOpen = "1".equals(r.ps("applyInvoice"));
            List<JsonObject> ws = st.where("waybill", w -> s(w, "goodsResourceId").equals(s(p, "id"))
                    && (sts.isEmpty() || sts.contains(i(w, "status"))) && (!onlyOpen || i(w, "applyInvoice") == 0));
            return ok(J.arr(J.pubAll(ws)));
        });
        srv.route(member + "balancePay", r -> {
            JsonObject u = r.user();
            JsonObject b = OrderRoutes.ownBill(st, r, r.ps("tradeNo"));
            if (i(b, "tradeType") != 21 || i(b, "status") != 2) throw no("0001", "账单已支付或不存在");
            st.checkTradePassword(u, r.ps("passWord"));
            double due = -d(b, "amount");
            if (Math.abs(due - J.num(r.ps("payAmount"))) > 0.01) throw no("0001", "支付金额不正确");
            if (d(u, "balance") < due) throw no("0021", "账户余额不足，请先充值");
            st.money(u, "balance", -due);
            invoiceFeePaid(st, b, "余额支付");
            return ok("", "支付成功");
        });
        srv.route(member + "getInvoiceById", r -> ok(J.pub(ownInvoice(st, r, r.ps("invoiceId")))));

        // ---- MessageApi ----
        final String msg = "/base-service/base/rpc/sysMessage/";
        srv.route(msg + "sysMessageUnReadCount", r -> {
            JsonObject o = new JsonObject();
            for (int type = 1; type <= 3; type++) {
                final int t = type;
                List<JsonObject> all = st.where("message", m -> s(m, "userId").equals(r.uid()) && i(m, "messageType") == t);
                int unread = 0;
                for (JsonObject m : all) if (i(m, "readFlag") == 0) unread++;
                o.add(String.valueOf(type), obj("createTime", all.isEmpty() ? 0L : J.l(all.get(0), "createTime"), "unReadCount", unread));
            }
            return ok(o);
        });
        srv.route(msg + "allstatusByType", r -> {
            for (JsonObject m : st.where("message", m -> s(m, "userId").equals(r.uid()) && s(m, "messageType").equals(r.ps("type")))) {
                m.addProperty("readFlag", 1);
            }
            return ok("", "已全部标为已读");
        });
        srv.route(msg + "listSysMessage", r -> {
            List<JsonObject> list = st.where("message", m -> s(m, "userId").equals(r.uid()) && s(m, "messageType").equals(r.ps("messageType")));
            return ok(Store.page(list, (int) J.num(r.ps("pageNum")), 10));
        });
        srv.route(msg + "readSysMessage", r -> {
            JsonObject m = st.get("message", r.ps("messageId"));
            if (m == null || !s(m, "userId").equals(r.uid())) throw no("0001", "消息不存在");
            m.addProperty("readFlag", 1);
            return ok("", "已读");
        });

        // ---- what the operator does ----
        srv.route("/stub/recharge", r -> {
            JsonObject b = stubBill(st, r, 1);
            JsonObject u = st.get("user", s(b, "_userId"));
            if (pass(r)) {
                st.money(u, "balance", d(b, "amount"));
                b.addProperty("status", 1);
                st.message(s(u, "id"), 2, "充值成功", "您的充值" + d(b, "amount") + "元已到账", s(b, "tradeNo"), "bill");
            } else {
                b.addProperty("status", 3);
                b.addProperty("denialReason", reason(r, "未收到转账款项"));
                st.message(s(u, "id"), 2, "充值失败", "您的充值未通过：" + s(b, "denialReason"), s(b, "tradeNo"), "bill");
            }
            return ok(J.pub(b));
        });
        srv.route("/stub/withdraw", r -> {
            JsonObject b = st.billByNo(r.ps("tradeNo"));
            if (b == null || (i(b, "tradeType") != 2 && i(b, "tradeType") != 20) || i(b, "status") != 2) throw no("0001", "没有待处理的提现");
            JsonObject u = st.get("user", s(b, "_userId"));
            if (pass(r)) {
                b.addProperty("status", 1);
                st.message(s(u, "id"), 2, "提现成功", "您的提现" + (-d(b, "amount")) + "元已到账", s(b, "tradeNo"), "bill");
            } else {
                b.addProperty("status", 3);
                b.addProperty("denialReason", reason(r, "银行卡信息有误"));
                st.money(u, i(b, "tradeType") == 20 ? "orderBalance" : "balance", -d(b, "amount"));
                if (i(b, "tradeType") == 20) {
                    for (JsonElement e : b.getAsJsonArray("_items")) {
                        String no = s(e.getAsJsonObject(), "orderNo");
                        JsonObject c = st.first("useCar", x -> s(x, "useCarNo").equals(no));
                        if (c != null) c.remove("_penaltyWithdrawn");
                    }
                }
                st.message(s(u, "id"), 2, "提现失败", "您的提现未成功：" + s(b, "denialReason") + "，金额已退回", s(b, "tradeNo"), "bill");
            }
            return ok(J.pub(b));
        });
        srv.route("/stub/invoice-qualification", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            JsonObject q = st.first("qualification", x -> s(x, "userId").equals(s(u, "id")) && i(x, "status") == 1);
            if (q == null) throw no("0001", "没有待审核的发票资质");
            q.addProperty("managerTime", J.time(st.now()));
            q.addProperty("managerUserName", "审核员");
            q.addProperty("status", pass(r) ? 2 : 3);
            q.addProperty("denialReason", pass(r) ? "" : reason(r, "资质材料不清晰"));
            u.addProperty("qualificationStatus", s(q, "status"));
            st.message(s(u, "id"), 3, pass(r) ? "发票资质审核通过" : "发票资质审核未通过",
                    pass(r) ? "您的增值税专用发票资质已审核通过" : "原因：" + s(q, "denialReason"), s(q, "id"), "qualification");
            return ok(J.pub(q));
        });
        srv.route("/stub/invoice", r -> {
            JsonObject inv = st.get("invoice", r.ps("id"));
            if (inv == null || i(inv, "status") != 1) throw no("0001", "没有待开具的发票");
            inv.addProperty("status", 2);
            inv.addProperty("managerTime", J.time(st.now()));
            st.message(s(inv, "userId"), 3, "发票已开具", "您申请的发票已开具并寄出", s(inv, "id"), "invoice",
                    "发票金额", s(inv, "invoiceAmount") + "元");
            return ok(J.pub(inv));
        });
        srv.route("/stub/voucher", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            double amount = round2(J.num(r.ps("amount")));
            st.money(u, "cashCouponBalance", amount);
            st.message(s(u, "id"), 2, "代金券到账", "平台赠送您代金券" + amount + "元", s(u, "id"), "voucher");
            return ok(MemberRoutes.userInfo(u));
        });
    }

    // ---- wallet helpers ----

    /** The account money is paid out to: a person's own bank card, or the enterprise's certified account. */
    private static String payoutAccount(Store st, JsonObject u, String cardNo) {
        String no = cardNo.replace(" ", "");
        if ("2".equals(s(u, "authenticationType"))) {
            JsonObject e = st.get("enterprise", s(u, "_enterpriseId"));
            if (e == null || !s(e, "openingBankAccount").equals(no)) throw no("0001", "提现账户必须是企业认证的对公账户");
            return s(e, "openingBank") + "(尾号" + tail(no) + ")";
        }
        JsonObject c = st.first("bankCard", x -> s(x, "userId").equals(s(u, "id")) && s(x, "bankCardNo").equals(no));
        if (c == null) throw no("0001", "请先绑定银行卡");
        return s(c, "bankName") + "(尾号" + tail(no) + ")";
    }

    static String tail(String no) {
        return no.length() > 4 ? no.substring(no.length() - 4) : no;
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** A pending third-party payment for a recharge ("balance"), a use-car order ("huoOrderU") or an invoice fee ("huoOrderF"). */
    private static JsonObject newPayment(Store st, BackendServer.Req r, String channel) {
        String biz = r.ps("tradeBizType");
        String target = r.ps("tradeId");
        double amount;
        String subject;
        if ("huoOrderU".equals(biz)) {
            JsonObject c = UseCarRoutes.own(st, r, target);
            if (i(c, "status") != 1) throw no("0001", "车次状态已变更，请刷新");
            amount = d(c, "payAmount");
            subject = "车次运费" + s(c, "useCarNo");
        } else if ("huoOrderF".equals(biz)) {
            JsonObject b = OrderRoutes.ownBill(st, r, target);
            if (i(b, "tradeType") != 21 || i(b, "status") != 2) throw no("0001", "账单已支付或不存在");
            amount = -d(b, "amount");
            subject = "发票税费" + target;
        } else if ("balance".equals(biz)) {
            amount = round2(J.num(r.ps("amount")));
            if (amount <= 0) throw no("0001", "充值金额不能小于0");
            subject = "账户充值";
        } else {
            throw no("0001", "不支持的业务类型");
        }
        return st.insert("payment", obj("outTradeNo", st.no("微信支付".equals(channel) ? "wx" : "PAY"), "userId", r.uid(), "bizType", biz,
                "target", target, "amount", amount, "subject", subject, "channel", channel, "createTime", J.time(st.now())));
    }

    /** What the channel's notify does: credits the wallet, pays the use-car order or the invoice fee. */
    private static void completePayment(Store st, String outTradeNo) {
        JsonObject p = st.first("payment", x -> s(x, "outTradeNo").equals(outTradeNo));
        if (p == null) throw no("0001", "支付订单不存在");
        if (p.has("paidAt")) return;
        JsonObject u = st.get("user", s(p, "userId"));
        String channel = s(p, "channel");
        switch (s(p, "bizType")) {
            case "huoOrderU":
                UseCarRoutes.pay(st, st.get("useCar", s(p, "target")), channel);
                break;
            case "huoOrderF":
                invoiceFeePaid(st, st.billByNo(s(p, "target")), channel);
                break;
            default:
                st.money(u, "balance", d(p, "amount"));
                JsonObject b = st.bill(u, "支付宝".equals(channel) ? 10 : 11, d(p, "amount"), 1, channel + "充值");
                st.message(s(u, "id"), 2, "充值成功", "您通过" + channel + "充值的" + d(p, "amount") + "元已到账", s(b, "tradeNo"), "bill");
                break;
        }
        p.addProperty("paidAt", st.now());
    }

    private static JsonObject stubBill(Store st, BackendServer.Req r, int type) {
        JsonObject b = st.billByNo(r.ps("tradeNo"));
        if (b == null || i(b, "tradeType") != type || i(b, "status") != 2) throw no("0001", "没有待处理的账单");
        return b;
    }

    static boolean pass(BackendServer.Req r) {
        return !"0".equals(r.ps("pass")) && !"false".equals(r.ps("pass"));
    }

    static String reason(BackendServer.Req r, String def) {
        return r.ps("reason").isEmpty() ? def : r.ps("reason");
    }

    // ---- invoices ----

    private static JsonObject addQualification(Store st, BackendServer.Req r) {
        JsonObject b = r.body;
        if (s(b, "companyName").length() < 4 || s(b, "companyName").length() > 32) throw no("0001", "单位名称长度不符合规则");
        if (!s(b, "taxpayerIdentificationCode").replace(" ", "").matches("[0-9A-Za-z]{18}")) throw no("0001", "纳税人识别码不符合规则");
        if (s(b, "address").length() < 6) throw no("0001", "企业注册地址最小6位，最大45位");
        if (s(b, "bank").length() < 4) throw no("0001", "银行名称长度不符合规则");
        if (!s(b, "bankAccountNo").replace(" ", "").matches("\\d{6,22}")) throw no("0001", "开户行账号长度不符合规则");
        if (empty(s(b, "phone"))) throw no("0001", "请填写注册电话");
        if (empty(s(b, "supplementalConfirmationImg"))) throw no("0001", "请上传增值税专用发票资质确认书");
        JsonObject q = st.first("qualification", x -> s(x, "userId").equals(r.uid()));
        if (q != null && !s(q, "id").equals(s(b, "id")) && i(q, "status") != 3) throw no("0001", "您已提交过发票资质");
        if (q == null) q = st.insert("qualification", obj("userId", r.uid(), "createTime", J.time(st.now())));
        J.take(q, b, "companyName", "address", "phone", "bank", "supplementalConfirmationImg", "businessLicenseImg", "openingPermitImg");
        q.addProperty("taxpayerIdentificationCode", s(b, "taxpayerIdentificationCode").replace(" ", "").toUpperCase());
        q.addProperty("bankAccountNo", s(b, "bankAccountNo").replace(" ", ""));
        q.addProperty("userMobile", s(r.user(), "userMobile"));
        q.addProperty("userType", 2);
        q.addProperty("companyId", s(r.user(), "_companyId"));
        q.addProperty("status", 1);
        q.addProperty("deleteFlag", 1);
        q.addProperty("applyTime", J.time(st.now()));
        q.addProperty("managerTime", "");
        q.addProperty("denialReason", "");
        q.addProperty("managerUserId", "");
        q.addProperty("managerUserName", "");
        r.user().addProperty("qualificationStatus", "1");
        return q;
    }

    /** Signed waybills of a publish order that no invoice covers yet. */
    static List<JsonObject> invoiceable(Store st, JsonObject p) {
        return st.where("waybill", w -> s(w, "goodsResourceId").equals(s(p, "id")) && i(w, "status") == 30 && i(w, "applyInvoice") == 0);
    }

    /**
     * Applies for invoices: one record per publish order and per use-car order. Publish orders
     * already paid their tax; a use-car order's tax is due now, through the returned tradeNo.
     */
    private static JsonObject applyInvoice(Store st, BackendServer.Req r) {
        JsonObject b = r.body;
        JsonObject u = r.user();
        String type = s(b, "invoiceType");
        JsonObject q = st.first("qualification", x -> s(x, "userId").equals(r.uid()));
        if ("1".equals(type) && (q == null || i(q, "status") != 2)) throw no("0001", "增值税专用发票资质未审核通过");
        if (!"1".equals(type) && !"2".equals(type)) throw no("0001", "请选择发票类型");
        if (s(b, "consigneeName").length() < 2 || empty(s(b, "consigneeMobile")) || empty(s(b, "address"))) {
            throw no("0001", "请填写完整的收件信息");
        }
        JsonArray goods = b.has("listDtos") && b.get("listDtos").isJsonArray() ? b.getAsJsonArray("listDtos") : new JsonArray();
        JsonArray cars = b.has("useCarList") && b.get("useCarList").isJsonArray() ? b.getAsJsonArray("useCarList") : new JsonArray();
        if (goods.size() + cars.size() == 0) throw no("0001", "请选择要开票的订单");
        List<JsonObject> invoices = new ArrayList<>();
        double fee = 0;
        for (JsonElement e : goods) {
            JsonObject p = OrderRoutes.ownPublish(st, r, s(e.getAsJsonObject(), "goodsResourceId"));
            List<String> ids = J.csv(s(e.getAsJsonObject(), "orderIds"));
            double amount = 0;
            double ton = 0;
            for (String id : ids) {
                JsonObject w = st.get("waybill", id);
                if (w == null || !s(w, "goodsResourceId").equals(s(p, "id")) || i(w, "status") != 30 || i(w, "applyInvoice") != 0) {
                    throw no("0001", "所选运单不可开票，请刷新");
                }
                amount = round2(amount + d(w, "payAmount"));
                ton += d(w, "signingVolume");
            }
            if (ids.isEmpty()) throw no("0001", "请选择要开票的运单");
            invoices.add(invoice(st, u, b, q, 1, s(p, "id"), s(p, "productTypeName"), s(p, "goodsResourceNo"), amount, 0, ton, ids));
        }
        for (JsonElement e : cars) {
            JsonObject c = UseCarRoutes.own(st, r, s(e.getAsJsonObject(), "useCarId"));
            if (!UseCarRoutes.PAID_OUT.contains(i(c, "status")) || c.has("_invoiceId")) throw no("0001", "所选车次不可开票，请刷新");
            double tax = round2(d(c, "realPayAmount") * d(c, "taxRate"));
            fee = round2(fee + tax);
            invoices.add(invoice(st, u, b, q, 2, s(c, "id"), s(c, "productTypeName"), s(c, "useCarNo"), d(c, "realPayAmount"), tax,
                    d(c, "weight"), new ArrayList<>()));
        }
        String tradeNo = "";
        if (fee > 0) {
            JsonObject bill = st.bill(u, 21, -fee, 2, "发票税费");
            JsonArray uc = new JsonArray();
            for (JsonElement e : cars) uc.add(obj("useCarId", s(e.getAsJsonObject(), "useCarId"), "useCarNo", s(e.getAsJsonObject(), "useCarNo")));
            bill.add("_useCars", uc);
            bill.addProperty("orderCount", cars.size());
            JsonArray ids = new JsonArray();
            for (JsonObject inv : invoices) ids.add(s(inv, "id"));
            bill.add("_invoices", ids);
            tradeNo = s(bill, "tradeNo");
        } else {
            for (JsonObject inv : invoices) inv.addProperty("status", 1);
        }
        return obj("payAmount", fee, "tradeNo", tradeNo);
    }

    private static JsonObject invoice(Store st, JsonObject u, JsonObject b, JsonObject q, int orderType, String orderId, String goodsName,
                                      String orderNo, double amount, double tax, double ton, List<String> waybillIds) {
        boolean special = "1".equals(s(b, "invoiceType"));
        JsonObject inv = obj("userId", s(u, "id"), "userMobile", s(u, "userMobile"), "userType", 2, "orderType", orderType,
                "orderId", orderId, "goodsResourceName", goodsName, "goodsResourceNo", orderNo, "invoiceType", (int) J.num(s(b, "invoiceType")),
                "invoiceAmount", amount, "orderAmount", amount, "taxAmount", tax, "taxRate", d(st.company(u), "taxRate"),
                "orderNum", orderType == 1 ? waybillIds.size() : 1, "tonNum", round2(ton), "status", 0,
                "applyTime", J.time(st.now()), "createTime", J.time(st.now()), "managerTime", "", "managerUserId", "", "managerUserName", "",
                "companyName", special ? s(q, "companyName") : s(b, "companyName"),
                "taxpayerIdentificationCode", special ? s(q, "taxpayerIdentificationCode") : s(b, "taxpayerIdentificationCode"),
                "registeredAddress", special ? s(q, "address") : "", "phone", special ? s(q, "phone") : "",
                "bank", special ? s(q, "bank") : "", "bankAccountNo", special ? s(q, "bankAccountNo") : "",
                "companyId", s(u, "_companyId"), "_orderIds", String.join(",", waybillIds));
        J.take(inv, b, "consigneeName", "consigneeMobile", "provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName",
                "streetId", "streetName", "address");
        st.insert("invoice", inv);
        for (String id : waybillIds) st.get("waybill", id).addProperty("applyInvoice", 1);
        if (orderType == 2) {
            JsonObject c = st.get("useCar", orderId);
            c.addProperty("_invoiceId", s(inv, "id"));
            c.addProperty("invoiceAmount", amount);
        }
        return inv;
    }

    /** The invoice fee bill is paid: its invoices go to "being issued". */
    private static void invoiceFeePaid(Store st, JsonObject bill, String channel) {
        bill.addProperty("status", 1);
        bill.addProperty("tradeModel", channel);
        for (JsonElement e : bill.getAsJsonArray("_invoices")) {
            JsonObject inv = st.get("invoice", e.getAsString());
            if (inv != null) inv.addProperty("status", 1);
        }
        st.message(s(bill, "_userId"), 2, "发票税费已支付", "发票税费" + (-d(bill, "amount")) + "元已支付，发票开具中", s(bill, "tradeNo"), "bill");
    }

    private static JsonObject ownInvoice(Store st, BackendServer.Req r, String id) {
        JsonObject inv = st.get("invoice", id);
        if (inv == null || !s(inv, "userId").equals(r.uid())) throw no("0001", "发票不存在");
        return inv;
    }
}
