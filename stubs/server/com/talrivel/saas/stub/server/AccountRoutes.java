/*
 * Backend stand-in paths of the start and account jobs: bottom navigation, tenant check / list /
 * shop data, ads, version check, protocol and privacy texts, the RSA key map, login by password
 * or SMS code, the login check (the latest login is the current one), third-party switch and
 * binding, register, password reset and change, profile and its edits, avatar upload, real-name
 * and face checks, subject choice, account deletion and log
 * upload. Users live in data "users" (other areas read them with user(s, req)); login tokens in
 * "sessions", third-party logins waiting for a mobile in "pending", SMS / e-mail codes in "codes"
 * (made here, read by the tests with lastCode). Passwords sent with an rsaSign are RSA-encrypted
 * with the key handed out by getKeyMap.
 */
package com.talrivel.saas.stub.server;

import static com.talrivel.saas.stub.server.BackendServer.fail;
import static com.talrivel.saas.stub.server.BackendServer.ok;
import static com.talrivel.saas.stub.server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Every route reads and writes the one JSON tree s.data, so changes last for later requests to the
 * same server. Codes are kept under the trimmed, lower-cased mobile or e-mail, replaced by each
 * new send, checked by codeOk and removed by useCode only after a request's other checks pass, so
 * a failed try leaves the code usable. login and addSubjects add a fresh token to "sessions" and
 * leave older ones in place. password gives null for an rsaSign that getKeyMap did not hand out or
 * for text that fails to decrypt.
 */
