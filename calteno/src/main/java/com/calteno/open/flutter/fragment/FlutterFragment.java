/*
 * A FlutterBoost fragment whose lifecycle callbacks mostly catch and report exceptions thrown by
 * the base class, so the host is not taken down. On attach it restarts the engine or opens a
 * safe-mode page when the safe strategy marks Flutter as unavailable. It registers a back-press
 * callback whose enabled state comes from a URL parameter, and it lets memory trimming through
 * only when a remote flag is set. On resume it finishes the activity of a container captured at
 * creation when that container is translucent and not pausing. After the first Flutter frame in
 * the process, a delayed check samples the rendered bitmap for a blank screen and reports the
 * state of the image reader.
 */
package com.calteno.open.flutter.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.agua.export.AguaEntry;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.idlefish.flutterboost.containers.FlutterViewContainer;
import com.calteno.open.flutter.interfaces.IEngineStartCallBack;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;

import io.flutter.embedding.android.FlutterImageView;
import io.flutter.embedding.android.FlutterView;

import java.util.Map;

import unnamed.AppConfig3;
import unnamed.AppContextHolder3;
import unnamed.FlutterBoostManager;
import unnamed.FlutterBoostUtils;
import unnamed.FlutterLogger;
import unnamed.FlutterSafeStrategy;
import unnamed.ImageCacheHelper;
import unnamed.Logger4;
import unnamed.MonitorTargetFactory;
import unnamed.PluginUtils3;
import unnamed.ReflectionHelper2;
import unnamed.ThreadManager;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;

public class FlutterFragment extends FlutterBoostFragment {

    private static final String TAG = "FlutterFragment";

    /**
     * Read from the remote dictionary in onCreateView with a default of false; until then, and
     * whenever it is false, onLowMemory and onTrimMemory do not reach the base class.
     */
    public boolean enableTrimMemory = false;

    /**
     * Taken in onCreate and used in onResume to decide whether to finish that container's
     * activity; it is set to null once it no longer applies.
     */
    public FlutterViewContainer mLastContainer;

    public static Fragment createFlutterFragment(String uniqueId, Map<String, Object> params) {
        return new FlutterBoostFragment.a_2(FlutterFragment.class).c(uniqueId).d(params).a();
    }

    @Override
    public void onAttach(Context context) {
        // The engine is restarted before the base attach runs, and with a null callback, so
        // nothing here learns when the restart has finished.
        if (!FlutterSafeStrategy.getInstance().isFlutterAvailable() &&
                FlutterSafeStrategy.getInstance().shouldUseFallbackStrict()) {
            //恢复Flutter引擎,以便重新加载Flutter页面
            restartFlutterEngine(null);
        }

        try {
            super.onAttach(context);
            logI("onAttach");
        } catch (Throwable e) {
            AssertUtil.e(e);
            logE("onAttach " + e);
        }
        // This runs whether or not the attach failed, and it opens the safe-mode page only if
        // Flutter is still unavailable after the restart attempt.
        jumpToErrorIfNeed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is taken before super.onCreate runs, so the value reflects the state before the
        // base class finishes creating this fragment.
        mLastContainer = FlutterBoost.j().i();
        try {
            super.onCreate(savedInstanceState);
            logI("onCreate " + savedInstanceState);
        } catch (Throwable e) {
            AssertUtil.e(e);
            logE("onCreate " + e);
        }
        // Registered after the base onCreate so the callback joins the back-press stack after
        // whatever the base class adds.
        configBackPressedCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView removes the callback and clears it, so a view that is created again for
        // the same fragment registers a new one here.
        if (mBackPressedCallback == null) {
            configBackPressedCallback();
        }
        try {
            // The flag is read again each time a view is created, so a change in the remote config
            // applies from the next view.
            enableTrimMemory = AguaEntry.getInstance()
                    .getDictValue("flutter_config", "enable_trim_memory", Boolean.FALSE);
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable throwable) {
            AssertUtil.e(throwable);
            // If the base view fails, a plain empty View is returned; the page stays blank but the
            // host does not crash.
            return new View(getContext());
        }
    }

