/*
 * Builds the IDependentContext objects that give a video player its context, authorizer, position
 * cache, web adapter, full-screen anchor and lifecycle. There are four flavours: a plain activity
 * context, a gray variant that differs only in its anchor class, a reusable wrapped-activity
 * context, and a multiple-player context. Every flavour creates its full-screen anchor lazily on
 * first request and then keeps it; only the wrapped and multiple-player flavours reset it in
 * setNewActivity. The multiple-player factory first closes any shown floating video window, then
 * exposes the player count through a callback that falls back to 1.
 */
package com.calteno.open.torch.video.adapter.util;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.torch.video.adapter.dependentcontext.CFullAnchorImpl;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import org.jetbrains.annotations.Nullable;

import unnamed.AppContextHolder3;
import unnamed.ContextUtils;
import unnamed.AuthUrlManager;
import unnamed.MediaProvider;
import unnamed.MultiplePlayerAdapter;
import unnamed.VideoLifecycleProvider;
import unnamed.VideoPositionCache;
import unnamed.WebViewAdapter;

public class DependentContextUtil {

    /**
     * Removes the floating window only when the service is registered and currently shown; with no
     * service or nothing shown, it does nothing.
     */
    public static void dismissFloatingService() {
        final IVideoFloatingService service = ServiceManager.INSTANCE.getService(IVideoFloatingService.class);
        if (service != null && service.isShown()) {
            service.remove();
        }
    }