public class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> RSA_SIGNS = ConcurrentHashMap.newKeySet();
    private static KeyPair keys;
    /** sendMobileCode / sendEmailCode purposes (besides Constant's 1 bind, 2 change, 3 complete). */
    static final String CODE_REGISTER = "4", CODE_FIND_PWD = "5";

    /** The last code the server sent to this mobile or e-mail, or null. */
    public static String lastCode(BackendServer s, String mobileOrEmail) {
        JsonElement c = s.data.getAsJsonObject("codes").get(mobileOrEmail.trim().toLowerCase());
        return c == null ? null : c.getAsString();
    }

    /** The user named by the request's userId, or null (guest, unknown or deleted). */
    public static JsonObject user(BackendServer s, BackendServer.Req r) {
        return find(s.data, "id", String.valueOf(r.getLong("userId")));
    }

    public static void register(BackendServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"codes", "sessions", "pending", "adShown"}) {
            if (!d.has(k)) d.add(k, new JsonObject());
        }
        // ---- start ----
        s.on("api/index/getAppFloor", r -> ok(d.get("navigation")));
        s.on("api/boss/checkTenantDueTime", r -> {
            JsonObject t = tenant(d, "id", r.get("id", "0"));
            if (t == null) return fail("未找到该机构");
            return offline(t) ? fail("该机构服务已到期") : ok("机构服务正常", null);
        });
        s.on("api/boss/getTenantList", r -> ok(d.get("tenants")));
        s.on("api/boss/getShopData", r -> {
            JsonObject t = tenant(d, "sinKey", r.get("dataKey", "").trim());
            if (t == null) return fail("未找到该机构，请确认二维码或名称");
            JsonObject e = t.deepCopy();
            e.addProperty("offline", offline(t));
            return ok(e);
        });
        s.on("api/index/getIndexPopupSlogan", r -> {
            JsonObject shown = d.getAsJsonObject("adShown");
            String device = r.get("mobileId", "");
            for (JsonElement a : d.getAsJsonArray("ads")) {
                String id = a.getAsJsonObject().get("popupSloganDetailId").getAsString();
                if (!device.isEmpty() && !shown.has(device + "#" + id)) {
                    shown.addProperty(device + "#" + id, true);
                    return ok(a);
                }
            }
            return fail("暂无广告");
        });
        s.on("api/index/addClick", r -> {
            for (JsonElement a : d.getAsJsonArray("ads")) {
                JsonObject ad = a.getAsJsonObject();
                if (ad.get("popupSloganDetailId").getAsString().equals(r.get("popupSloganDetailId"))) {
                    ad.addProperty("clicks", ad.get("clicks").getAsInt() + 1);
                    return ok(ad);
                }
            }
            return fail("广告不存在");
        });
        s.on("api/config/checkVersion", r -> ok(d.get("version")));
        s.on("api/about/getProtocol", r -> ok(d.get("protocol")));
        s.on("api/config/protocol", r -> ok(d.get("privacy")));
        s.on("api/user/thirdPartySwitch", r -> ok(d.get("thirdParty")));
        s.on("api/user/getKeyMap", r -> {
            String sign = Long.toHexString(RANDOM.nextLong());
            RSA_SIGNS.add(sign);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("publicKey", Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()));
            m.put("rsaSign", sign);
            return ok(m);
        });
        // ---- codes ----
        s.on("api/user/sendMobileCode", r -> {
            String mobile = r.get("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            String status = r.get("status", "");
            boolean used = find(d, "mobile", mobile) != null;
            if (used && (CODE_REGISTER.equals(status) || "1".equals(status))) {
                return fail(CODE_REGISTER.equals(status) ? "该手机号已注册，请直接登录" : "该手机号已被其他账号绑定");
            }
            if (!used && CODE_FIND_PWD.equals(status)) return fail("该手机号未注册");
            return sendCode(d, mobile, "验证码已发送至" + mobile);
        });
        s.on("api/user/sendEmailCode", r -> {
            String email = r.get("email", "").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("请输入正确的邮箱");
            if ("1".equals(r.get("status")) && find(d, "email", email) != null) return fail("该邮箱已被其他账号绑定");
            return sendCode(d, email, "验证码已发送至" + email);
        });
        s.on("api/user/validLoginCode", r -> codeOk(d, r.get("mobile"), r.get("mobileCode"))
                ? ok("验证成功", null) : fail("验证码错误或已过期"));
        s.on("api/user/verificationOldMobile", r -> codeOk(d, r.get("mobile"), r.get("mobileCode"))
                ? ok("验证成功", null) : fail("验证码错误或已过期"));
        s.on("api/user/verificationOldEmail", r -> codeOk(d, r.get("email"), r.get("emailCode"))
                ? ok("验证成功", null) : fail("验证码错误或已过期"));
        // ---- login, register, passwords ----
        s.on("api/user/login", r -> {
            String account = r.get("account", "").trim();
            if (r.get("loginType") != null) {
                if (!codeOk(d, account, r.get("loginCode"))) return fail("验证码错误或已过期");
                useCode(d, account);
                JsonObject u = find(d, "mobile", account);
                return login(d, u != null ? u : newUser(d, account), "登录成功");
            }
            String pwd = password(r, "userPassword");
            if (pwd == null) return fail("登录信息已过期，请重试");
            JsonObject u = account.isEmpty() ? null : find(d, account.contains("@") ? "email" : "mobile", account.toLowerCase());
            if (u == null || !pwd.equals(str(u, "password"))) return fail("账号或密码错误");
            return login(d, u, "登录成功");
        });
        // A newer login of the same account ends the older token: only the user's latest session is current.
        s.on("api/user/isLoginStatus", r -> {
            String latest = null;
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("sessions").entrySet()) {
                if (e.getValue().getAsLong() == r.getLong("userId")) latest = e.getKey();
            }
            return latest != null && latest.equals(r.get("token", "")) ? ok("登录有效", null) : fail("账号已在其它设备登录");
        });
        s.on("api/user/register", r -> {
            String mobile = r.get("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (find(d, "mobile", mobile) != null) return fail("该手机号已注册，请直接登录");
            if (!codeOk(d, mobile, r.get("code"))) return fail("验证码错误或已过期");
            String pwd = password(r, "userPassword");
            if (pwd == null) return fail("注册信息已过期，请重试");
            if (pwd.length() < 6) return fail("密码不可少于6位");
            useCode(d, mobile);
            JsonObject u = newUser(d, mobile);
            u.addProperty("password", pwd);
            return ok("注册成功", view(u));
        });
        s.on("api/user/retrieveUpdatePassword", r -> {
            JsonObject u = find(d, "mobile", r.get("mobile", "").trim());
            if (u == null) return fail("该手机号未注册");
            if (!codeOk(d, r.get("mobile"), r.get("mobileCode"))) return fail("验证码错误或已过期");
            Object bad = newPassword(r, u, "password", "confirmPwd");
            if (bad != null) return bad;
            useCode(d, r.get("mobile"));
            return ok("密码重置成功，请重新登录", null);
        });
        s.on("api/user/updateUserPwd", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            String now = password(r, "nowPwd");
            if (now == null || !now.equals(str(u, "password"))) return fail("原密码错误");
            Object bad = newPassword(r, u, "newPwd", "confirmPwd");
            return bad != null ? bad : ok("密码修改成功", view(u));
        });
        // ---- third party ----
        s.on("api/user/bindingApp", r -> {
            String type = r.get("appType", ""), appId = r.get("appId", "");
            if (type.isEmpty() || appId.isEmpty()) return fail("授权信息不完整，请重试");
            for (JsonElement e : d.getAsJsonArray("users")) {
                if (e.getAsJsonObject().getAsJsonArray("bindings").contains(new JsonPrimitive(type + ":" + appId))) {
                    return login(d, e.getAsJsonObject(), "登录成功");
                }
            }
            String token = token();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"appType", "appId", "cusName", "avatar"}) p.addProperty(k, r.get(k, ""));
            d.getAsJsonObject("pending").add(token, p);
            JsonObject e = new JsonObject();
            e.addProperty("userKeyWord", token);
            e.addProperty("userStatus", "NEW");
            Map<String, Object> m = ok("请绑定手机号", e);
            m.put("sessionId", token);
            m.put("status", "MOBILE");
            return m;
        });
        s.on("api/user/perfectTheData", r -> {
            String mobile = r.get("mobile", "").trim(), session = r.get("sessionId", "");
            if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (!codeOk(d, mobile, r.get("mobileCode"))) return fail("验证码错误或已过期");
            JsonObject p = d.getAsJsonObject("pending").getAsJsonObject(session);
            JsonObject u = find(d, "mobile", mobile);
            if (p != null) {
                if (u == null) {
                    u = newUser(d, mobile);
                    if (!str(p, "cusName").isEmpty()) u.addProperty("nickname", str(p, "cusName"));
                    u.addProperty("avatar", str(p, "avatar"));
                }
                u.getAsJsonArray("bindings").add(str(p, "appType") + ":" + str(p, "appId"));
                d.getAsJsonObject("pending").remove(session);
            } else {
                JsonObject me = bySession(d, session);
                if (me == null) return fail("会话已失效，请重新登录");
                if (u != null && u != me) return fail("该手机号已被其他账号绑定");
                (u = me).addProperty("mobile", mobile);
            }
            useCode(d, mobile);
            return login(d, u, "绑定成功");
        });
        s.on("api/user/setPerfectPwd", r -> {
            JsonObject u = bySession(d, r.get("token", ""));
            if (u == null) return fail("会话已失效，请重新登录");
            Object bad = newPassword(r, u, "userPassword", "confirmPassword");
            return bad != null ? bad : ok("密码设置成功", view(u));
        });
        // ---- profile ----
        s.on("api/user/getUserInfo", r -> {
            JsonObject u = user(s, r);
            // A guest (user 0) gets a plain failure; "not logged in" is for a signed-in user who is gone.
            if (u == null) return r.getLong("userId") == 0 ? fail("请先登录") : fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            Map<String, Object> m = ok(view(u));
            ((JsonObject) m.get("entity")).addProperty("explain", str(d, "promoterRule")); // the school's promoter rules
            // The school's switches: promoters ("agents") and member cards ("1" = none on sale).
            m.put("agentSwitch", d.has("agents") && d.getAsJsonArray("agents").size() > 0);
            m.put("selaSwitch", d.has("memberTypes") && d.getAsJsonArray("memberTypes").size() > 0 ? "0" : "1");
            return m;
        });
        s.on("api/user/updateUserInfo", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            if (r.get("nickname") != null) {
                String nick = r.get("nickname").trim();
                if (nick.isEmpty() || nick.length() > 20) return fail("昵称须为1-20个字符");
                u.addProperty("nickname", nick);
            } else if (r.get("userInfo") != null) {
                if (r.get("userInfo").length() > 100) return fail("个性签名不可超过100字");
                u.addProperty("userInfo", r.get("userInfo").trim());
            } else {
                if (r.get("birthday") != null) {
                    if (!str(u, "birthday").isEmpty()) return fail("生日不可二次修改");
                    LocalDate b;
                    try {
                        String[] p = r.get("birthday").split("-");
                        b = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                    } catch (RuntimeException e) {
                        return fail("生日格式不正确");
                    }
                    if (!b.isBefore(LocalDate.now())) return fail("生日时间应在当前日期之前");
                    u.addProperty("birthday", b + " 00:00:00");
                }
                if (r.get("gender") != null) {
                    int g = r.getInt("gender", -1);
                    if (g < 0 || g > 2) return fail("性别不正确");
                    u.addProperty("gender", g);
                }
            }
            return ok("修改成功", view(u));
        });
        s.on("api/upload/uploadImgFile", r -> {
            if (r.files.isEmpty()) return fail("请选择图片");
            Map<String, String> urls = new LinkedHashMap<>();
            for (byte[] f : r.files) urls.put(String.valueOf(urls.size() + 1), s.saveFile(f, "jpg"));
            return ok("上传成功", urls);
        });
        s.on("api/user/updateUserAvatar", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            if (r.get("avatar", "").isEmpty()) return fail("请选择头像");
            u.addProperty("avatar", r.get("avatar"));
            return ok("头像修改成功", view(u));
        });
        s.on("api/user/updateUserMobile", r -> contact(s, r, "mobile", "手机号"));
        s.on("api/user/updateUserEmail", r -> contact(s, r, "email", "邮箱"));
        s.on("api/user/certificationCheck", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            if (u.get("isVerified").getAsInt() == 1) return fail("您已实名，请不要重复操作");
            String name = r.get("realName", "").trim(), no = r.get("certNo", "").trim().toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) return fail("请输入正确的姓名");
            if (!idCardOk(no)) return fail("身份证号码格式不正确");
            u.addProperty("realName", name);
            u.addProperty("idCardNo", no);
            u.addProperty("isVerified", 1);
            return ok("实名认证成功", view(u));
        });
        s.on("api/user/getFaceId", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            if (u.get("isVerified").getAsInt() != 1) return fail("请先完成实名认证");
            JsonObject e = new JsonObject();
            e.addProperty("faceId", token());
            e.addProperty("orderNo", "face-" + u.get("id").getAsLong() + "-" + System.currentTimeMillis());
            return ok(e);
        });
        s.on("api/user/saveAppFaceInspectResult", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            if (u.get("isVerified").getAsInt() != 1 || !r.get("idCard", "").trim().equalsIgnoreCase(str(u, "idCardNo"))) return fail("请先完成实名认证");
            if (r.get("base64ImgStr1", "").isEmpty()) return fail("人脸核身未通过，请重试");
            u.addProperty("faceAuthIsabalible", 1);
            return ok("核身成功", null);
        });
        s.on("api/user/recordUserDevice", r -> user(s, r) == null ? fail(BackendServer.NOT_LOGGED_IN, "请先登录") : ok("记录成功", null));
        s.on("api/upload/appErrLog", r -> {
            if (r.files.isEmpty()) return fail("暂无异常日志");
            for (byte[] f : r.files) s.saveFile(f, "log");
            return ok("上报成功，感谢您的支持", null);
        });
        s.on("api/user/cancellation", r -> {
            String account = r.get("account", "").trim().toLowerCase();
            JsonObject u = account.isEmpty() ? null : find(d, account.contains("@") ? "email" : "mobile", account);
            if (u == null || !r.get("userPassword", "").equals(str(u, "password"))) return fail("账号或密码错误");
            d.getAsJsonArray("users").remove(u);
            String id = u.get("id").getAsString();
            d.getAsJsonObject("sessions").entrySet().removeIf(e -> e.getValue().getAsString().equals(id));
            return ok("账号已注销", null);
        });
        // ---- subjects ----
        s.on("api/user/perfectSubject", r -> {
            if (r.headers.containsKey("268xue")) return ok(d.get("subjects"));
            Map<String, JsonArray> byParent = new LinkedHashMap<>();
            for (JsonElement p : d.getAsJsonArray("subjects")) {
                byParent.put(str(p.getAsJsonObject(), "subjectName"), p.getAsJsonObject().getAsJsonArray("chilll"));
            }
            return ok(byParent);
        });
        s.on("api/user/querySubjectList", r -> {
            JsonArray parents = new JsonArray();
            for (JsonElement p : d.getAsJsonArray("subjects")) {
                JsonObject c = p.getAsJsonObject().deepCopy();
                c.remove("chilll");
                parents.add(c);
            }
            return ok(parents);
        });
        s.on("api/user/querySubjectByParentIds", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.get("parentIds", "").split(",")) {
                JsonObject p = subject(d, id.trim());
                if (p != null && p.get("parentId").getAsLong() == 0) out.addAll(p.getAsJsonArray("chilll"));
            }
            return out.size() == 0 ? fail("请先选择专业") : ok(out);
        });
        s.on("api/user/savePerfectSubject", r -> {
            JsonObject u = bySession(d, r.get("sessionId", ""));
            if (u == null) return fail("会话已失效，请重新登录");
            List<JsonObject> picked = new ArrayList<>();
            for (String id : r.get("childIds", "").split(",")) {
                JsonObject c = subject(d, id.trim());
                if (c != null && c.get("parentId").getAsString().equals(r.get("parentId"))) picked.add(c);
            }
            if (picked.isEmpty()) return fail("您还没有选择科目!");
            return addSubjects(d, u, picked, "保存成功");
        });
        s.on("api/user/userAddSubject", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            List<JsonObject> picked = new ArrayList<>();
            for (String pair : r.get("subjectIds", "").split("#")) {
                String[] ids = pair.replaceFirst("^,", "").split(",");
                JsonObject c = ids.length == 2 ? subject(d, ids[1].trim()) : null;
                if (c != null && c.get("parentId").getAsString().equals(ids[0].trim())) picked.add(c);
            }
            if (picked.isEmpty()) return fail("您还没有选择科目!");
            return addSubjects(d, u, picked, "添加成功");
        });
        s.on("api/user/myAcademic", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonArray out = new JsonArray();
            for (JsonElement p : d.getAsJsonArray("subjects")) {
                JsonArray mine = new JsonArray();
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("chilll")) {
                    if (u.getAsJsonArray("subjectIds").contains(c.getAsJsonObject().get("id"))) mine.add(c);
                }
                if (mine.size() > 0) {
                    JsonObject g = p.getAsJsonObject().deepCopy();
                    g.remove("chilll");
                    g.add("childList", mine);
                    out.add(g);
                }
            }
            return ok(out);
        });
    }

    // ---- helpers ----

    private static Map<String, Object> login(JsonObject d, JsonObject u, String message) {
        String token = token();
        d.getAsJsonObject("sessions").addProperty(token, u.get("id").getAsLong());
        Map<String, Object> m = ok(message, view(u));
        String pwd = str(u, "password");
        m.put("sessionId", token);
        m.put("status", str(u, "mobile").isEmpty() ? "MOBILE" : u.getAsJsonArray("subjectIds").size() == 0 ? "SUBJECT" : null);
        m.put("administrator", pwd.isEmpty());
        m.put("updatePwdTip", !pwd.isEmpty() && pwd.length() < 8);
        return m;
    }

    private static Map<String, Object> addSubjects(JsonObject d, JsonObject u, List<JsonObject> picked, String message) {
        JsonArray ids = u.getAsJsonArray("subjectIds");
        for (JsonObject c : picked) {
            if (!ids.contains(c.get("id"))) ids.add(c.get("id"));
        }
        Map<String, Object> m = ok(message, view(u));
        m.put("sessionId", token());
        d.getAsJsonObject("sessions").addProperty((String) m.get("sessionId"), u.get("id").getAsLong());
        m.put("administrator", str(u, "password").isEmpty());
        return m;
    }

    /** Binds or changes the mobile / e-mail: the new one needs its code, a change also the old one's. */
    private static Object contact(BackendServer s, BackendServer.Req r, String field, String label) {
        JsonObject u = user(s, r);
        if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
        String value = r.get(field, "").trim().toLowerCase(), old = str(u, field);
        if (value.isEmpty()) return fail("请输入" + label);
        JsonObject owner = find(s.data, field, value);
        if (owner != null && owner != u) return fail("该" + label + "已被其他账号绑定");
        if (!old.isEmpty() && !codeOk(s.data, old, r.get("oldCode"))) return fail("原" + label + "验证码错误");
        if (!codeOk(s.data, value, r.get("code"))) return fail("验证码错误或已过期");
        useCode(s.data, value);
        if (!old.isEmpty()) useCode(s.data, old);
        u.addProperty(field, value);
        return ok(label + (old.isEmpty() ? "绑定成功" : "修改成功"), view(u));
    }

    private static Object newPassword(BackendServer.Req r, JsonObject u, String field, String confirmField) {
        String pwd = password(r, field), confirm = password(r, confirmField);
        if (pwd == null || confirm == null) return fail("密码信息已过期，请重试");
        if (!pwd.equals(confirm)) return fail("两次输入的密码不一致");
        if (pwd.length() < 8) return fail("密码不可少于8位");
        u.addProperty("password", pwd);
        return null;
    }

    private static Object sendCode(JsonObject d, String key, String message) {
        d.getAsJsonObject("codes").addProperty(key, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok(message, null);
    }

    private static boolean codeOk(JsonObject d, String key, String code) {
        JsonElement c = key == null ? null : d.getAsJsonObject("codes").get(key.trim().toLowerCase());
        return c != null && code != null && c.getAsString().equals(code.trim());
    }

    private static void useCode(JsonObject d, String key) {
        d.getAsJsonObject("codes").remove(key.trim().toLowerCase());
    }

    /** The password field in plain text: RSA-decrypted when the request carries an rsaSign. */
    private static String password(BackendServer.Req r, String field) {
        String value = r.get(field, ""), sign = r.get("rsaSign");
        if (sign == null || value.isEmpty()) return value;
        if (!RSA_SIGNS.contains(sign)) return null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                keys = g.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    private static JsonObject newUser(JsonObject d, String mobile) {
        JsonArray users = d.getAsJsonArray("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", BackendServer.nextId(users));
        u.addProperty("mobile", mobile);
        u.addProperty("email", "");
        u.addProperty("password", "");
        u.addProperty("nickname", "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
        for (String k : new String[]{"avatar", "birthday", "userInfo", "realName", "idCardNo"}) u.addProperty(k, "");
        for (String k : new String[]{"gender", "isVerified", "faceAuthIsabalible", "balancePrice"}) u.addProperty(k, 0);
        u.add("subjectIds", new JsonArray());
        u.add("bindings", new JsonArray());
        u.addProperty("agentUser", false);
        u.addProperty("memberUser", false);
        u.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        users.add(u);
        return u;
    }

    /** What the app sees of a user: everything but the password and the third-party bindings. */
    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("bindings");
        return v;
    }

    private static JsonObject bySession(JsonObject d, String token) {
        JsonElement id = d.getAsJsonObject("sessions").get(token);
        return id == null ? null : find(d, "id", id.getAsString());
    }

    private static JsonObject find(JsonObject d, String field, String value) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A tenant by field; id 0 is the app's own (first) tenant. */
    private static JsonObject tenant(JsonObject d, String field, String value) {
        JsonArray all = d.getAsJsonArray("tenants");
        if ("id".equals(field) && "0".equals(value)) return all.get(0).getAsJsonObject();
        for (JsonElement e : all) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean offline(JsonObject t) {
        return !"ONLINE".equals(str(t, "status")) || LocalDate.parse(str(t, "dueTime")).isBefore(LocalDate.now());
    }

    private static JsonObject subject(JsonObject d, String id) {
        for (JsonElement p : d.getAsJsonArray("subjects")) {
            if (str(p.getAsJsonObject(), "id").equals(id)) return p.getAsJsonObject();
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("chilll")) {
                if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** 18-character resident id: 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static boolean idCardOk(String no) {
        if (!no.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }
}
