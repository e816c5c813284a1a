/*
 * Hosts a web page inside a pop-up layer and decides which touches the layer keeps for itself and
 * which reach its child web view. The constructor gets a web view service from the factory, and
 * init copies the config into the service and this view (penetrate alpha, close button).
 * onViewUIAdded then builds the web view, either reusing one polled from the shared cache or
 * loading the URL fresh, and onViewUIRemoved offers it back to the cache. Touch interception
 * checks page-supplied rectangles first, then optionally an alpha-only snapshot of the drawn
 * layer. A nested web view client records page lifecycle and closes the layer on load or SSL
 * errors that config does not allow.
 */
package com.alibaba.android.r.poplayer.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.port.IWebViewFactory;
import com.alibaba.android.r.poplayer.track.LifecycleStat;
import com.alibaba.android.r.poplayer.track.PopLayerTracker;
import com.alibaba.android.r.poplayer.utils.AguaUtil;
import com.alibaba.android.r.poplayer.utils.PopLayerUtils;
import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.android.r.poplayer.view.PoplayerViewCache;
import com.alibaba.poplayer.factory.PLViewInfo;
import com.alibaba.poplayer.trigger.BaseConfigItem;
import com.alibaba.poplayer.trigger.HuDongPopRequest;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigItem2;
import unnamed.ResHelper;
import unnamed.ServiceManager2;
import unnamed.StringUtils3;
import unnamed.ThreadManager;

/**
 * 通过webview实现的弹层
 *
 */

@PLViewInfo(type = "webview")
public class PopLayerWebView extends BasePoplayerView {
    private static final String TAG = "PopLayerWebView";

    /**
     * Built in onViewUIAdded; stays null before that or when building throws.
     */
    private WebView mWebView;
    private final IWebViewService mWebViewProxy;
    /**
     * Last configuration seen; first captured when the view is added, then compared and
     * overwritten in onConfigurationChanged.
     */
    private final Configuration mConfiguration = new Configuration();
    /**
     * Rectangles in dp, replaced through setTouchIntercept; a touch inside any of them is left to
     * the web view.
     */
    private final List<RectF> mInterceptTouchRectList = new ArrayList<>();
    private final TransparentSnapshot mTransparentSnapshot = new TransparentSnapshot();

    public PopLayerWebView(Context context, @NonNull IWebViewFactory webViewFactory) {
        super(context);
        mWebViewProxy = webViewFactory.createWebViewService();
        setUseOriginalInterceptTouchEvent(true);
        JsExecutor.registerPopLayerWebView(this);
    }

    /**
     * Called from destroyView: asks the popup service to remove the "showing" request that has
     * this config's biz type and id. Returns without a call when there is no config or no biz
     * type.
     */
    private void clearShowingPoplayerWithSameConfig() {
        ConfigItem2 configItem = getConfigItem();
        if (configItem == null) return;
        if (configItem.getBizType() == null) return;

        IPopupService service = ServiceManager2.getService(IPopupService.class);
        PopRequest popRequest = new PopRequest(configItem.getBizType(), configItem.getId(), "showing");
        service.removePoplayer(popRequest);
    }

