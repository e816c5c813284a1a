/*
 * Routes a web page's navigation request to an in-app screen and sends that screen's activity
 * result back to the page. route builds an ARouter Postcard from the JSON path and params and
 * stamps it with a rolling request code. It then navigates directly or, for a path with a
 * RouteConfig, first requests that config's runtime permissions. Each navigating call parks its
 * PluginContext in pendingContexts under the code, and onActivityResult, received through
 * registration with the IActivityCallbackOwner, removes it and answers the page. RouteConfig holds
 * the permissions and guide texts, which addMediaPermissions adjusts per media type.
 */
package com.calteno.open.js.biz.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.IActivityCallback;
import com.calteno.open.framework.ui.base.IActivityCallbackOwner;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.permission.JumpManager;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.permission.view.PermissionGuideFragmentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.ActivityParams;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResourceIds10;
import unnamed.StringUtils5;

public class RouteJsHelper implements IActivityCallback {
    public static final String TAG = RouteJsHelper.class.getSimpleName();

    /**
     * Maps a request code to the page call still waiting for its result; an entry is added just
     * before navigation and removed by the matching result.
     */
    @NonNull
    public final Map<Integer, PluginContext> pendingContexts = new HashMap<>();

    /**
     * Static, so all RouteJsHelper instances draw codes from one sequence; route increments it
     * before each use.
     */
    public static int requestCode;

