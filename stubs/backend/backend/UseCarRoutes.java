// Stand-in for the app's backend (stubs/backend): UseCarApi (hiring a truck on a driver's route), with the drivers' and operator's use-car stubs.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.no;
import static backend.BackendServer.ok;
import static backend.J.d;
import static backend.J.empty;
import static backend.J.i;
import static backend.J.obj;
import static backend.J.round2;
import static backend.J.s;

/**
 * Use-car orders and their status machine: 1 wait pay → 3 wait accept → 5 accepted →
 * 7 picked up → 8 transporting → 18 arrived (30 when late) → 19 finished, with the cancel,
 * appeal and time-out branches. The time windows end in tick().
 */
final class UseCarRoutes {
    static final long PAY_WINDOW = 30 * Store.MIN;
    static final long ACCEPT_WINDOW = 30 * Store.MIN;
    static final long ANSWER_WINDOW = Store.HOUR;
    static final long SIGN_WINDOW = 72 * Store.HOUR;
    static final long EVALUATE_WINDOW = 7 * Store.DAY;
    /** Statuses after which the driver has been paid, so the order can be evaluated and invoiced. */
    static final List<Integer> PAID_OUT = Arrays.asList(19, 22, 23, 25, 26, 27, 31, 32, 33);
    /** Statuses shown by GoodsUseCarList's type: 0 all, 1 to handle, 2 in progress, 3 finished, 4 appeals, 5 transporting, 6 to sign, 7 to pay. */
    static final int[][] TYPES = {{}, {1, 7, 10, 18, 30}, {3, 5, 8, 9, 14},
            {2, 4, 6, 11, 12, 13, 15, 16, 17, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 31, 32, 33},
            {20, 21, 22, 23, 24, 25, 26}, {8}, {18, 30}, {1}};

    private UseCarRoutes() {
    }

