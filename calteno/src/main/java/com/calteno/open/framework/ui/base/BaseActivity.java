/*
 * Base activity that tracks the device's short and long screen edges across configuration changes
 * and recreation, and calls onSmallestScreenSize and FoldScreenManager when either edge differs
 * from the stored baseline. The baseline is saved at the end of onCreate and
 * onConfigurationChanged and is persisted in onSaveInstanceState. Registered IActivityCallback
 * listeners receive onActivityResult and onNewIntent, and onNewIntent is also pushed down the
 * fragment tree. It also offers helpers for AutoDispose binding, ViewModel lookup and non-null
 * intent extras.
 */
package com.calteno.open.framework.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDisposeConverter;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.extra.activity.BaseThemeActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AutoDisposeBinder;
import unnamed.ColorResources2;
import unnamed.DisplayUtils3;
import unnamed.FoldScreenManager;
import unnamed.Logger4;
import unnamed.ResHelper;

public class BaseActivity extends BaseThemeActivity implements IActivityCallbackOwner {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private static final String KEY_DEVICE_SHORT_EDGE = "_key_device_short_edge";
    private static final String KEY_DEVICE_LONG_EDGE = "_key_device_long_edge";

    private int mLastDeviceShortEdge;
    private int mLastDeviceLongEdge;
    /**
     * When false, onSaveInstanceState skips the superclass call, so only the two edge values are
     * written to the bundle.
     */
    private boolean mSaveInstanceStateCallSuper = true;
    /**
     * Copy-on-write list: dispatch loops iterate a snapshot, so a callback may add or remove
     * callbacks during dispatch without a ConcurrentModificationException.
     */
    @NonNull
    private List<IActivityCallback> mCallbackList = new CopyOnWriteArrayList<>();

    public BaseActivity() {
    }

    /**
     * Taking the max of width and height makes the value independent of orientation: 1080x2340 in
     * portrait and 2340x1080 in landscape both give 2340.
     */
    private int getDeviceLongEdge() {
        return Math.max(
                DisplayUtils3.getScreenWidthWithNav(getContext(), true),
                DisplayUtils3.getScreenHeightWithNav(getContext(), true)
        );
    }

    private int getDeviceShortEdge() {
        return Math.min(
                DisplayUtils3.getScreenWidthWithNav(getContext(), true),
                DisplayUtils3.getScreenHeightWithNav(getContext(), true)
        );
    }

    /**
     * Either edge changing triggers the notification, so a plain rotation does not, but a fold or
     * resize that changes an edge does; the log line is written in both cases.
     */
    private void handleWindowResize(int lastShortEdge, int lastLongEdge, boolean fromSavedState) {
        final int curShortEdge = getDeviceShortEdge();
        final int curLongEdge = getDeviceLongEdge();
        if (curShortEdge != lastShortEdge || curLongEdge != lastLongEdge) {
            onSmallestScreenSize(fromSavedState);

            // 通知折叠屏管理器
            FoldScreenManager.getInstance()
                    .notifyFoldScreenChanged(this, true);
        }
        Logger4.log(TAG, "handleWindowResize: curWindowSize=" + curShortEdge + "x" + curLongEdge
                + ", lastWindowSize=" + lastShortEdge + "x" + lastLongEdge);
    }

    /**
     * Recurses only into the child managers of fragments that implement IActivityCallback, so
     * children of other fragments are not reached. An exception ends the loop at this level only,
     * because each recursive call has its own catch.
     */
    private void notifyOnNewIntent2Fragment(@Nullable FragmentManager fm, Intent intent) {
        if (fm == null) {
            return;
        }

        try {
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {

                if (fragment instanceof IActivityCallback) {
                    ((IActivityCallback) fragment).onNewIntent(intent);
                    notifyOnNewIntent2Fragment(fragment.getChildFragmentManager(), intent);
                }
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
    }

    /**
     * Stores the current edges as the baseline for the next comparison in handleWindowResize.
     */
    private void saveDeviceWindowSize() {
        mLastDeviceShortEdge = getDeviceShortEdge();
        mLastDeviceLongEdge = getDeviceLongEdge();
    }

    @Override
    public void addActivityCallback(@NonNull IActivityCallback callback) {
        // Equal callbacks are added once, so repeated registration does not cause repeated
        // dispatch.
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }
    }

    @NonNull
    public <T> AutoDisposeConverter<T> bindUntil(Lifecycle.Event event) {
        return AutoDisposeBinder.bindLifecycle(this, event);
    }

    @NonNull
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDisposeBinder.bindUntilDestroy(this);
    }

