// Stand-in for the app's backend (stubs/backend): UserApi, SmsApi, MemberApi, AuthApi, BankCardApi and AddressApi.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static backend.BackendServer.no;
import static backend.BackendServer.ok;
import static backend.J.empty;
import static backend.J.obj;
import static backend.J.s;

/** Accounts: login and SMS, profile, certification, trade password, bank cards and addresses. */
final class MemberRoutes {
    /** The key VerifyCodeActivity passes to Base64RalmelinUtils.encrypt for the SMS phone number. */
    static final String PHONE_KEY = "<PHONE_ENCRYPT_KEY>";
    /** How long an SMS code, a passed SMS check or a passed identity check stays usable. */
    static final long CODE_TTL = 5 * Store.MIN;
    static final long CHECK_TTL = 10 * Store.MIN;

    private MemberRoutes() {
    }

    static void register(BackendServer srv) {
        final Store st = srv.store;
        final String goods = "/member-service/member/restful/goods/";
        final String member = "/member-service/member/restful/";

        // ---- UserApi ----
        srv.route(goods + "userInfo", r -> ok(userInfo(r.user())));
        srv.route(goods + "exclude/loginApp", r -> {
            String mobile = phone(r.ps("mobile"));
            JsonObject u = st.userByMobile(mobile);
            if (u == null || !devices(u).contains(new JsonPrimitive(r.ps("imei")))) {
                return BackendServer.fail("2000", "新设备登录，请进行短信验证");
            }
            return ok(loginEntity(st, u), "登录成功");
        });
        srv.route(goods + "exclude/userLoginApp", r -> {
            String mobile = phone(r.ps("mobile"));
            useCode(st, mobile, r.ps("code"));
            JsonObject u = st.userByMobile(mobile);
            if (u == null) u = newUser(st, mobile);
            JsonArray devs = devices(u);
            if (!devs.contains(new JsonPrimitive(r.ps("imei")))) devs.add(r.ps("imei"));
            u.addProperty("imei", r.ps("imei"));
            return ok(loginEntity(st, u), "登录成功");
        });
        srv.route(goods + "exclude/isAuthentication", r -> ok(s(st.needUser(r.ps("mobile")), "authenticationStatus")));
        srv.route(goods + "exclude/exemptionLetter", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            if (!"2".equals(s(u, "authenticationType")) || !isVerified(u)) throw no("0001", "仅已认证的企业账号可提交免责函");
            if (empty(r.ps("exemptionLetter"))) throw no("0001", "请上传免责函照片");
            JsonObject last = letter(st, u);
            if (last != null && J.i(last, "managerStatus") == 1) throw no("0001", "免责函正在审核中，请耐心等待");
            JsonObject ent = st.get("enterprise", s(u, "_enterpriseId"));
            st.insert("letter", obj("userId", s(u, "id"), "userMobile", s(u, "userMobile"), "userType", 2,
                    "companyId", s(u, "_companyId"), "enterpriseName", s(ent, "enterpriseName"),
                    "enterpriseCreditCode", s(ent, "enterpriseCreditCode"), "exemptionLetterImage", r.ps("exemptionLetter"),
                    "managerStatus", 1, "createTime", J.time(st.now()), "managerTime", "", "denialReason", "",
                    "managerUserId", "", "managerUserName", ""));
            return ok("1", "提交成功，请等待审核");
        });
        srv.route(goods + "exclude/exemptionLetterVerification", r -> {
            JsonObject l = letter(st, st.needUser(r.ps("mobile")));
            return ok(l == null || l.has("_used") ? "0" : s(l, "managerStatus"));
        });
        srv.route(goods + "exclude/getExemptionLetterStatus", r -> {
            JsonObject l = letter(st, st.needUser(r.ps("userMobile")));
            if (l == null) throw no("0001", "未提交免责函");
            return ok(J.pub(l));
        });
        srv.route(goods + "exclude/transactionPasswordLogin", r -> {
            st.checkTradePassword(st.needUser(r.ps("mobile")), r.ps("transactionPassword"));
            return ok("", "验证成功");
        });
        srv.route(goods + "pcUserInfo", r -> {
            // the code must be one the PC page showed (/stub/pc/qr), unused and fresh
            JsonObject pc = st.t("pcLogin").get(r.ps("uuid"));
            if (pc == null || !String.valueOf(J.l(pc, "createTime")).equals(r.ps("createTime")) || !empty(s(pc, "userId"))) {
                throw no("0001", "二维码无效");
            }
            if (st.now() - J.l(pc, "createTime") > CODE_TTL) throw no("0001", "二维码已过期，请刷新电脑端页面后重新扫描");
            pc.addProperty("userId", r.uid());
            pc.addProperty("userMobile", s(r.user(), "userMobile"));
            return ok("", "电脑端登录成功");
        });