    static void register(BackendServer srv) {
        final Store st = srv.store;
        st.tickers.add(() -> tick(st));
        final String uc = "/trade-service/tradeUseCar/";

        srv.route(uc + "addUseCar", r -> ok(s(addUseCar(st, r.user(), r.body), "id"), "下单成功"));
        srv.route(uc + "GoodsUseCarList", r -> {
            int type = (int) J.num(r.ps("type"));
            List<Integer> sts = new ArrayList<>();
            if (type > 0 && type < TYPES.length) for (int x : TYPES[type]) sts.add(x);
            String day = r.ps("hopeTime");
            List<JsonObject> list = st.where("useCar", c -> s(c, "userId").equals(r.uid())
                    && (sts.isEmpty() || sts.contains(i(c, "status"))) && (day.isEmpty() || s(c, "unloadingTime").startsWith(day)));
            return ok(OrderRoutes.page(st, list, r, "currentPage"));
        });
        srv.route(uc + "getUseCarById", r -> ok(J.pub(own(st, r, r.ps("id")))));
        srv.route(uc + "getUseCarByTradeNo", r -> {
            JsonObject c = st.get("useCar", s(OrderRoutes.ownBill(st, r, r.ps("tradeNo")), "_useCarId"));
            if (c == null) throw no("0001", "该账单没有关联车次");
            return ok(J.pub(c));
        });
        srv.route(uc + "goodsPay", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            st.checkTradePassword(r.user(), r.ps("transactionPassword"));
            pay(st, c, "余额支付");
            return ok("", "支付成功");
        });
        srv.route(uc + "cancelUseCar", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            switch (i(c, "status")) {
                case 1:
                    move(st, c, 28, "车次已取消", "您已取消车次");
                    break;
                case 3:
                    refund(st, c, d(c, "payAmount"), 9);
                    move(st, c, 29, "车次已取消", "您已取消车次，运费已退回钱包");
                    break;
                case 5:
                case 9:
                    if (r.ps("cancelText").isEmpty()) throw no("0001", "请填写取消原因");
                    c.addProperty("cancelText", r.ps("cancelText"));
                    c.addProperty("cancelImg", r.ps("cancelImg"));
                    c.addProperty("cancelTime", J.time(st.now()));
                    c.addProperty("_deadline", st.now() + ANSWER_WINDOW);
                    move(st, c, 14, "已申请取消", "您已申请取消车次，等待司机确认");
                    break;
                default:
                    throw no("0001", "当前状态不能取消");
            }
            return ok("", "操作成功");
        });
        srv.route(uc + "updateUseCar", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            String to = r.ps("status");
            int now = i(c, "status");
            if (now == 7 && "8".equals(to)) {
                move(st, c, 8, "已确认装货", "您已确认装货，车辆开始运输");
            } else if (now == 7 && "9".equals(to)) {
                move(st, c, 9, "已拒绝装货", "您已拒绝装货，等待司机重新装货");
            } else if (now == 18 && "19".equals(to)) {
                settle(st, c, 19, "您已确认收货，运费已支付给司机");
            } else {
                throw no("0001", "车次状态已变更，请刷新");
            }
            return ok("", "操作成功");
        });
        srv.route(uc + "cancelConfirm", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            if (i(c, "status") != 10) throw no("0001", "车次状态已变更，请刷新");
            refund(st, c, d(c, "payAmount"), 9);
            if ((int) J.num(r.ps("type")) == 2) {
                move(st, c, 11, "车次已取消", "您已同意司机取消，运费已退回");
            } else {
                penaltyIncome(st, c);
                move(st, c, 12, "车次已取消", "您拒绝了司机的取消申请，车次已取消，司机保证金赔付给您");
            }
            return ok("", "操作成功");
        });
        srv.route(uc + "signForArrivedOverTime", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            if (i(c, "status") != 30) throw no("0001", "车次状态已变更，请刷新");
            if ((int) J.num(r.ps("type")) == 2) {
                penaltyIncome(st, c);
                settle(st, c, 31, "您已确认收货，司机超时保证金赔付给您");
            } else {
                settle(st, c, 32, "您已确认收货");
            }
            return ok("", "签收成功");
        });
        srv.route(uc + "appealUseCar", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            if (i(c, "status") != 18 && i(c, "status") != 30) throw no("0001", "当前状态不能申诉");
            if (r.ps("appealText").isEmpty()) throw no("0001", "请填写申诉原因");
            c.addProperty("cancelText", r.ps("appealText"));
            c.addProperty("cancelImg", r.ps("appealImg"));
            c.addProperty("cancelTime", J.time(st.now()));
            c.addProperty("appealCancel", "1");
            c.remove("_deadline");
            move(st, c, 20, "申诉已提交", "您的申诉已提交，客服将尽快处理");
            return ok("", "申诉已提交");
        });
        srv.route(uc + "getLostTimeById", r -> {
            JsonObject c = own(st, r, r.ps("id"));
            boolean open = Arrays.asList(1, 3, 10, 14, 18, 30).contains(i(c, "status"))
                    || (PAID_OUT.contains(i(c, "status")) && i(c, "ifAppraise") == 0);
            if (!open || !c.has("_deadline")) return ok("");
            return ok(String.valueOf(Math.max(0, J.l(c, "_deadline") - st.now())));
        });

        // ---- evaluations ----
        srv.route("/vehicle-service/insert", r -> {
            JsonObject c = own(st, r, r.ps("useCarId"));
            if (!PAID_OUT.contains(i(c, "status"))) throw no("0001", "车次完成后才能评价");
            if (i(c, "ifAppraise") == 1) throw no("0001", "该车次已评价");
            if (st.now() > J.l(c, "_deadline")) throw no("0001", "已超过评价时间");
            int star = (int) J.num(r.ps("starClass"));
            if (star < 1 || star > 5) throw no("0001", "请选择星级");
            JsonObject u = r.user();
            JsonObject e = obj("useCarId", s(c, "id"), "carNo", s(c, "vehicleNo"), "starClass", star, "evaluate", r.ps("evaluate"),
                    "userId", s(u, "id"), "userName", s(u, "userName"), "userHeadImg", s(u, "userHeadPortrait"),
                    "createTime", String.valueOf(st.now()));
            for (String f : new String[]{"goodAttitude", "costPerformance", "fastTransportation", "slowTransportation",
                    "serviceSkills", "licensePlateDisapproval"}) {
                e.addProperty(f, (int) J.num(r.ps(f)) == 1 ? 1 : 0);
            }
            st.insert("evaluation", e);
            c.addProperty("ifAppraise", 1);
            return ok("", "评价成功");
        });
        srv.route("/vehicle-service/getEvaluationByUseCarId", r -> {
            JsonObject e = st.first("evaluation", x -> s(x, "useCarId").equals(r.ps("UseCarId")));
            if (e == null) throw no("0001", "暂无评价");
            JsonObject o = J.pub(e);
            o.addProperty("userNameHandle", mask(s(e, "userName")));
            return ok(o);
        });
        srv.route("/vehicle-service/getEvaluationByCarNo", r -> {
            JsonObject v = st.first("vehicle", x -> s(x, "vehicleNo").equals(r.ps("carNo")));
            if (v == null) throw no("0001", "车辆不存在");
            List<JsonObject> es = st.where("evaluation", x -> s(x, "carNo").equals(r.ps("carNo")));
            double stars = 0;
            int[] counts = new int[6];
            String[] flags = {"goodAttitude", "costPerformance", "fastTransportation", "licensePlateDisapproval",
                    "serviceSkills", "slowTransportation"};
            for (JsonObject e : es) {
                stars += d(e, "starClass");
                for (int k = 0; k < flags.length; k++) counts[k] += i(e, flags[k]);
            }
            JsonObject g = obj("carType", s(v, "type"), "length", s(v, "length"), "width", s(v, "width"), "height", s(v, "height"),
                    "capacity", s(v, "capacity"), "starClass", es.isEmpty() ? 5.0 : Math.round(stars / es.size() * 10) / 10.0);
            for (int k = 0; k < flags.length; k++) g.addProperty(flags[k] + "Count", counts[k]);
            return ok(g);
        });
        srv.route("/vehicle-service/getListByCarNo", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : st.where("evaluation", x -> s(x, "carNo").equals(r.ps("carNo")))) {
                rows.add(obj("userHeadImg", s(e, "userHeadImg"), "userName", s(e, "userName"), "createTime", s(e, "createTime"),
                        "evaluate", s(e, "evaluate"), "starClass", i(e, "starClass")));
            }
            return ok(OrderRoutes.page(st, rows, r, "page"));
        });

        // ---- routes ----
        srv.route("/vehicle-service/car/route/selectRouteListUseCar", r -> ok(OrderRoutes.page(st, routes(st, r, true), r, "page")));
        srv.route("/vehicle-service/car/route/selectRouteListUseCarRecommend", r -> ok(OrderRoutes.page(st, routes(st, r, false), r, "page")));
        srv.route("/vehicle-service/car/route/selectCarRouteById", r -> {
            JsonObject rt = st.get("route", r.ps("id"));
            if (rt == null) throw no("0001", "线路不存在");
            return ok(J.pub(rt));
        });

        // The page a shared route links to (baseUrl + vehicle-service/detail/exclude/carRoute/{id}).
        srv.prefix("/vehicle-service/detail/exclude/carRoute/", r -> {
            JsonObject rt = st.get("route", r.path.substring(r.path.lastIndexOf('/') + 1));
            if (rt == null) return OrderRoutes.html("线路不存在");
            return OrderRoutes.html(s(rt, "loadCityName") + " → " + s(rt, "unloadCityName") + " 零担专线", "车型：" + s(rt, "carType")
                    + " " + s(rt, "carNo"), "发车：" + s(rt, "loadTime") + "，预计到达：" + s(rt, "unloadTime"),
                    "一口价：" + s(rt, "perCar") + "元，每吨：" + s(rt, "perTon") + "元", "评分：" + s(rt, "starClass"));
        });

        // ---- what drivers and the operator do ----
        srv.route("/stub/usecar/accept", r -> {
            JsonObject c = stubCar(st, r, 3);
            c.addProperty("receiveTime", J.time(st.now()));
            c.remove("_deadline");
            move(st, c, 5, "司机已接单", "司机已接单，请等待装货");
            return ok(J.pub(c));
        });
        srv.route("/stub/usecar/reject", r -> {
            JsonObject c = stubCar(st, r, 3);
            refund(st, c, d(c, "payAmount"), 9);
            move(st, c, 4, "司机已拒单", "司机拒绝了您的车次，运费已退回");
            return ok(J.pub(c));
        });
        srv.route("/stub/usecar/pickup", r -> {
            JsonObject c = stubCar(st, r, 5, 9);
            c.addProperty("realWeight", r.p("realWeight") == null ? d(c, "weight") : J.num(r.ps("realWeight")));
            c.addProperty("beginLoadTime", J.time(st.now()));
            c.addProperty("realLoadTime", J.time(st.now()));
            move(st, c, 7, "司机已装货", "司机已装货，请确认");
            return ok(J.pub(c));
        });
        srv.route("/stub/usecar/arrive", r -> {
            JsonObject c = stubCar(st, r, 8);
            long hope = J.parseTime(s(c, "unloadingTime"));
            boolean late = r.p("late") != null ? "1".equals(r.ps("late")) || "true".equals(r.ps("late"))
                    : hope > 0 && st.now() > hope + Store.DAY;
            c.addProperty("realUnloadTime", J.time(st.now()));
            c.addProperty("_deadline", st.now() + SIGN_WINDOW);
            move(st, c, late ? 30 : 18, "车辆已到达", late ? "车辆超时到达，请确认收货" : "车辆已到达，请确认收货");
            return ok(J.pub(c));
        });
        srv.route("/stub/usecar/cancel", r -> {
            JsonObject c = stubCar(st, r, 5, 7, 9);
            c.addProperty("cancelText", r.ps("text").isEmpty() ? "司机临时有事" : r.ps("text"));
            c.addProperty("cancelImg", r.ps("img"));
            c.addProperty("cancelTime", J.time(st.now()));
            c.addProperty("_deadline", st.now() + ANSWER_WINDOW);
            move(st, c, 10, "司机申请取消", "司机申请取消车次，请在1小时内处理");
            return ok(J.pub(c));
        });
        srv.route("/stub/usecar/answer", r -> {
            JsonObject c = stubCar(st, r, 14);
            if ("1".equals(r.ps("agree")) || "true".equals(r.ps("agree"))) {
                refund(st, c, d(c, "payAmount"), 9);
                move(st, c, 15, "车次已取消", "司机同意了您的取消申请，运费已退回");
            } else {
                double dep = Math.min(d(c, "depositAmount"), d(c, "payAmount"));
                refund(st, c, round2(d(c, "payAmount") - dep), 9);
                JsonObject u = st.get("user", s(c, "userId"));
                JsonObject b = st.bill(u, 19, -dep, 1, "取消违约金");
                b.addProperty("_useCarId", s(c, "id"));
                JsonObject driver = st.get("driver", s(c, "driverUserId"));
                if (driver != null) st.money(driver, "balance", dep);
                move(st, c, 16, "车次已取消", "司机不同意取消，车次已取消，违约金已赔付给司机");
            }
            return ok(J.pub(c));
        });
        srv.route("/stub/usecar/appeal", r -> {
            JsonObject c = stubCar(st, r, 20);
            int result = (int) J.num(r.ps("result"));
            if (result < 21 || result > 26) throw no("0001", "result 应为 21 到 26");
            c.addProperty("managerTime", J.time(st.now()));
            c.addProperty("managerUserId", "operator");
            c.addProperty("managerUserName", "客服");
            if (result == 21 || result == 24) {
                refund(st, c, d(c, "payAmount"), 17);
                if (result == 21) penaltyIncome(st, c);
                move(st, c, result, "申诉已处理", "申诉已处理，运费已退回");
                return ok(J.pub(c));
            }
            if (result == 25 || result == 26) {
                double w = r.p("realWeight") == null ? d(c, "realWeight") : J.num(r.ps("realWeight"));
                c.addProperty("realWeight", w);
                double freight = "1".equals(s(c, "useCarType")) ? d(c, "freightAmount") : round2(w * price(c));
                double back = round2(d(c, "freightAmount") - freight);
                if (back > 0) refund(st, c, back, 17);
                c.addProperty("realFreightAmount", Math.min(freight, d(c, "freightAmount")));
            }
            if (result == 22 || result == 26) penaltyIncome(st, c);
            settle(st, c, result, "申诉已处理");
            return ok(J.pub(c));
        });
    }

    // ---- the order ----

    private static JsonObject addUseCar(Store st, JsonObject u, JsonObject b) {
        if (!MemberRoutes.isVerified(u)) throw no("0001", "请先完成实名认证");
        JsonObject rt = st.get("route", s(b, "routeId"));
        if (rt == null || i(rt, "status") != 1) throw no("0001", "该线路已下架，请选择其他线路");
        JsonObject v = st.get("vehicle", s(rt, "carId"));
        String type = s(b, "useCarType");
        if (!Arrays.asList("1", "2", "3", "4").contains(type)) throw no("0001", "请选择计价方式");
        JsonObject c = new JsonObject();
        c.addProperty("useCarType", type);
        double price = price(obj("useCarType", type, "perCar", d(rt, "perCar"), "perTon", d(rt, "perTon"),
                "perCube", d(rt, "perCube"), "perKilo", d(rt, "perKilo")));
        if (price <= 0) throw no("0001", "该线路不支持此计价方式");
        double qty = d(b, "weight");
        if ("2".equals(type) && qty < 1) throw no("0001", "货物重量最少1吨");
        if ("3".equals(type) && qty < 0.1) throw no("0001", "货物体积最少0.1立方");
        if ("4".equals(type) && qty < 1) throw no("0001", "货物重量最少1公斤");
        double freight = "1".equals(type) ? price : round2(qty * price);
        String service = s(b, "serviceType");
        double serviceFee = "1".equals(service) ? d(rt, "stationToDoor") : "2".equals(service) ? d(rt, "doorToStation")
                : "3".equals(service) ? d(rt, "doorToDoor") : 0;
        double insurance = 0;
        double rate = 0;
        if (!empty(s(b, "insuranceName"))) {
            double q = d(b, "quotationAmount");
            if (q <= 0) throw no("0001", "请填写货物价值");
            rate = Math.abs(d(b, "insurenceMoney") - Math.max(3, q * 0.0002)) < 0.01 ? 0.0002 : 0.0003;
            insurance = Math.max(3, round2(q * rate));
        }
        if (empty(s(b, "productTypeName"))) throw no("0001", "请选择货物类型");
        if (empty(s(b, "loadingAddress")) || empty(s(b, "unloadingAddress"))) throw no("0001", "请选择装货和卸货地址");
        if (!empty(s(b, "loadingCityId")) && !s(b, "loadingCityId").equals(s(rt, "loadCityId"))) throw no("0001", "装货地址与线路出发城市不符");
        if (!empty(s(b, "unloadingCityId")) && !s(b, "unloadingCityId").equals(s(rt, "unloadCityId"))) throw no("0001", "卸货地址与线路到达城市不符");
        if (empty(s(b, "unloadingTime"))) throw no("0001", "请选择装货时间");
        J.take(c, b, "serviceType", "productTypeId", "productTypeName", "weight", "length", "width", "height", "insuranceName",
                "quotationAmount", "loadingProvinceId", "loadingProvinceName", "loadingCityId", "loadingCityName", "loadingAreaId",
                "loadingAreaName", "loadingAddress", "loadingLat", "loadingLng", "loadingPersonName", "loadingPersonMobile",
                "unloadingProvinceId", "unloadingProvinceName", "unloadingCityId", "unloadingCityName", "unloadingAreaId",
                "unloadingAreaName", "unloadingAddress", "unloadingLat", "unloadingLng", "unloadingPersonName",
                "unloadingPersonMobile", "unloadingTime");
        JsonObject driver = st.get("driver", s(rt, "carUserId"));
        JsonObject comp = st.company(u);
        Object[] more = {"useCarNo", st.no("YC"), "routeId", s(rt, "id"), "routeNo", s(rt, "travelNumber"), "status", 1,
                "perCar", d(rt, "perCar"), "perTon", d(rt, "perTon"), "perCube", d(rt, "perCube"), "perKilo", d(rt, "perKilo"),
                "freightAmount", freight, "realFreightAmount", 0.0, "serviceAmount", serviceFee, "insuranceAmount", insurance,
                "insuranceRate", rate, "payAmount", round2(freight + serviceFee + insurance), "realPayAmount", 0.0,
                "depositRate", d(rt, "depositRate"), "depositAmount", round2(freight * d(rt, "depositRate")),
                "invoiceAmount", 0.0, "taxRate", d(comp, "taxRate"), "realWeight", d(b, "weight"),
                "vehicleId", s(v, "id"), "vehicleNo", s(v, "vehicleNo"), "carUserId", s(driver, "id"),
                "carUserMobile", s(driver, "userMobile"), "driverUserId", s(driver, "id"), "driverUserMobile", s(driver, "userMobile"),
                "userId", s(u, "id"), "userMobile", s(u, "userMobile"), "companyId", s(comp, "id"), "ifAppraise", 0,
                "createTime", J.time(st.now()), "updateTime", J.time(st.now()), "payTime", "", "payment", "", "receiveTime", "",
                "realLoadTime", "", "realUnloadTime", "", "realSignTime", "", "beginLoadTime", "", "cancelText", "",
                "cancelImg", "", "cancelTime", "", "appealCancel", "", "managerTime", "", "managerUserId", "",
                "managerUserName", "", "settleAccounts", "0", "depositDeduct", "0", "depositFreeze", "0", "depositReturn", "0",
                "_deadline", st.now() + PAY_WINDOW};
        for (int k = 0; k < more.length; k += 2) J.set(c, (String) more[k], more[k + 1]);
        st.insert("useCar", c);
        st.message(s(u, "id"), 1, "车次待支付", "车次" + s(c, "useCarNo") + "已提交，请在30分钟内支付", s(c, "id"), "useCar",
                "车牌号", s(c, "vehicleNo"), "应付金额", s(c, "payAmount") + "元");
        return c;
    }

    /** The route's unit price for the order's pricing type. */
    static double price(JsonObject c) {
        switch (s(c, "useCarType")) {
            case "1": return d(c, "perCar");
            case "2": return d(c, "perTon");
            case "3": return d(c, "perCube");
            default: return d(c, "perKilo");
        }
    }

    /** Pays for an order in status 1 (wallet, or a third-party channel after its notify): 1 → 3. */
    static void pay(Store st, JsonObject c, String channel) {
        if (i(c, "status") == 2) throw no("0001", "车次支付已超时");
        if (i(c, "status") != 1) throw no("0001", "车次状态已变更，请刷新");
        JsonObject u = st.get("user", s(c, "userId"));
        boolean wallet = "余额支付".equals(channel);
        if (wallet) {
            if (d(u, "balance") < d(c, "payAmount")) throw no("0021", "账户余额不足，请先充值");
            st.money(u, "balance", -d(c, "payAmount"));
        }
        JsonObject b = st.bill(u, 8, -d(c, "payAmount"), 1, channel);
        b.addProperty("_useCarId", s(c, "id"));
        c.addProperty("payTime", J.time(st.now()));
        c.addProperty("payment", channel);
        c.addProperty("realPayAmount", d(c, "payAmount"));
        c.addProperty("_deadline", st.now() + ACCEPT_WINDOW);
        move(st, c, 3, "车次已支付", "车次已支付，等待司机接单");
    }

    static void move(Store st, JsonObject c, int status, String title, String text) {
        c.addProperty("status", status);
        c.addProperty("updateTime", J.time(st.now()));
        st.message(s(c, "userId"), 1, title, text, s(c, "id"), "useCar", "车次号", s(c, "useCarNo"), "车牌号", s(c, "vehicleNo"));
    }

    static void refund(Store st, JsonObject c, double amount, int tradeType) {
        if (amount <= 0) return;
        c.addProperty("realPayAmount", round2(d(c, "realPayAmount") - amount));
        JsonObject u = st.get("user", s(c, "userId"));
        st.money(u, "balance", amount);
        JsonObject b = st.bill(u, tradeType, amount, 1, "退回钱包");
        b.addProperty("_useCarId", s(c, "id"));
    }

    /** The driver's deposit paid to the owner as penalty income (withdrawable per order). */
    static void penaltyIncome(Store st, JsonObject c) {
        double dep = d(c, "depositAmount");
        if (dep <= 0) return;
        JsonObject u = st.get("user", s(c, "userId"));
        st.money(u, "orderBalance", dep);
        JsonObject b = st.bill(u, 18, dep, 1, "司机违约金");
        b.addProperty("_useCarId", s(c, "id"));
        c.addProperty("_penalty", dep);
        c.addProperty("depositDeduct", "1");
    }

    /** Pays the driver and closes the order as finished; the evaluation window starts. */
    static void settle(Store st, JsonObject c, int status, String text) {
        if (d(c, "realFreightAmount") <= 0) c.addProperty("realFreightAmount", d(c, "freightAmount"));
        double paid = round2(d(c, "realFreightAmount") + d(c, "serviceAmount") + d(c, "insuranceAmount"));
        c.addProperty("realPayAmount", paid);
        c.addProperty("realSignTime", J.time(st.now()));
        c.addProperty("settleAccounts", "1");
        c.addProperty("_deadline", st.now() + EVALUATE_WINDOW);
        JsonObject driver = st.get("driver", s(c, "driverUserId"));
        if (driver != null) st.money(driver, "balance", round2(d(c, "realFreightAmount") + d(c, "serviceAmount")));
        move(st, c, status, "车次已完成", text);
    }

    private static void tick(Store st) {
        long now = st.now();
        for (JsonObject c : new ArrayList<>(st.t("useCar").values())) {
            if (!c.has("_deadline") || now <= J.l(c, "_deadline")) continue;
            switch (i(c, "status")) {
                case 1:
                    move(st, c, 2, "车次已关闭", "车次超时未支付，已自动取消");
                    break;
                case 3:
                    refund(st, c, d(c, "payAmount"), 9);
                    move(st, c, 6, "车次已关闭", "司机超时未接单，运费已退回");
                    break;
                case 10:
                    refund(st, c, d(c, "payAmount"), 9);
                    move(st, c, 13, "车次已取消", "您超时未处理司机的取消申请，车次已自动取消");
                    break;
                case 14:
                    refund(st, c, d(c, "payAmount"), 9);
                    move(st, c, 17, "车次已取消", "司机超时未处理，车次已自动取消，运费已退回");
                    break;
                case 18:
                    settle(st, c, 27, "超时自动确认收货");
                    break;
                case 30:
                    settle(st, c, 33, "超时自动确认收货");
                    break;
                default:
                    break;
            }
        }
    }

    // ---- routes search ----

    /** Matching routes (main) or the others that start in the same region (recommended). */
    private static List<JsonObject> routes(Store st, BackendServer.Req r, boolean main) {
        String load = r.ps("loadCode");
        String unload = r.ps("unloadCode");
        String carType = r.ps("carType");
        String by = r.ps("unloadTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rt : st.t("route").values()) {
            if (i(rt, "status") != 1) continue;
            boolean typeOk = carType.isEmpty() || carType.equals(s(rt, "carType"));
            boolean loadOk = region(load, rt, "load");
            boolean unloadOk = region(unload, rt, "unload");
            boolean timeOk = by.isEmpty() || s(rt, "unloadTime").compareTo(by) <= 0;
            boolean hit = typeOk && loadOk && unloadOk && timeOk;
            if (main ? hit : !hit && loadOk) out.add(rt);
        }
        out.sort((a, b) -> Double.compare(d(b, "starClass"), d(a, "starClass")));
        return out;
    }

    /** An adcode matches the route's province (xx0000), city (xxxx00) or, for a district, its city. */
    static boolean region(String code, JsonObject rt, String side) {
        if (empty(code) || code.length() != 6) return true;
        if (code.endsWith("0000")) return code.equals(s(rt, side + "ProvinceId"));
        return (code.substring(0, 4) + "00").equals(s(rt, side + "CityId"));
    }

    // ---- helpers ----

    static JsonObject own(Store st, BackendServer.Req r, String id) {
        JsonObject c = st.get("useCar", id);
        if (c == null || !s(c, "userId").equals(r.uid())) throw no("0001", "车次不存在");
        return c;
    }

    private static JsonObject stubCar(Store st, BackendServer.Req r, Integer... from) {
        JsonObject c = st.get("useCar", r.ps("id"));
        if (c == null) throw no("0001", "车次不存在");
        if (!Arrays.asList(from).contains(i(c, "status"))) throw no("0001", "车次当前状态为" + i(c, "status") + "，不能执行该操作");
        return c;
    }

    static String mask(String name) {
        return name.isEmpty() ? "匿名用户" : name.charAt(0) + "**";
    }
}