    /**
     * Registers for activity results at once and removes that registration when the context's
     * lifecycle reaches destroy, so results stop arriving once the screen is gone.
     */
    public RouteJsHelper(@NonNull final Context context, @NonNull final IActivityCallbackOwner activityCallbackOwner) {
        activityCallbackOwner.addActivityCallback(this);
        ContextLifecycleObserver observer = new ContextLifecycleObserver();
        observer.setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
            @Override
            public void onDestroy(@NonNull final LifecycleOwner owner) {
                ContextLifecycleObserver.IContextLifecycleCallback.super.onDestroy(owner);
                activityCallbackOwner.removeActivityCallback(RouteJsHelper.this);
            }
        });
        observer.bindToLifecycle(context);
    }

    /**
     * Expects a JSON object with a non-empty path and an optional params object whose non-empty
     * keys become string extras, e.g. {"path":"/media/choose","params":{"media_type":"video"}}
     * yields that path with media_type "video". A missing path returns null, and a string that is
     * not a JSON object is logged and also returns null.
     */
    @Nullable
    public static Postcard buildPostcard(@NonNull final PluginContext context) {
        Postcard postcard = null;
        try {
            JSONObject pageUrlJson = new JSONObject(context.getPageUrl());
            String path = pageUrlJson.optString("path");
            if (StringUtils5.isEmpty(path)) {
                return null;
            }
            JSONObject paramsJson = pageUrlJson.optJSONObject("params");
            postcard = CRouter.postcardForPath(path);
            if (paramsJson != null) {
                for (Iterator<String> it = paramsJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String value = paramsJson.optString(key);
                    if (StringUtils5.isNotEmpty(key)) {
                        postcard.withString(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            Logger4.error(TAG, "", e);
        }
        return postcard;
    }

    /**
     * Only /media/choose has a config; any other path returns null and is navigated without a
     * permission check.
     */
    @Nullable
    public final RouteConfig findRouteConfig(@NonNull final String path) {
        Map<String, RouteConfig> routeConfigMap = new HashMap<>();
        routeConfigMap.put(RouteConfig.getMediaChoose().path, RouteConfig.getMediaChoose());
        return routeConfigMap.get(path);
    }

    public void route(@NonNull final FragmentActivity activity, @NonNull final PluginContext context) {
        Postcard postcard = buildPostcard(context);
        if (postcard == null || StringUtils5.isEmpty(postcard.getPath())) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        // Incremented first and reset to 0 at 65536, keeping codes within the 16 bits
        // FragmentActivity accepts for results; e.g. after 65535 the next value is 0.
        requestCode++;
        if (requestCode >= 65536) {
            requestCode = 0;
        }
        // The code also travels to the target screen as an extra.
        postcard.withInt("__request_code__", requestCode);

        final RouteConfig routeConfig = findRouteConfig(postcard.getPath());
        if (routeConfig == null) {
            // No permissions needed, so the context is parked before navigating so that the result
            // can find it.
            pendingContexts.put(requestCode, context);
            postcard.navigation(activity, requestCode);
            return;
        }

        // Adjusts the config's permission list from the postcard's media_type before the list is
        // requested.
        RouteConfig.applyPostcard(routeConfig, postcard);
        requestPermissions(activity, context, postcard, routeConfig, requestCode);
    }

    public final void requestPermissions(@NonNull final FragmentActivity activity,
                                         @NonNull final PluginContext context,
                                         @NonNull final Postcard postcard,
                                         @NonNull final RouteConfig routeConfig,
                                         final int requestCode) {
        // A grant or denial goes to handlePermissionResult; an error fails the page with the stack
        // trace text.
        RxPermissions.newInstance(activity)
                .ensure(routeConfig.permissions)
                .subscribe(granted -> handlePermissionResult(activity, routeConfig, context, postcard, requestCode, granted)
                        , throwable -> {
                            Logger4.error(TAG, TAG, throwable);
                            context.fail(Result.failure(Log.getStackTraceString(throwable)).toJSONObject());
                        });
    }

    private void handlePermissionResult(final FragmentActivity activity,
                                        final RouteConfig routeConfig,
                                        final PluginContext context,
                                        final Postcard postcard,
                                        final int requestCode,
                                        final Boolean granted) throws Throwable {
        // A denial always fails the page; the guide dialog is shown only when some permission is
        // permanently denied, because the system prompt no longer appears for it.
        if (!granted) {
            if (RxPermissions.somePermissionPermanentlyDenied(activity, routeConfig.getPermissions())) {
                showPermissionGuide(activity, routeConfig);
            }
            context.fail(Result.failure("Permission denied").toJSONObject());
            return;
        }
        // The context is stored only after the grant, so a denial leaves nothing in
        // pendingContexts.
        pendingContexts.put(requestCode, context);
        postcard.navigation(activity, requestCode);
    }

    /**
     * Confirm hands the same permission list to JumpManager and cancel only dismisses; neither
     * choice retries the navigation or answers the page again.
     */
    public final void showPermissionGuide(final FragmentActivity activity, final RouteConfig routeConfig) {
        final PermissionGuideFragmentDialog dialog = new PermissionGuideFragmentDialog();
        dialog.setTitle(routeConfig.title);
        dialog.setContent(routeConfig.content);
        dialog.setCancelButtonClickListener(v -> dialog.dismiss());
        dialog.setConfirmButtonClickListener(v -> {
            dialog.dismiss();
            final JumpManager jumpManager = new JumpManager(activity);
            jumpManager.invoke(routeConfig.getPermissions());
        });
        dialog.show(activity.getSupportFragmentManager(), "PermissionGuideDialog");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // remove makes each context answered at most once; codes with no entry, such as results
        // already handled, are ignored.
        final PluginContext context = pendingContexts.remove(requestCode);
        if (context == null) {
            return;
        }
        // A result that is not RESULT_OK or has no data fails with a message naming both values.
        if (resultCode != Activity.RESULT_OK || data == null) {
            String message = String.format(Locale.getDefault(), "resultCode is %d,data is %s", resultCode, data);
            context.fail(Result.failure(message).toJSONObject());
            return;
        }

        String response = ActivityParams.getActivityResultParam(data, "response");

        Logger4.info(TAG, "response = " + response);
        // An empty response fails with a message saying the user selected no image.
        if (StringUtils5.isEmpty(response)) {
            context.fail(Result.failure("用户未选择任何图片").toJSONObject());
        } else {
            // Wraps the response as {"code":200,"data":...}, with nextValue deciding whether it is
            // an object or an array; a scalar such as "abc" leaves data unset but still reports
            // success, and a parse error fails with the stack trace.
            try {
                JSONObject result = new JSONObject();
                result.put("code", 200);
                Object realData = new JSONTokener(response).nextValue();
                if (realData instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(response);
                    result.put("data", jsonObject);
                } else if (realData instanceof JSONArray) {
                    JSONArray jsonArray = new JSONArray(response);
                    result.put("data", jsonArray);
                }
                context.success(result);
            } catch (Throwable e) {
                context.fail(Result.failure(Log.getStackTraceString(e)).toJSONObject());

            }
        }
    }


    /**
     * Permission list and guide-dialog texts for one routed path.
     */
    public static class RouteConfig {
        /**
         * The only instance in use; addMediaPermissions mutates its permissions list, so the list
         * reflects the latest routed media_type.
         */
        public static final RouteConfig MEDIA_CHOOSE = new RouteConfig("/media/choose"
                , new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , ResHelper.getString3(StringResourceIds10.media_choose_tips_title)
                , ResHelper.getString3(StringResourceIds10.media_choose_tips_content)
        );
        public final String path;
        public final List<String> permissions;
        public final String title;
        public final String content;

        public RouteConfig(@NonNull final String path
                , @NonNull final String[] permissions
                , @NonNull final String title
                , @NonNull final String content) {
            this.path = path;
            // Copied into an ArrayList so add and removeAll work; the fixed-size list from
            // Arrays.asList would reject them.
            this.permissions = new ArrayList<>(Arrays.asList(permissions));
            this.title = title;
            this.content = content;
        }

        public static void applyPostcard(RouteConfig routeConfig, Postcard postcard) {
            routeConfig.addMediaPermissions(postcard);
        }

        public static RouteConfig getMediaChoose() {
            return MEDIA_CHOOSE;
        }

        /**
         * First removes CAMERA and RECORD_AUDIO to undo earlier calls, then adds them back by
         * type: a media_type containing video adds both, one containing pic adds CAMERA, and an
         * empty or other value leaves only the storage permissions; e.g. "pic" gives read storage,
         * write storage and CAMERA.
         */
        public final void addMediaPermissions(@NonNull final Postcard postcard) {
            if ("/media/choose".equals(postcard.getPath())) {
                permissions.removeAll(Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO));
                String mediaType = postcard.getExtras() == null ? null : postcard.getExtras().getString("media_type");
                if (StringUtils5.isEmpty(mediaType)) {
                    return;
                }
                if (mediaType.contains("video")) {
                    permissions.add(android.Manifest.permission.CAMERA);
                    permissions.add(android.Manifest.permission.RECORD_AUDIO);
                } else if (mediaType.contains("pic")) {
                    permissions.add(android.Manifest.permission.CAMERA);
                }
            }

        }

        /**
         * Returns the field itself, the same list addMediaPermissions changes.
         */
        public List<String> getPermissions() {
            return permissions;
        }
    }
}