    @Override
    public void onFlutterUiDisplayed() {
        // The cached image is hidden only when this fragment's activity is the current top
        // activity.
        if (getActivity() != null && getActivity() == TopActivityTracker.getCurrentActivity()) {
            ImageCacheHelper.hideCacheImage((ViewGroup) getView());
        }

        checkFlutterRender();
    }

    @Nullable
    private OnBackPressedCallback mBackPressedCallback;

    private void configBackPressedCallback() {
        // An OnBackPressedCallback that is created disabled receives no back presses, so the
        // fragment only takes back events when the URL parameter "fragment_need_handle_back_event"
        // is true.
        boolean needHandleBackEvent =
                FlutterBoostUtils.getMapValue(getUrlParams(), "fragment_need_handle_back_event", false);
        if (getActivity() != null) {
            // An existing callback is reused, and its enabled state is not updated from the
            // current URL parameter.
            if (mBackPressedCallback == null) {
                mBackPressedCallback = new OnBackPressedCallback(needHandleBackEvent) {
                    @Override
                    public void handleOnBackPressed() {
                        onBackPressed();
                    }
                };
            }
            // The host activity must be a ComponentActivity, or this cast throws. Adding the
            // callback with the activity as lifecycle owner removes it automatically when the
            // activity is destroyed.
            ComponentActivity ownerActivity = (ComponentActivity) getActivity();
            final OnBackPressedDispatcher dispatcher = ownerActivity.getOnBackPressedDispatcher();
            dispatcher.addCallback(ownerActivity, mBackPressedCallback);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // The callback is cleared so that onCreateView knows to register it again.
            if (mBackPressedCallback != null) {
                mBackPressedCallback.remove();
                mBackPressedCallback = null;
            }
        } catch (Exception exception) {
            AssertUtil.e(exception);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            super.onHiddenChanged(hidden);
            logI("onHiddenChanged " + hidden);
        } catch (Throwable e) {
            AssertUtil.e(e);
            logE("onHiddenChanged " + e);
        }
    }

