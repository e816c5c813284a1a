/*
 * Sets up an ad SDK for the application and tracks whether an ad activity is open. getInstance
 * hands out one shared manager. initSdk passes the application, a Glide-backed image loader and
 * the appKey and appSecret read from manifest meta-data to AdSdkManager, sets its debug mode from
 * isDebugAdSwitchOn, loads a font, then registers activity lifecycle callbacks. Those callbacks
 * share currentActivity: it is set when an AdActivity is created, and cleared when that activity
 * pauses while finishing or when another activity is created and the ad web view is closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvofen.ads.ImageHelperI;
import com.dalvofen.ads.ImageLoadCallback;
import com.dalvofen.comm.plugin.AdActivity;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

public class CmgAdManager {
    /**
     * Checked at the start of getInstance, initSdk and isDebugAdSwitchOn. When
     * AndroidInstantRuntime.support accepts it for the method's key, the arguments go to
     * ipc$dispatch, its result is returned and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Read once, when CmgAdManager is first initialised, so AppContextHolder3.getApplication()
     * must already return the application by then; appSecret follows the same rule.
     */
    public static final String appKey = AppUtils.getMetaData(AppContextHolder3.getApplication(), "cmg_app_key");
    public static final String appSecret = AppUtils.getMetaData(AppContextHolder3.getApplication(), "cmg_app_secret");
    /**
     * The AdActivity created most recently, or null; in this class only the lifecycle callbacks
     * that initSdk registers write it.
     */
    @Nullable
    public Activity currentActivity;

    /**
     * Image loader handed to the SDK; its private constructor leaves initSdk as the one place in
     * this class that creates it.
     */
    public static class GlideImageHelper implements ImageHelperI {
        private static transient IpChange $ipChange;

        private GlideImageHelper() {
        }

        /**
         * Loads url into imageView with Glide, showing loadingResId while the request runs and
         * loadErrorId both when url is null and when loading fails, then reports the outcome to
         * callback.
         */
        @Override
        public void initImage(Context context, ImageView imageView, String url, int loadingResId, int loadErrorId, final ImageLoadCallback callback) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8184")) {
                ipChange.ipc$dispatch("8184", new Object[]{this, context, imageView, url, Integer.valueOf(loadingResId), Integer.valueOf(loadErrorId), callback});
                return;
            }
            RequestOptions requestOptions = new RequestOptions().placeholder(loadingResId).fallback(loadErrorId).error(loadErrorId);
            Glide.with(context).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "8130")) {
                        return ((Boolean) ipChange.ipc$dispatch("8130", new Object[]{this, drawable, obj, target, dataSource, Boolean.valueOf(z)})).booleanValue();
                    }
                    // Returning false lets Glide still put the drawable into imageView, so the
                    // listener only observes the result.
                    callback.onSuccess();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "8030")) {
                        return ((Boolean) ipChange.ipc$dispatch("8030", new Object[]{this, glideException, obj, target, Boolean.valueOf(z)})).booleanValue();
                    }
                    // The SDK gets the exception's message; returning false again leaves Glide to
                    // show the error drawable.
                    callback.onError(glideException.getMessage());
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * The JVM creates INSTANCE when InstanceHolder is first initialised, which happens once and is
     * thread-safe without locking, so every getInstance call returns the same object.
     */
    public static class InstanceHolder {
        public static final CmgAdManager INSTANCE = new CmgAdManager();

        private InstanceHolder() {
        }

        public static CmgAdManager getInstance() {
            return INSTANCE;
        }
    }

    public static CmgAdManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8478")) {
            return (CmgAdManager) ipChange.ipc$dispatch("8478", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Call once, after the application exists: each call registers another set of lifecycle
     * callbacks. If an SDK step throws, the later steps are skipped and the error goes to
     * AssertUtil and the tracker. The callbacks are still registered, because that step sits
     * outside the try.
     */
    public void initSdk() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8405")) {
            ipChange.ipc$dispatch("8405", new Object[]{this});
            return;
        }
        try {
            AdSdkManager.getInstance().init(AppContextHolder3.getApplication(), new GlideImageHelper(), appKey, appSecret);
            AdSdkManager.getInstance().setDebugMode(isDebugAdSwitchOn());
            AdSdkManager.getInstance().loadFontFromAsset(AppUtils.getMetaData(AppContextHolder3.getApplication(), "FONT_REGULAR"));
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
            TrackerLogger2.error("ad_module", "ad_tag").message(e.getMessage()).send();
        }
        // Tracks the open ad activity so it can be closed once another activity is created
        AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {
            private static transient IpChange $ipChange;

            // Example: an AdActivity A is created, so currentActivity becomes A. When a regular
            // activity is created next, the ad web view is closed and the field cleared. If
            // closeAdWebView throws, A is finished instead and the field keeps A until
            // onActivityPaused sees it finishing.
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "7712")) {
                    ipChange.ipc$dispatch("7712", new Object[]{this, activity, savedInstanceState});
                    return;
                }
                super.onActivityCreated(activity, savedInstanceState);
                if (activity instanceof AdActivity) {
                    CmgAdManager.this.currentActivity = activity;
                } else if (CmgAdManager.this.currentActivity != null) {
                    try {
                        AdSdkManager.getInstance().closeAdWebView();
                        CmgAdManager.this.currentActivity = null;
                    } catch (Throwable th) {
                        CmgAdManager.this.currentActivity.finish();
                    }
                }
            }

            // Clears the record only for the same AdActivity instance and only when it is
            // finishing; an ad activity paused without finishing stays recorded.
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "7862")) {
                    ipChange.ipc$dispatch("7862", new Object[]{this, activity});
                    return;
                }
                super.onActivityPaused(activity);
                if (activity.isFinishing() && activity == CmgAdManager.this.currentActivity) {
                    CmgAdManager.this.currentActivity = null;
                }
            }
        });
    }

    /**
     * True when meta-data debug_ad_switch is exactly "1". Otherwise it is true only if
     * IDevConfigService exists and its ad_debug value, which defaults to "0", is "1". The literal
     * comes first, so a null value compares false instead of throwing. Example: meta-data "0" and
     * ad_debug "1" gives true.
     */
    public final boolean isDebugAdSwitchOn() {
        IpChange ipChange = $ipChange;
        boolean z = false;
        if (AndroidInstantRuntime.support(ipChange, "8555")) {
            return ((Boolean) ipChange.ipc$dispatch("8555", new Object[]{this})).booleanValue();
        }
        boolean equals = "1".equals(AppUtils.getMetaData(AppContextHolder3.getApplication(), "debug_ad_switch"));
        if (!equals) {
            IDevConfigService iDevConfigService = ServiceManager.instance.getService(IDevConfigService.class);
            if (iDevConfigService != null && "1".equals(iDevConfigService.getValue("ad_debug", "0"))) {
                z = true;
            }
            equals = z;
        }
        AppLogger.debug("CMGManager", "debugAdSwitch= " + equals);
        return equals;
    }
}