        // ---- SmsApi ----
        srv.route(member + "exclude/send", r -> {
            String mobile = phone(decodePhone(r.ps("mobile")));
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.t("sms").put(mobile, obj("mobile", mobile, "code", code, "sentAt", st.now(), "wrong", 0));
            // No text message goes out in this stub, unlike a real SMS send: the six-digit code is
            // only printed to standard output. Whoever tests the login or checkSms steps reads it
            // from the server console.
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return ok("", "验证码已发送");
        });
        srv.route(member + "exclude/checkSms", r -> {
            String mobile = r.ps("mobile").replace(" ", "");
            JsonObject c = st.t("sms").get(mobile);
            if (c == null || st.now() - J.l(c, "sentAt") > CODE_TTL || J.i(c, "wrong") >= 5) {
                return ok("1", "验证码已失效，请重新获取");
            }
            if (!s(c, "code").equals(r.ps("code"))) {
                c.addProperty("wrong", J.i(c, "wrong") + 1);
                return ok("1", "验证码错误");
            }
            c.addProperty("verifiedAt", st.now());
            return ok("2", "验证成功");
        });
        srv.route(goods + "exclude/verificationMobile", r -> {
            String m = phone(r.ps("newMobile"));
            if (st.userByMobile(m) != null) throw no("0001", "该手机号已注册，请更换其他手机号");
            return ok("", "该手机号可以使用");
        });

