// Stand-in for the app's backend (stubs/backend): /stub endpoints for SMS codes, the server clock and the operator's certification reviews.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.no;
import static backend.BackendServer.ok;
import static backend.J.obj;
import static backend.J.s;

/**
 * What other parties do, for tests and runs (the app never calls these): read the last SMS code,
 * move the server clock, reset the data, publish a new app version, and the operator's reviews of
 * certifications and exemption letters. The area files add their own /stub endpoints (waybills,
 * use-car orders, payments, recharge, withdrawals, invoices).
 */
final class StubRoutes {

    private StubRoutes() {
    }

    static void register(BackendServer srv) {
        final Store st = srv.store;

        srv.route("/stub/sms", r -> {
            JsonObject c = st.t("sms").get(r.ps("mobile"));
            if (c == null) throw no("0001", "没有发给该手机号的验证码");
            return ok(obj("mobile", s(c, "mobile"), "code", s(c, "code"), "sentAt", J.l(c, "sentAt")));
        });
        srv.route("/stub/clock", r -> {
            long ms = (long) (J.num(r.ps("advanceMs")) + J.num(r.ps("minutes")) * Store.MIN
                    + J.num(r.ps("hours")) * Store.HOUR + J.num(r.ps("days")) * Store.DAY);
            if (ms < 0) throw no("0001", "时钟只能向前拨");
            st.offset += ms;
            st.tick();
            return ok(obj("now", st.now(), "time", J.time(st.now()), "offset", st.offset));
        });
        srv.route("/stub/reset", r -> {
            st.reset();
            return ok("", "已重置");
        });
        srv.route("/stub/feedback", r -> {
            String userId = s(st.needUser(r.ps("mobile")), "id");
            return ok(J.arr(st.where("feedback", f -> s(f, "userId").equals(userId))));
        });
        // the PC web page: shows a login QR code ({"uuid","createTime"}), then polls who scanned it
        srv.route("/stub/pc/qr", r -> {
            String uuid = st.secret(32);
            long createTime = st.now();
            st.t("pcLogin").put(uuid, obj("uuid", uuid, "createTime", createTime, "userId", "", "userMobile", ""));
            return ok(obj("uuid", uuid, "createTime", createTime));
        });
        srv.route("/stub/pc/login", r -> {
            JsonObject pc = st.t("pcLogin").get(r.ps("uuid"));
            if (pc == null) throw no("0001", "没有这个二维码");
            return ok(pc.deepCopy());
        });
        srv.route("/stub/user", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            JsonObject o = MemberRoutes.userInfo(u);
            JsonObject l = MemberRoutes.letter(st, u);
            o.addProperty("exemptionLetterStatus", l == null ? "0" : s(l, "managerStatus"));
            o.add("devices", u.get("_devices").deepCopy());
            return ok(o);
        });
        srv.route("/stub/version", r -> {
            String version = r.ps("version");
            if (!version.matches("\\d+(\\.\\d+)*")) throw no("0001", "版本号格式不正确");
            String key = "app/goods-owner-" + version + ".apk";
            st.files.put(key, apk(version));
            st.fileTypes.put(key, "application/vnd.android.package-archive");
            return ok(st.insert("appVersion", obj("client", "1", "type", "2", "version", version,
                    "forced_upgrade", "1".equals(r.ps("forced")) ? "1" : "0", "url", r.base() + "/oss/" + key)));
        });
        srv.route("/stub/certify/company", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            String status = s(u, "authenticationStatus");
            boolean pass = WalletRoutes.pass(r);
            String why = WalletRoutes.reason(r, "企业资料不完整或不清晰");
            JsonObject main = st.get("enterprise", s(u, "_enterpriseId"));
            if ("1".equals(status)) {
                review(st, main, pass ? "2" : "3", pass ? "" : why);
                u.addProperty("authenticationStatus", pass ? "2" : "3");
            } else if ("5".equals(status)) {
                JsonObject rec = st.get("enterprise", s(main, "recertificationId"));
                review(st, rec, pass ? "6" : "7", pass ? "" : why);
                if (pass) {
                    J.take(main, rec, "companyId", "enterpriseName", "enterpriseCreditCode", "registeredTel", "registeredAddress",
                            "openingBank", "openingBankAccount", "businessLicenseImage", "openingPermitImage", "certificationLetterImage");
                    main.addProperty("recertificationId", "");
                    main.addProperty("managerTime", J.time(st.now()));
                    u.addProperty("_companyId", s(rec, "companyId"));
                }
                u.addProperty("authenticationStatus", "2");
            } else {
                throw no("0001", "该账号没有待审核的企业认证");
            }
            st.message(s(u, "id"), 3, pass ? "企业认证审核通过" : "企业认证审核未通过",
                    pass ? "您的企业认证已通过审核" : "原因：" + why, s(main, "id"), "certification");
            return ok(MemberRoutes.userInfo(u));
        });
        srv.route("/stub/certify/person", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            if (!"4".equals(s(u, "authenticationStatus"))) throw no("0001", "该账号不是已认证的个人账号");
            if (WalletRoutes.pass(r)) return ok(MemberRoutes.userInfo(u));
            u.addProperty("authenticationStatus", "6");
            st.message(s(u, "id"), 3, "实名认证未通过", "原因：" + WalletRoutes.reason(r, "身份证照片与本人不符"), s(u, "id"), "certification");
            return ok(MemberRoutes.userInfo(u));
        });
        srv.route("/stub/exemption", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            JsonObject l = MemberRoutes.letter(st, u);
            if (l == null || J.i(l, "managerStatus") != 1) throw no("0001", "没有待审核的免责函");
            boolean pass = WalletRoutes.pass(r);
            l.addProperty("managerStatus", pass ? 2 : 3);
            l.addProperty("managerTime", J.time(st.now()));
            l.addProperty("managerUserName", "审核员");
            l.addProperty("denialReason", pass ? "" : WalletRoutes.reason(r, "免责函内容不完整"));
            st.message(s(u, "id"), 3, pass ? "免责函审核通过" : "免责函审核未通过",
                    pass ? "您可以更换绑定手机号了" : "原因：" + s(l, "denialReason"), s(l, "id"), "exemptionLetter");
            return ok(J.pub(l));
        });
    }

    /** The package of a published version: a zip holding a manifest that names the version. */
    private static byte[] apk(String version) {
        // Unlike a real Android package, this zip holds only a plain-text manifest, with no
        // compiled code and no signature, so a device cannot install it; it only carries the
        // version name.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.ralmelin.goodsowner\" android:versionName=\"" + version + "\"/>")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void review(Store st, JsonObject rec, String status, String reason) {
        rec.addProperty("managerStatus", status);
        rec.addProperty("managerTime", J.time(st.now()));
        rec.addProperty("managerUserId", "operator");
        rec.addProperty("managerUserName", "审核员");
        rec.addProperty("denialReason", reason);
    }
}
