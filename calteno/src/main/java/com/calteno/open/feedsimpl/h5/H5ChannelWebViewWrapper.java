/*
 * Hosts one pooled web view for an H5 feed channel tab and acts as that web view's lifecycle and
 * view-model owner. The tab host drives it through onEnterTab, onExitTab, onTabPause, onTabResume
 * and onDestroyTabView. On entering, a web view is requested from WebViewPool when none is
 * attached or its core type no longer matches the channel URL, and the channel URL is loaded if
 * nothing has loaded yet or the last load is older than a configured interval. The pool hands web
 * views in through attachWebView and takes them back through detachWebView. On exit, a
 * drawing-cache snapshot can cover the web view until shortly after the next entry.
 */
package com.calteno.open.feedsimpl.h5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.hybrid.webview.adapter.TouchEnhancedWebView;
import com.calteno.unified.web.BizWebView;
import com.calteno.unified.web.IBizWebViewHolder;

import org.json.JSONObject;

import unnamed.AguaManagerImpl;
import unnamed.EventDispatcher;
import unnamed.FeedsCommonConfigProvider;
import unnamed.LayoutRes;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.WebViewInitializer;
import unnamed.WebViewPool;

public class H5ChannelWebViewWrapper extends FrameLayout implements IBizWebViewHolder, LifecycleOwner,
        ViewModelStoreOwner {

    private static final String TAG = "H5Pager-ChannelWebViewWrapper";
    /**
     * True until a URL has been loaded into the current web view. attachWebView sets it again so
     * the next entry loads at once, and loadUrl reads it to decide whether to blank the old page
     * first.
     */
    private boolean mIsCleanWebView = true;
    /**
     * Wall-clock millis of the last successful loadUrl, compared by expired() against the
     * configured interval.
     */
    private long mLastRefreshTime;

    private @Nullable BizWebView mBizWebView;
    private ViewModelStore mViewModelStore;
    private LifecycleRegistry mLifecycleRegistry;
    private @Nullable
    ImageView mH5CacheImageView;
    private @Nullable Runnable mDelayHideH5ImgRunnable;
    /**
     * Built once on the first delayToRefresh and reused; only the posted instance is removed on
     * repost, detach or destroy.
     */
    private @Nullable Runnable mDelayToRefreshRunnable;
    /**
     * Last caller wins: the runnable reads these when it fires, not when it was posted.
     */
    private ChannelRefreshType mPendingRefreshType;
    private int mPendingScene;
    private ChannelItem mChannelItem;

    public H5ChannelWebViewWrapper(@NonNull Context context) {
        this(context, null);
    }

    private void cancelDelayToRefresh() {
        if (null != mDelayToRefreshRunnable) {
            removeCallbacks(mDelayToRefreshRunnable);
        }
    }

    /**
     * No-op until setChannelItem has been called. If the attached web view's core (system or not)
     * differs from what the channel URL needs, this holder is recycled to the pool and a fresh web
     * view is requested; with none attached one is simply requested.
     */
    private void ensureBizWebViewAttached() {
        if (mChannelItem == null) {
            return;
        }

        final boolean isUseSysWebView = WebViewInitializer.getInstance().shouldHandleUrl(mChannelItem.jump_url);

        boolean shouldRecreate = false;
        if (null != mBizWebView) {
            if (isUseSysWebView != mBizWebView.isUseSystemCore()) {
                AssertUtil.failWith("理论上不应该再来这里了.频道url变更后Wrapper实例重建了.");
                shouldRecreate = true;
                WebViewPool.recycleHolder(this);
            }
        } else {
            shouldRecreate = true;
        }

        if (shouldRecreate) {
            WebViewPool.obtainWebView(this, isUseSysWebView);
        }
    }

    /**
     * The configured interval is in seconds and is scaled to millis. Example: interval 300 and
     * last load 200000 ms ago gives 200000 > 300000, false; 400000 ms ago gives true. Equality
     * does not count as expired.
     */
    private boolean expired() {
        final long expireSeconds = FeedsCommonConfigProvider.getInstance().getH5ChannelInterval();
        final boolean isExpired = System.currentTimeMillis() - mLastRefreshTime > expireSeconds * 1000;
        if (isExpired) {
            Logger.debug(TAG, String.format("%s expired", mChannelItem.name));
        }
        return isExpired;
    }

    /**
     * Adds a tabId parameter holding the channel's type number. With no channel or an empty URL
     * the no-content page is shown, and neither the clean flag nor the refresh time changes.
     */
    private void loadUrl() {
        if (null == mBizWebView) {
            return;
        }
        if (null == mChannelItem || StringUtils.isEmpty(mChannelItem.jump_url)) {
            mBizWebView.showNoContentPage();
            return;
        }
        String finalUrl = URLUtil.appendParam(mChannelItem.jump_url, "tabId",
                String.valueOf(mChannelItem.getChannelTypeBelongsTo().type));
        Logger.debug(TAG, "loadUrl, channelId:" + mChannelItem.id + ", name:" + mChannelItem.name + ", url:" + finalUrl);
        // A web view that already showed a page is sent to about:blank first so the old content
        // does not linger while the new URL loads.
        if (!mIsCleanWebView) {
            Logger.debug(TAG, "clear previous h5 content");
            mBizWebView.loadUrl("about:blank");
        }
        mBizWebView.loadUrl(finalUrl);
        mIsCleanWebView = false;
        mLastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void attachWebView(@NonNull BizWebView bizWebView) {
        Logger.debug(TAG, "attachWebView:" + bizWebView.hashCode());
        // The web view comes from a shared pool, so it is reset and rebound to this holder's
        // lifecycle and view-model store before use.
        bizWebView.reset();
        bizWebView.setLoadingViewResId(LayoutRes.h5_channel_loading_view)
                .setErrorViewResId(LayoutRes.layout_default_state_error)
                .setContainerType("web")
                .bindToLifecycle(this, this);

        // Needed so onExitTab can take a snapshot through getDrawingCache.
        bizWebView.setDrawingCacheEnabled(true);
        // -1 is MATCH_PARENT for both width and height.
        addView(bizWebView, new ViewGroup.LayoutParams(-1, -1));
        mBizWebView = bizWebView;
        mIsCleanWebView = true;
        if (mBizWebView.getWebView() instanceof TouchEnhancedWebView) {
            // only direction type 1 is claimed by the web view
            ((TouchEnhancedWebView) mBizWebView.getWebView()).setTargetDirectionTesting(type -> {
                if (type == 1) {
                    return true;
                }
                return false;
            });
        }
        // Removing and re-adding the snapshot image puts it above the newly added web view in
        // drawing order; it stays hidden until onExitTab shows it.
        if (null != mH5CacheImageView) {
            removeView(mH5CacheImageView);
            addView(mH5CacheImageView, -1, -1);
            mH5CacheImageView.setVisibility(GONE);
        }
    }

    /**
     * Debounces refreshes. Each call within 200 ms cancels the pending post and restarts the wait,
     * so calls at 0 ms and 150 ms give one listRefresh event at 350 ms carrying the second call's
     * type and scene.
     */
    public void delayToRefresh(ChannelRefreshType refreshType, int scene) {
        if (null == mBizWebView || mBizWebView.getWebView().isDestroied()){
            return;
        }
        mPendingRefreshType = refreshType;
        mPendingScene = scene;
        if (null == mDelayToRefreshRunnable) {
            mDelayToRefreshRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checked again because the web view may be detached or destroyed during
                        // the 200 ms wait.
                        if (null != mBizWebView && !mBizWebView.getWebView().isDestroied()) {
                            JSONObject data = new JSONObject();
                            data.put("refreshType", mPendingRefreshType.autoType);
                            data.put("scene", mPendingScene);
                            EventDispatcher.getInstance().fireEvent(mBizWebView.getWebView(), "listRefresh", data.toString());
                        }
                    } catch (Throwable tr) {
                    }
                }
            };
        }
        else {
            removeCallbacks(mDelayToRefreshRunnable);
        }
        postDelayed(mDelayToRefreshRunnable, 200);
    }

    @Override
    public String desc() {
        return mChannelItem != null ? mChannelItem.name : "";
    }

    @Override
    @NonNull
    public BizWebView detachWebView() {
        BizWebView bizWebView = mBizWebView;
        if (null != bizWebView) {
            removeView(bizWebView);
            this.mBizWebView = null;
        }
        // A pending refresh belongs to this holder's page, so it is dropped when the web view goes
        // back to the pool.
        cancelDelayToRefresh();
        return bizWebView;
    }

    /**
     * Created lazily and added after the web view, so it draws on top of it.
     */
    public void ensureDrawingCacheImgView() {
        if (null == mH5CacheImageView) {
            final ImageView imageView = new ImageView(getContext());
            addView(imageView, -1, -1);
            mH5CacheImageView = imageView;
        }
    }

    @Nullable
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Nullable
    @Override
    public BizWebView getBizWebView() {
        return mBizWebView;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    /**
     * Scrolls the page to the top, then schedules a manual refresh tagged with scene 7.
     */
    public void onClickBottomToRefresh() {
        scrollToTop();
        delayToRefresh(ChannelRefreshType.MANUAL, 7);
    }

    /**
     * Tears the tab down: view models are cleared, the lifecycle ends in DESTROYED, both pending
     * posts are cancelled and the pool is told this holder is gone.
     */
    public void onDestroyTabView() {
        mViewModelStore.clear();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        cancelDelayToRefresh();
        WebViewPool.onHolderDestroyed(this);

        if (null != mDelayHideH5ImgRunnable) {
            removeCallbacks(mDelayHideH5ImgRunnable);
            mDelayHideH5ImgRunnable = null;
        }
    }

    public void onEnterTab() {
        if (null == getActivity()) {
            Logger.info(TAG, "onEnterTab, but fragment not attached.");
            return;
        }
        // The lifecycle is moved to RESUMED before the web view is obtained, so a newly bound web
        // view sees an active owner.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ensureBizWebViewAttached();
        if (mBizWebView != null) {
            Logger.debug(TAG, "onEnterTab, reset layer type." + mChannelItem.name);
            // Undoes the software layer set by onGoingToVisibleByDragged.
            mBizWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            mBizWebView.setVisibility(View.VISIBLE);
        }
        boolean expired = false;
        // A page already loaded reloads only when expired; a clean web view always loads.
        if (!mIsCleanWebView) {
            expired = expired();
            if (expired) {
                Logger.debug(TAG, String.format("onEnterTab, %s fire load url. %s", mChannelItem.name, expired ? "expired" : ""));
                loadUrl();
            }
        } else {
            Logger.debug(TAG, String.format("onEnterTab, %s fire load url. %s", mChannelItem.name, expired ? "expired" : ""));
            loadUrl();
        }

        if (null != mDelayHideH5ImgRunnable) {
            removeCallbacks(mDelayHideH5ImgRunnable);
        }
        // The lambda captures this local copy, so it hides the image that exists now and then
        // clears the runnable field.
        final ImageView mH5CacheImageView = this.mH5CacheImageView;
        if (null != mH5CacheImageView && mH5CacheImageView.getVisibility() == View.VISIBLE) {
            postDelayed(mDelayHideH5ImgRunnable = () -> {
                mH5CacheImageView.setVisibility(View.GONE);
                mDelayHideH5ImgRunnable = null;
            }, 50);
        }
        // Tells the pool this holder was just shown.
        WebViewPool.markRecentlyUsed(this);
    }

    public void onExitTab() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        // Remote flag, true when unset, that hides the web view while the tab is off screen.
        if (null != mBizWebView && AguaManagerImpl.getInstance()
                .getDictValue("biz_web_view_config", "optimize_web_visibility", Boolean.TRUE).booleanValue()) {
            mBizWebView.setVisibility(View.INVISIBLE);
        }

        // A snapshot is taken only when a page has loaded and the feature is on. A null bitmap
        // leaves the overlay as it was.
        if (null != mBizWebView && !mIsCleanWebView
                && FeedsCommonConfigProvider.getInstance().isH5ChannelDrawingCache()
        ) {
            final Bitmap bitmap = mBizWebView.getDrawingCache();
            if (null != bitmap) {
                ensureDrawingCacheImgView();
                mH5CacheImageView.setVisibility(View.VISIBLE);
                mH5CacheImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Called as the tab is dragged into view. A web view is created and loaded only when none is
     * attached, and it uses a software layer while dragging until onEnterTab resets it.
     */
    public void onGoingToVisibleByDragged() {
        if (null == getActivity()) {
            Logger.info(TAG, "onGoingToVisibleByDragged, but fragment not attached.");
            return;
        }
        if (null == mBizWebView) {
            Logger.debug(TAG, "onGoingToVisibleByDragged. create webview and loadUrl.");
            ensureBizWebViewAttached();
            loadUrl();
        }
        else {
            Logger.info(TAG, "onGoingToVisibleByDragged, webview is not null.");
        }
        Logger.info(TAG, "beginDragged, set software layer type." + mChannelItem.name);
        mBizWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Lifecycle only; the web view and its page are left unchanged.
     */
    public void onTabPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onTabResume() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Asks the page to scroll to its top through a JavaScript event; does nothing without a live
     * web view.
     */
    public void scrollToTop() {
        if (null == mBizWebView || mBizWebView.getWebView().isDestroied()) {
            return;
        }
        EventDispatcher.getInstance().fireEvent(mBizWebView.getWebView(), "scrollToTop", "");
    }

    /**
     * Stores the channel only; the new URL is used by the next loadUrl and triggers no load
     * itself.
     */
    public void setChannelItem(@NonNull ChannelItem channelItem) {
        mChannelItem = channelItem;
    }

    public H5ChannelWebViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lifecycle starts at CREATED and reaches RESUMED only through onEnterTab or onTabResume.
     */
    public H5ChannelWebViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.debug(TAG, "init:" + hashCode());
        mViewModelStore = new ViewModelStore();
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }
}
