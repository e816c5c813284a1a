/*
 * Runs a QQ sign-in and turns it into an app session in three chained steps: the Tencent SDK
 * login, a GET to the app's OAuth endpoint carrying the QQ access token, and a user-center lookup
 * of nickname and face. One shared instance holds the state that links the steps: the activity,
 * the listener, the callback, the cookie preferences, and the verifycode and userSeqId taken from
 * the OAuth response cookies. Callers start with login and must pass the activity result to
 * handleLoginData, which feeds the SDK's answer through loginListener into initOpenidAndToken.
 * Request failures, JSON errors and error codes from either server end in loginFailed, which
 * reports through the callback.
 */
package cn.tallafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.tallafen.R;
import cn.tallafen.activity.LoginSuccessActivity;
import cn.tallafen.wxapi.WXLoginHelper;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginUtils {

    /**
     * Used both for Tencent.createInstance and as the appid parameter of the OAuth request.
     */
    private final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Preferences file "cookie", opened in login; appOauthLogin writes the session cookies here,
     * so login has to run before any OAuth response is handled.
     */
    private SharedPreferences cookie_config;
    private Activity activity;
    private Context context;
    private WXLoginHelper.LoginCallback callback;
    /**
     * Default OAuth endpoint; login replaces it with the oauthQzoneClientNew config value when
     * that key exists, and the same URL is later used to read cookies back from the jar.
     */
    private String app_oauth_url = "http://reg.example/OAuthQzoneClient/OAuthQZoneAppClientServlet.do";
    /**
     * Set from the userSeqId cookie in appOauthLogin and read by getUserInfo as the userid
     * parameter and in its Cookie header; stays null if the response carried no such cookie.
     */
    private String userSeqId;
    private Tencent mTencent;

    private QQLoginUtils() {
    }

    /**
     * Lazily creates one shared instance, so every field survives between logins and a later login
     * overwrites the activity, listener and callback of an earlier one.
     */
    public static QQLoginUtils getInstance() {
        if (mQQLoginUtils == null) {
            mQQLoginUtils = new QQLoginUtils();
        }
        return mQQLoginUtils;
    }

    private static QQLoginUtils mQQLoginUtils = null;

    public interface OnQQLoginListener {
        void onQQloginStart();

        void onQQLoginSuccess();

        void onQQloginFailed();
    }

    /**
     * Optional; when null, a successful login opens LoginSuccessActivity instead of notifying a
     * listener.
     */
    OnQQLoginListener onLoginListener;

    public void login(Activity activity, OnQQLoginListener onLoginListener) {
        this.activity = activity;
        context = activity.getApplicationContext();

        if (MainConfig.hasValveAt("oauthQzoneClientNew")) {
            app_oauth_url = MainConfig.getConfigData("oauthQzoneClientNew");
        }

        cookie_config = context.getSharedPreferences("cookie",
                Context.MODE_PRIVATE);

        // An existing session is logged out first, so the following check normally finds no
        // session and the SDK login screen opens each time.
        mTencent = Tencent.createInstance(APP_ID, activity);
        if (mTencent.isSessionValid()) {
            mTencent.logout(activity);
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", loginListener);
        }
        this.onLoginListener = onLoginListener;
    }

    /**
     * Receives the SDK result only after BaseUiListener has turned away null or empty responses,
     * and passes the token JSON on.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.e("QQLogin", "doComplete: ");
            initOpenidAndToken(values);
        }
    };

    /**
     * Reads access_token, expires_in and openid from the SDK response, stores them on the Tencent
     * instance and starts the server-side login. A missing key throws JSONException and reports
     * onQQloginFailed; if any value is empty, neither success nor failure is reported after
     * onQQloginStart.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        // Returns silently if login was never called, since the success path needs the activity.
        if (activity == null)
            return;
        if (onLoginListener != null) {
            onLoginListener.onQQloginStart();
        }
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token)
                    && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                appOauthLogin(token, new WXLoginHelper.LoginCallback() {
                    @Override
                    public void loginSuccess() {
                        if (onLoginListener != null) {
                            onLoginListener.onQQLoginSuccess();
                        } else {
                            // With no listener, success opens LoginSuccessActivity with
                            // FLAG_ACTIVITY_FORWARD_RESULT so the activity result is passed on.
                            LoginSuccessActivity.skip(activity, true, false, new Integer[]{Intent.FLAG_ACTIVITY_FORWARD_RESULT});
                        }
                    }

                    @Override
                    public void loginFaild(String errNo, String errMsg) {
                        if (onLoginListener != null) {
                            onLoginListener.onQQloginFailed();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "initOpenidAndToken:failure ");
            if (onLoginListener != null) {
                onLoginListener.onQQloginFailed();
            }
        }
    }

    private String TAG = "QQLoginUtils";

    /**
     * Filters the SDK's onComplete: a null or empty JSON object shows a failure toast and stops,
     * and anything else goes to doComplete, which subclasses override. Errors and cancellation are
     * ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                MyToast.showToast(context, "返回为空,登录失败", Toast.LENGTH_LONG);
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                MyToast.showToast(context, "返回为空,登录失败", Toast.LENGTH_LONG);
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * Shows the login toast, opens LoginSuccessActivity with FLAG_ACTIVITY_FORWARD_RESULT and
     * finishes the current activity; the transition is set right after finish so it applies to
     * that exit.
     */
    private void startLoginSuccess() {
        MyToast.showToast(context, R.string.login_weixin, Toast.LENGTH_LONG);
        Intent intent1 = new Intent(activity, LoginSuccessActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent1);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.fade_out);
    }

    /**
     * Meant to be called from the host activity's onActivityResult; the SDK parses the result and
     * calls loginListener.
     */
    public void handleLoginData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * Set from the verifycode cookie in appOauthLogin and sent back in getUserInfo's Cookie
     * header.
     */
    private String verifycode;

    /**
     * Exchanges the QQ access token for an app session. Sends access_token, appid and the
     * URL-encoded mark_url config as from; on errType 0 it saves the session cookies and continues
     * with getUserInfo, which reports the final result through callback.
     */
    private void appOauthLogin(String token,
                               final WXLoginHelper.LoginCallback callback) {
        try {
            // Kept in a field because loginFailed and getUserInfo report through it after the
            // requests return.
            this.callback = callback;
            String addons = MainConfig.getConfigData("mark_url");
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", token);
            params.put("appid", APP_ID);
            params.put("from", URLEncoder.encode(addons, "UTF-8"));
            // Clearing the shared cookie jar first means the cookies read back after success
            // belong to this response, not to an earlier session.
            ClearableCookieJar cj = (ClearableCookieJar) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
            cj.clear();
            NetRequestUtils.getInstance().requestGet(app_oauth_url, params, new NetRequestUtils.NetRequestCallback() {
                @Override
                public void onRequestSuccess(String result) {
                    try {
                        JSONObject jsonbject = new JSONObject(result);
                        int errType = jsonbject.getInt("errType");
                        if (errType == 0) {
                            Log.e("QQLogin", "onRequestSuccess");
                            ClearableCookieJar cj = (ClearableCookieJar) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                            // Loads what the jar now holds for the OAuth URL; only four names are
                            // kept, each written to preferences with commit, which writes
                            // synchronously.
                            List<Cookie> cookies = cj.loadForRequest(HttpUrl.parse(app_oauth_url));
                            // 取出服务器返回的cookie
                            for (int i = 0, count = cookies.size(); i < count; i++) {
                                Cookie cookie = cookies.get(i);
                                Log.e("QQLogin", "cookie: " + cookie.name());
                                if ("JSESSIONID".equals(cookie.name())) {
                                    String JSESSIONID = cookie.value();
                                    cookie_config.edit()
                                            .putString("JSESSIONID",
                                                    JSESSIONID).commit();
                                } else if ("verifycode".equals(cookie.name())) {
                                    verifycode = cookie.value();
                                    cookie_config.edit()
                                            .putString("verifycode", verifycode)
                                            .commit();
                                } else if ("uct".equals(cookie.name())) {
                                    String uct = cookie.value();
                                    cookie_config.edit().putString("uct", uct)
                                            .commit();
                                } else if ("userSeqId".equals(cookie.name())) {
                                    userSeqId = cookie.value();
                                    cookie_config.edit()
                                            .putString("userSeqId", userSeqId)
                                            .commit();
                                    Log.e("QQLogin", "onRequestSuccess:userSeqId= " + userSeqId);
                                }
                            }
                            // Runs only after the loop so that verifycode and userSeqId are
                            // already set for the request.
                            getUserInfo();
                        } else {
                            MyToast.showToast(context, "", Toast.LENGTH_LONG);
                            loginFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loginFailed();
                    }
                }

                @Override
                public void onRequestFailure(Exception exception) {
                    loginFailed();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            loginFailed();
        }
    }

    /**
     * Reports failure with an empty error number and message; does nothing if no callback was set.
     */
    private void loginFailed() {
        if (callback != null) {
            callback.loginFaild("", "");
        }
    }

    /**
     * Does nothing before the first login, when no Tencent instance exists yet.
     */
    public void logout() {
        if (mTencent != null) {
            mTencent.logout(activity);
        }
    }

    /**
     * Fetches nickname and face for userSeqId from the user-center API named by
     * newuser_center_api_url, using a hand-built Cookie header with verifycode and userSeqId. On
     * code "0" it saves the user, tags the tracker and calls loginSuccess; otherwise it toasts the
     * server's error text and fails.
     */
    private void getUserInfo() {
        String getNicknameUrl = MainConfig
                .getConfigData("newuser_center_api_url");
        String addons = MainConfig.getConfigData("mark_url");
        String uc_client = MainConfig.getConfigData("uc_client");
        Map<String, String> params = new HashMap<>();
        params.put("client", uc_client);
        params.put("method", "user.getNickNameAndFace");
        params.put("userid", userSeqId);
        params.put("snap", "80x80");
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", addons);
        headers.put("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
        // If either cookie was missing from the OAuth response, string concatenation puts the text
        // null in its place.
        String cookie = "verifycode=" + verifycode + ";userSeqId=" + userSeqId;
        cookie = cookie + ";.news.example=.news.example";
        cookie = cookie + ";/=0";
        Log.e("QQLogin", "getUserInfo");
        Log.e("QQLogin", "getNicknameUrl: " + getNicknameUrl);
        NetRequestUtils.getInstance().requestGet(getNicknameUrl
                , params, headers, cookie, new NetRequestUtils.NetRequestCallback() {
                    @Override
                    public void onRequestSuccess(String result) {
                        try {
                            JSONObject jsonbject = new JSONObject(result);
                            String code = jsonbject.getString("code");
                            if (code.equals("0")) {
                                JSONObject jsoncontent = jsonbject
                                        .getJSONObject("content");
                                String nickname = jsoncontent
                                        .getString("nickname");
                                // The current time in milliseconds is appended as a query string,
                                // so each login saves a different face URL even when the image
                                // path is unchanged.
                                String userface = jsoncontent
                                        .getString("userface")
                                        + "?"
                                        + System.currentTimeMillis();
                                UserUtil.saveLoginUserInfo(userSeqId, nickname,
                                        userface);
                                MobileAppTracker.setUserId(userSeqId, context);
                                MobileAppTracker.trackEvent("登录", "QQ", "我", 15, "",
                                        "", context);
                                if (callback != null) {
                                    callback.loginSuccess();
                                }
                            } else {
                                String magerr = jsonbject.getString("error");
                                Toast.makeText(context, magerr,
                                        Toast.LENGTH_SHORT).show();
                                loginFailed();
                            }
                        } catch (Exception e) {
                            // Any exception here, including a missing content, nickname or
                            // userface key, ends as a failure.
                            e.printStackTrace();
                            loginFailed();
                        }
                    }

                    @Override
                    public void onRequestFailure(Exception exception) {
                        loginFailed();
                    }
                });
    }
}