    /**
     * Each call returns a new anonymous context bound to the given activity, and it keeps that
     * activity for its whole life.
     */
    public static IDependentContext createDependentContext(final Activity activity) {
        return new IDependentContext() {

            // Cache for the lazily built anchor; it is per context object, not shared between
            // contexts.
            public IFullAnchor fullAnchor;

            @Override
            public IAuthUrl getAuthUrl() {
                return AuthUrlManager.getInstance().getAuthorizer();
            }

            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public IDataCache getDataCache() {
                // Each call builds a new VideoPositionCache, so two calls never return the same
                // object.
                return new VideoPositionCache();
            }

            @Override
            public String getFagUrl() {
                // Reads the meta-data from the application context held by AppContextHolder3
                // rather than from the activity; a missing entry yields an empty string instead of
                // null.
                final String guideUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.multiScreen.guideUrl");
                return guideUrl == null ? "" : guideUrl;
            }

            @Override
            public IFullAnchor getFullAnchor(Context context, MediaProvider mediaProvider) {
                // The first call creates the anchor and later calls return it unchanged, ignoring
                // their arguments. The anchor therefore stays bound to the first context and media
                // provider, and that context must be an Activity or the cast throws
                // ClassCastException.
                if (fullAnchor == null) {
                    fullAnchor = new CFullAnchorImpl((Activity) context, mediaProvider);
                }
                return fullAnchor;
            }

            // This context supplies no app-event, multi-instance, log-upload, monitor or
            // external-setting hook; each of those getters returns null.
            @Nullable
            @Override
            public IAppEvent getAppEvent() {
                return null;
            }

            @Nullable
            @Override
            public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
                return null;
            }

            @Override
            public IWebAdapter getWebAdapter() {
                return new WebViewAdapter(activity);
            }

            @Override
            public boolean allowFloating() {
                // Floating playback is refused for this context.
                return false;
            }

            @Nullable
            @Override
            public ILogUpload getLogUpload() {
                return null;
            }

            @Nullable
            @Override
            public IVideoMonitor getVideoMonitor() {
                return null;
            }

            @Nullable
            @Override
            public IExternalSetting getExternalSetting() {
                return null;
            }

            @Override
            public VideoLifecycle getLifecycle() {
                // Builds a new lifecycle around this context on every call.
                return VideoLifecycleProvider.createVideoLifecycle(this);
            }

            @Override
            public void release() {

            }

            // Does nothing, so this context keeps returning the activity captured at creation and
            // the anchor already built, even after an activity switch.
            @Override
            public void setNewActivity(Activity activity) {

            }
        };
    }

    /**
     * Identical to createDependentContext in every method except getFullAnchor, which builds a
     * VideoFullAnchorSupportGray instead of a CFullAnchorImpl.
     */
    public static IDependentContext createGrayDependentContext(final Activity activity) {
        return new IDependentContext() {

            public IFullAnchor fullAnchor;

            @Override
            public IAuthUrl getAuthUrl() {
                return AuthUrlManager.getInstance().getAuthorizer();
            }

            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public IDataCache getDataCache() {
                return new VideoPositionCache();
            }

            @Override
            public String getFagUrl() {
                final String guideUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.multiScreen.guideUrl");
                return guideUrl == null ? "" : guideUrl;
            }

            @Override
            public IFullAnchor getFullAnchor(Context context, MediaProvider mediaProvider) {
                if (fullAnchor == null) {
                    // Same lazy, build-once rule as the plain context; the passed context must
                    // again be an Activity.
                    fullAnchor = new VideoFullAnchorSupportGray((Activity) context, mediaProvider);
                }
                return fullAnchor;
            }

            @Nullable
            @Override
            public IAppEvent getAppEvent() {
                return null;
            }

            @Nullable
            @Override
            public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
                return null;
            }

            @Override
            public IWebAdapter getWebAdapter() {
                return new WebViewAdapter(activity);
            }

            @Override
            public boolean allowFloating() {
                return false;
            }

            @Nullable
            @Override
            public ILogUpload getLogUpload() {
                return null;
            }

            @Nullable
            @Override
            public IVideoMonitor getVideoMonitor() {
                return null;
            }

            @Nullable
            @Override
            public IExternalSetting getExternalSetting() {
                return null;
            }

            @Override
            public VideoLifecycle getLifecycle() {
                return VideoLifecycleProvider.createVideoLifecycle(this);
            }

            @Override
            public void release() {

            }

            @Override
            public void setNewActivity(Activity activity) {

            }
        };
    }

    /**
     * Reports the live player count to a multiple-player context, which uses 1 when the callback
     * is absent or has been cleared.
     */
    public interface MultiplePlayerGetPlayerCountCallBack {
        int getPlayerCount();
    }

    /**
     * Context object whose getContext returns a MutableContextWrapper. A switch to another
     * activity only rebases the wrapper and drops the anchor, so the same object can be reused. It
     * is the only flavour here whose allowFloating returns true.
     */
    public static class WrappedActivityDependentContext implements IDependentContext {
        @NonNull
        public MutableContextWrapper contextWrapper;

        @Nullable
        public IFullAnchor fullAnchor;

        public WrappedActivityDependentContext(@NonNull Activity activity) {
            // getContext and getWebAdapter hand out this wrapper, not the activity. The field is
            // only rebased in setNewActivity, never replaced.
            contextWrapper = new MutableContextWrapper(activity);
        }

        @Override
        public IAuthUrl getAuthUrl() {
            return AuthUrlManager.getInstance().getAuthorizer();
        }

        @Nullable
        @Override
        public Context getContext() {
            return contextWrapper;
        }

        @Override
        public IDataCache getDataCache() {
            return new VideoPositionCache();
        }

        @Override
        public String getFagUrl() {
            final String guideUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.multiScreen.guideUrl");
            return guideUrl == null ? "" : guideUrl;
        }

        @Override
        public IFullAnchor getFullAnchor(Context context, MediaProvider mediaProvider) {
            // Built once and reused until setNewActivity clears it; the passed context must be an
            // Activity for the cast to succeed.
            if (fullAnchor == null) {
                fullAnchor = new CFullAnchorImpl((Activity) context, mediaProvider);
            }
            return fullAnchor;
        }

        @Nullable
        @Override
        public IAppEvent getAppEvent() {
            return null;
        }

        @Nullable
        @Override
        public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
            return null;
        }

        @Override
        public IWebAdapter getWebAdapter() {
            // Passing getContext() gives the adapter the wrapper, so the adapter's context follows
            // later setNewActivity calls.
            return new WebViewAdapter(getContext());
        }

        @Override
        public boolean allowFloating() {
            return true;
        }

        @Nullable
        @Override
        public ILogUpload getLogUpload() {
            return null;
        }

        @Nullable
        @Override
        public IVideoMonitor getVideoMonitor() {
            return null;
        }

        @Nullable
        @Override
        public IExternalSetting getExternalSetting() {
            return null;
        }

        @Override
        public VideoLifecycle getLifecycle() {
            return VideoLifecycleProvider.createVideoLifecycle(this);
        }

        @Override
        public void release() {

        }

        /**
         * 切换到新的Activity，全屏锚点需重新创建
         */
        @Override
        public void setNewActivity(Activity activity) {
            // Rebasing keeps the same wrapper object that earlier callers already hold, so they
            // see the new activity. Clearing the anchor makes the next getFullAnchor call build
            // one for that activity.
            contextWrapper.setBaseContext(activity);
            fullAnchor = null;
        }
    }

    /**
     * 为视频播放提供上下文环境
     *
     * @param context 需为MutableContextWrapper
     */
    public static IDependentContext createMultiplePlayerDependentContext(final Context context, final MultiplePlayerGetPlayerCountCallBack playerCountCallBack) {
        // Enforces the documented precondition before the floating window is dismissed or any
        // context is built.
        AssertUtil.assertTrue(context instanceof MutableContextWrapper);

        // 进入多实例前移除已有浮窗
        dismissFloatingService();
        // The returned context keeps the given context for its whole life; setNewActivity may drop
        // the callback or the anchor but never changes the context.
        return new IDependentContext() {

            @Nullable
            public CFullAnchorImpl fullAnchor;
            @Nullable
            public MultiplePlayerGetPlayerCountCallBack callBack = playerCountCallBack;

            private int resolvePlayerCount() {
                // Example: a callback reporting 3 gives 3, while a callback that was never passed
                // or has been cleared gives 1.
                return callBack != null ? callBack.getPlayerCount() : 1;
            }

            @Override
            public IAuthUrl getAuthUrl() {
                return AuthUrlManager.getInstance().getAuthorizer();
            }

            @Override
            public Context getContext() {
                // Returns the MutableContextWrapper checked above, so it reflects whatever base
                // context the caller has set on it.
                return context;
            }

            @Override
            public IDataCache getDataCache() {
                return new VideoPositionCache();
            }

            @Override
            public String getFagUrl() {
                final String guideUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.multiScreen.guideUrl");
                return guideUrl == null ? "" : guideUrl;
            }

            @Override
            public IFullAnchor getFullAnchor(Context context, MediaProvider mediaProvider) {
                if (fullAnchor == null) {

                    // The passed context must be an Activity. The anchor is then reused until
                    // setNewActivity finds it detached from its window.
                    fullAnchor = new CFullAnchorImpl((Activity) context, mediaProvider);
                }

                return fullAnchor;
            }

            @Nullable
            @Override
            public IAppEvent getAppEvent() {
                return null;
            }

            @Override
            public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
                // A new adapter on each call, bound through a method reference to this object;
                // every time the adapter invokes it, the count is resolved again, so it drops to 1
                // once the callback is cleared.
                return new MultiplePlayerAdapter(this::getPlayerCount);
            }

            @Override
            public IWebAdapter getWebAdapter() {
                return new WebViewAdapter(context);
            }

            @Override
            public boolean allowFloating() {
                // Floating is refused here as well; together with the dismissal in the factory, no
                // floating window accompanies multiple-player playback.
                return false;
            }

            @Nullable
            @Override
            public ILogUpload getLogUpload() {
                return null;
            }

            @Nullable
            @Override
            public IVideoMonitor getVideoMonitor() {
                return null;
            }

            @Nullable
            @Override
            public IExternalSetting getExternalSetting() {
                return null;
            }

            @Override
            public VideoLifecycle getLifecycle() {
                return VideoLifecycleProvider.createVideoLifecycle(this);
            }

            @Override
            public void release() {
            }

            /**
             * @param activity 新的Activity
             *                  <p>
             *                  1.如果context所在的Activity与新的Activity不一致，那么清除CallBack
             *                  2.如果FullAnchor不为空且未依附到窗口，那么清空FullAnchor
             */
            @Override
            public void setNewActivity(Activity activity) {
                // Compares the activity found from the wrapped context by reference with the new
                // one; if they differ, the callback is dropped and getPlayerCount falls back to 1.
                if (ContextUtils.findActivity(context) != activity) {
                    callBack = null;
                }

                if (fullAnchor != null) {
                    // An anchor still attached to a window is kept for reuse. A detached one is
                    // cleared so that the next getFullAnchor call builds a fresh one.
                    final boolean attachedToWindow = ViewCompat.isAttachedToWindow(fullAnchor);
                    if (!attachedToWindow) {
                        fullAnchor = null;
                    }
                }
            }

            /**
             * 多实例获取播放器数量，无回调时为1
             */
            public int getPlayerCount() {
                return resolvePlayerCount();
            }

        };
    }

    /**
     * 为视频播放提供上下文环境
     */
    public static IDependentContext createActivityDependentContext(@NonNull final Activity activity) {
        // Each call returns a new wrapped context. To move playback to another activity, call
        // setNewActivity on that object instead of creating another one.
        return new WrappedActivityDependentContext(activity);
    }
}
