/*
 * Turns JavaScript bridge calls from H5 pages shown in a live room into native actions and JSON
 * replies. createJsPlugins builds three bridge plugins, and their execute methods match the method
 * name and route the call to the public handlers here. Names a plugin does not handle go to its
 * base class. Each handler reads its arguments by parsing ctx.getPageUrl() as a JSON object and
 * replies through ctx.success or ctx.fail. Room-bound handlers first compare the H5 itemId with
 * the view model's room id, then do UI work through the caller-supplied IJsCallback and read room
 * data from the LiveViewModel managers.
 */
package com.calteno.open.live.task;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.live.BaseLiveActivity;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebViewProviderService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import unnamed.ViewIds10;
import unnamed.NumberUtils;
import unnamed.JsonFieldUtil;
import unnamed.BaseJsPlugin;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.PluginUtils2;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.LogUtils3;
import unnamed.LiveRoomHelper;
import unnamed.LiveOpEntry;
import unnamed.Logger5;
import unnamed.TocInteractionJsBridge;
import unnamed.PopLayerJsBridge;
import unnamed.ResHelper;
import unnamed.TaskBridgePlugin;
import com.google.gson.JsonElement;

/**
 * Holds no fields; every handler takes its view model, context and callback as arguments, so one
 * instance can back all plugins built by the factory methods below.
 */
public class LiveJsPluginImpl {

