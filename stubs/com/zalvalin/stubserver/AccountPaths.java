// Stand-in server, Account and settings: first login, passwords, phone binding, profile.
package com.zalvalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers thirteen handlers on StubServer, each reading the request map and changing the users,
 * sms_codes and card_codes data that s holds. send_sms only stores a six-digit code for validate
 * to compare and never delivers a text message, unlike a real SMS service. Passwords arrive
 * AES-encrypted and are decrypted before being stored on the user. The logo upload checks a mac
 * before taking the first upload.
 */
class AccountPaths {
    /** The AES keys the callers encrypt passwords with: ChangePwdActivity, and FirstPwd/SetNewPassword. */
    static final String CHANGE_KEY = "AES_KEY_PLACEHOLDER";
    static final String RESET_KEY = "YOUR_AES_KEY";
    static final String CODE_BOUND = "4000014";
    /** Seconds an SMS code stays valid. */
    static final long SMS_LIFETIME = 300;
    static final String UNBOUND = "未绑定";

    private final StubServer s;
    private final SecureRandom random = new SecureRandom();

    AccountPaths(StubServer s) {
        this.s = s;
        s.addPath("user/check_user_mobile", true, this::checkMobile);
        s.addPath("sms/send_sms", true, this::sendSms);
        s.addPath("sms/validate", true, this::validate);
        s.addPath("user/getUserInfoByCode", true, this::userByCode);
        s.addPath("user/checkGucode", true, this::checkCardCode);
        s.addPath("user/resetUserPass2", true, p -> setPassword(p, RESET_KEY, false));
        s.addPath("user/updateUserPass2", true, p -> setPassword(p, CHANGE_KEY, true));
        s.addPath("user/updateUserInfo", true, this::updateInfo);
        s.addPath("user/updateUserLogopic_new", false, this::uploadLogo);
        s.addPath("user/updateUserNickname", true, this::updateNickname);
        s.addPath("user/check_mobile_wx", true, this::bindings);
        s.addPath("user/updateUserMobile", true, this::bindMobile);
        s.addPath("user/unbind_user_mobile", true, this::unbindMobile);
    }

    /** The user the number is bound to, or null. */
    private JsonObject owner(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : s.find("users", "mobile", mobile);
    }

    /** "200": the number is free; 4000014: bound, with the owner's card number in info. */
    private Object checkMobile(Map<String, String> p) {
        String mobile = String.valueOf(p.get("mobile"));
        if (!mobile.matches("1\\d{10}")) return StubServer.reply("4000013", "手机号格式不正确");
        JsonObject owner = owner(mobile);
        if (owner == null) return StubServer.reply(StubServer.CODE_OK, "该手机号未绑定账号");
        JsonObject o = StubServer.reply(CODE_BOUND, StubServer.str(owner, "gu_code"));
        o.addProperty("err_msg", "该手机号已绑定账号");
        return o;
    }

    /**
     * A new six-digit code for the number and type (103 forgot: the number's owner, whose card is
     * gu_code when sent; 104 bind: a free number; 108 unbind: the number of open_id), kept in
     * "sms_codes" until it expires.
     */
    private Object sendSms(Map<String, String> p) {
        String mobile = String.valueOf(p.get("mobile"));
        String type = String.valueOf(p.get("sms_type"));
        JsonObject owner = owner(mobile);
        if ("104".equals(type) && owner != null) return StubServer.reply(CODE_BOUND, "该手机号已绑定账号");
        if ("103".equals(type) && (owner == null || p.get("gu_code") != null && !p.get("gu_code").equals(StubServer.str(owner, "gu_code")))
                || "108".equals(type) && (owner == null || !StubServer.str(owner, "u_id").equals(p.get("open_id")))) {
            return StubServer.reply("4000015", "该手机号未绑定此账号");
        }
        JsonArray codes = s.list("sms_codes");
        codes.remove(smsCode(mobile, type));
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("sms_type", type);
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("expires", StubServer.now() + SMS_LIFETIME);
        codes.add(code);
        return StubServer.reply(StubServer.CODE_OK, "验证码已发送");
    }

