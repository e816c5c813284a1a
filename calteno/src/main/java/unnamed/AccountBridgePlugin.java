/*
 * Exposes account operations to web pages through a JavaScript bridge: execute matches the
 * requested method name and hands the PluginContext to one of four handlers, each of which answers
 * through pluginContext.success or pluginContext.fail with a Result turned into JSON. isLogined
 * and unregister answer at once. getUserInfo runs a gateway RPC off the main thread, and login
 * waits on the account service; both subscriptions pass through bindUntilDestroy for the same
 * context. Every handler except getUserInfo first needs the account service looked up when the
 * plugin is built.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 登录桥
 */
public class AccountBridgePlugin extends BaseJsPlugin {

    /**
     * Log tag used by execute when it records each incoming call.
     */
    public static final String TAG = "pj2";

    /**
     * Looked up once per instance and may be null, so the account handlers check it before use and
     * fail with a fixed message instead.
     */
    public IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);

    /**
     * 获取用户信息
     */
    public final void getUserInfo(@NonNull PluginContext pluginContext) {

        // Only the host part of the WebView's current URL goes into the toc-referer header, not
        // the full address.
        String referer = URLUtil.getHost(pluginContext.getWebView().getUrl());
        RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0")
                .setApiName("emas.usercenter.user.id.getOuterId")
                .setContentType(ContentType.JSON)
                .setMethod(Method.POST)
                .addHttpHeaders("toc-referer", referer);

        // The request runs on a new thread and the result comes back on the main thread before the
        // context is answered.
        new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy(pluginContext))
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        JsonObject responseJsonObject = JsonUtils.parse(response.getData());
                        // If parsing yields null, the page still gets a success result, carrying
                        // null data.
                        JsonObject userInfo = responseJsonObject == null ? null : responseJsonObject.getAsJsonObject("user_info");
                        pluginContext.success(Result.success(userInfo).toJSONObject());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Gateway failures are answered through success with the gateway's own
                        // code and message, so the page reads them as an ordinary Result; any
                        // other error goes through fail with only the exception message.
                        if (throwable instanceof RpcFailedException) {
                            RpcFailedException mtopRpcFailedException = (RpcFailedException) throwable;
                            CommonCallback.Failure failure = mtopRpcFailedException.getFailure();
                            pluginContext.success(Result.failure(failure.getCode(), failure.getMessage()).toJSONObject());
                        } else {
                            pluginContext.fail(Result.failure(throwable.getMessage()).toJSONObject());
                        }
                    }
                });
    }

    public final void isLogined(PluginContext pluginContext) {
        if (accountService == null) {
            pluginContext.fail(Result.failure("IAccountService is null").toJSONObject());
            return;
        }

        // Login state is sent as the number 1 or 0, not as a boolean.
        pluginContext.success(Result.success(accountService.isLogined() ? 1 : 0).toJSONObject());
    }

    public final void login(PluginContext pluginContext) {
        if (accountService == null) {
            pluginContext.fail(Result.failure("IAccountService is null").toJSONObject());
            return;
        }

        accountService.login(AppContextHolder3.getContext())
                .to(bindUntilDestroy(pluginContext))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String sid) throws Throwable {
                        // On success the session id is wrapped as an object with the single key
                        // sid.
                        Map<String, Object> data = new HashMap<>(2);
                        data.put("sid", sid);
                        pluginContext.success(Result.success(data).toJSONObject());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Cancelling login counts as success with the text "login cancel"; any
                        // other error sends the full stack trace string as the failure message.
                        if (throwable instanceof LoginCancelException) {
                            pluginContext.success(Result.success("login cancel").toJSONObject());
                        } else {
                            pluginContext.fail(Result.failure(Log.getStackTraceString(throwable)).toJSONObject());
                        }
                    }
                });
    }

    /**
     * 打开注销账号页面
     */
    public final void unregister(PluginContext pluginContext) {
        if (accountService == null) {
            pluginContext.fail(Result.failure("IAccountService is null").toJSONObject());
            return;
        }

        // Success is reported right after navigation starts, without waiting for anything the user
        // does on that page.
        CRouter.postcardForPath("/setting/unregister_account")
                .navigation();

        pluginContext.success(Result.success().toJSONObject());
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pluginContext) {
        Logger4.log(TAG, "execute method:" + method + ",jsParams = " + pluginContext.getPageUrl());

        // Method names match case-insensitively, so "LOGIN" also reaches login; names matching
        // none of the four fall through to the base class.
        if ("login".equalsIgnoreCase(method)) {
            login(pluginContext);
            return true;
        }

        if ("isLogined".equalsIgnoreCase(method)) {
            isLogined(pluginContext);
            return true;
        }

        if ("unregister".equalsIgnoreCase(method)) {
            unregister(pluginContext);
            return true;
        }

        if ("getUserInfo".equalsIgnoreCase(method)) {
            getUserInfo(pluginContext);
            return true;
        }

        return super.execute(method, pluginContext);
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCAccountJSBridge";
    }
}
