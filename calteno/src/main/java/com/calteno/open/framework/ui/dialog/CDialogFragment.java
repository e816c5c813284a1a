/*
 * Dialog fragment that reports its lifecycle on the default EventBus and notices when the device
 * screen size changes. onResume posts a DialogEvent with mPopupType and 0, and onDismiss posts one
 * with 1. The short and long screen edges are recorded in onCreate and after each configuration
 * change, and each check compares the current edges with the recorded ones, calling
 * onSmallestScreenSize on a mismatch. The recorded edges and the dismiss-on-new-intent flag go
 * into the saved state, so the comparison also spans recreation.
 */
package com.calteno.open.framework.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.IActivityCallback;
import com.calteno.open.service.module.event.home.DialogEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityCallbacks;
import unnamed.DisplayUtils3;
import unnamed.Logger4;

public class CDialogFragment extends DialogFragment implements IActivityCallback, IDialog {
    private static final String TAG = CDialogFragment.class.getSimpleName();

    private static final String KEY_DISMISS_ON_NEW_INTENT = "key_dismiss_on_new_intent";
    private static final String KEY_DEVICE_SHORT_EDGE = "key_device_short_edge";
    private static final String KEY_DEVICE_LONG_EDGE = "key_device_long_edge";
    private boolean mDismissOnNewIntent;
    /**
     * Edges as returned by DisplayUtils3 at the last check; zero until onCreate records them.
     */
    private int mLastDeviceShortEdge;
    private int mLastDeviceLongEdge;

    /**
     * Carried in every DialogEvent this fragment posts.
     */
    public String mPopupType = "default";

    private int getDeviceLongEdge() {
        return Math.max(DisplayUtils3.getScreenWidthWithNav(getContext(), true),
                DisplayUtils3.getScreenHeightWithNav(getContext(), true));
    }

    private int getDeviceShortEdge() {
        return Math.min(DisplayUtils3.getScreenWidthWithNav(getContext(), true),
                DisplayUtils3.getScreenHeightWithNav(getContext(), true));
    }

    /**
     * Width and height are reduced to min and max, so a rotation that only swaps them, e.g.
     * 1080x2340 to 2340x1080, keeps the edges at 1080 and 2340 and does not fire the callback; a
     * change to 1768x2208 does.
     */
    private void handleWindowResize(final int lastShortEdge, final int lastLongEdge) {
        int curShortEdge = getDeviceShortEdge();
        int curLongEdge = getDeviceLongEdge();
        if (curShortEdge != lastShortEdge || curLongEdge != lastLongEdge) {
            onSmallestScreenSize();
        }

        Logger4.log(TAG, "handleWindowResize: curWindowSize=" + curShortEdge + "x" + curLongEdge +
                ", lastWindowSize=" + lastShortEdge + "x" + lastLongEdge);
    }

    private void saveDeviceWindowSize() {
        mLastDeviceShortEdge = getDeviceShortEdge();
        mLastDeviceLongEdge = getDeviceLongEdge();
    }

    @Override
    public void close() {
        // Allowing state loss lets close run after the state is saved; any exception is reported
        // through AssertUtil instead of being thrown.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
    }

    /**
     * Mark this fragment as should be dismissed if new intent arrived.
     */
    public void dismissOnNewIntent(boolean dismissOnNewIntent) {
        mDismissOnNewIntent = dismissOnNewIntent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The comparison must use the previous edges before saveDeviceWindowSize overwrites them.
        handleWindowResize(mLastDeviceShortEdge, mLastDeviceLongEdge);
        saveDeviceWindowSize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_DISMISS_ON_NEW_INTENT)) {
                mDismissOnNewIntent = savedInstanceState.getBoolean(KEY_DISMISS_ON_NEW_INTENT);
            }
            if (savedInstanceState.containsKey(KEY_DEVICE_SHORT_EDGE) && savedInstanceState.containsKey(KEY_DEVICE_LONG_EDGE)) {
                mLastDeviceShortEdge = savedInstanceState.getInt(KEY_DEVICE_SHORT_EDGE);
                mLastDeviceLongEdge = savedInstanceState.getInt(KEY_DEVICE_LONG_EDGE);
                // The edges saved by the previous instance are compared with the current screen,
                // so a size change that happened during recreation still triggers
                // onSmallestScreenSize.
                handleWindowResize(mLastDeviceShortEdge, mLastDeviceLongEdge);
            }
        }
        // Runs on both first creation and recreation, so later configuration changes compare
        // against this instance's starting size.
        saveDeviceWindowSize();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new DialogEvent(mPopupType, 1));
    }

    @Override
    public void onNewIntent(Intent intent) {
        ActivityCallbacks.onNewIntent(this, intent);

        // False unless set through dismissOnNewIntent or restored from saved state.
        if (mDismissOnNewIntent) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new DialogEvent(mPopupType, 0));
    }

    /**
     * Saves the dismiss-on-new-intent flag and the last known device screen edges.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_DISMISS_ON_NEW_INTENT, mDismissOnNewIntent);
        outState.putInt(KEY_DEVICE_SHORT_EDGE, mLastDeviceShortEdge);
        outState.putInt(KEY_DEVICE_LONG_EDGE, mLastDeviceLongEdge);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called when the device screen edges differ from the last saved ones.
     */
    public void onSmallestScreenSize() {}
}