    /**
     * 写评论
     */
    public final void showWriteCommentInput(@NonNull PluginContext ctx, @NonNull LiveViewModel liveViewModel, @NonNull IJsCallback jsCallback) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        // Without parsed arguments nothing can be checked, so the call fails with the raw
        // ctx.getPageUrl() text as the illegal-argument detail.
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // 判断前端抛出的房间ID与当前房间id是否一致
        String itemId = parameter.optString("itemId");
        // optString yields "" for a missing itemId, and isCurrentRoom does not accept it, so a
        // call without itemId takes the mismatch path instead of opening the dialog.
        if (isCurrentRoom(liveViewModel, itemId)) {
            // 显示发送评论（包含快捷评论）
            jsCallback.showInputCommentDialog(parameter.optString("defaultText"));
            // The reply carries result "1" only after the dialog was requested; the mismatch
            // branch answers through the same success channel with result "0".
            ctx.success(Result.success(Collections.singletonMap("result", "1")).toJSONObject());
        } else {
            reportRoomIdMismatch(itemId, ctx, liveViewModel);
        }
    }

    /**
     * 分享当前的直播间
     */
    public final void shareLiveRoom(@NonNull PluginContext ctx, @NonNull LiveViewModel liveViewModel, @NonNull IJsCallback jsCallback) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // 判断前端抛出的房间ID与当前房间id是否一致
        String itemId = parameter.optString("itemId");
        // Same room guard as the comment input: only a call naming the room currently shown opens
        // the share dialog.
        if (isCurrentRoom(liveViewModel, itemId)) {
            jsCallback.showShareDialog();
            ctx.success(Result.success(Collections.singletonMap("result", "1")).toJSONObject());
        } else {
            reportRoomIdMismatch(itemId, ctx, liveViewModel);
        }
    }


    public final void openLiveActivityPage(@NonNull PluginContext ctx, @NonNull LiveViewModel liveViewModel, @NonNull IJsCallback jsCallback) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // 判断前端抛出的房间ID与当前房间id是否一致
        String itemId = parameter.optString("itemId");
        // taskId is read before the room check but used only when the room matches; an empty
        // taskId is still passed to findActivityByTaskId.
        String taskId = parameter.optString("taskId");
        if (isCurrentRoom(liveViewModel, itemId)) {
            LiveRoom.Activity2 activity = liveViewModel.getLiveTaskManager().findActivityByTaskId(taskId);
            Map<String, String> data = new HashMap<>(3);
            // Both outcomes reply through Result.success, and the H5 side tells them apart by
            // result "1" versus "0" plus errorMsg; e.g. taskId "t1" with no activity gives an
            // errorMsg beginning with "t1".
            if (activity != null) {
                jsCallback.openLiveOpActivityPage(LiveOpEntry.Companion.fromLiveActivity(activity));

                LogUtils3.reportTask("poplayer打开活动落地页...", activity);

                data.put("result", "1");
            } else {
                String errorMsg = taskId + "对应的直播活动信息为null无法打开活动落地页";

                data.put("result", "0");
                data.put("errorMsg", errorMsg);
            }

            ctx.success(Result.success(data).toJSONObject());
        } else {
            reportRoomIdMismatch(itemId, ctx, liveViewModel);
        }
    }


    public final void openLiveOpActivityPage2(@NonNull PluginContext ctx, @NonNull LiveViewModel liveViewModel, @NonNull IJsCallback jsCallback) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // 判断前端抛出的房间ID与当前房间id是否一致
        String itemId = parameter.optString("itemId");
        String bizType = parameter.optString("bizType");
        String activityId = parameter.optString("activityId");
        // Unlike the handlers above, the room guard runs first and returns early, so bizType and
        // activityId are ignored when the room differs.
        if (!isCurrentRoom(liveViewModel, itemId)) {
            reportRoomIdMismatch(itemId, ctx, liveViewModel);
            return;
        }

        // Only bizType "popup" is supported; any other value, including "" for a missing one, gets
        // a Result.failure naming the bizType, still delivered through ctx.success.
        if ("popup".equals(bizType)) {
            // The popup manager looks popups up by a long id, so the string activityId is
            // converted with NumberUtils.parseLong first.
            long activityIdLong = NumberUtils.parseLong(activityId);
            LiveRoom.PopupWindow2 w = liveViewModel.getLivePopupManager().getPopupWindow(activityIdLong);
            Map<String, String> data = new HashMap<>(3);
            if (w != null) {
                LiveOpEntry liveOpEntry = LiveOpEntry.Companion.fromPopupWindow(w);
                // Marks the entry with the source id liveRoomPopupPage before it is handed to the
                // callback.
                liveOpEntry.appendSourceId("liveRoomPopupPage");

                jsCallback.openLiveOpActivityPage(liveOpEntry);

                data.put("result", "1");

                Logger5.logPopupWindow(w, "popLayer打开活动落地页...");
                ctx.success(Result.success(data).toJSONObject());
            } else {
                String errorMsg = "客户端没有该popupWindow信息，H5 popup信息：" + ctx.getPageUrl();
                Logger5.logError(errorMsg);

                data.put("result", "0");
                data.put("errorMsg", errorMsg);

                // A popup the client does not know is reported as Result.failure carrying result
                // "0" and the full page URL in errorMsg, yet it is sent through ctx.success rather
                // than ctx.fail.
                ctx.success(Result.failure(data).toJSONObject());
            }
        } else {
            ctx.success(Result.failure("该JS暂不支持bizType = " + bizType).toJSONObject());
        }
    }


    public final void getLiveInteractionSwitch(@NonNull PluginContext ctx, @NonNull LiveViewModel liveViewModel) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // 判断前端抛出的房间ID与当前房间id是否一致
        String itemId = parameter.optString("itemId");
        // The three permission flags are read from the view model at call time; nothing is cached
        // here.
        if (isCurrentRoom(liveViewModel, itemId)) {
            Map<String, Object> data = new HashMap<>(4);
            data.put("allowLike", liveViewModel.allowLike());
            data.put("allowShare", liveViewModel.allowShare());
            data.put("allowInputComment", liveViewModel.allowInputComment());
            ctx.success(Result.success(data).toJSONObject());
        } else {
            reportRoomIdMismatch(itemId, ctx, liveViewModel);
        }
    }

    public final void getLiveActivity(@NonNull PluginContext ctx, @NonNull LiveViewModel model) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        // A null parse and a missing activityId both become "", so one emptiness check covers both
        // cases. No room check is made; the activity is looked up by id alone.
        String activityId = parameter == null ? "" : parameter.optString("activityId");
        if (StringUtils5.isEmpty(activityId)) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        LiveRoom.Activity2 activity = model.getLiveTaskManager().findActivityById(activityId);
        JSONObject data = new JSONObject();
        try {
            // An unknown id still succeeds, with the "data" key present and set to JSONObject.NULL
            // so the H5 side receives an explicit null.
            if (activity == null) {
                data.put("data", JSONObject.NULL);
            } else {
                // The activity is serialized with JsonUtils and parsed back into an org.json
                // object, so the reply holds its fields as nested JSON rather than as a string.
                data.put("data", JsonUtils2.parseJsonObject(JsonUtils.toJson(activity)));
            }
        } catch (JSONException e) {
            // A JSONException is reported as fatal but not rethrown, and the success reply below
            // is still sent with whatever data holds.
            AssertUtil.reportFatal(e);
        }

        ctx.success(Result.success(data).toJSONObject());
    }

    /**
     * 获取popLayer的安全区域
     */
    public final void getSafeArea2(@NonNull PluginContext ctx, @NonNull IJsCallback jsCallback) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // An empty popLayerBizType fails before the branch, so the unsupported-type message below
        // only ever names a non-empty type.
        String popLayerBizType = parameter.optString("popLayerBizType");
        if (StringUtils5.isEmpty(popLayerBizType)) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        if ("live_room_popup_page".equals(popLayerBizType)) {
            // The callback supplies the safe area, and each of its four edges is converted with
            // ResHelper.pxToDp before it goes into the reply.
            Rect r = jsCallback.getSafeArea();
            // 获取popLayer的安全区域
            Map<String, Object> data = new HashMap<>(6);
            data.put("left", ResHelper.pxToDp(r.left));
            data.put("top", ResHelper.pxToDp(r.top));
            data.put("right", ResHelper.pxToDp(r.right));
            data.put("bottom", ResHelper.pxToDp(r.bottom));

            ctx.success(Result.success(data).toJSONObject());
        } else {
            // ctx.getName() and the rejected type are formatted into the failure; e.g.
            // popLayerBizType "other" is named in the message.
            ctx.fail(Result.failure(String.format("%s 暂不支持 %s类型popLayer获取安全区域",
                    ctx.getName(), popLayerBizType)).toJSONObject());
        }
    }

    public final void getTaskConfig(@NonNull PluginContext ctx, @NonNull LiveViewModel model) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        // As in getLiveActivity, an unparsed payload and a missing taskId both end up as "" and
        // fail the same way.
        String taskId = parameter == null ? "" : parameter.optString("taskId");
        if (StringUtils5.isEmpty(taskId)) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        LiveRoom.Activity2 activity = model.getLiveTaskManager().findActivityByTaskId(taskId);
        JsonElement taskConfig = activity == null ? null : activity.getTaskConfigObject();
        // The config is logged before the null check, so a missing activity or config is logged
        // too.
        Logger4.debug(ctx.getName(), " getTaskConfig = " + JsonUtils.toJson(taskConfig));
        JSONObject data = new JSONObject();
        // With no activity or no config the reply is a bare empty JSONObject rather than a Result
        // wrapper, so callers see a different shape than in the success case below.
        if (taskConfig == null) {
            ctx.success(data);
            return;
        }

        ctx.success(Result.success(taskConfig).toJSONObject());
    }

    /**
     * 判断前端抛出的房间ID与当前房间id是否一致
     */
    public final boolean isCurrentRoom(@NonNull LiveViewModel liveDetailViewModel, @Nullable String itemId) {
        // The && short-circuits, so equals runs only after StringUtils5.isNotEmpty accepts itemId;
        // e.g. itemId "1001" matches only when getRoomId() returns "1001".
        return StringUtils5.isNotEmpty(itemId) && itemId.equals(liveDetailViewModel.getRoomId());
    }

    /**
     * 房间id不一致时通知前端出现异常
     */
    public final void reportRoomIdMismatch(@NonNull String itemId, @NonNull PluginContext ctx, @NonNull LiveViewModel m) {
        // Both ids go into the message so the log shows which side disagrees; e.g. client room
        // "1001" and H5 room "1002" appear together.
        String errorMsg = ctx.getName() + " JS事件中直播间ID不一致，客户端ID  =" + m.getRoomId() + ",H5透传的ID = " + itemId;

        Map<String, String> data = new HashMap<>(3);
        data.put("result", "0");
        data.put("errorMsg", errorMsg);
        // A mismatch is answered through ctx.success with result "0", not through ctx.fail, and is
        // then also reported through LogUtils3.
        ctx.success(Result.success(data).toJSONObject());

        LogUtils3.report(errorMsg);
    }

    /**
     * JS回调接口
     */
    public interface IJsCallback {
        /**
         * 打开活动落地页
         */
        void openLiveOpActivityPage(@NonNull LiveOpEntry entry);

        /**
         * 显示评论的dialog
         *
         * @param defaultText 默认值
         */
        void showInputCommentDialog(@Nullable String defaultText);


        /**
         * 获取安全区的范围
         */
        @NonNull
        Rect getSafeArea();


        /**
         * 显示分享对话框
         */
        void showShareDialog();
    }


    /**
     * 直播间互动插件：写评论、分享、活动落地页、互动开关、网页弹窗、活动信息
     */
    @NonNull
    public final TocInteractionJsBridge createActionPlugin(@NonNull BaseLiveActivity activity,
                                                      @NonNull LiveViewModel liveViewModel, @NonNull IJsCallback jsCallback) {
        // Each call builds a new anonymous bridge that captures this activity, view model and
        // callback for its lifetime.
        return new TocInteractionJsBridge() {

            // Matching mixes case-sensitive equals and case-insensitive equalsIgnoreCase, so
            // "OPENLIVEACTIVITYPAGE" is routed while "SHARELIVEROOM" falls through to
            // super.execute. Returning true marks the call as handled.
            @Override
            public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
                // 写评论展示
                if ("showWriteCommentInput".equals(method)) {
                    LiveJsPluginImpl.this.showWriteCommentInput(ctx, liveViewModel, jsCallback);
                    return true;
                } else if ("shareLiveRoom".equals(method)) {
                    LiveJsPluginImpl.this.shareLiveRoom(ctx, liveViewModel, jsCallback);
                    return true;
                } else if ("openLiveActivityPage".equalsIgnoreCase(method)) {
                    LiveJsPluginImpl.this.openLiveActivityPage(ctx, liveViewModel, jsCallback);
                    return true;
                } else if ("getLiveInteractionSwitch".equalsIgnoreCase(method)) {
                    LiveJsPluginImpl.this.getLiveInteractionSwitch(ctx, liveViewModel);
                    return true;
                } else if ("openLiveOpActivityPage".equalsIgnoreCase(method)) {
                    LiveJsPluginImpl.this.openLiveOpActivityPage2(ctx, liveViewModel, jsCallback);
                    return true;
                } else if ("showWebDialog".equals(method)) {
                    LiveJsPluginImpl.this.showWebDialog(ctx, activity);
                    return true;
                } else if ("getLiveActivity".equals(method)) {
                    LiveJsPluginImpl.this.getLiveActivity(ctx, liveViewModel);
                    return true;
                }
                // Names not listed here, including getSafeArea and getTaskConfig, are left to the
                // base bridge; the other two plugins handle those names.
                return super.execute(method, ctx);
            }
        };
    }

    public final void showWebDialog(@NonNull PluginContext ctx, @NonNull BaseLiveActivity activity) {
        // 获取透传的相关参数
        JSONObject parameter = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (parameter == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        // The url is read with JsonFieldUtil rather than optString, and an empty result fails
        // before any service lookup.
        String url = JsonFieldUtil.getString(parameter, "url");
        if (StringUtils5.isEmpty(url)) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        IWebViewProviderService wvs = ServiceManager.instance.getService(IWebViewProviderService.class);
        // The dialog is shown only when ServiceManager returns an IWebViewProviderService;
        // otherwise the call fails with serviceNotExistFailure.
        if (wvs == null) {
            ctx.fail(Result.serviceNotExistFailure("IWebViewProviderService not exist.").toJSONObject());
            return;
        }

        // The tag is built from the url hash, so opening the same url again yields the same tag:
        // "webDialog_" followed by url.hashCode().
        String dialogTag = "webDialog_" + url.hashCode();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        // Orientation decides placement: landscape opens a right-side dialog sized by width with
        // -1 for height, and portrait opens a bottom dialog sized by height with -1 for width.
        int orientation = PluginUtils2.getOrientation(ctx);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int defaultWidth = DisplayUtils3.getScreenWidthWithNav(AppContextHolder3.getAppContext(), true);
            double width;
            // 如果当前是横屏,并且属性没有设置width,默认值是屏幕的360dp
            width = parameter.optDouble("width", 360);
            int dialogWidth = TocInteractionJsBridge.getWebDialogSize(width, defaultWidth);
            LiveRoomHelper.showRightWebViewDialog(dialogWidth, -1,
                    ViewIds10.live_h5_huo_dong_dialog_container_id, activity, dialogTag, url);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int defaultHeight = DisplayUtils3.getScreenHeightWithNav(AppContextHolder3.getAppContext(), true);
            // A missing height defaults to 0.75 and is combined with the screen height, measured
            // with the navigation bar, by the same getWebDialogSize used for width.
            double height = parameter.optDouble("height", 0.75);
            int dialogHeight = TocInteractionJsBridge.getWebDialogSize(height, defaultHeight);
            LiveRoomHelper.showBottomWebViewDialog(-1, dialogHeight,
                    ViewIds10.live_h5_huo_dong_dialog_container_id, activity, dialogTag, url);
        } else {
            // In any other orientation no dialog is shown, and the value is passed to
            // AssertUtil.failWith.
            AssertUtil.failWith("orientation = " + orientation);
        }

        ctx.success(Result.success().toJSONObject());
    }


    @NonNull
    public final PopLayerJsBridge createSafeAreaPlugin(@NonNull IJsCallback jsCallback) {
        return new PopLayerJsBridge() {
            @Override
            public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
                // getSafeArea matches case-insensitively; every other method name goes to the
                // PopLayerJsBridge base.
                if ("getSafeArea".equalsIgnoreCase(method)) {
                    LiveJsPluginImpl.this.getSafeArea2(ctx, jsCallback);
                    return true;
                }
                return super.execute(method, ctx);
            }
        };
    }


    @NonNull
    public final TaskBridgePlugin createTaskConfigPlugin(@NonNull LiveViewModel model) {
        return new TaskBridgePlugin() {
            @Override
            public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
                // Only the exact name getTaskConfig is handled; the captured model is queried on
                // each call, so the reply reflects the task manager at that moment.
                if ("getTaskConfig".equals(method)) {
                    LiveJsPluginImpl.this.getTaskConfig(ctx, model);
                    return true;
                }

                return super.execute(method, ctx);
            }
        };
    }


    //插件列表
    @NonNull
    public List<BaseJsPlugin> createJsPlugins(@NonNull BaseLiveActivity activity, @NonNull LiveViewModel liveViewModel, @NonNull IJsCallback jsCallback) {
        // Each call builds three new plugins in a fixed order: action, safe area and task config.
        // The action and safe-area plugins share the same jsCallback. Arrays.asList returns a
        // fixed-size list, so callers cannot add plugins to it or remove them.
        return Arrays.asList(
                createActionPlugin(activity, liveViewModel, jsCallback),
                createSafeAreaPlugin(jsCallback),
                createTaskConfigPlugin(liveViewModel)
        );
    }
}
