/*
 * Requests of the login, registration, password, third-party binding and subject screens. Every
 * request is signed through ParameterUtils (one reset-put-sign sequence at a time, see sign) and
 * returns an Observable on the io scheduler that delivers on the main thread. Passwords never go
 * out in plain text: keyed first fetches the server's RSA key map (getKeyMap: publicKey, rsaSign),
 * and the password fields are RSA-encrypted with it and sent with its rsaSign. SettingModel and
 * PersonalCenterModel use sign, io and keyed too.
 */
package com.talrivel.saas.model;

import android.util.Base64;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.api.DemoApi;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the signing and scheduling helpers as package statics next to the request methods, so
 * other models can import them statically. A plain request runs sign, then sig and ts on the
 * returned map, and wraps the DemoApi call in io. A password request instead hands keyed a builder
 * that runs only once the key fetch succeeds. The encryption, signing and timestamp of that
 * request therefore all happen when the key map arrives, not when the method is called.
 */
public class LoginModel {
    static final String KEY = "YOUR_APP_KEY";
    /** Purposes of sendMobileCode besides Constant's bind (1), change (2) and complete (3). */
    public static final String CODE_REGISTER = "4", CODE_FIND_PWD = "5", CODE_LOGIN = "6";

    /** Signs the given name / value pairs (a null value is left out); the map's TIME_STAMP entry is sent. */
    static TreeMap<String, String> sign(Object... pairs) {
        // ParameterUtils is driven through static reset, put and read calls on one parameter set,
        // so the whole sequence runs under one lock; without it, two threads signing at once could
        // mix their fields into one map.
        synchronized (ParameterUtils.class) {
            ParameterUtils.resetParams();
            if (pairs.length == 0) ParameterUtils.noParams();
            // Pairs must come in an even count with String keys: an odd count makes pairs[i + 1]
            // throw ArrayIndexOutOfBoundsException, and a non-String key throws
            // ClassCastException. Values stay Objects, so ints and longs go in as they are.
            for (int i = 0; i < pairs.length; i += 2) ParameterUtils.putParams((String) pairs[i], pairs[i + 1]);
            // The map is read inside the lock; sig and ts are then handed this map rather than
            // reading ParameterUtils again.
            return ParameterUtils.getParamsMap();
        }
    }

    static String sig(TreeMap<String, String> map) {
        return ParameterUtils.getSign(map);
    }

    static String ts(TreeMap<String, String> map) {
        // Taking the timestamp from the signed map keeps the sent timestamp equal to the one the
        // signature covers.
        return map.get(Constant.TIME_STAMP);
    }

    /** What a presenter tells the user about a failed request. */
    public static String reason(Throwable t) {
        // t must not be null. Any IOException, and any error without a message, gives the fixed
        // network-error text; otherwise the message itself is shown, such as the server message
        // keyed throws.
        return t instanceof java.io.IOException || t.getMessage() == null ? "网络连接异常,请检查网络后重试" : t.getMessage();
    }

    static DemoApi api() {
        return RetrofitUtil.getDemoApi();
    }

    static <T> Observable<T> io(Observable<T> o) {
        // Subscription and the network call run on the io scheduler; results reach subscribers on
        // the main thread.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static String userId() {
        return String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }

    /** Fetches the RSA key map, then makes the request call builds with it. */
    static <T> Observable<T> keyed(Function<Map<String, String>, Observable<T>> call) {
        // The key-fetch map is signed when keyed is called, not when the Observable is subscribed.
        TreeMap<String, String> m = sign();
        return io(api().getSignKey(KEY, sig(m), ts(m)).flatMap(rsa -> {
            // A failed answer or a missing key map ends the stream with the server's message, so
            // call never runs and nothing is encrypted.
            if (!rsa.isSuccess() || rsa.getEntity() == null) throw new IllegalStateException(rsa.getMessage());
            // An exception thrown inside call, such as one from enc, reaches the subscriber as
            // onError instead of escaping.
            return call.apply(rsa.getEntity());
        }));
    }

