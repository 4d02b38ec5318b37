// Stand-in for the app's backend (stubs/backend): GoodsApi, OrderApi, VehicleApi and OrderExcelApi, with the drivers' waybill stubs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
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
 * Publish orders (goodsResourceInfo, status 1 wait pay, 2 in progress, 3 finished, 4 cancelled,
 * 5 stopped, 6 pay timed out, 7 error) and their waybills (tradeOrder, 10 underway, 20 arrived,
 * 30 signed, 40 auto-sign failed, 50 error, 70 cancelled), common trucks and dispatch.
 */
final class OrderRoutes {
    static final long MAX_PAY_WINDOW = 72 * Store.HOUR;
    static final List<Integer> AUTO_SIGN_DAYS = Arrays.asList(0, 1, 2, 3, 7, 30);

    private OrderRoutes() {
    }

    static void register(BackendServer srv) {
        final Store st = srv.store;
        st.tickers.add(() -> tick(st));
        final String gri = "/member-service/goodsResourceInfo/";
        final String trade = "/trade-service/tradeOrder/";

        // ---- GoodsApi ----
        srv.route("/member-service/member/restful/goods/getBalance", r -> ok(d(r.user(), "balance")));
        srv.route(gri + "addGoodsResourceInfo", r -> ok(publishView(st, addPublish(st, r.user(), r.body)), "发布成功"));
        srv.route("/base-service/base/restful/company/listDictionaryDataByCode", r -> {
            JsonElement list = st.seed.getAsJsonObject("dictionary").get(r.ps("type"));
            return ok(list == null ? new JsonArray() : list.deepCopy());
        });
        srv.route(gri + "payGoodsResourceInfo", r -> {
            payPublish(st, r.user(), ownPublish(st, r, r.ps("id")), (int) J.num(r.ps("payModel")));
            return ok("", "支付成功");
        });
        srv.route(gri + "exclude/selectResourceInfoById", r -> {
            JsonObject p = st.get("publish", r.ps("id"));
            if (p == null) throw no("0001", "货源不存在");
            return ok(publishView(st, p));
        });
        srv.route("/member-service/member/restful/goods/getCompanyByUserId", r -> ok(J.pub(st.company(r.user()))));

        // ---- OrderApi ----
        srv.route(gri + "cancelGoodsResourceInfo", r -> {
            JsonObject p = ownPublish(st, r, r.ps("id"));
            int status = i(p, "status");
            if (status != 1 && status != 2 && status != 5 && status != 6) throw no("0001", "当前状态不能取消");
            if (!waybills(st, p, 10, 20, 40).isEmpty()) throw no("0001", "该货源还有未完成的运单，不能取消");
            if (r.ps("cancelDescribe").isEmpty()) throw no("0001", "请填写取消原因");
            p.addProperty("cancelDescribe", r.ps("cancelDescribe"));
            p.addProperty("cancelImg", r.ps("cancelImg"));
            p.addProperty("status", 4);
            p.addProperty("updateTime", J.time(st.now()));
            releaseFrozen(st, p);
            st.message(s(p, "userId"), 1, "货源已取消", "您的货源" + s(p, "goodsResourceNo") + "已取消", s(p, "id"), "goodsResource",
                    "货源单号", s(p, "goodsResourceNo"), "取消原因", r.ps("cancelDescribe"));
            return ok("", "取消成功");
        });
        srv.route(trade + "selectOrderByIdAndStatusAndDateLimit", r -> {
            List<Integer> sts = ints(r.ps("status"));
            String gid = r.ps("goodsResourceId");
            String from = r.ps("loadingTime");
            String to = r.ps("unloadingTime");
            List<JsonObject> list = st.where("waybill", w -> s(w, "userId").equals(r.uid())
                    && (gid.isEmpty() || s(w, "goodsResourceId").equals(gid)) && (sts.isEmpty() || sts.contains(i(w, "status")))
                    && inRange(s(w, "orderTime"), from, to));
            return ok(withNow(st, page(st, list, r, "currentPage")));
        });
        srv.route(trade + "payTradeOrder", r -> {
            JsonObject w = ownWaybill(st, r, r.ps("id"));
            st.needTradePasswordChecked(r.user());
            settle(st, w, J.num(r.ps("signingVolume")), J.num(r.ps("carAmount")), "true".equals(r.ps("whetherVoucher")));
            return ok("", "签收成功");
        });
        srv.route(gri + "selectAllGoodsResourceInfoByUserId", r -> {
            List<Integer> sts = ints(r.ps("status"));
            String from = r.ps("loadingTime");
            String to = r.ps("unloadTime");
            String remark = r.ps("remark");
            List<JsonObject> list = st.where("publish", p -> s(p, "userId").equals(r.uid())
                    && (sts.isEmpty() || sts.contains(i(p, "status"))) && (from.isEmpty() || s(p, "loadingTime").compareTo(from) >= 0)
                    && (to.isEmpty() || s(p, "unloadTime").compareTo(to) <= 0) && (remark.isEmpty() || s(p, "remark").contains(remark)
                    || s(p, "goodsResourceNo").contains(remark)));
            JsonObject pg = page(st, list, r, "currentPage");
            JsonArray views = new JsonArray();
            for (JsonElement e : pg.getAsJsonArray("list")) views.add(publishView(st, st.get("publish", s(e.getAsJsonObject(), "id"))));
            pg.add("list", views);
            return ok(pg);
        });
        srv.route(trade + "confirmTradeOrder", r -> {
            JsonObject w = ownWaybill(st, r, r.ps("id"));
            if (i(w, "status") != 20 && i(w, "status") != 40) throw no("0001", "运单状态已变更，请刷新");
            JsonObject p = st.get("publish", s(w, "goodsResourceId"));
            if (i(p, "status") == 1 || i(p, "status") == 6) return ok("2", "货源尚未支付，支付后才能签收");
            double vol = J.num(r.ps("signingVolume"));
            if (vol <= 0) throw no("0001", "签收重量不能为0");
            w.addProperty("signingVolume", vol);
            return ok(i(p, "payModel") == 2 ? "3" : "1");
        });
        srv.route(trade + "selectOrderByGoodsUser", r -> {
            List<Integer> sts = ints(r.ps("status"));
            String from = r.ps("startTime");
            String to = r.ps("endTime");
            List<JsonObject> list = st.where("waybill", w -> s(w, "userId").equals(r.uid())
                    && (sts.isEmpty() || sts.contains(i(w, "status"))) && inRange(s(w, "unloadingTime"), from, to));
            return ok(withNow(st, page(st, list, r, "currentPage")));
        });
        srv.route(gri + "selectGoodsResourceInfoByTradeNo", r -> {
            JsonObject b = ownBill(st, r, r.ps("tradeNo"));
            JsonObject p = st.get("publish", s(b, "_goodsResourceId"));
            if (p == null) throw no("0001", "该账单没有关联货源");
            return ok(publishView(st, p));
        });
        srv.route(trade + "getOrderByTradeNo", r -> {
            JsonObject b = ownBill(st, r, r.ps("tradeNo"));
            JsonObject w = st.get("waybill", s(b, "_waybillId"));
            if (w == null) throw no("0001", "该账单没有关联运单");
            return ok(waybillView(st, w));
        });
        srv.route(gri + "stopGoodsResourceInfo", r -> {
            JsonObject p = ownPublish(st, r, r.ps("id"));
            if (i(p, "status") != 2) throw no("0001", "只有进行中的货源可以暂停");
            p.addProperty("status", 5);
            return ok("", "货源已暂停");
        });
        srv.route(gri + "recoverGoodsResourceInfo", r -> {
            JsonObject p = ownPublish(st, r, r.ps("id"));
            if (i(p, "status") != 5) throw no("0001", "只有已暂停的货源可以恢复");
            p.addProperty("status", 2);
            return ok("", "货源已恢复");
        });
        srv.route("/base-service/base/restful/vt/exclude/listTrajectoryPoint", r -> {
            JsonArray points = new JsonArray();
            JsonArray ways = new JsonArray();
            for (JsonObject t : st.where("track", t -> s(t, "orderId").equals(r.ps("orderId")))) {
                JsonObject dot = obj("lat", d(t, "lat"), "lng", d(t, "lng"), "locDesc", s(t, "locDesc"), "type", 5,
                        "uploadTime", J.l(t, "uploadTime"));
                ways.add(dot);
                if (!s(t, "locDesc").isEmpty()) points.add(dot.deepCopy());
            }
            reverse(ways);
            reverse(points);
            return ok(obj("point", points, "ways", ways));
        });
        srv.route(trade + "getOrderDetail", r -> ok(waybillView(st, ownWaybill(st, r, r.ps("id")))));
        srv.route("/base-service/base/restful/vt/exclude/getVehicleLastPoint", r -> {
            JsonObject v = st.get("vehicle", r.ps("vehicleId"));
            return ok(v == null ? obj("lat", 0.0, "lng", 0.0, "azimuth", 0.0)
                    : obj("lat", d(v, "_lat"), "lng", d(v, "_lng"), "azimuth", d(v, "_azimuth")));
        });

        // ---- OrderExcelApi ----
        srv.route("/trade-service/excel/orderUserDownload", r -> {
            List<Integer> sts = ints(r.ps("status"));
            String gid = r.ps("goodsResourceId");
            StringBuilder sb = new StringBuilder("\uFEFF运单号\t货源单号\t车牌号\t货物\t装货重量(吨)\t卸货重量(吨)\t签收重量(吨)\t运费(元)\t状态\t装货时间\t卸货时间\n");
            for (JsonObject w : st.where("waybill", w -> s(w, "userId").equals(r.uid()) && (gid.isEmpty() || s(w, "goodsResourceId").equals(gid))
                    && (sts.isEmpty() || sts.contains(i(w, "status"))) && inRange(s(w, "orderTime"), r.ps("loadingTime"), r.ps("unloadingTime")))) {
                sb.append(String.join("\t", s(w, "orderNo"), s(w, "goodsResourceNo"), s(w, "vehicleNo"), s(w, "productTypeName"),
                        s(w, "loadingVolume"), s(w, "unloadingVolume"), s(w, "signingVolume"), s(w, "payAmount"),
                        statusName(i(w, "status")), s(w, "loadingTime"), s(w, "unloadingTime"))).append('\n');
            }
            String key = "excel/" + r.uid() + "/" + st.no("YD") + ".xls";
            st.files.put(key, sb.toString().getBytes(StandardCharsets.UTF_8));
            st.fileTypes.put(key, "application/vnd.ms-excel");
            return ok("/" + key, "导出成功");
        });

        // ---- VehicleApi ----
        final String gv = "/member-service/goodsVehicle/";
        srv.route(gv + "selectGoodsVehicle", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.where("truck", t -> s(t, "_userId").equals(r.uid()))) a.add(truckView(st, t));
            return ok(a);
        });
        srv.route(gv + "addGoodsVehicle", r -> {
            String no = r.ps("vehicleNo").replace(" ", "").replace("·", "").toUpperCase();
            if (!no.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw no("0001", "车牌号格式不正确");
            if (st.first("truck", t -> s(t, "_userId").equals(r.uid()) && s(t, "vehicleNo").equals(no)) != null) {
                throw no("0001", "该车辆已在常用车辆中");
            }
            JsonObject v = st.first("vehicle", x -> s(x, "vehicleNo").equals(no));
            st.insert("truck", obj("_userId", r.uid(), "vehicleNo", no, "_vehicleId", v == null ? "" : s(v, "id")));
            return ok("", v == null ? "添加成功，该车辆尚未在平台注册，暂不能派单" : "添加成功");
        });
        srv.route(gv + "deleteGoodsVehicle", r -> {
            List<String> ids = J.csv(r.ps("ids"));
            if (ids.isEmpty()) throw no("0001", "请选择要删除的车辆");
            int n = 0;
            for (String id : ids) {
                JsonObject t = st.get("truck", id);
                if (t != null && s(t, "_userId").equals(r.uid())) {
                    st.t("truck").remove(id);
                    n++;
                }
            }
            if (n == 0) throw no("0001", "车辆不存在");
            return ok("", "已删除" + n + "辆车");
        });
        srv.route(gv + "dispatch", r -> {
            JsonObject p = ownPublish(st, r, r.ps("goodsResourceInfoId"));
            if (i(p, "status") != 2) throw no("0001", "只有进行中的货源可以派单");
            List<String> ids = r.all("vehicleIdList");
            if (ids.isEmpty()) throw no("0001", "请选择车辆");
            List<JsonObject> vs = new ArrayList<>();
            for (String id : ids) {
                JsonObject t = st.get("truck", id);
                JsonObject v = st.get("vehicle", t != null && s(t, "_userId").equals(r.uid()) ? s(t, "_vehicleId") : id);
                if (v == null || empty(s(v, "bindDriverUserId"))) throw no("0001", "所选车辆未绑定司机，不能派单");
                vs.add(v);
            }
            // Each truck gets a waybill (status 10) for what it can load of the tons still left.
            double left = round2(d(p, "ton") - booked(st, p));
            if (left <= 0) throw no("0001", "剩余可接货量为0吨");
            int n = 0;
            for (JsonObject v : vs) {
                double vol = Math.min(left, d(v, "_loadTon"));
                if (vol <= 0) break;
                newWaybill(st, p, v, vol);
                left = round2(left - vol);
                n++;
            }
            return ok("", "已成功派单给" + n + "辆车");
        });
        srv.route("/base-service/base/restful/vt/exclude/listNearPoint", r -> {
            double lat = J.num(r.ps("lat"));
            double lng = J.num(r.ps("lng"));
            JsonArray a = new JsonArray();
            for (JsonObject v : st.t("vehicle").values()) {
                if (Store.km(lat, lng, d(v, "_lat"), d(v, "_lng")) <= 50) {
                    a.add(obj("vehicleId", s(v, "id"), "lat", d(v, "_lat"), "lng", d(v, "_lng"), "azimuth", d(v, "_azimuth")));
                }
            }
            return ok(a);
        });
        srv.route("/member-service/memberCarVehicle/selectMemberCarVehicleById", r -> {
            JsonObject v = st.get("vehicle", r.ps("id"));
            if (v == null) throw no("0001", "车辆不存在");
            return ok(J.pub(v));
        });

        // The page a shared publish order links to (WechatShareUtil: baseUrl + member-service/detail/exclude/goodsResourceInfo/{id}).
        srv.prefix("/member-service/detail/exclude/goodsResourceInfo/", r -> {
            JsonObject p = st.get("publish", r.path.substring(r.path.lastIndexOf('/') + 1));
            if (p == null) return BackendServer.Resp.bytes(404, "text/html;charset=UTF-8", "<h1>货源不存在</h1>".getBytes(StandardCharsets.UTF_8));
            return html(s(p, "productTypeName") + " " + s(p, "ton") + "吨", s(p, "loadingCityName") + s(p, "loadingAreaName") + " → "
                    + s(p, "unloadCityName") + s(p, "unloadAreaName"), "装货时间：" + s(p, "loadingTime"), "单价：" + s(p, "amount") + "元/吨",
                    "货源单号：" + s(p, "goodsResourceNo"));
        });

        // ---- what drivers and operators do (tests and runs call these; the app never does) ----
        srv.route("/stub/waybill/accept", r -> {
            JsonObject p = st.get("publish", r.ps("goodsResourceId"));
            JsonObject v = st.get("vehicle", r.ps("vehicleId"));
            if (p == null || v == null) throw no("0001", "货源或车辆不存在");
            if (i(p, "status") != 2) throw no("0001", "货源不在进行中，不能接单");
            double left = round2(d(p, "ton") - booked(st, p));
            double vol = r.p("volume") == null ? Math.min(left, d(v, "_loadTon")) : J.num(r.ps("volume"));
            if (vol <= 0 || vol > left + 1e-9) throw no("0001", "剩余可接货量为" + left + "吨");
            JsonObject w = newWaybill(st, p, v, vol);
            return ok(waybillView(st, w), "接单成功");
        });
        srv.route("/stub/waybill/load", r -> {
            JsonObject w = st.get("waybill", r.ps("id"));
            if (w == null || i(w, "status") != 10) throw no("0001", "运单不在运输中");
            if (r.p("volume") != null) w.addProperty("loadingVolume", J.num(r.ps("volume")));
            w.addProperty("loadingTime", J.time(st.now()));
            w.addProperty("loadingEvidenceImg", r.ps("img"));
            st.message(s(w, "userId"), 1, "司机已装货", "运单" + s(w, "orderNo") + "已装货发车", s(w, "id"), "tradeOrder",
                    "车牌号", s(w, "vehicleNo"), "装货重量", s(w, "loadingVolume") + "吨");
            return ok(waybillView(st, w), "装货成功");
        });
        srv.route("/stub/waybill/arrive", r -> {
            JsonObject w = st.get("waybill", r.ps("id"));
            if (w == null || i(w, "status") != 10) throw no("0001", "运单不在运输中");
            if (empty(s(w, "loadingTime"))) throw no("0001", "尚未装货");
            double vol = r.p("volume") == null ? d(w, "loadingVolume") : J.num(r.ps("volume"));
            w.addProperty("unloadingVolume", vol);
            w.addProperty("signingVolume", vol);
            w.addProperty("unloadingTime", J.time(st.now()));
            w.addProperty("_unloadAt", st.now());
            w.addProperty("unloadingEvidenceImg", r.ps("img"));
            w.addProperty("status", 20);
            st.message(s(w, "userId"), 1, "运单已到达", "运单" + s(w, "orderNo") + "已到达，请及时签收", s(w, "id"), "tradeOrder",
                    "车牌号", s(w, "vehicleNo"), "卸货重量", vol + "吨");
            return ok(waybillView(st, w), "卸货成功");
        });
        srv.route("/stub/waybill/cancel", r -> {
            JsonObject w = st.get("waybill", r.ps("id"));
            if (w == null || i(w, "status") != 10) throw no("0001", "只有运输中的运单可以取消");
            w.addProperty("status", 70);
            w.addProperty("cancelTime", J.time(st.now()));
            st.message(s(w, "userId"), 1, "运单已取消", "司机取消了运单" + s(w, "orderNo") + (r.ps("reason").isEmpty() ? "" : "：" + r.ps("reason")),
                    s(w, "id"), "tradeOrder");
            finishIfDone(st, st.get("publish", s(w, "goodsResourceId")));
            return ok(waybillView(st, w), "已取消");
        });
        srv.route("/stub/waybill/error", r -> {
            JsonObject w = st.get("waybill", r.ps("id"));
            if (w == null) throw no("0001", "运单不存在");
            w.addProperty("status", 50);
            return ok(waybillView(st, w), "已标记异常");
        });
        srv.route("/stub/track", r -> {
            String oid = r.ps("orderId");
            JsonObject w = st.get("waybill", oid);
            JsonObject u = w == null ? st.get("useCar", oid) : null;
            if (w == null && u == null) throw no("0001", "订单不存在");
            JsonObject v = st.get("vehicle", s(w != null ? w : u, "vehicleId"));
            double lat = J.num(r.ps("lat"));
            double lng = J.num(r.ps("lng"));
            String desc = r.ps("locDesc");
            if (!r.ps("place").isEmpty()) {
                JsonObject pl = null;
                for (JsonElement e : st.seed.getAsJsonArray("place")) {
                    if (s(e.getAsJsonObject(), "name").contains(r.ps("place"))) pl = e.getAsJsonObject();
                }
                if (pl == null) throw no("0001", "没有这个地点：" + r.ps("place"));
                lat = d(pl, "lat");
                lng = d(pl, "lng");
                desc = desc.isEmpty() ? s(pl, "name") : desc;
            }
            st.insert("track", obj("orderId", oid, "lat", lat, "lng", lng, "locDesc", desc, "uploadTime", st.now()));
            if (v != null) {
                v.addProperty("_azimuth", bearing(d(v, "_lat"), d(v, "_lng"), lat, lng));
                v.addProperty("_lat", lat);
                v.addProperty("_lng", lng);
            }
            return ok("", "轨迹点已上传");
        });
    }

    // ---- publish orders ----

    private static JsonObject addPublish(Store st, JsonObject u, JsonObject b) {
        if (!"2".equals(s(u, "authenticationType")) || !MemberRoutes.isVerified(u)) throw no("0001", "请先完成企业认证");
        if (!"1".equals(s(u, "passwordStatus"))) throw no("0001", "请先设置交易密码");
        double ton = round2(d(b, "ton"));
        double amount = round2(d(b, "amount"));
        if (ton <= 0 || amount <= 0) throw no("0001", "货物重量和单价必须大于0");
        if (empty(s(b, "productTypeName"))) throw no("0001", "请选择货物类型");
        if (empty(s(b, "loadingProvinceId")) || empty(s(b, "unloadProvinceId"))) throw no("0001", "请选择装货和卸货地址");
        long load = J.parseTime(s(b, "loadingTime"));
        long unload = J.parseTime(s(b, "unloadTime"));
        if (load < 0 || unload < 0) throw no("0001", "请选择装货和到达时间");
        if (unload < load) throw no("0001", "到达时间应晚于装货时间");
        int autoSign = i(b, "autoSignTime");
        if (!AUTO_SIGN_DAYS.contains(autoSign)) throw no("0001", "自动签收时间不正确");
        JsonObject c = st.company(u);
        JsonObject p = new JsonObject();
        J.take(p, b, "productTypeId", "productTypeName", "loadingProvinceId", "loadingProvinceName", "loadingCityId",
                "loadingCityName", "loadingAreaId", "loadingAreaName", "loadingStreetId", "loadingStreetName", "loadingAddress",
                "loadingLat", "loadingLng", "loadingPersonName", "loadingPersonMobile", "unloadProvinceId", "unloadProvinceName",
                "unloadCityId", "unloadCityName", "unloadAreaId", "unloadAreaName", "unloadStreetId", "unloadStreetName",
                "unloadAddress", "unloadingLat", "unloadingLng", "unloadPersonName", "unloadPersonMobile", "receiptCompany",
                "loadingTime", "unloadTime", "remark", "oilConsume", "insuranceName", "updateTime");
        double goods = round2(ton * amount);
        double tax = round2(goods * d(c, "taxRate"));
        double insurance = 0;
        double rate = 0;
        if (!empty(s(b, "insuranceName"))) {
            rate = d(b, "insuranceRate") == 0.0002 ? 0.0002 : 0.0003;
            if (d(b, "quotationAmount") <= 0) throw no("0001", "请填写货物价值");
            insurance = Math.max(3, round2(d(b, "quotationAmount") * rate));
        }
        int payModel = "1".equals(s(u, "authenticationType")) || i(b, "payModel") != 2 ? 1 : 2;
        long window = J.l(b, "paySpareTime") > 0 ? Math.min(J.l(b, "paySpareTime"), MAX_PAY_WINDOW) : MAX_PAY_WINDOW;
        J.set(p, "goodsResourceNo", st.no("FB"));
        J.set(p, "ton", ton);
        J.set(p, "amount", amount);
        J.set(p, "freight", goods);
        J.set(p, "taxRate", d(c, "taxRate"));
        J.set(p, "taxAmount", tax);
        J.set(p, "commissionRate", d(c, "commissionRate"));
        J.set(p, "commission", 0.0);
        J.set(p, "voucherRate", d(c, "voucherRate"));
        J.set(p, "voucher", 0.0);
        J.set(p, "insuranceRate", rate);
        J.set(p, "quotationAmount", d(b, "quotationAmount"));
        J.set(p, "insuranceAmount", insurance);
        J.set(p, "insurancePayNo", "");
        J.set(p, "payAmount", round2(goods + tax + insurance));
        J.set(p, "payModel", payModel);
        J.set(p, "autoSignTime", autoSign);
        J.set(p, "status", 1);
        J.set(p, "businessType", 1);
        J.set(p, "userId", s(u, "id"));
        J.set(p, "userMobile", s(u, "userMobile"));
        J.set(p, "companyId", s(c, "id"));
        J.set(p, "createTime", J.time(st.now()));
        J.set(p, "payTime", "");
        J.set(p, "cancelDescribe", "");
        J.set(p, "cancelImg", "");
        J.set(p, "_deadline", st.now() + window);
        J.set(p, "_frozen", 0.0);
        st.insert("publish", p);
        st.message(s(u, "id"), 1, "货源待支付", "货源" + s(p, "goodsResourceNo") + "已提交，请在72小时内完成支付", s(p, "id"),
                "goodsResource", "货源单号", s(p, "goodsResourceNo"), "应付金额", s(p, "payAmount") + "元");
        return p;
    }

    private static void payPublish(Store st, JsonObject u, JsonObject p, int payModel) {
        if (i(p, "status") == 6) throw no("0001", "订单支付已超时，请重新发布");
        if (i(p, "status") != 1) throw no("0001", "订单状态已变更，请刷新");
        int pm = "1".equals(s(u, "authenticationType")) || payModel != 2 ? 1 : 2;
        double insurance = d(p, "insuranceAmount");
        double due = pm == 1 ? d(p, "payAmount") : insurance;
        if (pm == 1) st.needTradePasswordChecked(u);
        if (d(u, "balance") < due) throw no("1111", "账户余额不足，请先充值");
        st.money(u, "balance", -due);
        if (pm == 1) {
            double frozen = round2(d(p, "payAmount") - insurance);
            st.money(u, "marginBalance", frozen);
            p.addProperty("_frozen", frozen);
            JsonObject b = st.bill(u, 3, -frozen, 1, "余额支付（预付运费）");
            b.addProperty("_goodsResourceId", s(p, "id"));
        }
        if (insurance > 0) {
            JsonObject b = st.bill(u, 6, -insurance, 1, "余额支付");
            b.addProperty("_goodsResourceId", s(p, "id"));
            p.addProperty("insurancePayNo", s(b, "tradeNo"));
        }
        p.addProperty("payModel", pm);
        p.addProperty("status", 2);
        p.addProperty("payTime", J.time(st.now()));
        st.message(s(u, "id"), 1, "货源发布成功", "货源" + s(p, "goodsResourceNo") + "已支付并发布，司机可以接单了", s(p, "id"),
                "goodsResource", "货源单号", s(p, "goodsResourceNo"), "支付方式", pm == 1 ? "先付" : "后付");
    }

    /** The publish order as the app reads it: the remaining pay time and waybills waiting to be signed are live. */
    static JsonObject publishView(Store st, JsonObject p) {
        JsonObject o = J.pub(p);
        o.addProperty("paySpareTime", i(p, "status") == 1 ? Math.max(0, J.l(p, "_deadline") - st.now()) : 0);
        o.addProperty("waitSignForNum", waybills(st, p, 20, 40).size());
        return o;
    }

    static List<JsonObject> waybills(Store st, JsonObject p, Integer... statuses) {
        List<Integer> sts = Arrays.asList(statuses);
        return st.where("waybill", w -> s(w, "goodsResourceId").equals(s(p, "id")) && sts.contains(i(w, "status")));
    }

    /** Tons taken by waybills that are not cancelled. */
    static double booked(Store st, JsonObject p) {
        double sum = 0;
        for (JsonObject w : waybills(st, p, 10, 20, 30, 40, 50)) sum += d(w, "loadingVolume");
        return sum;
    }

    /** Returns what is still frozen for the order to the owner's balance. */
    static void releaseFrozen(Store st, JsonObject p) {
        double f = d(p, "_frozen");
        if (f <= 0) return;
        JsonObject u = st.get("user", s(p, "userId"));
        st.money(u, "marginBalance", -f);
        st.money(u, "balance", f);
        p.addProperty("_frozen", 0.0);
        JsonObject b = st.bill(u, 3, f, 1, "预付运费退回");
        b.addProperty("_goodsResourceId", s(p, "id"));
    }

    /** A publish order is finished when all its tons are carried and every waybill is signed or cancelled. */
    static void finishIfDone(Store st, JsonObject p) {
        if (p == null || (i(p, "status") != 2 && i(p, "status") != 5)) return;
        if (!waybills(st, p, 10, 20, 40, 50).isEmpty() || waybills(st, p, 30).isEmpty()) return;
        if (booked(st, p) + 1e-9 < d(p, "ton")) return;
        p.addProperty("status", 3);
        p.addProperty("updateTime", J.time(st.now()));
        releaseFrozen(st, p);
        st.message(s(p, "userId"), 1, "货源已完成", "货源" + s(p, "goodsResourceNo") + "的全部运单已签收", s(p, "id"), "goodsResource");
    }

    // ---- waybills ----

    private static JsonObject newWaybill(Store st, JsonObject p, JsonObject v, double vol) {
        JsonObject driver = st.get("driver", s(v, "bindDriverUserId"));
        JsonObject owner = st.get("user", s(p, "userId"));
        JsonObject ent = st.get("enterprise", s(owner, "_enterpriseId"));
        JsonObject w = obj("orderNo", st.no("YD"), "status", 10, "goodsResourceId", s(p, "id"),
                "goodsResourceNo", s(p, "goodsResourceNo"), "productTypeId", (int) J.num(s(p, "productTypeId")),
                "productTypeName", s(p, "productTypeName"), "deliveryName", s(ent, "enterpriseName"),
                "vehicleId", s(v, "id"), "vehicleNo", s(v, "vehicleNo"), "carUserId", s(driver, "id"),
                "carUserMobile", s(driver, "userMobile"), "driverUserMobile", s(driver, "userMobile"),
                "loadingVolume", vol, "unloadingVolume", 0.0, "signingVolume", 0.0, "amount", d(p, "amount"), "ton", d(p, "ton"),
                "goodsAmount", round2(vol * d(p, "amount")), "payAmount", 0.0, "carAmount", 0.0, "taxAmount", 0.0,
                "consumeVoucher", 0.0, "commission", 0.0, "freight", round2(vol * d(p, "amount")),
                "orderTime", J.time(st.now()), "createTime", J.time(st.now()), "loadingTime", "", "unloadingTime", "",
                "signingTime", "", "cancelTime", "", "updateTime", J.time(st.now()), "loadingEvidenceImg", "",
                "unloadingEvidenceImg", "", "autoSignTime", i(p, "autoSignTime"), "payModel", i(p, "payModel"),
                "applyInvoice", 0, "settleAccounts", "0", "payment", "", "userId", s(p, "userId"), "userMobile", s(p, "userMobile"),
                "companyId", s(p, "companyId"), "insuranceName", s(p, "insuranceName"), "quotationAmount", d(p, "quotationAmount"),
                "oilConsume", d(p, "oilConsume"), "managerUserId", "", "lTime", s(p, "loadingTime"), "nTime", s(p, "unloadTime"));
        J.take(w, p, "loadingProvinceName", "loadingCityName", "loadingAreaName", "loadingStreetName", "loadingAddress",
                "loadingPersonName", "loadingPersonMobile", "unloadProvinceName", "unloadCityName", "unloadAreaName",
                "unloadStreetName", "unloadAddress", "unloadPersonName", "unloadPersonMobile");
        for (String[] k : new String[][]{{"loadingLat", "loadingLat", "loadLat"}, {"loadingLng", "loadingLng", "loadLng"},
                {"unloadingLat", "unloadingLat", "unloadLat"}, {"unloadingLng", "unloadingLng", "unloadLng"}}) {
            w.addProperty(k[1], d(p, k[0]));
            w.addProperty(k[2], d(p, k[0]));
        }
        st.insert("waybill", w);
        st.message(s(p, "userId"), 1, "司机已接单", "车辆" + s(v, "vehicleNo") + "已接货源" + s(p, "goodsResourceNo"), s(w, "id"),
                "tradeOrder", "运单号", s(w, "orderNo"), "接单重量", vol + "吨");
        return w;
    }

    /** Adds the server time to each waybill of a page, for the app's auto-sign countdown. */
    static JsonObject withNow(Store st, JsonObject page) {
        for (JsonElement e : page.getAsJsonArray("list")) e.getAsJsonObject().addProperty("systemDate", st.now());
        return page;
    }

    static JsonObject waybillView(Store st, JsonObject w) {
        JsonObject o = J.pub(w);
        o.addProperty("systemDate", st.now());
        return o;
    }

    /**
     * Signs a waybill and pays its freight: fee (as the owner confirmed it) + tax, less the voucher
     * (pay before, taken from the order's frozen prepayment first) or plus commission (pay after).
     */
    static void settle(Store st, JsonObject w, double vol, double fee, boolean voucher) {
        if (i(w, "status") != 20 && i(w, "status") != 40) throw no("0001", "运单状态已变更，请刷新");
        JsonObject p = st.get("publish", s(w, "goodsResourceId"));
        if (i(p, "status") == 1 || i(p, "status") == 6) throw no("0001", "货源尚未支付，不能签收");
        if (vol <= 0) throw no("0001", "签收重量不能为0");
        fee = round2(fee);
        if (fee <= 0) throw no("0001", "运费不正确");
        JsonObject u = st.get("user", s(w, "userId"));
        double tax = round2(fee * d(p, "taxRate"));
        double total = round2(fee + tax);
        double used = 0;
        double commission = 0;
        double fromFrozen = 0;
        if (i(p, "payModel") == 1) {
            if (voucher) used = Math.min(round2(total * d(p, "voucherRate")), d(u, "cashCouponBalance"));
            total = round2(total - used);
            fromFrozen = Math.min(d(p, "_frozen"), total);
        } else {
            commission = round2(total * d(p, "commissionRate"));
            total = round2(total + commission);
        }
        double fromBalance = round2(total - fromFrozen);
        if (d(u, "balance") < fromBalance) throw no("0021", "账户余额不足，请先充值");
        st.money(u, "cashCouponBalance", -used);
        st.money(u, "marginBalance", -fromFrozen);
        st.money(u, "balance", -fromBalance);
        p.addProperty("_frozen", round2(d(p, "_frozen") - fromFrozen));
        JsonObject b = st.bill(u, 3, -total, 1, fromFrozen > 0 ? "预付运费结算" : "余额支付");
        b.addProperty("_waybillId", s(w, "id"));
        b.addProperty("_goodsResourceId", s(p, "id"));
        b.addProperty("orderCount", 1);
        JsonObject driver = st.get("driver", s(w, "carUserId"));
        if (driver != null) st.money(driver, "balance", fee);
        w.addProperty("signingVolume", vol);
        w.addProperty("goodsAmount", round2(vol * d(w, "amount")));
        w.addProperty("carAmount", fee);
        w.addProperty("taxAmount", tax);
        w.addProperty("commission", commission);
        w.addProperty("consumeVoucher", used);
        w.addProperty("payAmount", total);
        w.addProperty("signingTime", J.time(st.now()));
        w.addProperty("settleAccounts", "1");
        w.addProperty("payment", s(b, "tradeNo"));
        w.addProperty("status", 30);
        st.message(s(u, "id"), 1, "运单已签收", "运单" + s(w, "orderNo") + "已签收并支付运费", s(w, "id"), "tradeOrder",
                "签收重量", vol + "吨", "支付金额", total + "元");
        finishIfDone(st, p);
    }

    /** Pay windows that ran out (1 → 6) and waybills whose auto-sign time came (20 → 30, or 40 when payment fails). */
    private static void tick(Store st) {
        long now = st.now();
        for (JsonObject p : st.t("publish").values()) {
            if (i(p, "status") == 1 && now > J.l(p, "_deadline")) {
                p.addProperty("status", 6);
                st.message(s(p, "userId"), 1, "货源支付超时", "货源" + s(p, "goodsResourceNo") + "超时未支付，已关闭", s(p, "id"), "goodsResource");
            }
        }
        for (JsonObject w : new ArrayList<>(st.t("waybill").values())) {
            if (i(w, "status") == 20 && i(w, "autoSignTime") > 0 && now >= J.l(w, "_unloadAt") + i(w, "autoSignTime") * Store.DAY) {
                try {
                    settle(st, w, d(w, "signingVolume"), d(w, "signingVolume") * d(w, "amount"), false);
                } catch (BackendServer.Fail f) {
                    w.addProperty("status", 40);
                    st.message(s(w, "userId"), 1, "自动签收失败", "运单" + s(w, "orderNo") + "自动签收失败：" + f.getMessage(), s(w, "id"), "tradeOrder");
                }
            }
        }
    }

    // ---- small helpers ----

    /** A small shareable HTML page: a title and some lines. */
    static BackendServer.Resp html(String title, String... lines) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>").append(esc(title)).append("</title></head><body><h2>").append(esc(title)).append("</h2>");
        for (String l : lines) sb.append("<p>").append(esc(l)).append("</p>");
        return BackendServer.Resp.bytes(200, "text/html;charset=UTF-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonObject ownPublish(Store st, BackendServer.Req r, String id) {
        JsonObject p = st.get("publish", id);
        if (p == null || !s(p, "userId").equals(r.uid())) throw no("0001", "货源不存在");
        return p;
    }

    static JsonObject ownWaybill(Store st, BackendServer.Req r, String id) {
        JsonObject w = st.get("waybill", id);
        if (w == null || !s(w, "userId").equals(r.uid())) throw no("0001", "运单不存在");
        return w;
    }

    static JsonObject ownBill(Store st, BackendServer.Req r, String tradeNo) {
        JsonObject b = st.billByNo(tradeNo);
        if (b == null || !s(b, "_userId").equals(r.uid())) throw no("0001", "账单不存在");
        return b;
    }

    static JsonObject truckView(Store st, JsonObject t) {
        JsonObject v = st.get("vehicle", s(t, "_vehicleId"));
        return obj("id", s(t, "id"), "vehicleNo", s(t, "vehicleNo"), "type", s(v, "type"), "capacity", s(v, "capacity"),
                "length", s(v, "length"), "width", s(v, "width"), "height", s(v, "height"),
                "bindDriverUserId", s(v, "bindDriverUserId"));
    }

    /** "10,20," → [10, 20]. */
    static List<Integer> ints(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String p : J.csv(csv)) out.add((int) J.num(p));
        return out;
    }

    /** Whether the date part of a time lies within [from, to]; empty bounds are open. */
    static boolean inRange(String time, String from, String to) {
        if (empty(from) && empty(to)) return true;
        if (empty(time)) return false;
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (empty(from) || day.compareTo(from.trim()) >= 0) && (empty(to) || day.compareTo(to.trim()) <= 0);
    }

    /** One page of rows from the request's page number (under pageKey, or page / pageNum) and pageSize. */
    static JsonObject page(Store st, List<JsonObject> rows, BackendServer.Req r, String pageKey) {
        String num = r.p(pageKey) != null ? r.ps(pageKey) : r.p("page") != null ? r.ps("page") : r.ps("pageNum");
        return Store.page(rows, (int) J.num(num), (int) J.num(r.ps("pageSize")));
    }

    static void reverse(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        while (a.size() > 0) a.remove(0);
        for (int k = l.size() - 1; k >= 0; k--) a.add(l.get(k));
    }

    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return round2((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    static String statusName(int status) {
        switch (status) {
            case 10: return "运输中";
            case 20: return "待签收";
            case 30: return "已完成";
            case 40: return "自动签收失败";
            case 50: return "异常";
            case 70: return "已取消";
            default: return String.valueOf(status);
        }
    }
}
