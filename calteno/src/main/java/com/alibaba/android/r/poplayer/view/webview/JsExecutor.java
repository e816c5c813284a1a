/*
 * Dispatches calls from pages in pop-layer web views to native actions. executeJs takes the action
 * name from ShareParams.getTitle and a container id from getImageUrl. It then searches weakly
 * held, registered PopLayerWebView instances for a live, attached view with that id, runs the
 * action, logs it and returns a JSONObject. Views must first be passed to registerPopLayerWebView,
 * or lookups for them return null. display, close and setModalThreshold run their work in a
 * Runnable posted through ThreadManager.postTo(2, …); the other actions run on the calling thread.
 * The two popup actions build PopupParams from the extras and hand them to IPopupService.
 */
package com.alibaba.android.r.poplayer.view.webview;

import android.app.Activity;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.utils.PopLayerUtils;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.poplayer.track.module.OnePopModule;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.ConfigItem2;
import com.google.gson.JsonElement;
import unnamed.JsonUtils;
import unnamed.PopupParams;
import unnamed.ServiceManager2;
import unnamed.ShareParams;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;
import com.google.gson.reflect.TypeToken;

/**
 * js脚本执行
 */
public class JsExecutor {
    /**
     * These strings are matched against ShareParams.getTitle in executeJs, one switch case each.
     */
    private static final String ACTION_DISPLAY = "display";
    private static final String ACTION_CLOSE = "close";
    private static final String ACTION_POPUP = "popup";
    private static final String ACTION_INCREASE_READ_TIMES = "increaseReadTimes";
    private static final String ACTION_GET_PAYLOAD = "getPayload";

    private static final String ACTION_SET_ALPHA_MODE = "setAlphaMode";
    private static final String ACTION_SET_MODAL_THRESHOLD = "setModalThreshold";
    private static final String ACTION_INTERCEPT_TOUCH = "interceptTouch";
    private static final String ACTION_POPUP_IMMEDIATELY = "popupImmediately";
    private static final String ACTION_NAV_TO_URL = "navToUrl";

    /**
     * Public event names; no code in this class uses them.
     */
    public static final String EVENT_ON_CONFIGURATION_CHANGED = "OnConfigurationChanged";
    public static final String EVENT_ON_POP_LAYER_REUSE  ="OnPoplayerReuse";
    public static final String EVENT_ON_POP_LAYER_REMOVE  ="OnPoplayerRemove";

    /**
     * Weak references keep the registry from holding views alive; entries are only ever added, and
     * cleared references are skipped during lookup. Every access is guarded by synchronizing on
     * this list.
     */
    private static List<WeakReference<PopLayerWebView>> sWebViews = new ArrayList<>();

    /**
     * An empty action returns an empty object with no status. Every other action, recognised or
     * not, is logged and answered with status "1", plus the payload keys for getPayload.
     */
    public static JSONObject executeJs(@NonNull final ShareParams jsParams) {
        JSONObject jsonObject = new JSONObject();

        String action = jsParams.getTitle();
        if(TextUtils.isEmpty(action)) {
            return jsonObject;
        }

        // The view may be null, for example when no container id is given or no registered
        // attached view matches; each action handles null itself.
        PopLayerWebView popLayerWebView = obtainPopLayerWebView(jsParams);
        switch (action) {
            case ACTION_DISPLAY: {
                display(popLayerWebView);
            }
            break;
            case ACTION_CLOSE: {
                close(popLayerWebView, jsParams);
            }
            break;
            case ACTION_POPUP: {
                popup(jsParams);
            }
            break;
            case ACTION_GET_PAYLOAD: {
                JSONObject payLoadObject = getPayload(popLayerWebView, jsParams);
                putPayLoadToResponse(jsonObject, payLoadObject);
            }
            break;
            // setAlphaMode is accepted but does no work, and still returns status "1".
            case ACTION_SET_ALPHA_MODE: {
            } break;
            case ACTION_SET_MODAL_THRESHOLD: {
                setModalThreshold(popLayerWebView, jsParams);
            } break;
            case ACTION_INTERCEPT_TOUCH: {
                interceptTouch(popLayerWebView, jsParams);
            } break;
            case ACTION_INCREASE_READ_TIMES: {
                increaseReadTimes(popLayerWebView);
            } break;
            case ACTION_POPUP_IMMEDIATELY: {
                popupImmediately(jsParams);
            }
            break;
            case ACTION_NAV_TO_URL: {
                navToUrl(popLayerWebView, jsParams);
            }
            break;
            // After AssertUtil.failWith returns, an unknown action still falls through to the log
            // and status "1" below.
            default: {
                AssertUtil.failWith("poplayer js method is not exist,action = " + action);
            }
        }

        // The uuid is logged as an empty string when no view was found.
        PopLayerUtils.Companion.remoteLoggerI("core", "container", String.format("method: %s, uuid: %s, params: %s", action, popLayerWebView==null? "": popLayerWebView.getUUID(), jsParams.getExtras()));
        try {
            // status is put after the payload keys, so a "status" key copied from a payload is
            // overwritten with "1".
            jsonObject.put("status", "1");
        } catch (JSONException ignore) {

        }

        return jsonObject;
    }

