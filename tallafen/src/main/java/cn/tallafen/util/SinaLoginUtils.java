/*
 * Runs a Weibo sign-in in stages and turns it into an app login. login starts SSO authorization,
 * and the host activity passes its activity results to handleLoginData so the SSO handler can
 * report to AuthListener. On success the saved access token is exchanged at a configured endpoint
 * for an authorization URL. That URL is then fetched to collect session cookies, and the user's
 * nickname and face are fetched and stored through UserUtil. Each request stage reports through a
 * LoginCallback that AuthListener bridges to the caller's OnSinaLoginListener, and all stages
 * share the fields of one singleton, so a new login replaces the state of an earlier one.
 */
package cn.tallafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.tallafen.R;
import cn.tallafen.activity.LoginSuccessActivity;
import cn.tallafen.wxapi.WXLoginHelper;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONObject;

public class SinaLoginUtils {

    private Context mContext;
    /**
     * SharedPreferences file named "cookie" where loginSina persists session cookies; it is opened
     * in login, so login must run before any later stage.
     */
    private SharedPreferences cookie_config;
    private String addons;
    /**
     * Set by oauthSinaClient and read by loginFailed and getUserInfo to end the chain; while it is
     * null, the outcome of those stages reaches no one.
     */
    private WXLoginHelper.LoginCallback callback;
    private String uc_client;
    /**
     * Taken from the userSeqId cookie in loginSina and used as the user id in getUserInfo and when
     * saving the user; it keeps its previous value if the response sets no such cookie.
     */
    private String userSeqId;

    /**
     * Lazily creates the shared instance on first call; later calls return the same object with
     * whatever state the last login left.
     */
    public static SinaLoginUtils getInstance() {
        if(sinaLoginUtils == null) {
            sinaLoginUtils = new SinaLoginUtils();
        }

        return sinaLoginUtils;
    }

    /**
     * Records the activity and config values that the later stages read, then starts Weibo SSO,
     * whose outcome arrives later in AuthListener; a null loginListener makes a successful login
     * open LoginSuccessActivity instead.
     */
    public void login(Activity activity, OnSinaLoginListener loginListener) {

        this.activity = activity;

        mContext = activity;

        cookie_config = mContext.getSharedPreferences("cookie", Context.MODE_PRIVATE);

        addons = MainConfig.getConfigData("mark_url");

        uc_client = MainConfig.getConfigData("uc_client");

        mSsoHandler = new SsoHandler(activity);

        // 微博授权，登录
        mSsoHandler.authorize(new AuthListener());
        this.loginListener = loginListener;
    }