    private JsonObject smsCode(String mobile, String type) {
        for (JsonElement e : s.list("sms_codes")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "mobile").equals(mobile) && StubServer.str(c, "sms_type").equals(type)) return c;
        }
        return null;
    }

    private Object validate(Map<String, String> p) {
        JsonObject code = smsCode(String.valueOf(p.get("mobile")), String.valueOf(p.get("sms_type")));
        if (code == null || !StubServer.str(code, "code").equals(p.get("vali_code"))) {
            return StubServer.reply("4000016", "验证码错误");
        }
        if (code.get("expires").getAsLong() < StubServer.now()) return StubServer.reply("4000017", "验证码已过期");
        return StubServer.reply(StubServer.CODE_OK, "验证成功");
    }

    /** The account of a card number or of a bound phone number (the forgot flow sends the phone). */
    private Object userByCode(Map<String, String> p) {
        JsonObject user = s.find("users", "gu_code", String.valueOf(p.get("gu_code")));
        if (user == null) user = owner(p.get("gu_code"));
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        JsonObject o = StubServer.reply(StubServer.CODE_OK, "成功");
        o.addProperty("u_id", StubServer.str(user, "u_id"));
        o.addProperty("mobile", StubServer.str(user, "mobile"));
        return o;
    }

    /** Card number and the card's verification code: the card's user as a one-item list. */
    private Object checkCardCode(Map<String, String> p) {
        JsonObject user = s.find("users", "gu_code", String.valueOf(p.get("gu_code")));
        JsonElement code = s.data.getAsJsonObject("card_codes").get(String.valueOf(p.get("gu_code")));
        if (user == null || code == null || !code.getAsString().equals(p.get("b_pass"))) {
            return StubServer.reply("4000004", "卡号或验证码错误");
        }
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        JsonArray list = new JsonArray();
        list.add(shown);
        return StubServer.ok(list);
    }

    /** pass_n (and pass_o when the old one must match), AES-encrypted with the caller's key. */
    private Object setPassword(Map<String, String> p, String key, boolean checkOld) throws Exception {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        if (checkOld && !StubServer.str(user, "password").equals(decrypt(p.get("pass_o"), key))) {
            return StubServer.reply("4000002", "原密码错误");
        }
        String password = decrypt(p.get("pass_n"), key);
        if (password == null || password.isEmpty()) return StubServer.reply("4000005", "密码格式错误");
        user.addProperty("password", password);
        user.addProperty("set_pass", 1);
        return StubServer.reply(StubServer.CODE_OK, checkOld ? "密码修改成功" : "密码设置成功");
    }

    /** AES/ECB/PKCS5Padding, key = the UTF-8 bytes of the key string padded or cut to 16, Base64; null when it fails. */
    static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Object updateInfo(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        for (String k : new String[]{"u_name", "sex", "year"}) {
            if (p.get(k) != null) user.addProperty(k, p.get(k));
        }
        return StubServer.reply(StubServer.CODE_OK, "修改成功");
    }

    private Object updateNickname(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        user.addProperty("u_nickname", String.valueOf(p.get("nickname")));
        return StubServer.reply(StubServer.CODE_OK, "昵称修改成功");
    }

    /**
     * The mac covers u_id, api_id and token. SettingModelImpl sends its token; MyInfoModelImpl
     * (first login) sends none, so the mac is checked against each live token the server issued.
     */
    private Object uploadLogo(Map<String, String> p) throws Exception {
        boolean signed = false;
        for (String token : p.containsKey("token") ? Collections.singleton(p.get("token")) : s.tokens.keySet()) {
            Map<String, String> fields = new HashMap<>();
            fields.put("u_id", String.valueOf(p.get("u_id")));
            fields.put("api_id", String.valueOf(p.get("api_id")));
            fields.put("token", token);
            Long expires = s.tokens.get(token);
            signed |= expires != null && expires >= StubServer.now() && StubServer.mac(StubServer.canonical(fields), token).equals(p.get("mac"));
        }
        if (!signed) return StubServer.reply(StubServer.CODE_TOKEN_INVALID, "签名错误");
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        if (s.uploads().isEmpty()) return StubServer.reply("4000006", "请选择图片");
        String url = s.keepUpload(s.uploads().get(0));
        user.addProperty("u_logo", url);
        JsonObject o = StubServer.reply(StubServer.CODE_OK, "头像上传成功");
        o.addProperty("url", url);
        return o;
    }

    /** The bound phone and WeChat state as Settings shows them ("未绑定" when none). */
    private Object bindings(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        JsonObject out = new JsonObject();
        String mobile = StubServer.str(user, "mobile");
        out.addProperty("mobile", mobile.isEmpty() ? UNBOUND : mobile);
        out.addProperty("wx_status", StubServer.str(user, "wx_status"));
        return StubServer.ok(out);
    }

    private Object bindMobile(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return StubServer.reply("4000003", "账号不存在");
        JsonObject owner = owner(p.get("mobile"));
        if (owner != null && owner != user) return StubServer.reply(CODE_BOUND, "该手机号已绑定其他账号");
        user.addProperty("mobile", String.valueOf(p.get("mobile")));
        return StubServer.reply(StubServer.CODE_OK, "绑定成功");
    }

    private Object unbindMobile(Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null || !StubServer.str(user, "mobile").equals(p.get("mobile"))) {
            return StubServer.reply("4000015", "该手机号未绑定此账号");
        }
        user.addProperty("mobile", "");
        return StubServer.reply(StubServer.CODE_OK, "解绑成功");
    }
}