    /**
     * Never returns null; when the intent has no extras a new empty Bundle is returned.
     */
    @NonNull
    public final Bundle ensureArguments() {
        Bundle bundle = getIntent().getExtras();
        return bundle == null ? (new Bundle()) : bundle;
    }

    @NonNull
    public <T extends BaseViewModel> T obtainViewModel(Class<T> clazz) {
        // ViewModelProvider scoped to this activity returns the same instance for the same class,
        // and the model is attached and observed against this activity's lifecycle.
        T model = new ViewModelProvider(this).get(clazz);
        model.attachToLifecycleOwner(this);
        getLifecycle().addObserver(model);
        return model;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null entries are skipped, and a failure in one callback is reported without stopping the
        // remaining callbacks.
        for (IActivityCallback callback : mCallbackList) {
            if (callback != null) {
                try {
                    callback.onActivityResult(requestCode, resultCode, data);
                } catch (Throwable e) {
                    AssertUtil.reportFatal(e);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The comparison must use the old baseline before it is overwritten; saving first would
        // compare the size with itself and never report a change.
        handleWindowResize(mLastDeviceShortEdge, mLastDeviceLongEdge, false);

        // 保存当前屏幕信息
        saveDeviceWindowSize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies only when the subclass keeps needDrawSystemBarBackground true and the API level
        // is at least LOLLIPOP.
        if (needDrawSystemBarBackground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setNavigationBarColor(ResHelper.getColor(ColorResources2.common_bg_base_color));
        }

        // Only a recreated activity with both edge keys present is compared; on a first launch
        // onSmallestScreenSize is not called from here.
        if (savedInstanceState != null) {
            final boolean hasShortEdge = savedInstanceState.containsKey(KEY_DEVICE_SHORT_EDGE);
            final boolean hasLongEdge = savedInstanceState.containsKey(KEY_DEVICE_LONG_EDGE);

            if (hasShortEdge && hasLongEdge) {
                final int lastShortEdge = savedInstanceState.getInt(KEY_DEVICE_SHORT_EDGE);
                final int lastLongEdge = savedInstanceState.getInt(KEY_DEVICE_LONG_EDGE);

                handleWindowResize(lastShortEdge, lastLongEdge, true);
            }
        }

        // 保存当前屏幕信息
        saveDeviceWindowSize();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Registered callbacks run first, then the fragment tree is notified.
        for (IActivityCallback callback : mCallbackList) {
            if (callback != null) {
                try {
                    callback.onNewIntent(intent);
                } catch (Throwable e) {
                    AssertUtil.reportFatal(e);
                }
            }
        }

        notifyOnNewIntent2Fragment(getSupportFragmentManager(), intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Registrations for this activity are removed only when it is finishing, not on an
        // ordinary pause.
        if (isFinishing()) {
            // 通知折叠屏管理器
            FoldScreenManager.getInstance()
                    .unregisterAll(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Edges are written before the optional superclass call, so they are restored even when
        // the superclass is skipped.
        outState.putInt(KEY_DEVICE_SHORT_EDGE, mLastDeviceShortEdge);
        outState.putInt(KEY_DEVICE_LONG_EDGE, mLastDeviceLongEdge);

        if (mSaveInstanceStateCallSuper) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void removeActivityCallback(@NonNull IActivityCallback callback) {
        mCallbackList.remove(callback);
    }

    /**
     * Sets whether onSaveInstanceState also calls the superclass.
     */
    public void saveInstanceStateNeedCallSuper(boolean needSuper) {
        mSaveInstanceStateCallSuper = needSuper;
    }

    /**
     * Subclasses return false to leave the system bar flag and navigation bar colour untouched in
     * onCreate.
     */
    public boolean needDrawSystemBarBackground() {
        return true;
    }

    /**
     * 最小屏幕尺寸（宽、高）发生改变
     * <p>
     * 回调时机：初始调用，configuration发生改变调用。
     *
     * @param fromSavedState true: 初始调用
     */
    public void onSmallestScreenSize(boolean fromSavedState) {
    }
}