    /**
     * 微博授权回调
     *
     */
    public void handleLoginData(int requestCode, int resultCode, Intent data) {
        if(mSsoHandler!=null){
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
    /**
     * 登录失败回调
     */
    private void loginFailed(){
        if(callback!=null){
            callback.loginFaild("", "");
        }
    }

    /*
     * 微博第三方登录
     */
    private void oauthSinaClient(WXLoginHelper.LoginCallback callback) throws UnsupportedEncodingException {
        this.callback = callback;
        String addons = MainConfig.getConfigData("mark_url");

        // 读取已保存的 Token
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(mContext);
        Map<String,String> params = new HashMap<String,String>();
        // cntv_from and from carry the same URL-encoded mark_url value.
        params.put("cntv_from",URLEncoder.encode(addons, "UTF-8"));
        params.put("accesstoken",accessToken.getToken());
        params.put("appid", "YOUR_WEIBO_APP_ID");
        params.put("from",URLEncoder.encode(addons, "UTF-8"));
        final String url = MainConfig.getConfigData("oauthSinaClient");
        NetRequestUtils.getInstance().requestGet(url, params, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONObject jsonbject = NBSJSONObjectInstrumentation.init(response.trim());
                    // Only errorCode "0" moves on to loginSina with the returned url; a missing
                    // key or an unparseable body throws and ends in loginFailed through the catch.
                    if(jsonbject.getString("errorCode").equals("0")){
                        final String authurl = jsonbject.getString("url");
                        LogUtil.i("ftc","微博第三方登录url获取成功="+authurl);
                        loginSina(authurl);
                    }else{
                        String errorMsg = jsonbject.getString("errorMsg");
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        loginFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFailed();
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                loginFailed();
            }
        });
    }


    /*
     * 访问授权url完成登录，并保存返回的cookie
     */
    protected void loginSina(final String authurl) {
        try {
            final Map<String,String> headers = new HashMap<String,String>();
            headers.put("Referer",addons);
            headers.put("User-Agent","CNTV_APP_CLIENT_"+uc_client);
            //登录时候，先清除掉
            ClearableCookieJar  cj = (ClearableCookieJar) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
            // Clearing the shared cookie jar first means the cookies loaded after the response
            // were set during this login and were not left from an earlier session.
            cj.clear();
            NetRequestUtils.getInstance().requestGet(authurl,null,headers, new NetRequestUtils.NetRequestCallback() {
                @Override
                public void onRequestSuccess(String response) {
                    ClearableCookieJar  cj = (ClearableCookieJar) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                    // Reads back from the jar the cookies OkHttp stored for authurl while handling
                    // the response.
                    List<Cookie> cookies = cj.loadForRequest(HttpUrl.parse(authurl));;
                    int count = cookies.size();
                    for (int i = 0; i < count; i++) {
                        // 保存cookie到本地
                        Cookie cookie = cookies.get(i);
                        // Only four cookie names are kept; verifycode and userSeqId also go into
                        // fields because getUserInfo sends them, and each value is committed
                        // synchronously.
                        if ("JSESSIONID".equals(cookie.name())) {
                            String jsessionid = cookie.value();
                            cookie_config.edit().putString("JSESSIONID",jsessionid).commit();
                        } else if ("verifycode".equals(cookie.name())) {
                            verifycode = cookie.value();
                            cookie_config.edit().putString("verifycode",verifycode).commit();
                        } else if ("uct".equals(cookie.name())) {
                            String uct = cookie.value();
                            cookie_config.edit().putString("uct",uct).commit();
                        } else if ("userSeqId".equals(cookie.name())) {
                            userSeqId = cookie.value();
                            cookie_config.edit().putString("userSeqId",userSeqId).commit();
                            Log.e("cxf", "loginSina-->onRequestSuccess:userSeqId= "+userSeqId);
                        }
                    }
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.trim());
                        // The cookie loop runs before this check, so cookies are stored even when
                        // errType is not "0" and the login fails.
                        if(jsonObject.getString("errType").equals("0")){
                            jsonObject.getString("user_seq_id");
                            //mark 用户登录成功
                            MobileAppTracker.setUserId(userSeqId,activity);
                            getUserInfo();
                        }else{
                            loginFailed();
                        }
                    } catch (Exception e) {
                        loginFailed();
                    }
                }

                @Override
                public void onRequestFailure(Exception e) {
                    String magerr = "Oops! 网络开小差，您可以稍后重试";
                    MyToast.showToast(mContext, magerr,MyToast.LENGTH_LONG);
                    loginFailed();
                }
            });
        } catch (Exception e) {
            String magerr = "登录失败";
            MyToast.showToast(mContext, magerr,MyToast.LENGTH_LONG);
            loginFailed();
        }
    }



    /**
     * Holds the verifycode cookie value from loginSina; getUserInfo sends it both as a header and
     * inside a cookie string.
     */
    private String verifycode;
    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        final String url = MainConfig.getConfigData("newuser_center_api_url");
        Map<String,String> params = new HashMap<String,String>();
        params.put("client",uc_client);
        params.put("method", "user.getNickNameAndFace");
        params.put("userid",userSeqId);
        params.put("snap", "80x80");
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("Referer",addons);
        headers.put("User-Agent","CNTV_APP_CLIENT_"+uc_client);
        headers.put("verifycode",verifycode);
        // Builds the cookie string by hand, e.g. a verifycode of abc gives verifycode=abc.
        String cookie = "verifycode=" + verifycode;
        NetRequestUtils.getInstance().requestGet(url, params, headers, cookie, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONObject jsonbject = NBSJSONObjectInstrumentation.init(response);
                    if(jsonbject.getString("code").equals("0")){
                        JSONObject content= jsonbject.getJSONObject("content");
                        final String nickname = content.getString("nickname");
                        // Appending the current time, e.g. face.jpg?<millis>, makes the face URL
                        // differ on each login so an image cache keyed by URL fetches it anew.
                        final String userface = content.getString("userface") + "?" + System.currentTimeMillis();
                        // Replaces any stored user and resets the login timestamp that UserUtil
                        // checks against its 24-hour window.
                        UserUtil.saveLoginUserInfo(userSeqId,nickname,userface);
                        if(callback!=null){
                            callback.loginSuccess();
                        }
                    }else{
                        String magerr = jsonbject.getString("error");
                        MyToast.showToast(mContext, magerr,MyToast.LENGTH_LONG);
                        loginFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFailed();
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                loginFailed();
            }
        });
    }

    /**
     * Receives the SSO result; only onSuccess continues the chain, while cancel and onFailure just
     * show a toast and neither listener is told.
     */
    class AuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // 保存 Token 到 SharedPreferences
            mAccessToken = token;
            // The token must be written before oauthSinaClient runs, because that method reads it
            // back through AccessTokenKeeper instead of taking it as a parameter.
            AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
            Toast.makeText(mContext,
                    R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            try {
                if (loginListener != null) {
                    loginListener.onSinaLoginStart();
                }
                // Bridges the LoginCallback used by the request stages to the caller's
                // OnSinaLoginListener.
                oauthSinaClient(new WXLoginHelper.LoginCallback(){

                    @Override
                    public void loginSuccess() {
                        if (loginListener != null) {
                            loginListener.onSinaLoginSuccess();
                        } else {

                            // Without a listener the success screen opens directly; the cast holds
                            // because login set mContext from an Activity.
                            LoginSuccessActivity.skip((Activity) mContext, true, false, new Integer[]{Intent.FLAG_ACTIVITY_FORWARD_RESULT});
                        }
                    }

                    @Override
                    public void loginFaild(String errNo,String errMsg) {
                        if (loginListener != null) {
                            loginListener.onSinaLoginFailed();
                        }
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (loginListener != null) {
                    loginListener.onSinaLoginFailed();
                }
            }
        }

        @Override
        public void cancel() {
            Toast.makeText(mContext,
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(mContext.getApplicationContext(),
                    "Auth exception : " + errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static SinaLoginUtils sinaLoginUtils;

    /**
     * Private, so instances come only from getInstance.
     */
    private SinaLoginUtils() {

    }

    /**
     * onSinaLoginStart fires once SSO succeeds and before the server requests; success or failure
     * follows from the later stages.
     */
    public static interface OnSinaLoginListener {

        public void onSinaLoginSuccess();

        public void onSinaLoginFailed();

        public void onSinaLoginStart();
    }

    private Activity activity;

    /**
     * Set in AuthListener.onSuccess to the token just granted.
     */
    public Oauth2AccessToken mAccessToken;

    protected SsoHandler mSsoHandler;

    OnSinaLoginListener loginListener;
}