    /** The text RSA-encrypted (PKCS#1) with the key map's public key, in Base64. */
    static String enc(Map<String, String> keys, String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(keys.get("publicKey"), Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // PKCS#1 v1.5 padding is random, so the same text encrypts differently on each call. The
        // text may be at most the key size in bytes minus 11, e.g. 245 bytes for a 2048-bit key.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public Observable<JudgeThirdPartySignEntity> getThirdPartySign() {
        TreeMap<String, String> m = sign();
        return io(api().getThirdPartySign(KEY, sig(m), ts(m)));
    }

    public Observable<PublicEntity> login(String account, String password) {
        return keyed(k -> {
            // The ciphertext, not the password, is what gets signed and sent, together with the
            // rsaSign of the same key map.
            String pwd = enc(k, password), rsa = k.get("rsaSign");
            TreeMap<String, String> m = sign("account", account, "userPassword", pwd, "rsaSign", rsa);
            return api().gotoLogin(KEY, sig(m), ts(m), account, pwd, rsa);
        });
    }

    public Observable<PublicEntity> loginByCode(String mobile, String code) {
        // loginType is fixed to CODE in both the signed map and the call.
        TreeMap<String, String> m = sign("account", mobile, "loginType", "CODE", "loginCode", code);
        return io(api().loginByCode(KEY, sig(m), ts(m), mobile, "CODE", code));
    }

    public Observable<PublicEntity> sendMobileCode(String mobile, String status) {
        // status picks the code's purpose, e.g. CODE_REGISTER "4" for registration.
        TreeMap<String, String> m = sign("mobile", mobile, "status", status);
        return io(api().sendMobileCode(KEY, sig(m), ts(m), mobile, status));
    }

    public Observable<PublicEntity> sendEmailCode(String email, String status) {
        TreeMap<String, String> m = sign("email", email, "status", status);
        return io(api().checkBinding(KEY, sig(m), ts(m), email, status));
    }

    public Observable<PublicStringEntity> validMobileCode(String mobile, String code, String sendType) {
        TreeMap<String, String> m = sign("mobile", mobile, "mobileCode", code, "sendType", sendType);
        return io(api().validMobileCode(KEY, sig(m), ts(m), mobile, code, sendType));
    }

    public Observable<PublicEntity> register(String mobile, String code, String password) {
        return keyed(k -> {
            String pwd = enc(k, password), rsa = k.get("rsaSign");
            TreeMap<String, String> m = sign("mobile", mobile, "code", code, "userPassword", pwd, "from", "APP", "rsaSign", rsa);
            return api().registerAccount(KEY, sig(m), ts(m), mobile, code, pwd, "APP", rsa);
        });
    }

    public Observable<PublicEntity> findBackPassword(String mobile, String code, String password, String confirm) {
        return keyed(k -> {
            // password and confirm are encrypted separately, and because of the random padding
            // their ciphertexts differ even when the two texts match.
            String pwd = enc(k, password), again = enc(k, confirm), rsa = k.get("rsaSign");
            TreeMap<String, String> m = sign("mobile", mobile, "mobileCode", code, "password", pwd, "confirmPwd", again, "rsaSign", rsa);
            return api().findBackPassword(KEY, sig(m), ts(m), mobile, code, pwd, again, rsa);
        });
    }

    public Observable<PublicEntity> setPerfectPwd(String token, String password, String confirm) {
        // The user id is read when the method is called, before the key fetch, not at
        // subscription.
        String userId = userId();
        return keyed(k -> {
            String pwd = enc(k, password), again = enc(k, confirm), rsa = k.get("rsaSign");
            TreeMap<String, String> m = sign("userId", userId, "token", token, "userPassword", pwd, "confirmPassword", again, "rsaSign", rsa);
            return api().setPerfectPwd(KEY, sig(m), ts(m), userId, token, pwd, again, rsa);
        });
    }

    /** Whether the token is still the user's current login; a newer login elsewhere ends it (isLoginStatus). */
    public Observable<PostRecord> loginCheck(long userId, String token) {
        // The id is signed as text but passed to loginCheck as the long.
        TreeMap<String, String> m = sign("userId", String.valueOf(userId), "token", token);
        return io(api().loginCheck(KEY, sig(m), ts(m), userId, token));
    }

    public Observable<PublicEntity> loginBinding(String appType, String appId, String cusName, String avatar) {
        TreeMap<String, String> m = sign("appType", appType, "appId", appId, "cusName", cusName, "avatar", avatar, "from", "APP");
        return io(api().loginBinding(KEY, sig(m), ts(m), appType, appId, cusName, avatar, "APP"));
    }

    /** Binds the mobile to the session of a third-party login (perfectTheData). */
    public Observable<PublicEntity> perfectTheData(String sessionId, String code, String mobile) {
        TreeMap<String, String> m = sign("sessionId", sessionId, "mobileCode", code, "mobile", mobile);
        // The session comes from the third-party login, not from the stored user id.
        return io(api().completeInformation(KEY, sig(m), ts(m), sessionId, code, mobile));
    }

    public Observable<PublicStringEntity> checkOldMobile(String mobile, String code) {
        TreeMap<String, String> m = sign("mobile", mobile, "mobileCode", code);
        return io(api().checkBindingPhoneNumUser(KEY, sig(m), ts(m), mobile, code));
    }

    public Observable<PublicEntity> bindMobile(String mobile, String code, String oldCode) {
        String userId = userId();
        TreeMap<String, String> m = sign("mobile", mobile, "code", code, "oldCode", oldCode, "userId", userId);
        return io(api().bindingPhoneNumNew(KEY, sig(m), ts(m), mobile, code, oldCode, userId));
    }

    public Observable<PublicStringEntity> checkOldEmail(String email, String code) {
        TreeMap<String, String> m = sign("email", email, "emailCode", code);
        return io(api().checkBindingEmailNum(KEY, sig(m), ts(m), email, code));
    }

    public Observable<PublicEntity> bindEmail(String email, String code, String oldCode) {
        String userId = userId();
        TreeMap<String, String> m = sign("email", email, "code", code, "oldCode", oldCode, "userId", userId);
        return io(api().bindingEmailNum(KEY, sig(m), ts(m), email, code, oldCode, userId));
    }

    public Observable<VocationNewEntity> getVocationData() {
        TreeMap<String, String> m = sign();
        return io(api().getVocationDataText(KEY, sig(m), ts(m)));
    }

    public Observable<PublicEntity> setUserSubjectData(String sessionId, String parentId, String childIds) {
        // Identified by the session id rather than a user id.
        TreeMap<String, String> m = sign("sessionId", sessionId, "parentId", parentId, "childIds", childIds);
        return io(api().setUserSubjectData(KEY, sig(m), ts(m), sessionId, parentId, childIds));
    }

    public Observable<AllChildSubjectEntity> querySubjectByParentIds(String parentIds) {
        String userId = userId();
        TreeMap<String, String> m = sign("userId", userId, "parentIds", parentIds);
        return io(api().querySubjectByParentIds(KEY, sig(m), ts(m), userId, parentIds));
    }

    public Observable<LearningEntity> myAcademic() {
        String userId = userId();
        TreeMap<String, String> m = sign("userId", userId);
        return io(api().myAcademic(KEY, sig(m), ts(m), userId));
    }

    public Observable<PublicEntity> userAddSubject(String subjectIds) {
        String userId = userId();
        TreeMap<String, String> m = sign("subjectIds", subjectIds, "userId", userId);
        return io(api().userAddSubject(KEY, sig(m), ts(m), subjectIds, userId));
    }
}