    /**
     * modalThreshold is read as a fraction and scaled to 0–255. For example, 0.5 gives 127.5,
     * which the int cast truncates to 127. A missing key throws JSONException, and null extras
     * throw NullPointerException; both are caught and reported without failing the call.
     */
    private static void setModalThreshold(@Nullable final PopLayerWebView popLayerWebView, final ShareParams ShareParams) {
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                if(popLayerWebView == null) {
                    return;
                }

                // JSON数字类型为double
                try {
                    double thresholdDouble = ShareParams.getExtras().getDouble("modalThreshold");
                    popLayerWebView.setPenetrateAlpha((int)(thresholdDouble * 255));
                } catch (JSONException | NullPointerException e) {
                    AssertUtil.reportFatal(e);
                }
            }
        });
    }


    /**
     * Runs synchronously. Missing extras or no view is reported and ignored. A missing or empty
     * "rects" array leaves the view's touch intercept untouched.
     */
    private static void interceptTouch(@Nullable PopLayerWebView popLayerWebView, @NonNull ShareParams ShareParams) {
        // JSON数字类型为double
        JSONObject extras = ShareParams.getExtras();
        if(popLayerWebView == null || extras == null) {
            AssertUtil.failWith("popLayerWebView is null");
            return;
        }

        // Each entry is expected to be an array of four numbers, passed to RectF as left, top,
        // right and bottom.
        JSONArray rectsArray = extras.optJSONArray("rects"); // int[][]
        if(rectsArray != null && rectsArray.length() >0 ) {
            List<RectF> rectFList = new ArrayList<>();

            for(int i = 0; i<rectsArray.length(); i++) {
                JSONArray rectArray = rectsArray.optJSONArray(i);
                if(rectArray == null) {
                    AssertUtil.failWith("popLayerWebView interceptTouch: rect is not an array");
                    continue;
                }
                // Entries of the wrong length are reported and skipped. optInt turns non-numeric
                // members into 0 instead of rejecting them.
                if(rectArray.length() != 4) {
                    AssertUtil.failWith("popLayerWebView interceptTouch: rect.length() != 4 length: " + rectArray.length());
                } else {
                    rectFList.add(new RectF(rectArray.optInt(0), rectArray.optInt(1),
                            rectArray.optInt(2), rectArray.optInt(3)));
                }
            }

            // When every entry was rejected, setTouchIntercept still receives the list, which is
            // then empty.
            popLayerWebView.setTouchIntercept(rectFList);
        }
    }

    private static void increaseReadTimes(@Nullable PopLayerWebView popLayerWebView) {
        if(popLayerWebView != null) {
            popLayerWebView.increaseReadTimes();
        }
    }

    /**
     * The image URL field carries the container id. Views are checked in registration order, and
     * the first live, attached match wins.
     */
    @Nullable
    private static PopLayerWebView obtainPopLayerWebView(ShareParams ShareParams) {
        if(TextUtils.isEmpty(ShareParams.getImageUrl())) {
            return null;
        }

        synchronized (sWebViews) {
            for (WeakReference<PopLayerWebView> viewRef : sWebViews) {
                if (viewRef == null) {
                    continue;
                }

                PopLayerWebView popLayerWebView = viewRef.get();
                if (popLayerWebView == null) {
                    continue;
                }

                // The attached check excludes views that are still registered and alive but no
                // longer attached.
                if (TextUtils.equals(popLayerWebView.getContainerId(), ShareParams.getImageUrl())
                        && popLayerWebView.isWebViewAttached()) {
                    return popLayerWebView;
                }
            }
        }

        return null;
    }

    /**
     * 注册webview
     * <p>
     * 用户在空发webview时要调用该接口.
     */
    public static void registerPopLayerWebView(@Nullable PopLayerWebView popLayerWebView) {
        // Nothing stops the same view from being registered twice; each registration adds another
        // entry, and lookup returns the first match.
        if(popLayerWebView == null) {
            return;
        }

        synchronized (sWebViews) {
            sWebViews.add(new WeakReference<>(popLayerWebView));
        }
    }

    /**
     * The null check runs inside the posted Runnable, so a null view becomes a no-op on the target
     * thread.
     */
    private static void display(@Nullable PopLayerWebView popLayerWebView) {
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                if(popLayerWebView == null) {
                    return;
                }

                popLayerWebView.displayMe();
            }
        });
    }

    /**
     * The extras are serialized to a string, or an empty string when absent, and passed with
     * ShareParams.getUrl to the view's close as a JS-initiated close.
     */
    private static void close(@Nullable final PopLayerWebView popLayerWebView, @NonNull final ShareParams ShareParams) {
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                if(popLayerWebView == null) {
                    return;
                }

                String extraStr = "";
                if(ShareParams.getExtras() != null) {
                    extraStr = ShareParams.getExtras().toString();
                }

                popLayerWebView.close(OnePopModule.OnePopLoseReasonCode.OnViewJSClose, CloseReason.JS_CLOSE.getReason(), extraStr, ShareParams.getUrl());
            }
        });
    }

    /* 后台发货 */
    private static void popup(@NonNull ShareParams shareParams) {

        // Requires the ShareParams context to be an Activity; otherwise it logs with an assert and
        // returns. The "configItems" array in extras is deserialized into a List of ConfigItem2.
        Activity activity = null;

        if(shareParams.getContext() instanceof Activity) {
            activity = (Activity) shareParams.getContext();
        }

        if(activity == null) {
            PopLayerUtils.Companion.remoteLoggerEWithAssert("core", "container", "popLayerWebView context must be Activity:" + shareParams.getContext(), true);
            return;
        }

        JSONArray args = null;
        List<ConfigItem2> configItems = null;
        if(shareParams.getExtras() != null) {
            args = shareParams.getExtras().optJSONArray("configItems");
        }


        if(args != null) {
            // The org.json array is turned into a string so that JsonUtils can deserialize it with
            // the generic list type from the TypeToken.
            configItems = JsonUtils.fromJsonByType(args.toString(), new TypeToken<List<ConfigItem2>>(){}.getType());
        }

        // A missing array, failed parsing and an empty list all stop here, before the popup
        // service is called.
        if(CollectionUtils3.isCollectionEmpty(configItems)) {
            PopLayerUtils.Companion.remoteLoggerEWithAssert("core", "container", "jsParams.getArgs() 不符合协议规范,协议内容是 = " + shareParams.getExtras(), true);
            return;
        }

        try {
            PopupParams popupParams = new PopupParams();
            popupParams.setConfigItems(configItems);  // 数组
            // The Activity is held weakly in the params, so the popup request does not keep it
            // alive.
            popupParams.setActivity(new WeakReference<Activity>(activity));

            // Any Throwable from service lookup or popup is reported through AssertUtil rather
            // than passed back to the page.
            ServiceManager2.getService(IPopupService.class).popup(popupParams);
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }

    }

    /* 后台发货 */
    private static void popupImmediately(@NonNull ShareParams shareParams) {
        // Unlike popup, the whole extras object is parsed as a single ConfigItem2, and missing
        // fields are filled with defaults before it is shown.
        Activity activity = null;

        if(shareParams.getContext() instanceof Activity) {
            activity = (Activity)shareParams.getContext();
        }
        if(activity == null ) {
            PopLayerUtils.Companion.remoteLoggerEWithAssert("core", "container", "jsParams.getArgs() 不符合协议规范,协议内容是 = " + shareParams.getExtras(), true);
            return;
        }

        ConfigItem2 configItem = null;
        String jsonStr = null;
        if(shareParams.getExtras() != null) {
            jsonStr = shareParams.getExtras().toString();
        }

        if(!StringUtils5.isEmpty(jsonStr)) {
            configItem = JsonUtils.fromJson(jsonStr, ConfigItem2.class);
        }

        if(configItem == null) {
            PopLayerUtils.Companion.remoteLoggerEWithAssert("core", "container", "jsParams.getArgs() 不符合协议规范,协议内容是 = " + shareParams.getExtras(), true);
            return;
        }

        try {
            if(StringUtils5.isEmpty(configItem.getId())) {
                // A generated id is a random UUID, an underscore and the current server time, so
                // ids for repeated calls do not collide.
                String sid = UUID.randomUUID().toString() + "_" + TimeUtils2.getCurrentServerTime();
                configItem.setId(sid);
            }

            // A missing style type defaults to 1, and an empty bizType defaults to "simplePopup".
            if(configItem.getStyleType() == null) {
                configItem.setStyleType(1);
            }

            if(StringUtils5.isEmpty(configItem.getBizType())) {
                configItem.setBizType("simplePopup");
            }

            PopupParams popupParams = new PopupParams();
            // The single item is wrapped in a one-element immutable list, because PopupParams
            // takes a list of config items.
            popupParams.setConfigItems(Collections.singletonList(configItem));  // 数组
            popupParams.setActivity(new WeakReference<Activity>(activity));

            ServiceManager2.getService(IPopupService.class).popupImmediately(popupParams);
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }
    }

    /* 写入payload */
    private static void putPayLoadToResponse(@NonNull JSONObject response, @Nullable JSONObject payLoad) {
        // Copies each top-level key of the payload into the response, skipping empty keys; a null
        // payload leaves the response unchanged.
        try {
            Iterator<String> it;
            if(payLoad == null) {
                it = null;
            } else {
                it = payLoad.keys();
            }
            if (it != null) {
                while (it.hasNext()) {
                    String key = it.next();
                    if(StringUtils5.isNotEmpty(key)) {
                        response.put(key, payLoad.opt(key));
                    }
                }
            }
        } catch (JSONException ignore) {

        }
    }

    /**
     * Converts the config item's Gson JsonElement to text and then to an org.json JSONObject. When
     * there is no config item, no payload, or the payload is not a JSON object (an array, for
     * example), the result is null.
     */
    @Nullable
    private static JSONObject getPayload(@Nullable PopLayerWebView popLayerWebView, ShareParams ShareParams) {
        if(popLayerWebView == null) {
            AssertUtil.failWith("popLayerWebView is null");
            return null;
        }

        JsonElement node = null;
        if(popLayerWebView.getConfigItem() != null) {
            node = popLayerWebView.getConfigItem().getPayloadJsonObject();
        }

        String payload = node == null? null: JsonUtils.toJson(node);
        JSONObject jsonObject = null;

        try {
            if(!StringUtils5.isEmpty(payload)) {
                jsonObject = new JSONObject(payload);
            }
        } catch (JSONException ignore) {

        }

        return jsonObject;
    }

    /**
     * Returns silently when no non-empty "url" is given. Without a matching view, it reports the
     * failure and still navigates using the application context.
     */
    private static void navToUrl(@Nullable PopLayerWebView popLayerWebView, @NonNull ShareParams ShareParams) {
        String url = null;

        if(ShareParams.getExtras() != null) {
            // optString returns an empty string when "url" is absent, which the emptiness check
            // below rejects.
            url = ShareParams.getExtras().optString("url");
        }

        if(StringUtils5.isEmpty(url)) {
            return;
        }

        if (popLayerWebView == null) {
            AssertUtil.failWith("popLayerWebView is null");

            PopLayerUtils.Companion.navToUrl(AppContextHolder3.getAppContext(), url, null);

            return;
        }

        popLayerWebView.navToUrl(url);
    }
}
