/*
 * JavaScript bridge plugin, exposed as TOCRouterJSBridge, that turns web page calls into native
 * routing and activity actions. execute matches the action name ignoring case, dispatches it to
 * one handler and returns true. Any other action goes to the base plugin. Each handler reads its
 * JSON arguments from the string PluginContext.getPageUrl returns. It answers the page through
 * pluginContext.success or fail with a Result converted to JSON. Navigation with a result keeps
 * one RouteJsHelper per plugin instance, built lazily.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.IActivityCallbackOwner;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.biz.route.RouteJsHelper;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.permission.IPermissionService;
import com.calteno.open.service.module.services.share.IProgramLauncher;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterJsPlugin2 extends BaseJsPlugin {

    /**
     * Built on the first navigationWithResult call and reused afterwards, still bound to the
     * activity and callback owner it was first built with.
     */
    @Nullable
    public RouteJsHelper routeHelper;

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCRouterJSBridge";
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        if ("navigation".equalsIgnoreCase(action)) {
            navigate(action, pluginContext);
            return true;
        }

        if ("navigationWithResult".equalsIgnoreCase(action)) {
            navigateWithResult(pluginContext);
            return true;
        }

        if ("setResult".equalsIgnoreCase(action)) {
            setResult(pluginContext);
            return true;
        }

        // 跳转权限设置界面
        if ("jumpAppSetting".equalsIgnoreCase(action)) {
            jumpAppSetting(pluginContext);
            return true;
        }

        // 获取未知的scheme
        if ("getUnknownScheme".equalsIgnoreCase(action)) {
            getUnknownScheme(pluginContext);
            return true;
        }

        // 打开微信小程序
        if ("launchMiniProgram".equalsIgnoreCase(action)) {
            launchMiniProgram(pluginContext);
            return true;
        }

        // The base class's return value is passed through for unmatched actions.
        return super.execute(action, pluginContext);
    }

    /**
     * 获取未知的scheme，目前只支持获取：Activity Intent在{@code unknown_scheme}字段的data
     */
    public final void getUnknownScheme(@NonNull PluginContext pluginContext) {
        // A non-Activity context, a missing intent or a missing extra yields an empty uri string
        // rather than a failure.
        Context hostContext = pluginContext.getContext();
        Activity activity = hostContext instanceof Activity ? (Activity) hostContext : null;
        Intent intent = activity == null ? null : activity.getIntent();
        String unknownScheme = intent == null ? null : intent.getStringExtra("unknown_scheme");

        pluginContext.success(
                Result.success(
                        Collections.singletonMap("uri", unknownScheme == null ? "" : unknownScheme))
                        .toJSONObject());
    }

    /**
     * 跳转权限设置界面
     */
    public final void jumpAppSetting(@NonNull PluginContext pluginContext) {
        // A missing permission service fails the call without opening any screen.
        final IPermissionService permissionService = ServiceManager.instance
                .getService(IPermissionService.class);

        if (permissionService == null) {
            pluginContext.fail(Result.serviceNotExistFailure("IPermissionService not exist!!!")
                    .toJSONObject());
            return;
        }

        // Arguments that don't parse leave settingName null, which is still passed to
        // openAppSettings.
        final JSONObject jsonObject = JsonUtils2.parseJsonObject(pluginContext.getPageUrl());
        String settingName = jsonObject == null ? null : jsonObject.optString("setting");
        permissionService.openAppSettings(pluginContext.getContext(), settingName);
        pluginContext.success(Result.success().toJSONObject());
    }

    /**
     * 跳转微信小程序
     */
    public final void launchMiniProgram(@NonNull PluginContext pluginContext) {
        final JSONObject params = JsonUtils2.parseJsonObject(pluginContext.getPageUrl());

        if (params == null) {
            pluginContext.fail(Result.illegalArgumentFailure("Arguments must not be null!")
                    .toJSONObject());
            return;
        }

        // Fields are filled from the argument keys id, path, showToast and errorMessage, plus the
        // web view's current URL.
        final IProgramLauncher.LaunchProgramParams programParams = new IProgramLauncher.LaunchProgramParams();
        programParams.userName = params.optString("id");
        programParams.path = params.optString("path", "");
        programParams.releaseVersion = params.optBoolean("showToast", true);
        programParams.extraData = params.optString("errorMessage", "");
        programParams.appId = pluginContext.getWebView().getUrl();

        // Only type 0 is handled. Any other type fails the call as an illegal argument and then
        // navigates an empty postcard.
        int programType = params.optInt("type", 0);
        if (programType == 0) {
            final IProgramLauncher iProgramLauncher =
                    ServiceManager.instance.getService(IProgramLauncher.class);
            // A missing launcher service is treated like a failed launch, not an error.
            final IProgramLauncher.LaunchProgramResult launchProgramResult =
                    (iProgramLauncher != null) ? iProgramLauncher.launchWechatMiniProgram(programParams) : null;

            final HashMap<String, String> result = new HashMap<>(3);
            // Success reports result "1". Otherwise result is "0", and app_installed is "0" only
            // when the launcher returned code 2. It is "1" in every other case, including a
            // missing launcher or a null result.
            if ((launchProgramResult != null) && (launchProgramResult.isSuccess())) {
                result.put("result", "1");
            } else {
                result.put("result", "0");
                result.put("app_installed",
                        (launchProgramResult != null) && (launchProgramResult.getCode() == 2) ?
                                "0" : "1");
            }

            pluginContext.success(Result.success(result).toJSONObject());

        } else {
            pluginContext.fail(
                    Result.illegalArgumentFailure("Launch program: unknown type").toJSONObject());

            CRouter.emptyPostcard().navigation();
        }
    }

    public final void navigate(@NonNull String action, @NonNull PluginContext pluginContext) {
        // A null postcard means the arguments could not be routed, and the raw arguments are
        // echoed in the failure.
        final Postcard postcard = RouteJsHelper.buildPostcard(pluginContext);
        if (postcard == null) {
            pluginContext.fail(
                    Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        // Success is reported once navigation returns, with no result from the target page.
        postcard.navigation();
        pluginContext.success(Result.success().toJSONObject());
    }

    public final void navigateWithResult(@NonNull PluginContext pluginContext) {
        final Context hostContext = pluginContext.getContext();
        IActivityCallbackOwner callbackOwner = hostContext instanceof IActivityCallbackOwner
                ? (IActivityCallbackOwner) hostContext : null;
        FragmentActivity activity = hostContext instanceof FragmentActivity ? (FragmentActivity) hostContext
                : null;

        // The host must be both a FragmentActivity and an IActivityCallbackOwner. Otherwise the
        // page gets a failure and AssertUtil.failWith is called with the same message.
        if ((activity != null) && (callbackOwner != null)) {
            if (routeHelper == null) {
                routeHelper = new RouteJsHelper(activity,
                        callbackOwner);
            }
            routeHelper.route(activity, pluginContext);

        } else {
            final String msg = String.format("%s must be IActivityCallbackOwner & FragmentActivity",
                    hostContext.getClass().getName());
            pluginContext.fail(Result.failure(msg).toJSONObject());
            AssertUtil.failWith(msg);
        }
    }

    public final void setResult(@NonNull PluginContext pluginContext) {
        final Context hostContext = pluginContext.getContext();
        Activity activity = (hostContext instanceof Activity) ? (Activity) hostContext : null;

        if (activity == null) {
            pluginContext.fail(
                    Result.failure(String.format("%s must be Activity", hostContext.getClass().getName()))
                            .toJSONObject());
            return;
        }

        // Unlike the other handlers, arguments are parsed directly with JSONObject. Invalid JSON
        // becomes null and fails with the raw arguments echoed.
        JSONObject args;
        try {
            args = new JSONObject(pluginContext.getPageUrl());

        } catch (JSONException e) {
            args = null;
        }

        if (args == null) {
            pluginContext.fail(
                    Result.illegalArgumentFailure(pluginContext.getPageUrl())
                            .toJSONObject());
            return;
        }

        // resultCode defaults to RESULT_OK and data to an empty string, e.g. {"data":"x"} sets
        // RESULT_OK with the extra data "x".
        final int resultCode = args.optInt("resultCode", Activity.RESULT_OK);
        final String data = args.optString("data");
        activity.setResult(resultCode, new Intent().putExtra("data", data));
        pluginContext.success(Result.success().toJSONObject());

        // The activity finishes only after the page has been told of success.
        activity.finish();
    }
}