    @Override
    public void onLowMemory() {
        // Low-memory handling in the base class is skipped unless the remote flag enabled it.
        if (enableTrimMemory) {
            super.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // The cached image of the view is refreshed while pausing, and any failure here is
            // only reported.
            ImageCacheHelper.refreshCacheImage((ViewGroup) getView(), true);
            logI("onPause");
        } catch (Throwable e) {
            AssertUtil.e(e);
            logE("onPause " + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //证明当前的这是个PopUp弹层,需求:当弹层关闭时,直接将当前Flutter容器关闭
        if (mLastContainer != null && !mLastContainer.isOpaque() && !mLastContainer.isPausing()) {
            // The captured container's activity is finished here, which closes the translucent
            // layer beneath it together with this page.
            ImageCacheHelper.refreshCacheImage((ViewGroup) getView(), true);
            mLastContainer.getContextActivity().finish();
        } else {
            ImageCacheHelper.hideCacheImage((ViewGroup) getView());
            // Once cleared, later resumes always take this branch and never finish another
            // activity.
            mLastContainer = null;
        }

        logI("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            logI("onSaveInstanceState");
        } catch (Throwable e) {
            AssertUtil.e(e);
            logE("onSaveInstanceState " + e);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            logI("onStop");
        } catch (Throwable e) {
            AssertUtil.e(e);
            logE("onStop " + e);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Trim requests are handled the same way as onLowMemory: they only reach the base class
        // when the flag is on.
        if (enableTrimMemory) {
            super.onTrimMemory(level);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        logI("onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        logI("setArguments");
    }


    /* ——————————————————————————————  Flutter引擎渲染检测 ! ————————————————————————————————————*/
    private static boolean sHasCheckFlutterImage;

    /**
     * 使用延迟做检测
     */
    private void checkFlutterRender() {
        // The static flag is set before the config is read, so the check is attempted at most once
        // per process, even when the config turns it off or the fragment is hidden when the
        // delayed task runs.
        if (sHasCheckFlutterImage) {
            return;
        }
        sHasCheckFlutterImage = true;

        final Boolean enableCheckFlutterImage = AguaEntry.getInstance().getDictValue("flutter", "enable_check_flutter_image", true);
        if (!enableCheckFlutterImage) {
            return;
        }

        // The check runs 100 ms after the first frame is displayed, on the thread type that
        // ThreadManager selects with the value 2.
        ThreadManager.postToDelayed(2,
                () -> checkFlutterRenderDelayed(), 100L);
    }

    private void checkFlutterRenderDelayed() {
        // A fragment that is hidden or in the background is skipped, and since the flag is already
        // set, no later retry happens.
        if (!isVisible()) {
            //如果当前Flutter页面在后台挂起,则不检测
            return;
        }

        checkImageReader();

        // The boolean result is not used; the only output is the monitor event and the logs inside
        // the method.
        checkBlankView();

    }

    /**
     * 采样像素,看是不是空白页
     */
    private boolean checkBlankView() {
        if (getActivity() == null) {
            return false;
        }

        View contentView = getView();
        FlutterImageView imageView = findFlutterImageView(contentView);
        if (imageView == null) {
            return false;
        }
        // The private field "currentBitmap" is read by reflection, so a null result is possible
        // and is handled just below.
        final Bitmap bitmap = (Bitmap) ReflectionHelper2.getFieldValue(imageView, "currentBitmap");
        if (bitmap == null) {
            logI("currentBitmap is null");
            return false;
        }
        long startTime = System.nanoTime();
        boolean isBlank = false;
        try {
            // This reads 100 full rows starting at row 20. For a bitmap 1080 pixels wide that
            // gives 108000 pixels, and the loop below samples every 100th one, which is 1080
            // samples. A bitmap shorter than 120 rows makes getPixels throw; the catch below
            // handles it and the method returns false.
            int[] pixels = getHardwareBitmapPixels(bitmap, 100, 20);
            // Only a first pixel that is opaque pure white or opaque pure black can count as
            // blank; any other colour ends the check.
            if (pixels[0] != 0xffffffff && pixels[0] != 0xff000000) {
                return false;
            }

            int i = 0;
            for (; i < pixels.length; i += 100) {
                if (pixels[i] != pixels[0]) {
                    break;
                }
            }

            // If the loop stopped early, one sample differed from the first pixel, so the screen
            // has content.
            if (i < pixels.length) {
                return false;
            }

            logE("blank pid: " + Process.myPid());
            Seer.getMonitorTracker().monitor(MonitorTargetFactory
                    .create("flutter", "check_blank")
                    .put("visible", "" + isVisible())
                    .build());
            isBlank = true;
        } catch (Throwable throwable) {
            AssertUtil.e(throwable);
            logE("checkBlankView: " + throwable);
        } finally {
            // The finally block also runs for the early returns inside the try, so the elapsed
            // time is logged for every sampled bitmap.
            long t = System.nanoTime() - startTime;
            Logger4.print(TAG, "checkBlankView time/nano consume: " + t);
        }

        return isBlank;
    }

    /**
     * 查找 FlutterImageView
     */
    @Nullable
    public static FlutterImageView findFlutterImageView(View contentView) {
        // The search is depth-first in child order and returns the first FlutterImageView it
        // finds, or null if the tree has none.
        if (contentView instanceof FlutterImageView) {
            return (FlutterImageView) contentView;
        } else {
            if (contentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) contentView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    FlutterImageView imageView = findFlutterImageView(viewGroup.getChildAt(i));
                    if (imageView != null) {
                        return imageView;
                    }
                }
            }
            return null;
        }
    }

    private void logE(String text) {
        TrackerLogger2.error("flutter", "flutter_fragment").content(text + " pid: " + Process.myPid()).send();
    }

    private void logI(String text) {
        TrackerLogger2.info("flutter", "flutter_fragment").content(text + " pid: " + Process.myPid()).send();
    }

    @NonNull
    private static int[] getHardwareBitmapPixels(@NonNull Bitmap bitmap, int subCount, int y) {
        int w = bitmap.getWidth();
        // The buffer holds w times subCount ints. Bitmap.getPixels throws on hardware bitmaps, so
        // a software RGB_565 copy is made first; that costs one extra bitmap each time this is
        // called.
        int[] pixels = new int[w * subCount];
        bitmap.copy(Bitmap.Config.RGB_565, false)
                .getPixels(pixels, 0, w, 0, y, w, subCount);
        return pixels;
    }

    /**
     * 初始化错误页面
     */
    private void jumpToErrorIfNeed() {
        // The safe-mode page is opened with the application context, not with this fragment's
        // activity.
        if (FlutterSafeStrategy.getInstance().isFlutterAvailable()) {
            return;
        }

        FlutterSafeStrategy.getInstance().openSafeModePage(AppContextHolder3.getContext());
    }

    /**
     * 检测ImageReader可用性
     */
    @SuppressLint("NewApi")
    private void checkImageReader() {
        try {
            FlutterView flutterView = PluginUtils3.findFlutterView(getView());
            if (flutterView == null) {
                FlutterLogger.logMessages("checkImageReader error: flutterView is null");
                return;
            }

            View imageView = findFlutterImageView(flutterView);
            if (imageView == null) {
                FlutterLogger.logMessages("checkImageReader error: imageView is null");
                return;
            }

            // 检测ImageReader
            ImageReader imageReader = (ImageReader) ReflectionHelper2.getFieldValue(imageView, "imageReader");
            if (imageReader == null) {
                FlutterLogger.logMessages("checkImageReader error: imageReader is null");
                return;
            }

            // The field value is unboxed directly, so a null field throws a NullPointerException;
            // the outer catch turns that into a log message.
            boolean isAttachedToFlutterRenderer =
                    (Boolean) ReflectionHelper2.getFieldValue(imageReader, "isAttachedToFlutterRenderer");

            FlutterLogger.logMessages(String.format("checkImageReader : wR: %s, hR: %s, wV: %s," +
                            " hV: %s, attachRender: %s",
                    imageReader.getWidth(), imageReader.getHeight(),
                    imageView.getWidth(), imageView.getHeight(),
                    isAttachedToFlutterRenderer));

            // The reader and view sizes are reported as strings so they can be compared when the
            // rendered image and the view size disagree.
            Seer.getMonitorTracker().monitor(MonitorTargetFactory.create("flutter", "check_image_reader")
                    .put("r_w", "" + imageReader.getWidth())
                    .put("r_h", "" + imageReader.getHeight())
                    .put("v_w", "" + imageView.getWidth())
                    .put("v_h", "" + imageView.getHeight())
                    .put("attach_render", "" + isAttachedToFlutterRenderer)
                    .build());
        } catch (Throwable e) {
            FlutterLogger.logMessages("checkImageReader error: " + e);
        }
    }

    /**
     * The engine is initialized again with the application context held by AppContextHolder3; the
     * given callback, which may be null, is passed on unchanged.
     */
    private void restartFlutterEngine(IEngineStartCallBack callback) {
        // setEnabled(true) has the engine started again even where the app config would not.
        FlutterBoostManager.getInstance().initialize(
                AppConfig3.newBuilder()
                        .setApplication(AppContextHolder3.getContext())
                        .setEnabled(true)
                        .build(),
                callback);
    }
}