        // ---- MemberApi ----
        srv.route("/base-service/base/restful/AppUpgrade/exclude/lastVersion", r -> {
            for (JsonObject v : st.appVersions()) {
                if (s(v, "client").equals(r.ps("client")) && s(v, "type").equals(r.ps("type"))) return ok(v.deepCopy());
            }
            throw no("0001", "暂无版本信息");
        });
        srv.route(goods + "exclude/personalInformationVerification", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            needSmsChecked(st, s(u, "userMobile"));
            JsonObject p = st.get("person", s(u, "_personId"));
            String card = r.ps("bankCardNo").replace(" ", "");
            boolean cardOk = st.first("bankCard", c -> s(c, "userId").equals(s(u, "id")) && s(c, "bankCardNo").equals(card)) != null;
            if (p == null || !s(p, "idCard").equalsIgnoreCase(r.ps("idCard").replace(" ", "")) || !cardOk) {
                throw no("0001", "身份证号或银行卡号与认证信息不一致");
            }
            u.addProperty("_resetOkAt", st.now());
            return ok("", "验证成功");
        });
        srv.route(goods + "exclude/enterpriseInformationVerification", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            needSmsChecked(st, s(u, "userMobile"));
            JsonObject e = st.get("enterprise", s(u, "_enterpriseId"));
            if (e == null || !s(e, "enterpriseCreditCode").equalsIgnoreCase(r.ps("enterpriseCreditCode").replace(" ", ""))
                    || !s(e, "openingBankAccount").equals(r.ps("openingBankAccount").replace(" ", ""))) {
                throw no("0001", "企业信息与认证信息不一致");
            }
            u.addProperty("_resetOkAt", st.now());
            return ok("", "验证成功");
        });
        srv.route(goods + "exclude/updateMobile", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            String m = phone(r.ps("newMobile"));
            if (st.userByMobile(m) != null) throw no("0001", "该手机号已注册，请更换其他手机号");
            needSmsChecked(st, m);
            String type = s(u, "authenticationType");
            if ("1".equals(type) && isVerified(u)) {
                if (st.now() - J.l(u, "_tradePasswordOkAt") > CHECK_TTL) throw no("0001", "请先验证交易密码");
            } else if ("2".equals(type) && isVerified(u)) {
                JsonObject l = letter(st, u);
                if (l == null || J.i(l, "managerStatus") != 2 || l.has("_used")) throw no("0001", "免责函尚未审核通过");
                l.addProperty("_used", true);
            } else {
                throw no("0001", "账号未认证，无法更换手机号");
            }
            String old = s(u, "userMobile");
            u.addProperty("userMobile", m);
            st.sessions.values().removeIf(s(u, "id")::equals);
            st.message(s(u, "id"), 3, "手机号已更换", "您的登录手机号已由" + old + "更换为" + m, s(u, "id"), "mobile");
            return ok("", "手机号更换成功，请重新登录");
        });
        srv.route(goods + "updateUserName", r -> {
            String name = r.ps("userName");
            if (name.length() < 2 || name.length() > 10) throw no("0001", "用户名长度应为2到10个字符");
            r.user().addProperty("userName", name);
            return ok("", "修改成功");
        });
        srv.route(goods + "updateHeadPortrait", r -> {
            if (empty(r.ps("userHeadPortrait"))) throw no("0001", "头像上传失败");
            r.user().addProperty("userHeadPortrait", r.ps("userHeadPortrait"));
            return ok("", "头像修改成功");
        });
        srv.route("/member-service/memberFeedbackController/checkFeedback", r -> {
            String today = J.date(st.now());
            if (st.where("feedback", f -> s(f, "userId").equals(r.uid()) && s(f, "createTime").startsWith(today)).size() >= 3) {
                throw no("0001", "您今天已提交3次反馈，请明天再来");
            }
            return ok("", "可以反馈");
        });
        srv.route("/member-service/memberFeedbackController/addFeedback", r -> {
            String text = r.ps("feedbackText");
            if (text.isEmpty() || text.length() > 500) throw no("0001", "反馈内容应为1到500个字");
            st.insert("feedback", obj("userId", r.uid(), "feedbackText", text, "feedbackImg", r.ps("feedbackImg"),
                    "createTime", J.time(st.now())));
            return ok("", "感谢您的反馈");
        });

        // ---- AuthApi ----
        srv.route(goods + "getStatus", r -> ok(J.i(r.user(), "authenticationStatus")));
        srv.route(goods + "enterpriseCertification", r -> certifyEnterprise(st, r.user(), r.body));
        srv.route(goods + "personAuthenticaiton", r -> certifyPerson(st, r.user(), r.body));
        srv.route(goods + "idCardExists", r -> {
            String id = r.ps("idCard").replace(" ", "");
            if (!id.matches("\\d{17}[\\dXx]")) throw no("0001", "请输入正确格式的身份证号码");
            if (idCardTaken(st, id, r.uid())) throw no("0001", "该身份证号已被其他账号认证");
            return ok("", "可以使用");
        });
        srv.route(goods + "exclude/insertTransactionPassword", r -> {
            JsonObject u = st.needUser(r.ps("mobile"));
            String hash = r.ps("transactionPassword");
            if (!hash.matches("[0-9a-fA-F]{32}")) throw no("0001", "交易密码格式错误");
            boolean first = !"1".equals(s(u, "passwordStatus")) && r.user() == u;
            boolean reset = st.now() - J.l(u, "_resetOkAt") <= CHECK_TTL;
            if (!first && !reset) throw no("0001", "请先完成身份验证");
            setTradePassword(st, u, hash);
            u.remove("_resetOkAt");
            return ok("", "交易密码设置成功");
        });
        srv.route("/base-service/base/restful/company/listAllCompany", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.t("company").values()) a.add(obj("id", s(c, "id"), "companyName", s(c, "companyName")));
            return ok(a);
        });
        srv.route(goods + "getPersonInformation", r -> {
            JsonObject p = st.get("person", s(r.user(), "_personId"));
            if (p == null) throw no("0001", "暂无个人认证信息");
            return ok(J.pub(p));
        });
        srv.route(goods + "getEnterpriseByEnterpriseName", r -> {
            if (enterpriseNameTaken(st, r.ps("enterpriseName").replace(" ", ""), r.uid())) {
                throw no("0001", "该企业已被认证，如有疑问请联系客服");
            }
            return ok("", "可以使用");
        });
        srv.route(goods + "getEnterpriseInformationByUserId", r -> {
            JsonObject e = st.get("enterprise", s(r.user(), "_enterpriseId"));
            if (e == null) throw no("0001", "暂无企业认证信息");
            return ok(J.pub(e));
        });
        srv.route(goods + "getEnterpriseInformationById", r -> {
            JsonObject e = st.get("enterprise", r.ps("id"));
            if (e == null || !s(e, "userId").equals(r.uid())) throw no("0001", "认证记录不存在");
            return ok(J.pub(e));
        });

        // ---- BankCardApi ----
        srv.route(member + "checkBankCard", r -> {
            checkCard(st, r.user(), r.ps("bankCardNo"), r.ps("phone"), r.ps("name"), r.ps("idCard"));
            return ok("", "银行卡信息验证通过");
        });
        srv.route(member + "insertBankCard", r -> {
            JsonObject u = r.user();
            String id = r.ps("id");
            JsonObject old = empty(id) ? null : st.get("bankCard", id);
            if (!empty(id) && (old == null || !s(old, "userId").equals(r.uid()))) throw no("0001", "银行卡不存在");
            if (old == null && st.first("bankCard", c -> s(c, "userId").equals(r.uid())) != null) {
                throw no("0001", "只能绑定一张银行卡");
            }
            JsonObject p = st.get("person", s(u, "_personId"));
            String name = empty(r.ps("name")) ? s(p, "name") : r.ps("name");
            String idCard = empty(r.ps("idCard")) ? s(p, "idCard") : r.ps("idCard");
            if (empty(name) || empty(idCard)) throw no("0001", "请先完成实名认证");
            checkCard(st, u, r.ps("bankCardNo"), r.ps("phone"), name, idCard);
            if (!empty(r.ps("transactionPassword")) && !"1".equals(s(u, "passwordStatus"))) {
                setTradePassword(st, u, r.ps("transactionPassword"));
            }
            if (old != null) st.t("bankCard").remove(id);
            addCard(st, u, r.ps("bankCardNo"), r.ps("phone"), name, idCard);
            return ok("", old == null ? "银行卡添加成功" : "银行卡更换成功");
        });
        srv.route(member + "deleteFlagBankCard", r -> {
            JsonObject c = st.get("bankCard", r.ps("id"));
            if (c == null || !s(c, "userId").equals(r.uid())) throw no("0001", "银行卡不存在或已解绑");
            st.needTradePasswordChecked(r.user());
            st.t("bankCard").remove(r.ps("id"));
            return ok("", "解绑成功");
        });
        srv.route(member + "getBankCardList", r ->
                ok(J.arr(J.pubAll(st.where("bankCard", c -> s(c, "userId").equals(r.uid()))))));

        // ---- AddressApi ----
        final String addr = "/member-service/memberGoodsAddress/";
        srv.route(addr + "addMemberGoodsAddress", r -> {
            JsonObject a = address(st, r, null);
            return ok(a.get("id").getAsString(), "添加成功");
        });
        srv.route(addr + "updateMemberGoodsAddressById", r -> {
            JsonObject old = st.get("address", r.ps("id"));
            if (old == null || !s(old, "_userId").equals(r.uid())) throw no("0001", "地址不存在");
            address(st, r, old);
            return ok("", "修改成功");
        });
        srv.route(addr + "selectAllMemberGoodsAddress", r -> {
            List<JsonObject> list = st.where("address", a -> s(a, "_userId").equals(r.uid()) && s(a, "type").equals(r.ps("type")));
            list.sort((x, y) -> J.i(y, "defaultFlag") - J.i(x, "defaultFlag"));
            return ok(J.arr(J.pubAll(list)));
        });
        srv.route(addr + "deleteMemberGoodsAddressById", r -> {
            JsonObject a = st.get("address", r.ps("id"));
            if (a == null || !s(a, "_userId").equals(r.uid())) throw no("0001", "地址不存在");
            st.t("address").remove(r.ps("id"));
            if (J.i(a, "defaultFlag") == 2) {
                List<JsonObject> rest = st.where("address", x -> s(x, "_userId").equals(r.uid()) && s(x, "type").equals(s(a, "type")));
                if (!rest.isEmpty()) rest.get(0).addProperty("defaultFlag", 2);
            }
            return ok("", "删除成功");
        });
        srv.route(addr + "selectDefaultGoodsAddress", r -> {
            JsonObject a = st.first("address", x -> s(x, "_userId").equals(r.uid()) && s(x, "type").equals(r.ps("type"))
                    && J.i(x, "defaultFlag") == 2);
            if (a == null) throw no("0001", "暂无默认地址");
            return ok(J.pub(a));
        });
    }

    // ---- login and SMS ----

    /** Checks a phone number's form and returns it without spaces. */
    static String phone(String m) {
        String p = m == null ? "" : m.replace(" ", "");
        if (!p.matches("1\\d{10}")) throw no("0001", "手机号格式不正确");
        return p;
    }

    /** Undoes Base64RalmelinUtils.encrypt: URL-safe Base64 without padding, then XOR with the key bytes. */
    static String decodePhone(String enc) {
        try {
            byte[] data = Base64.getUrlDecoder().decode(enc.trim());
            byte[] key = PHONE_KEY.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length && key.length > 0; i++) data[i] = (byte) (data[i] ^ key[i % key.length]);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw no("0001", "手机号格式不正确");
        }
    }

    /** Consumes the SMS code sent to the phone, refusing a wrong or expired one. */
    static void useCode(Store st, String mobile, String code) {
        JsonObject c = st.t("sms").get(mobile);
        if (c == null || st.now() - J.l(c, "sentAt") > CODE_TTL || J.i(c, "wrong") >= 5) {
            throw no("0001", "验证码已失效，请重新获取");
        }
        if (!s(c, "code").equals(code)) {
            c.addProperty("wrong", J.i(c, "wrong") + 1);
            throw no("0001", "验证码错误");
        }
        st.t("sms").remove(mobile);
    }

    /** Requires a passed checkSms for the phone within the last few minutes. */
    static void needSmsChecked(Store st, String mobile) {
        JsonObject c = st.t("sms").get(mobile);
        if (c == null || !c.has("verifiedAt") || st.now() - J.l(c, "verifiedAt") > CHECK_TTL) {
            throw no("0001", "请先完成短信验证");
        }
    }

    static JsonObject newUser(Store st, String mobile) {
        JsonObject u = obj("userMobile", mobile, "userName", "货主" + mobile.substring(7), "userHeadPortrait", "",
                "authenticationStatus", "0", "authenticationType", "", "passwordStatus", "0", "qualificationStatus", "0",
                "balance", 0.0, "cashCouponBalance", 0.0, "marginBalance", 0.0, "orderBalance", 0.0,
                "managerStatus", null, "imei", "", "_devices", new JsonArray(), "_createTime", J.time(st.now()));
        st.insert("user", u);
        st.message(s(u, "id"), 3, "欢迎使用货主端", "注册成功，完成实名认证后即可发布货源和用车", s(u, "id"), "register");
        return u;
    }

    static JsonArray devices(JsonObject u) {
        return u.getAsJsonArray("_devices");
    }

    static JsonObject loginEntity(Store st, JsonObject u) {
        return obj("token", st.login(u), "userId", s(u, "id"), "passwordStatus", s(u, "passwordStatus"),
                "authenticationType", s(u, "authenticationType"), "authenticationStatus", s(u, "authenticationStatus"));
    }

    static JsonObject userInfo(JsonObject u) {
        return J.pub(u);
    }

    /** Certified: enterprise 2 (or 5, a change under review) or person 4. */
    static boolean isVerified(JsonObject u) {
        String st = s(u, "authenticationStatus");
        return "2".equals(st) || "4".equals(st) || "5".equals(st);
    }

    static JsonObject letter(Store st, JsonObject u) {
        List<JsonObject> l = st.where("letter", x -> s(x, "userId").equals(s(u, "id")));
        return l.isEmpty() ? null : l.get(0);
    }

    static void setTradePassword(Store st, JsonObject u, String hash) {
        u.addProperty("_tradePassword", hash.toLowerCase());
        u.addProperty("passwordStatus", "1");
        st.message(s(u, "id"), 3, "交易密码已设置", "您的交易密码已设置成功，请妥善保管", s(u, "id"), "password");
    }

    // ---- certification ----

    static boolean idCardTaken(Store st, String idCard, String userId) {
        return st.first("person", p -> s(p, "idCard").equalsIgnoreCase(idCard) && !s(p, "userId").equals(userId)) != null;
    }

    static boolean enterpriseNameTaken(Store st, String name, String userId) {
        return st.first("enterprise", e -> s(e, "enterpriseName").equals(name) && !s(e, "userId").equals(userId)
                && !"3".equals(s(e, "managerStatus")) && !"7".equals(s(e, "managerStatus"))) != null;
    }

    private static BackendServer.Resp certifyEnterprise(Store st, JsonObject u, JsonObject b) {
        String status = s(u, "authenticationStatus");
        if ("1".equals(status) || "5".equals(status)) throw no("0001", "认证信息正在审核中，请耐心等待");
        if ("4".equals(status)) throw no("0001", "个人认证账号不能进行企业认证");
        String name = s(b, "enterpriseName").replace(" ", "");
        String code = s(b, "enterpriseCreditCode").replace(" ", "").toUpperCase();
        if (name.length() < 4 || name.length() > 32) throw no("0001", "企业名长度不符合规则");
        if (!code.matches("[0-9A-Z]{18}")) throw no("0001", "企业信用代码不符合规则");
        if (s(b, "openingBank").length() < 4) throw no("0001", "银行名称长度不符合规则");
        if (!s(b, "openingBankAccount").replace(" ", "").matches("\\d{6,22}")) throw no("0001", "开户行账号长度不符合规则");
        if (s(b, "registeredAddress").length() < 6) throw no("0001", "企业注册地址最小6位，最大45位");
        if (empty(s(b, "businessLicenseImage")) || empty(s(b, "openingPermitImage")) || empty(s(b, "certificationLetterImage"))) {
            throw no("0001", "请上传营业执照、开户许可证和认证公函");
        }
        if (st.get("company", s(b, "companyId")) == null) throw no("0001", "请选择所属平台公司");
        if (enterpriseNameTaken(st, name, s(u, "id"))) throw no("0001", "该企业已被认证，如有疑问请联系客服");
        JsonObject rec = obj("userId", s(u, "id"), "userMobile", s(u, "userMobile"), "companyId", s(b, "companyId"),
                "enterpriseName", name, "enterpriseCreditCode", code, "registeredTel", s(b, "registeredTel"),
                "registeredAddress", s(b, "registeredAddress"), "openingBank", s(b, "openingBank"),
                "openingBankAccount", s(b, "openingBankAccount").replace(" ", ""),
                "businessLicenseImage", s(b, "businessLicenseImage"), "openingPermitImage", s(b, "openingPermitImage"),
                "certificationLetterImage", s(b, "certificationLetterImage"), "applyTime", J.time(st.now()),
                "createTime", J.time(st.now()), "managerTime", "", "denialReason", "", "recertificationId", "",
                "managerUserId", "", "managerUserName", "");
        JsonObject main = st.get("enterprise", s(u, "_enterpriseId"));
        if ("2".equals(status) && main != null) {
            rec.addProperty("managerStatus", "5");
            rec.addProperty("_mainId", s(main, "id"));
            st.insert("enterprise", rec);
            main.addProperty("recertificationId", s(rec, "id"));
            u.addProperty("authenticationStatus", "5");
            return ok("", "认证变更已提交，请等待审核");
        }
        rec.addProperty("managerStatus", "1");
        if (main != null) {
            rec.addProperty("id", s(main, "id"));
            st.t("enterprise").put(s(main, "id"), rec);
        } else {
            st.insert("enterprise", rec);
        }
        u.addProperty("_enterpriseId", s(rec, "id"));
        u.addProperty("_companyId", s(b, "companyId"));
        u.addProperty("authenticationType", "2");
        u.addProperty("authenticationStatus", "1");
        return ok("", "提交成功，请等待审核");
    }

    private static BackendServer.Resp certifyPerson(Store st, JsonObject u, JsonObject b) {
        String status = s(u, "authenticationStatus");
        if ("2".equals(s(u, "authenticationType")) && !"3".equals(status)) throw no("0001", "企业认证账号不能进行个人认证");
        String name = s(b, "name").trim();
        String idCard = s(b, "idCard").replace(" ", "").toUpperCase();
        if (name.length() < 2 || name.length() > 10) throw no("0001", "用户名长度应为2到10个字符");
        if (!idCard.matches("\\d{17}[\\dX]")) throw no("0001", "请输入正确格式的身份证号码");
        if (idCardTaken(st, idCard, s(u, "id"))) throw no("0001", "该身份证号已被其他账号认证");
        if (empty(s(b, "frontIdCardImage")) || empty(s(b, "backIdCardImage")) || empty(s(b, "handIdCardImage"))) {
            throw no("0001", "请上传三张图片");
        }
        if (!empty(s(b, "bankCardNo"))) checkCard(st, u, s(b, "bankCardNo"), s(b, "phone"), name, idCard);
        JsonObject p = st.get("person", s(u, "_personId"));
        if (p == null) {
            p = st.insert("person", obj("userId", s(u, "id"), "createTime", J.time(st.now())));
            u.addProperty("_personId", s(p, "id"));
        }
        J.take(p, b, "frontIdCardImage", "backIdCardImage", "handIdCardImage");
        p.addProperty("name", name);
        p.addProperty("idCard", idCard);
        p.addProperty("userMobile", s(u, "userMobile"));
        p.addProperty("applyTime", J.time(st.now()));
        p.addProperty("companyId", "");
        if (!empty(s(b, "transactionPassword"))) setTradePassword(st, u, s(b, "transactionPassword"));
        if (!empty(s(b, "bankCardNo")) && st.first("bankCard", c -> s(c, "userId").equals(s(u, "id"))) == null) {
            addCard(st, u, s(b, "bankCardNo"), s(b, "phone"), name, idCard);
        }
        u.addProperty("authenticationType", "1");
        u.addProperty("authenticationStatus", "4");
        u.addProperty("userName", name);
        st.message(s(u, "id"), 3, "实名认证成功", "您的个人实名认证已通过", s(u, "id"), "certification");
        return ok("", "认证成功");
    }

    // ---- bank cards ----

    /**
     * The four-element check: card number, reserved phone, and the name and ID that the request sends;
     * a card number already bound to another account keeps that holder.
     */
    static void checkCard(Store st, JsonObject u, String cardNo, String phone, String name, String idCard) {
        if (!cardNo.replace(" ", "").matches("\\d{12,19}")) throw no("0001", "银行卡号格式不正确");
        if (!phone.replace(" ", "").matches("1\\d{10}")) throw no("0001", "预留手机号格式不正确");
        JsonObject holder = st.first("bankCard", c -> s(c, "bankCardNo").equals(cardNo.replace(" ", ""))
                && !s(c, "userId").equals(s(u, "id")));
        if (holder != null && ((!empty(name) && !name.trim().equals(s(holder, "name")))
                || (!empty(idCard) && !idCard.replace(" ", "").equalsIgnoreCase(s(holder, "idCard"))))) {
            throw no("0001", "持卡人信息与实名认证信息不一致");
        }
        if (!empty(idCard) && !idCard.replace(" ", "").matches("\\d{17}[\\dXx]")) throw no("0001", "请输入正确格式的身份证号码");
    }

    static void addCard(Store st, JsonObject u, String cardNo, String phone, String name, String idCard) {
        String no = cardNo.replace(" ", "");
        st.insert("bankCard", obj("userId", s(u, "id"), "bankCardNo", no, "bankName", st.bankName(no),
                "phone", phone.replace(" ", ""), "name", name.trim(), "idCard", idCard.replace(" ", "").toUpperCase()));
    }

    // ---- addresses ----

    /** Adds (old == null) or updates an address from the body; one default (defaultFlag 2) per type. */
    private static JsonObject address(Store st, BackendServer.Req r, JsonObject old) {
        JsonObject b = r.body;
        String type = s(b, "type");
        if (!"1".equals(type) && !"2".equals(type)) throw no("0001", "地址类型不正确");
        if (s(b, "name").trim().length() < 2) throw no("0001", "联系人姓名至少2个字");
        if (!s(b, "mobile").replace(" ", "").matches("[0-9\\-]{10,15}")) throw no("0001", "联系电话格式不正确");
        if (empty(s(b, "provinceId")) || s(b, "address").trim().length() < 2) throw no("0001", "请填写完整地址");
        JsonObject a = old != null ? old : st.insert("address", obj("_userId", r.uid()));
        J.take(a, b, "type", "name", "provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName",
                "address", "lat", "lng", "receiptCompany");
        a.addProperty("mobile", s(b, "mobile").replace(" ", ""));
        a.addProperty("deleteFlag", b.has("deleteFlag") ? J.i(b, "deleteFlag") : 1);
        boolean firstOfType = st.first("address", x -> x != a && s(x, "_userId").equals(r.uid()) && s(x, "type").equals(type)) == null;
        boolean otherDefault = st.first("address", x -> x != a && s(x, "_userId").equals(r.uid()) && s(x, "type").equals(type)
                && J.i(x, "defaultFlag") == 2) != null;
        int flag = firstOfType || !otherDefault || J.i(b, "defaultFlag") == 2 ? 2 : 1;
        if (flag == 2) {
            for (JsonObject x : st.where("address", x -> s(x, "_userId").equals(r.uid()) && s(x, "type").equals(type))) {
                x.addProperty("defaultFlag", 1);
            }
        }
        a.addProperty("defaultFlag", flag);
        return a;
    }
}
