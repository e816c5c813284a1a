/*
 * Serves JavaScript calls under the class name TOCInteractionJSBridge. It handles like, isLiked
 * and showWebDialog itself and passes every other method name to the base plugin. Each handler
 * reads its arguments from the JSON text returned by context.getPageUrl(), validates them, and
 * answers through context.success or context.fail with a Result turned into JSON. The two like
 * handlers fetch IInteractionLike from ServiceManager and bind their subscriptions with
 * bindUntilDestroy(context). showWebDialog builds a CommonDialogFragment sized for the page's
 * orientation and hands it to the web view provider service.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.ArticleLikeTable;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.InteractionInfo;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteractionLike;
import com.calteno.open.service.module.services.web.IWebViewProviderService;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TocInteractionJsBridge extends BaseJsPlugin {
    private static transient IpChange $ipChange;
    private static final String TAG = "uj2";

    public static final String NAME = "TOCInteractionJSBridge";

    /**
     * Names are matched in execute with equalsIgnoreCase, so "LIKE" or "Like" also reach
     * handleLike.
     */
    public static final String METHOD_LIKE = "like";
    public static final String METHOD_IS_LIKED = "isLiked";
    public static final String METHOD_NATIVE_UI_INFO = "nativeUIInfo";
    public static final String METHOD_SHARE_LIVE_ROOM = "shareLiveRoom";
    public static final String METHOD_OPEN_LIVE_ACTIVITY_PAGE = "openLiveActivityPage";
    public static final String METHOD_GET_LIVE_INTERACTION_SWITCH = "getLiveInteractionSwitch";
    public static final String METHOD_GET_LIVE_ACTIVITY = "getLiveActivity";
    public static final String METHOD_OPEN_LIVE_OP_ACTIVITY_PAGE = "openLiveOpActivityPage";
    public static final String METHOD_SHOW_WEB_DIALOG = "showWebDialog";
    public static final String METHOD_SHOW_WRITE_COMMENT_INPUT = "showWriteCommentInput";
    public static final String METHOD_INTERACTION_VISIBILITY = "setInteractionVisibility";

    /**
     * 根据dialog设置的高度比例计算px
     *
     * @param size        dialog设置的尺寸
     * @param sizePerLong size在竖屏（横屏）时的最大尺寸
     */
    public static int getWebDialogSize(double size, int sizePerLong) {
        if (AndroidInstantRuntime.support($ipChange, "11975")) {
            return ((Integer) $ipChange.ipc$dispatch("11975", new Object[]{Double.valueOf(size), Integer.valueOf(sizePerLong)})).intValue();
        }
        // A size of exactly 1.0 returns -1, the same value the caller passes for the other
        // dimension, which is not scaled.
        if (size == 1.0d) {
            return -1;
        }
        // Values above 1.0 are treated as an absolute size and converted through
        // ResHelper.dpToPxInt. The landscape default width of 360 takes this branch.
        if (size > 1.0d) {
            return ResHelper.dpToPxInt((float) size);
        }
        // Values below 1.0 are a fraction of sizePerLong, truncated toward zero: 0.75 of 2000
        // gives 1500, and a size of 0 gives 0.
        return (int) (sizePerLong * size);
    }

    @Override
    public boolean execute(@NonNull String callbackId, @NonNull PluginContext context) {
        if (AndroidInstantRuntime.support($ipChange, "11818")) {
            return ((Boolean) $ipChange.ipc$dispatch("11818", new Object[]{this, callbackId, context})).booleanValue();
        }
        // Logs the requested name together with the JSON text that the handlers parse as their
        // arguments.
        Logger4.debug(TAG, "execute method:" + callbackId + ",jsParams = " + context.getPageUrl());
        if (METHOD_LIKE.equalsIgnoreCase(callbackId)) {
            handleLike(context);
            return true;
        } else if (METHOD_IS_LIKED.equalsIgnoreCase(callbackId)) {
            handleIsLiked(context);
            return true;
        } else if (METHOD_SHOW_WEB_DIALOG.equalsIgnoreCase(callbackId)) {
            handleShowWebDialog(context);
            return true;
        } else {
            // Any other name is left to BaseJsPlugin.execute, including the remaining METHOD_
            // constants declared above.
            return super.execute(callbackId, context);
        }
    }

    private void handleIsLiked(@NonNull final PluginContext context) {
        String itemId = null;
        if (AndroidInstantRuntime.support($ipChange, "12063")) {
            $ipChange.ipc$dispatch("12063", new Object[]{this, context});
            return;
        }
        // A parse failure is logged and leaves itemId null, which the emptiness check below turns
        // into an illegal-argument failure.
        try {
            JSONObject data = new JSONObject(context.getPageUrl());
            itemId = data.optString("itemId");
            data.optInt("itemType");
        } catch (JSONException e) {
            Logger4.logException(TAG, "", e);
        }
        if (StringUtils5.isEmpty(itemId)) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        // When the service lookup returns null, the fallback at the end of this method answers
        // instead.
        IInteractionLike<ArticleLikeTable> service = (IInteractionLike<ArticleLikeTable>) ServiceManager.instance.getService(IInteractionLike.class);
        if (service != null) {
            // The query runs on a new-thread scheduler and its result is observed on the Android
            // main thread, where context is answered.
            service.isAdd(itemId).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy(context)).subscribe(new Consumer<Boolean>() {
                private static transient IpChange $ipChange;

                @Override // io.reactivex.rxjava3.functions.Consumer
                public void accept(Boolean aBoolean) throws Throwable {
                    if (!AndroidInstantRuntime.support($ipChange, "11593")) {
                        Map<String, Object> map = new HashMap<>(2);
                        // The Boolean is sent as an integer: likeState 1 when true and 0
                        // otherwise.
                        map.put("likeState", aBoolean.booleanValue() ? 1 : 0);
                        context.success(Result.success(map).toJSONObject());
                        return;
                    }
                    $ipChange.ipc$dispatch("11593", new Object[]{this, aBoolean});
                }
            }, new Consumer<Throwable>() {
                private static transient IpChange $ipChange;

                @Override // io.reactivex.rxjava3.functions.Consumer
                public void accept(Throwable throwable) throws Throwable {
                    if (!AndroidInstantRuntime.support($ipChange, "11684")) {
                        Logger4.error(TocInteractionJsBridge.TAG, "handleIsLiked..." + Log.getStackTraceString(throwable));
                        // Errors reach the page as a failure whose message is the full stack trace
                        // text.
                        context.fail(Result.failure(Log.getStackTraceString(throwable)).toJSONObject());
                        return;
                    }
                    $ipChange.ipc$dispatch("11684", new Object[]{this, throwable});
                }
            });
            return;
        }
        // Without the service, the page still gets a success with likeState 0. It is sent before
        // AssertUtil.failWith, so the reply goes out whatever that call does.
        Map<String, Object> map = new HashMap<>(2);
        map.put("likeState", 0);
        context.success(Result.success(map).toJSONObject());
        AssertUtil.failWith("Didn't find like interface.");
    }

    private void handleLike(@NonNull final PluginContext context) {
        if (AndroidInstantRuntime.support($ipChange, "12140")) {
            $ipChange.ipc$dispatch("12140", new Object[]{this, context});
            return;
        }
        // The JSON text is mapped onto InteractionInfo. Text that does not parse, or an object
        // that fails isValid, is rejected before any service call.
        InteractionInfo ii = (InteractionInfo) JsonUtils.parseObject(context.getPageUrl(), InteractionInfo.class);
        if (ii == null || !ii.isValid()) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        IInteractionLike<ArticleLikeTable> service = (IInteractionLike<ArticleLikeTable>) ServiceManager.instance.getService(IInteractionLike.class);
        // A likeState of 1 adds a like row built from the request; any other value deletes the
        // like by itemId and itemType. Either call runs on a new thread and reports back on the
        // main thread.
        if (service != null) {
            (ii.likeState == 1 ? service.add(new ArticleLikeTable(InteractionInfo.create(ii))) : service.delete(ii.itemId, ii.itemType)).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy(context)).subscribe(new Consumer<Boolean>() {
                private static transient IpChange $ipChange;

                @Override // io.reactivex.rxjava3.functions.Consumer
                public void accept(Boolean aBoolean) throws Throwable {
                    if (!AndroidInstantRuntime.support($ipChange, "11549")) {
                        Map<String, Object> map = new HashMap<>(2);
                        // ret is 1 when the service emits true and 0 otherwise, for adding and
                        // deleting alike.
                        map.put("ret", aBoolean.booleanValue() ? 1 : 0);
                        context.success(Result.success(map).toJSONObject());
                        return;
                    }
                    $ipChange.ipc$dispatch("11549", new Object[]{this, aBoolean});
                }
            }, new Consumer<Throwable>() {
                private static transient IpChange $ipChange;

                @Override // io.reactivex.rxjava3.functions.Consumer
                public void accept(Throwable throwable) throws Throwable {
                    if (!AndroidInstantRuntime.support($ipChange, "11567")) {
                        Logger4.error(TocInteractionJsBridge.TAG, "handleLike..." + Log.getStackTraceString(throwable));
                        context.fail(Result.failure(Log.getStackTraceString(throwable)).toJSONObject());
                        return;
                    }
                    $ipChange.ipc$dispatch("11567", new Object[]{this, throwable});
                }
            });
            return;
        }
        // As in handleIsLiked, a missing service still gets a success, here ret 0, before
        // AssertUtil.failWith is called.
        Map<String, Object> map = new HashMap<>(2);
        map.put("ret", 0);
        context.success(Result.success(map).toJSONObject());
        AssertUtil.failWith("Didn't find like interface.");
    }

    private void handleShowWebDialog(@NonNull PluginContext context) {
        if (AndroidInstantRuntime.support($ipChange, "12212")) {
            $ipChange.ipc$dispatch("12212", new Object[]{this, context});
            return;
        }
        // The call fails in turn on three preconditions: parameters that do not parse as a JSON
        // object, an empty url, and no FragmentManager from PluginUtils2 for this context.
        JSONObject jsonObject = JsonUtils2.parseJsonObject(context.getPageUrl());
        if (jsonObject == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        String url = JsonUtils2.getString(jsonObject, "url");
        if (StringUtils5.isEmpty(url)) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        FragmentManager fragmentManager = PluginUtils2.getFragmentManager(context);
        if (fragmentManager == null) {
            context.fail(Result.failure("当前页面不符合弹出web弹窗").toJSONObject());
            return;
        }
        // The dialog is shown by the web view provider service, so its absence is reported as a
        // service-not-exist failure.
        IWebViewProviderService webViewProviderService = (IWebViewProviderService) ServiceManager.instance.getService(IWebViewProviderService.class);
        if (webViewProviderService == null) {
            context.fail(Result.serviceNotExistFailure("IWebViewProviderService not exist.").toJSONObject());
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        // The tag contains the url's hash code, so requests for the same url give dialogs the same
        // tag. Dim is set to 0 and setBlockBackEvent(true) is applied.
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(fragmentManager, "webDialog_" + url.hashCode()).setArguments2(arguments).setDimAmount(0.0f).setBlockBackEvent(true);
        int orientation = PluginUtils2.getOrientation(context);
        // Orientation 2 sizes the width from the width field (default 360) against
        // DisplayUtils3.getScreenWidthWithNav and passes -1 for the height. Orientation 1 sizes
        // the height from the height field (default 0.75) against getScreenHeightWithNav, so a
        // screen height of 2000 gives 1500.
        if (orientation == 2) {
            int webDialogSize = getWebDialogSize(jsonObject.optDouble("width", 360.0d), DisplayUtils3.getScreenWidthWithNav(AppContextHolder3.getContext(), true));
            builder.setWidth(webDialogSize).setHeight(-1).setGravity(8388613).setAnimationRes(ResAnimations.biz_web_view_dialog_right_animation);
        } else if (orientation == 1) {
            int webDialogSize2 = getWebDialogSize(jsonObject.optDouble("height", 0.75d), DisplayUtils3.getScreenHeightWithNav(AppContextHolder3.getContext(), true));
            builder.setWidth(-1).setHeight(webDialogSize2).setGravity(80).setAnimationRes(ResAnimations.biz_web_view_dialog_bottom_animation);
        } else {
            // For any other orientation no dialog is built, yet the page still receives a success
            // after AssertUtil.failWith is called.
            AssertUtil.failWith("orientation = " + orientation);
            context.success(Result.success().toJSONObject());
            return;
        }
        // Success is reported once showDialogFragment returns.
        webViewProviderService.getWebViewProvider().showDialogFragment(builder);
        context.success(Result.success().toJSONObject());
    }

    @Override
    @NonNull
    public String jsClassName() {
        if (AndroidInstantRuntime.support($ipChange, "12355")) {
            return (String) $ipChange.ipc$dispatch("12355", new Object[]{this});
        }
        return "TOCInteractionJSBridge";
    }
}