    /**
     * Converts the touch from px to dp and returns false (let the web view get it) at the first
     * rectangle that contains it, otherwise true so the layer takes it. Only ACTION_DOWN is
     * logged, giving one line per gesture.
     */
    private boolean containInInterceptRectList(@NonNull MotionEvent event) {
        for (RectF rectF : mInterceptTouchRectList) {
            if (rectF.contains(ResHelper.pxToDp(event.getX()), ResHelper.pxToDp(event.getY()))) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    PopLayerUtils.Companion.logD(TAG, "h5-intercept-touch: " + event.getAction() + " x: " + event.getX()
                            + " y: " + event.getY() + " rect: " + rectF);
                }
                return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PopLayerUtils.Companion.logD(TAG, "native-intercept-touch: " + event.getAction() + " x: " + event.getX()
                    + " y: " + event.getY());
        }
        return true;

    }

    /**
     * Maps the resource orientation to "landscape" or "portrait"; any other value, including 0
     * left when reading it throws, reports a failure and returns null.
     */
    @Nullable
    private String getOrientation() {
        int orientation = 0;
        try {
            orientation = getContext().getResources().getConfiguration().orientation;
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }

        String orientationString = null;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationString = "landscape";
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationString = "portrait";
        } else {
            AssertUtil.failWith("orientation = " + orientation);
        }
        return orientationString;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The snapshot bitmap is released only on full destroy, not when the view is removed.
        mTransparentSnapshot.recycle();
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // The web view service is destroyed first, then the cached web view under this key is
        // dropped and the same-config "showing" request is cleared.
        mWebViewProxy.destroy();
        PoplayerViewCache.Companion.getInstance().pollCache(getViewKey());
        clearShowingPoplayerWithSameConfig();
        PopLayerUtils.Companion.remoteLoggerI("core", "webview", "destroyView " + hashCode());
    }

    public String getContainerId() {
        return mWebViewProxy.getContainerId();
    }

    public boolean isWebViewAttached() {
        // True only when the web view is a direct child of this layer; a cached web view may still
        // hang under another parent.
        return mWebView != null && mWebView.getParent() == this;
    }

    @Override
    @SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig == null) {
            return;
        }

        mWebViewProxy.fireEvent("OnConfigurationChanged", newConfig.toString());
        // Logs the previous configuration, since mConfiguration is only updated at the end of this
        // method.
        PopLayerUtils.Companion.remoteLoggerI("core", "webview", "onConfigurationChanged: " + mConfiguration.toString());

        // Same orientation but a different density or screen size in dp closes the layer; an
        // orientation change alone does not. mConfiguration is then updated so the next call
        // compares against this one.
        if (newConfig.orientation == mConfiguration.orientation) {
            if (newConfig.densityDpi != mConfiguration.densityDpi
                    || newConfig.screenWidthDp != mConfiguration.screenWidthDp
                    || newConfig.screenHeightDp != mConfiguration.screenHeightDp) {
                close(CloseReason.CONFIGURATION_CHANGED.getReason());
            }
        }

        mConfiguration.setTo(newConfig);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        // Order matters: page rectangles win while displaying, then the snapshot test if enabled
        // in config, else the base behaviour.
        if (!mInterceptTouchRectList.isEmpty() && isDisplaying()) {
            return containInInterceptRectList(event);
        } else if (AguaUtil.Companion.getInstance().transparentSnapshot()) {
            try {
                return onInterceptTouchEventInner(event);
            } catch (Throwable throwable) {
                PopLayerUtils.Companion.remoteLoggerEWithAssert("core", "webview",
                        "updateBitmapCacheIfNeed: error " + throwable, true);
                // 走的默认的逻辑
                return super.onInterceptTouchEvent(event);
            }
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * 如果透明度为0,则拦截所有事件，在全透明区域的弹层可以拦截事件，彻底解决hit test的问题
     */
    public boolean onInterceptTouchEventInner(MotionEvent event) {
        // Penetrate alpha 255 never intercepts and 0 always does, so no snapshot is drawn in
        // either case.
        if (255 == getPenetrateAlpha()) return false;
        if (getPenetrateAlpha() == 0) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Negative coordinates cannot index the bitmap, so the layer takes them.
        if (x < 0 || y < 0) {
            return true;
        }

        // Only ACTION_DOWN redraws the snapshot; moves and ups in the same gesture read the bitmap
        // drawn at touch-down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 触摸之后重新更新截图
            mTransparentSnapshot.updateBitmapCacheIfNeed(this);
        }

        final Bitmap cacheBitmap = mTransparentSnapshot.getSnapshot();
        // No snapshot yet, or a point beyond its size, is taken by the layer.
        if (cacheBitmap == null || x >= cacheBitmap.getWidth() || y >= cacheBitmap.getHeight()) {
            return true;
        }
        // Example with modalThreshold 0.5, so penetrate alpha 127: a pixel of alpha 50 gives 205 >
        // 127 and the layer takes the event; a pixel of alpha 200 gives 55, not above 127, so the
        // event goes on to the web view.
        final int alpha = Color.alpha(cacheBitmap.getPixel(x, y));
        //如果点击区域与整体透明度相等，则穿透，即onInterceptTouchEvent返回false
        //否则拦截
        return 255 - alpha > getPenetrateAlpha();
    }

    /**
     * If the cached web view was showing, this layer is made visible, then the page gets
     * OnPoplayerReuse with a JSON object holding the orientation; nothing is fired when the
     * orientation is unknown.
     */
    public void onPoplayerReused(boolean isViewUIAdded) {
        if (isViewUIAdded) {
            //Show when it has been hidden.
            setVisibility(View.VISIBLE);
        }
        final String orientation = getOrientation();
        if (orientation == null) {
            return;
        }
        String eventParam = toEventParam(Collections.singletonMap("orientation", orientation));
        mWebViewProxy.fireEvent("OnPoplayerReuse", eventParam);
    }

    @Override
    public void onViewUIAdded() {
        super.onViewUIAdded();
        WebView cachedWebView = null;
        // Only share layers reuse a web view; pollCache takes it out of the cache under this view
        // key.
        if (isShareLayer()) {
            cachedWebView = (WebView) PoplayerViewCache.Companion.getInstance().pollCache(getViewKey());
        }
        // Worked out before buildWebView, which receives the cached view and may reparent it.
        boolean isViewUIAdded = (cachedWebView != null) && cachedWebView.getParent() != null &&
                ((View) cachedWebView.getParent()).getVisibility() == View.VISIBLE;
        try {
            // A build failure closes the layer with its own reason and skips loading and the
            // configuration capture.
            mWebView = mWebViewProxy.buildWebView(this, new PopLayerWebViewClient(getPopRequest()), cachedWebView);
        } catch (Exception e) {
            close(CloseReason.BUILD_WEBVIEW_ERROR.getReason(), e.toString());
            return;
        }

        // A fresh web view loads the URL; a reused one keeps its page and only gets the reuse
        // event.
        if (cachedWebView == null) {
            mWebViewProxy.loadUrl();
        } else {
            onPoplayerReused(isViewUIAdded);
        }
        mConfiguration.setTo(getContext().getResources().getConfiguration());
    }

    @Override
    public void onViewUIRemoved() {
        super.onViewUIRemoved();
        if (isShareLayer()) {
            // Hands the web view back under the same view key, so the next share layer with that
            // key can poll it in onViewUIAdded.
            PoplayerViewCache.Companion.getInstance().offerCache(getViewKey(), mWebView);
        }
        // The remove event is sent only when config enables it.
        if (AguaUtil.SingleInstance.INSTANCE.getInstance().sendJsEventOnViewUIRemoved())
            mWebViewProxy.fireEvent("OnPoplayerRemove", "");
    }

    /**
     * Replaces the whole list; an empty list switches interception back to the snapshot or base
     * path.
     */
    public void setTouchIntercept(List<RectF> rectList) {
        mInterceptTouchRectList.clear();
        mInterceptTouchRectList.addAll(rectList);
    }

    @NonNull
    public String toEventParam(@NonNull Map<String, Object> map) {
        JSONObject eventParam = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry != null && entry.getKey() != null) {
                    eventParam.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException ignore) {
            // ignore
        }
        return eventParam.toString();
    }

    @Override
    public void init(Context context, HuDongPopRequest popRequest) {
        super.init(context, popRequest);
        BaseConfigItem config = popRequest.getConfigItem();
        // Without a config or payload the method stops, leaving the service without config and the
        // penetrate alpha unset here.
        if (config == null || getPayload() == null) {
            AssertUtil.failWith("PopLayerWebView init error,Poprequest`s config is empty.");
            return;
        }

        mWebViewProxy.setConfigBean(getConfigItem());
        // modalThreshold is scaled from the 0 to 1 range to 0 to 255 and truncated; 0.5 gives 127.
        setPenetrateAlpha((int) (config.modalThreshold * 255.0));
        showCloseButton(config.showCloseBtn);
        setUseCacheMark(false);
    }

    /**
     * Holds one ALPHA_8 bitmap matching the view's size, used only to read the alpha under a
     * touch.
     */
    public static class TransparentSnapshot {

        private Bitmap mSnapshot;

        public Bitmap getSnapshot() {
            return mSnapshot;
        }

        public void recycle() {
            // Recycling frees the pixels but leaves the field pointing at the bitmap.
            if (mSnapshot != null && !mSnapshot.isRecycled()) {
                mSnapshot.recycle();
            }
        }

        public void updateBitmapCacheIfNeed(View view) {
            // A new bitmap is made only when the view size changes; every call redraws the whole
            // view into it. A zero width or height makes createBitmap throw, which
            // onInterceptTouchEvent catches.
            if (mSnapshot == null || mSnapshot.getWidth() != view.getWidth() || mSnapshot.getHeight() != view.getHeight()) {
                recycle();
                mSnapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ALPHA_8);
            }
            final Canvas canvas = new Canvas(mSnapshot);
            view.draw(canvas);
        }
    }

    /**
     * Inner class so error handling can close the enclosing layer and read its config.
     */
    public class PopLayerWebViewClient extends WebViewClient {
        public final HuDongPopRequest mPopRequest;

        public PopLayerWebViewClient(HuDongPopRequest popRequest) {
            super();
            mPopRequest = popRequest;
        }

        private void closeWebViewOnError() {
            // Closing runs on the main thread; afterwards the auto-close message is toasted only
            // when loading is shown and the message is non-empty.
            ThreadManager.runOnMainThread(() -> {
                PopLayerWebView.this.close(CloseReason.JS_ERROR.getReason());
                ConfigItem2.ItemConfig.LoadingConfig loadingConfig = getConfig() == null ? null
                        : getConfig().getLoadingConfig();
                if (loadingConfig != null &&
                        Boolean.TRUE.equals(loadingConfig.getShowLoading()) &&
                        StringUtils3.isNotEmpty(loadingConfig.getAutoCloseMessage())) {
                    ToastManager.getInstance().showText(loadingConfig.getAutoCloseMessage(), Toast.LENGTH_SHORT);
                }
            });
        }

        /**
         * An error counts as main-frame when its URL equals the web view's current URL; a null
         * error or view compares as an empty string.
         */
        private boolean isMainFrame(WebView view, SslError error) {
            final String errorUrl = error == null ? "" : error.getUrl();
            final String viewUrl = view != null ? view.getUrl() : "";
            return TextUtils.equals(errorUrl, viewUrl);
        }

        /**
         * The codes come from config at each call, so changing them needs no restart of this
         * client.
         */
        private boolean isWebErrorIgnorable(int errorCode) {
            return Arrays.asList(AguaUtil.SingleInstance.INSTANCE.getInstance().ignorableWebErrors()).contains(errorCode);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Page start and finish are only recorded for lifecycle stats; they never close the
            // layer.
            statLifecycle(LifecycleStat.LifecycleStatus.PAGE_FINISHED);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            statLifecycle(LifecycleStat.LifecycleStatus.PAGE_START);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Every error is tracked and logged first; only codes that are not ignorable close the
            // layer.
            PopLayerTracker.INSTANCE.statReceiveError(getUUID(), mPopRequest, errorCode, description);
            PopLayerUtils.Companion.remoteLoggerEWithAssert("core",
                    String.format("onReceivedError code: %s, description: %s", errorCode, description),
                    false);
            if (!isWebErrorIgnorable(errorCode)) {
                closeWebViewOnError();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            final boolean isMainFrame = isMainFrame(view, error);
            PopLayerUtils.Companion.remoteLoggerEWithAssert("core", "webview",
                    "onReceivedSslError: " + (error != null ? error.getPrimaryError() : "") + " mainFrame: " + isMainFrame,
                    false);
            // Proceeds only when config allows this primary error; otherwise the load is
            // cancelled, and the layer closes only for a main-frame error, so a failing
            // subresource leaves it open.
            if (error == null || !AguaUtil.SingleInstance.INSTANCE.getInstance().enableSsLErrorProceed(error.getPrimaryError())) {
                handler.cancel();
                if (isMainFrame) {
                    closeWebViewOnError();
                }
            } else {
                handler.proceed();
            }
        }
    }
}
