/*
 * Wraps the account and user-center RPC endpoints as RxJava observables and shares one instance
 * through a lazy holder. Each public call fills a string map with its parameters, adds the stored
 * country code where needed, and picks a GET or POST builder. It names the API, builds an
 * RpcRequest and wraps it in an RpcObservable. The shared parser functions then turn each response
 * into typed results, decrypted profiles or success flags, and some of them also update the
 * session held by AccountManager2. Every method first asks AndroidInstantRuntime whether its
 * numeric id is handled elsewhere, and if so it returns the dispatched result and skips its own
 * body.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONObject;

public class LoginApi {

    // Hot-patch hook: when a patch supports a method id, the call is dispatched to it.
    private static transient IpChange $ipChange;

    /**
     * Maps a response's data to a list of typed messages. The anonymous TypeToken subclass keeps
     * the full List<TypedMessage> generic type at runtime, which a plain List.class would lose to
     * erasure.
     */
    public static final Function<? super CommonCallback.Response, ? extends List<TypedMessage>> listParser = response -> {
        IpChange change = LoginApi.$ipChange;
        if (AndroidInstantRuntime.support(change, "26691")) {
            return (List) change.ipc$dispatch("26691", new Object[]{response});
        }
        return (List) JsonUtils.parse(response.getData(), new TypeToken<List<TypedMessage>>() {}.getType());
    };

    /**
     * Parses the response into an AccountInfo and stores it as the current session before passing
     * it on. The session update is a side effect inside map, so it runs again for each
     * subscription and each emitted response. It runs whatever the response code is, because no
     * success check comes first.
     */
    public static final Function<? super CommonCallback.Response, ? extends AccountInfo> accountParser = response -> {
        IpChange change = LoginApi.$ipChange;
        if (AndroidInstantRuntime.support(change, "26710")) {
            return (AccountInfo) change.ipc$dispatch("26710", new Object[]{response});
        }
        AccountInfo result = ResponseUtils.parseResponse(response, AccountInfo.class);
        AccountManager2.getInstance().updateSession(result);
        return result;
    };

    // Decrypts the encrypted profile fields of the response data.
    public static final Function<? super CommonCallback.Response, ? extends CommonCallback.Response> profileDecryptor = response -> {
        IpChange change = LoginApi.$ipChange;
        if (AndroidInstantRuntime.support(change, "26717")) {
            return (CommonCallback.Response) change.ipc$dispatch("26717", new Object[]{response});
        }
        // A body that is not a JSON object makes the constructor throw JSONException, and RxJava's
        // map turns that into an error signal for the subscriber.
        JSONObject profile = new JSONObject(response.getData());
        // optString returns an empty string for a missing key, so TextUtils.isEmpty skips both
        // absent and blank fields and only real ciphertext reaches decrypt.
        String birth = profile.optString("birth");
        if (!TextUtils.isEmpty(birth)) {
            profile.put("birth", EncryptUtils.decrypt(birth));
        }
        String city = profile.optString("city");
        if (!TextUtils.isEmpty(city)) {
            profile.put("city", EncryptUtils.decrypt(city));
        }
        String province = profile.optString("province");
        if (!TextUtils.isEmpty(province)) {
            profile.put("province", EncryptUtils.decrypt(province));
        }
        // The nested certification object is optional. When it is absent, optJSONObject returns
        // null and the whole block is skipped.
        JSONObject certification = profile.optJSONObject("realPersonCertificationInfo");
        if (certification != null) {
            // Tracks whether either identity field was decrypted, so the object is written back
            // under its key only when something in it changed.
            boolean changed = false;
            String idCardName = certification.optString("idCardName");
            if (!TextUtils.isEmpty(idCardName)) {
                certification.put("idCardName", EncryptUtils.decrypt(idCardName));
                changed = true;
            }
            String idCardNumber = certification.optString("idCardNumber");
            if (!TextUtils.isEmpty(idCardNumber)) {
                certification.put("idCardNumber", EncryptUtils.decrypt(idCardNumber));
                changed = true;
            }
            if (changed) {
                profile.put("realPersonCertificationInfo", certification);
            }
        }
        // The decrypted JSON is serialised again and placed in a new Response. The code, message
        // and request id come from the original, so downstream checks on the code still work.
        String data = profile.toString();
        LogUtils.logDebug("ApiService", "after decrypted");
        return new CommonCallback.Response("", response.getCode(), response.getMessage(), data, response.getRequestId());
    };

    /**
     * An instance-level pass-through step. It parses the response into an AccountInfo to refresh
     * the session, then emits the untouched response, so callers keep the raw response while the
     * session is updated as a side effect.
     */
    public final Function<? super CommonCallback.Response, ? extends CommonCallback.Response> accountCacheWriter = response -> {
        IpChange change = LoginApi.$ipChange;
        if (AndroidInstantRuntime.support(change, "26678")) {
            return (CommonCallback.Response) change.ipc$dispatch("26678", new Object[]{response});
        }
        AccountManager2.getInstance().updateSession(ResponseUtils.parseResponse(response, AccountInfo.class));
        return response;
    };

    /**
     * Maps a response to true only when it is non-null and its code is exactly 0. Any other code,
     * for example 1 or -1, gives false rather than an error, so failures reach subscribers as a
     * normal value.
     */
    public final Function<CommonCallback.Response, Boolean> successChecker = new Function<CommonCallback.Response, Boolean>() {
        private static transient IpChange $ipChange;

        @Override
        public Boolean apply(CommonCallback.Response response) throws Throwable {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "26016")) {
                return (Boolean) ipChange.ipc$dispatch("26016", new Object[]{this, response});
            } else if (response == null || response.getCode() != 0) {
                return false;
            } else {
                return true;
            }
        }
    };

    /**
     * Returns the process-wide instance created by SingletonHolder. The private constructor means
     * the holder is the only place an instance is made.
     */
    @NonNull
    public static LoginApi getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26671")) {
            return (LoginApi) ipChange.ipc$dispatch("26671", new Object[0]);
        } else {
            return SingletonHolder.getInstance();
        }
    }

    /**
     * Requests a token map with a default GET that has no query parameters.
     */
    public Observable<Map<String, String>> fetchToken() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26940")) {
            return (Observable) ipChange.ipc$dispatch("26940", new Object[]{this});
        } else {
            return new RpcObservable(buildDefaultGetRequest(null).setApiName("emas.account.token").build()).map(new Function<CommonCallback.Response, Map<String, String>>() {
                private static transient IpChange $ipChange;

                @Override
                public Map<String, String> apply(CommonCallback.Response response) throws Throwable {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "26046")) {
                        return (Map) ipChange.ipc$dispatch("26046", new Object[]{this, response});
                    } else {
                        Map map = (Map) JsonUtils.parse(response.getData(), new TypeToken<HashMap<String, String>>() {
                        }.getType());
                        // RxJava 3 treats a null from a map function as an error, so an unparsable
                        // or empty body becomes an empty HashMap instead, and subscribers always
                        // receive a map.
                        return map == null ? new HashMap() : map;
                    }
                }
            });
        }
    }

    public Observable<List<TypedMessage>> getUnreadMessages() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26961")) {
            return (Observable) ipChange.ipc$dispatch("26961", new Object[]{this});
        } else {
            // The builder starts with version "2.0", but setVersion("1.0") is applied afterwards
            // in the chain, so the later value is the one set last on the request.
            return new RpcObservable(buildGetRequest("2.0", null).setApiName("emas.msgbox.unread").setVersion("1.0").build()).map(listParser);
        }
    }

    public Observable<AccountInfo> register(@NonNull Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26971")) {
            return (Observable) ipChange.ipc$dispatch("26971", new Object[]{this, map});
        } else {
            // Copies the caller's map so that adding the country code and replacing the password
            // does not change the caller's data. The plain password is still read from the
            // original map.
            HashMap hashMap = new HashMap(map);
            addCountryCode(hashMap);
            hashMap.put("password", EncryptUtils.encrypt(map.get("password")));
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.registerByPassword").build()).map(accountParser);
        }
    }

    /**
     * Makes a GET builder with the given version. Query parameters are added only for a non-null,
     * non-empty map, so a null or empty map gives a request with no query string.
     */
    public final RpcRequest.Builder buildGetRequest(String str, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26978")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("26978", new Object[]{this, str, map});
        } else {
            RpcRequest.Builder method = newBuilder(str).setMethod(Method.GET);
            if (map != null && !map.isEmpty()) {
                method.addHttpQueryParameter(map);
            }
            return method;
        }
    }

    /**
     * Same as buildGetRequest but fixed to version "1.0" through newDefaultBuilder.
     */
    public final RpcRequest.Builder buildDefaultGetRequest(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26998")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("26998", new Object[]{this, map});
        } else {
            RpcRequest.Builder method = newDefaultBuilder().setMethod(Method.GET);
            if (map != null && !map.isEmpty()) {
                method.addHttpQueryParameter(map);
            }
            return method;
        }
    }

    /**
     * Makes a POST builder. The encryption flag, the JSON content type and the body are set only
     * when the map has entries; otherwise the request keeps newBuilder's URL-encoded type and has
     * no data. For example, ("2.0", {province=A}, true) gives version 2.0, POST, the encrypt flag
     * on, JSON content type, and a body made from the map.
     */
    public final RpcRequest.Builder buildPostRequest(String str, Map<String, String> map, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27018")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("27018", new Object[]{this, str, map, Boolean.valueOf(z)});
        } else {
            RpcRequest.Builder method = newBuilder(str).setMethod(Method.POST);
            if (map != null && !map.isEmpty()) {
                method.setNeedEncryptPostData(z);
                // With the flag off, the content type stays URL_ENCODE from newBuilder even though
                // the data is still set.
                if (z) {
                    method.setContentType(ContentType.JSON);
                }
                method.setData(ReflectUtil.convertMapToDataStr(map));
            }
            return method;
        }
    }

    /**
     * POST with version "1.0". It never sets the encryption flag or changes the content type, so
     * the body is sent with the URL-encoded type from newBuilder.
     */
    public final RpcRequest.Builder buildDefaultPostRequest(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27029")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("27029", new Object[]{this, map});
        } else {
            RpcRequest.Builder method = newDefaultBuilder().setMethod(Method.POST);
            if (map != null && !map.isEmpty()) {
                method.setData(ReflectUtil.convertMapToDataStr(map));
            }
            return method;
        }
    }

    /**
     * Base for every builder here. It sets only the version and a URL-encoded content type, and
     * later builder calls change the method, data and type.
     */
    public final RpcRequest.Builder newBuilder(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27055")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("27055", new Object[]{this, str});
        } else {
            return RpcRequest.newBuilder().setVersion(str).setContentType(ContentType.URL_ENCODE);
        }
    }

    public final RpcRequest.Builder newDefaultBuilder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27077")) {
            return (RpcRequest.Builder) ipChange.ipc$dispatch("27077", new Object[]{this});
        } else {
            return newBuilder("1.0");
        }
    }

    /**
     * Binds a third-party account to a phone number. Null or empty values for phone, code, open id
     * and access token are sent as empty strings so the keys are always present, while the final
     * code is added only when non-empty.
     */
    public Observable<AccountInfo> bindThirdParty(@Nullable String str, @Nullable String str2, @Nullable String str3, int i, @Nullable String str4, String str5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27095")) {
            return (Observable) ipChange.ipc$dispatch("27095", new Object[]{this, str, str2, str3, Integer.valueOf(i), str4, str5});
        } else {
            HashMap hashMap = new HashMap(5);
            hashMap.put("phoneNum", TextUtils.isEmpty(str) ? "" : str);
            hashMap.put("verifyCode", TextUtils.isEmpty(str2) ? "" : str2);
            hashMap.put("openId", TextUtils.isEmpty(str3) ? "" : str3);
            hashMap.put("openType", String.valueOf(i));
            hashMap.put("accessToken", TextUtils.isEmpty(str4) ? "" : str4);
            if (!TextUtils.isEmpty(str5)) {
                hashMap.put("code", str5);
            }
            addCountryCode(hashMap);
            // doOnNext records the phone number before accountParser turns the response into an
            // AccountInfo. It does this for every emitted response, whatever the result code. The
            // dispatched hook gets the captured phone string along with the response.
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.thirdPartyBind").build()).doOnNext(response -> {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "26726")) {
                    change.ipc$dispatch("26726", new Object[]{str, response});
                    return;
                }
                AccountManager2.getInstance().savePhoneNumber(str);
            }).map(accountParser);
        }
    }

    public Observable<AccountInfo> bindThirdPartyByToken(@Nullable final String str, final int i, @Nullable final String str2, @Nullable final String str3, @Nullable final String str4) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27171")) {
            return (Observable) ipChange.ipc$dispatch("27171", new Object[]{this, str, Integer.valueOf(i), str2, str3, str4});
        } else {
            // Unlike bindThirdParty, no country code is added here.
            HashMap hashMap = new HashMap(4);
            hashMap.put("openId", TextUtils.isEmpty(str) ? "" : str);
            hashMap.put("openType", String.valueOf(i));
            hashMap.put("remoteMobileAccessToken", TextUtils.isEmpty(str2) ? "" : str2);
            hashMap.put("accessToken", TextUtils.isEmpty(str3) ? "" : str3);
            if (!TextUtils.isEmpty(str4)) {
                hashMap.put("code", str4);
            }
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.thirdPartyBindByToken").build()).map(accountParser);
        }
    }

    public Observable<CommonCallback.Response> deleteAccount(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27213")) {
            return (Observable) ipChange.ipc$dispatch("27213", new Object[]{this, str});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("verifyCode", str);
            addCountryCode(hashMap);
            // The body and the JSON content type are set after the default builder is made, so
            // they come last in the chain, after its empty-map path and its URL-encoded type. The
            // encryption flag that buildPostRequest would set is not used.
            return new RpcObservable(buildDefaultPostRequest(null).setData(ReflectUtil.convertMapToDataStr(hashMap)).setApiName("emas.account.delete").setContentType(ContentType.JSON).build());
        }
    }

    /**
     * Updates province and city through an encrypted JSON POST and reduces the response to the
     * successChecker boolean.
     */
    public Observable<Boolean> updateAddress(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27226")) {
            return (Observable) ipChange.ipc$dispatch("27226", new Object[]{this, str, str2});
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("province", str);
            hashMap.put("city", str2);
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.updateAddress").build()).map(successChecker);
        }
    }

    /**
     * Sends the avatar URL as an unencrypted version-1.0 POST and returns the raw response.
     */
    public Observable<CommonCallback.Response> updateAvatar(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27268")) {
            return (Observable) ipChange.ipc$dispatch("27268", new Object[]{this, str});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("avatarUrl", str);
            return new RpcObservable(buildDefaultPostRequest(hashMap).setApiName("emas.account.updateAvatar").build());
        }
    }

    /**
     * Sends the birth value as an encrypted JSON POST; only whether the code was 0 is emitted.
     */
    public Observable<Boolean> updateBirth(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27292")) {
            return (Observable) ipChange.ipc$dispatch("27292", new Object[]{this, str});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("birth", str);
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.updateBirth").build()).map(successChecker);
        }
    }

    /**
     * The gender number is sent as its decimal string, for example 2 becomes "2".
     */
    public Observable<Boolean> updateGender(@NonNull int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27307")) {
            return (Observable) ipChange.ipc$dispatch("27307", new Object[]{this, Integer.valueOf(i)});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("gender", String.valueOf(i));
            return new RpcObservable(buildDefaultPostRequest(hashMap).setApiName("emas.account.updateGender").build()).map(successChecker);
        }
    }

    /**
     * Sends the new nickname as an unencrypted version-1.0 POST and returns the raw response for
     * the caller to check.
     */
    public Observable<CommonCallback.Response> updateNickname(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27332")) {
            return (Observable) ipChange.ipc$dispatch("27332", new Object[]{this, str});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("nickName", str);
            return new RpcObservable(buildDefaultPostRequest(hashMap).setApiName("emas.account.updateNickname").build());
        }
    }

    public Observable<CommonCallback.Response> updatePhoneNumber(@NonNull String str, @NonNull String str2, @NonNull Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27350")) {
            return (Observable) ipChange.ipc$dispatch("27350", new Object[]{this, str, str2, map});
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("phoneNum", str);
            hashMap.put("verifyCode", str2);
            // The caller's extra entries are merged after phoneNum and verifyCode, so they replace
            // those keys if they share them. addCountryCode runs last, so the stored country code
            // overrides any countryCode the caller passed.
            hashMap.putAll(map);
            addCountryCode(hashMap);
            // On each response, the new phone number is saved locally and the raw response is
            // passed through unchanged.
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.updatePhoneNum").build()).doOnNext(response -> {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "26751")) {
                    change.ipc$dispatch("26751", new Object[]{str, response});
                    return;
                }
                AccountManager2.getInstance().savePhoneNumber(str);
            });
        }
    }

    public Observable<AccountInfo> loginWithVerifyCode(@NonNull String str, @NonNull String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27392")) {
            return (Observable) ipChange.ipc$dispatch("27392", new Object[]{this, str, str2, str3, str4, str5});
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("phoneNum", str);
            hashMap.put("verifyCode", str2);
            // The three captcha fields are sent only when a session id is given. cSign and cToken
            // are then put in as given, even when they are null.
            if (!TextUtils.isEmpty(str3)) {
                hashMap.put("cSessionId", str3);
                hashMap.put("cSign", str4);
                hashMap.put("cToken", str5);
            }
            addCountryCode(hashMap);
            return new RpcObservable(
                    buildPostRequest("2.0", hashMap, true).setApiName("emas.account.loginWithVerifyCode")
                            .build()).doOnNext(
                    response -> {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "26770")) {
                            change.ipc$dispatch("26770", new Object[]{str, response});
                            return;
                        }
                        // The phone number is saved before accountParser stores the session from
                        // the same response.
                        AccountManager2.getInstance().savePhoneNumber(str);
                    }).map(accountParser);
        }
    }

    /**
     * Builds the same third-party parameters as loginFromThirdParty, without the verify code or
     * country code. It returns the raw response and does not parse it into an account or touch the
     * session.
     */
    public Observable<CommonCallback.Response> bindCenterThirdParty(@NonNull String str, int i, @NonNull String str2, String str3, String str4, String str5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26262")) {
            return (Observable) ipChange.ipc$dispatch("26262", new Object[]{this, str, Integer.valueOf(i), str2, str3, str4, str5});
        } else {
            HashMap hashMap = new HashMap(3);
            hashMap.put("openId", TextUtils.isEmpty(str) ? "" : str);
            hashMap.put("openType", String.valueOf(i));
            hashMap.put("accessToken", TextUtils.isEmpty(str2) ? "" : str2);
            if (!TextUtils.isEmpty(str3)) {
                hashMap.put("nickName", str3);
            }
            if (!TextUtils.isEmpty(str4)) {
                hashMap.put("avatarUrl", str4);
            }
            if (!TextUtils.isEmpty(str5)) {
                hashMap.put("code", str5);
            }
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.center.thirdPartyBind").build());
        }
    }

    /**
     * Adds the stored country code under "countryCode" in the given map. The default "86" is used
     * only when no value is stored. A stored empty string or a null map adds nothing, and an
     * existing countryCode entry is overwritten.
     */
    public final void addCountryCode(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "26336")) {
            String string = FlagStore.getString("account_country_code", "86");
            if (!TextUtils.isEmpty(string) && map != null) {
                map.put("countryCode", string);
            }
        } else {
            ipChange.ipc$dispatch("26336", new Object[]{this, map});
        }
    }

    /**
     * Checks a password-recovery code with the account name and code in an encrypted POST that
     * carries the country code.
     */
    public Observable<CommonCallback.Response> checkRecoveryVerifyCode(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26400")) {
            return (Observable) ipChange.ipc$dispatch("26400", new Object[]{this, str, str2});
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("userAccount", str);
            hashMap.put("verifyCode", str2);
            addCountryCode(hashMap);
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.checkVerifyCodeForRecoverPassword").build());
        }
    }

    /**
     * The open type is sent as a decimal string with the phone and country code as GET query
     * parameters.
     */
    public Observable<CommonCallback.Response> getBindVerifyCode(@NonNull String str, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26455")) {
            return (Observable) ipChange.ipc$dispatch("26455", new Object[]{this, str, Integer.valueOf(i)});
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("phoneNum", str);
            hashMap.put("openType", String.valueOf(i));
            addCountryCode(hashMap);
            return new RpcObservable(buildDefaultGetRequest(hashMap).setApiName("emas.account.getBindVerifyCode").build());
        }
    }

    /**
     * Same captcha rule as loginWithVerifyCode: cSign and cToken are included only when cSessionId
     * is non-empty.
     */
    public Observable<CommonCallback.Response> getLoginVerifyCode(@NonNull String str, @Nullable String str2, @Nullable String str3, @Nullable String str4) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26494")) {
            return (Observable) ipChange.ipc$dispatch("26494", new Object[]{this, str, str2, str3, str4});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("phoneNum", str);
            if (!TextUtils.isEmpty(str2)) {
                hashMap.put("cSessionId", str2);
                hashMap.put("cSign", str3);
                hashMap.put("cToken", str4);
            }
            addCountryCode(hashMap);
            return new RpcObservable(buildDefaultGetRequest(hashMap).setApiName("emas.account.getLoginVerifyCode").build());
        }
    }

    /**
     * Asks for a code for the new number in a phone change by sending phoneNum and country code as
     * query parameters.
     */
    public Observable<CommonCallback.Response> getNewPhoneVerifyCode(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26514")) {
            return (Observable) ipChange.ipc$dispatch("26514", new Object[]{this, str});
        } else {
            HashMap hashMap = new HashMap(1);
            hashMap.put("phoneNum", str);
            addCountryCode(hashMap);
            return new RpcObservable(buildDefaultGetRequest(hashMap).setApiName("emas.account.getNewPhoneNumVerifyCodeForUpdate").build());
        }
    }

    /**
     * Returns a built request instead of an observable, so the caller decides how to run it. The
     * session id and refresh token go in the body of a version-1.0 POST.
     */
    public RpcRequest buildRefreshSessionRequest(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26554")) {
            return (RpcRequest) ipChange.ipc$dispatch("26554", new Object[]{this, str, str2});
        } else {
            return buildDefaultPostRequest(buildSessionParams(str, str2)).setApiName("emas.account.refreshSessionId").build();
        }
    }

    /**
     * Wraps buildUserIdRequest in an RpcObservable so the user-id lookup can be subscribed to like
     * the other calls.
     */
    public Observable<CommonCallback.Response> fetchUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26583")) {
            return (Observable) ipChange.ipc$dispatch("26583", new Object[]{this});
        } else {
            return new RpcObservable(buildUserIdRequest());
        }
    }

    /**
     * setVersion("1.0.0") comes after the default builder's "1.0" in the chain.
     */
    public RpcRequest buildUserIdRequest() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26602")) {
            return (RpcRequest) ipChange.ipc$dispatch("26602", new Object[]{this});
        } else {
            return buildDefaultPostRequest(null).setVersion("1.0.0").setApiName("emas.usercenter.user.id.getUserId").build();
        }
    }

    public Observable<CommonCallback.Response> getForgotPasswordVerifyCode(@NonNull Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26624")) {
            return (Observable) ipChange.ipc$dispatch("26624", new Object[]{this, map});
        } else {
            // Unlike register and recoverPassword, this writes countryCode straight into the
            // caller's map, so the caller sees the added entry afterwards.
            addCountryCode(map);
            return new RpcObservable(buildDefaultGetRequest(map).setApiName("emas.account.getVerifyCodeForForgetPassword").build());
        }
    }

    public Observable<CommonCallback.Response> getAccountProfile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26775")) {
            return (Observable) ipChange.ipc$dispatch("26775", new Object[]{this});
        } else {
            HashMap hashMap = new HashMap(1);
            // The account id comes from the registered IAccountService and is turned into a string
            // with String.valueOf. The response then passes through profileDecryptor, so
            // subscribers get plain-text profile fields.
            hashMap.put("accountId", String.valueOf(ServiceManager.instance.getService(IAccountService.class).getAccountId()));
            return new RpcObservable(buildGetRequest("2.0", hashMap).setApiName("emas.account.getAccountProfile").build()).map(profileDecryptor);
        }
    }

    @NonNull
    public Observable<AccountInfo> loginFromThirdParty(@NonNull String str, int i, @Nullable String str2, @Nullable String str3, @Nullable String str4, String str5, String str6) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26782")) {
            return (Observable) ipChange.ipc$dispatch("26782", new Object[]{this, str, Integer.valueOf(i), str2, str3, str4, str5, str6});
        } else {
            // Only openId, openType and accessToken are always present, with null or empty values
            // sent as "". The nickname, avatar, verify code and code are added only when
            // non-empty.
            HashMap hashMap = new HashMap(3);
            hashMap.put("openId", TextUtils.isEmpty(str) ? "" : str);
            hashMap.put("openType", String.valueOf(i));
            hashMap.put("accessToken", TextUtils.isEmpty(str2) ? "" : str2);
            if (!TextUtils.isEmpty(str3)) {
                hashMap.put("nickName", str3);
            }
            if (!TextUtils.isEmpty(str4)) {
                hashMap.put("avatarUrl", str4);
            }
            if (!TextUtils.isEmpty(str5)) {
                hashMap.put("verifyCode", str5);
            }
            if (!TextUtils.isEmpty(str6)) {
                hashMap.put("code", str6);
            }
            addCountryCode(hashMap);
            return new RpcObservable(
                    buildPostRequest("2.0", hashMap, true).setApiName("emas.account.loginFromThirdParty")
                            .build()).map(accountParser);
        }
    }

    public Observable<AccountInfo> loginWithPassword(@NonNull Map<String, String> map, @NonNull Map<String, String> map2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26834")) {
            return (Observable) ipChange.ipc$dispatch("26834", new Object[]{this, map, map2});
        } else {
            // Encrypts the password in place, so the caller's map holds the encrypted value
            // afterwards. Entries from map2 are merged next and replace any keys they share. The
            // country code is added last, so it takes precedence.
            map.put("password", EncryptUtils.encrypt(map.get("password")));
            map.putAll(map2);
            addCountryCode(map);
            return new RpcObservable(buildPostRequest("2.0", map, true).setApiName("emas.account.loginWithPassword").build()).map(accountParser);
        }
    }

    public Observable<AccountInfo> loginWithToken(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26841")) {
            return (Observable) ipChange.ipc$dispatch("26841", new Object[]{this, str});
        } else {
            HashMap hashMap = new HashMap(1);
            // A token login sends only the token in an encrypted POST, with no country code, and
            // the session is stored by accountParser.
            hashMap.put("remoteMobileAccessToken", str);
            return new RpcObservable(
                    buildPostRequest("2.0", hashMap, true).setApiName("emas.account.loginWithToken")
                            .build()).map(accountParser);
        }
    }

    public Observable<CommonCallback.Response> logout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26858")) {
            return (Observable) ipChange.ipc$dispatch("26858", new Object[]{this});
        } else {
            // A version-1.0 POST with no body. The local session is not cleared here, and the raw
            // response goes to the caller.
            return new RpcObservable(buildDefaultPostRequest(null).setApiName("emas.account.logout").build());
        }
    }

    /**
     * Puts the session id and refresh token into a fresh map under the keys the refresh endpoint
     * reads.
     */
    public final Map<String, String> buildSessionParams(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26872")) {
            return (Map) ipChange.ipc$dispatch("26872", new Object[]{this, str, str2});
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("sessionId", str);
            hashMap.put("refreshToken", str2);
            return hashMap;
        }
    }

    public Observable<CommonCallback.Response> queryUserConfig(@NonNull String[] strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26879")) {
            return (Observable) ipChange.ipc$dispatch("26879", new Object[]{this, strArr});
        } else {
            HashMap hashMap = new HashMap(2);
            // The value is a List rather than a String, which is why this map is serialised with
            // fastjson and not with the string-only builder helpers. For keys a and b the body is
            // a JSON object whose configKeys field is the array of those two strings.
            hashMap.put("configKeys", Arrays.asList(strArr));
            RpcRequest.Builder contentType = newDefaultBuilder().setMethod(Method.POST).setContentType(ContentType.JSON);
            contentType.setData(JSON.toJSONString(hashMap));
            return new RpcObservable(contentType.setApiName("emas.usercenter.queryUserConfig").build());
        }
    }

    public Observable<CommonCallback.Response> recoverPassword(@NonNull Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26914")) {
            return (Observable) ipChange.ipc$dispatch("26914", new Object[]{this, map});
        } else {
            // Copies the caller's map before replacing newPassword with its encrypted form and
            // adding the country code, so the caller's map is left unchanged.
            HashMap hashMap = new HashMap(map);
            hashMap.put("newPassword", EncryptUtils.encrypt((String) hashMap.get("newPassword")));
            addCountryCode(hashMap);
            return new RpcObservable(buildPostRequest("2.0", hashMap, true).setApiName("emas.account.recoverPassword").build());
        }
    }

    private LoginApi() {
    }

    /**
     * Holder for the shared instance. The JVM creates it the first time the holder class is
     * initialised, on the first getInstance call, and class initialisation runs only once.
     */
    public static class SingletonHolder {
        public static LoginApi instance = new LoginApi();

        private SingletonHolder() {
        }

        public static LoginApi getInstance() {
            return instance;
        }
    }
}
