/*
 * Logs each Fragment lifecycle callback and tracks the device's short and long screen edges so
 * subclasses can react when they change. Both edges are measured through DisplayUtils3, stored in
 * two fields in onCreate and after each configuration change, and written to the saved-state
 * Bundle. A recreated fragment compares the restored pair with a fresh measurement. When either
 * edge differs, onSmallestScreenSize runs as the subclass hook. Each method first offers its key
 * to the $ipChange patch runtime, and the body is skipped when that runtime supports the key.
 */
package com.calteno.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.DisplayUtils3;
import unnamed.Logger4;

public class LogFragment extends Fragment {
    /**
     * Read at the start of every method: when AndroidInstantRuntime.support accepts the method's
     * key, the arguments go to ipc$dispatch and the local body does not run.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = LogFragment.class.getSimpleName();
    /**
     * Both keys are written in onSaveInstanceState and must both be present for onCreate to
     * restore the edges.
     */
    private static final String KEY_DEVICE_SHORT_EDGE = "key_device_short_edge";
    private static final String KEY_DEVICE_LONG_EDGE = "key_device_long_edge";

    public LogFragment() {
        super();
    }

    public LogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Taking the larger of width and height makes the result independent of orientation: 1080x2340
     * in portrait and 2340x1080 in landscape both give 2340.
     */
    private int getDeviceLongEdge() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3419")) {
            return (int) ipChange.ipc$dispatch("3419", new Object[]{this});
        } else {
            int width = DisplayUtils3.getScreenWidthWithNav(getContext(), true);
            int height = DisplayUtils3.getScreenHeightWithNav(getContext(), true);
            return Math.max(width, height);
        }
    }

    /**
     * Same measurement as getDeviceLongEdge but keeps the smaller side, so both orientations of
     * 1080x2340 give 1080.
     */
    private int getDeviceShortEdge() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3602")) {
            return (int) ipChange.ipc$dispatch("3602", new Object[]{this});
        } else {
            int width = DisplayUtils3.getScreenWidthWithNav(getContext(), true);
            int height = DisplayUtils3.getScreenHeightWithNav(getContext(), true);
            return Math.min(width, height);
        }
    }

    /**
     * Compares a fresh measurement with the given previous pair, and a difference in either edge
     * triggers one onSmallestScreenSize call. Rotation alone never counts, because both edges
     * ignore orientation: last 1080x2340 and now 1080x2340 is unchanged, while a change to
     * 1200x2340 fires the hook. The log line is written in both cases.
     */
    private void handleWindowResize(int lastDeviceShortEdge, int lastDeviceLongEdge) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3698")) {
            ipChange.ipc$dispatch("3698", new Object[]{this, Integer.valueOf(lastDeviceShortEdge), Integer.valueOf(lastDeviceLongEdge)});
            return;
        }
        int curShortEdge = getDeviceShortEdge();
        int curLongEdge = getDeviceLongEdge();
        boolean changed = curShortEdge != lastDeviceShortEdge || curLongEdge != lastDeviceLongEdge;
        if (changed) {
            onSmallestScreenSize();
        }
        Logger4.log(TAG, "handleWindowResize: curWindowSize=" + curShortEdge + "x" + curLongEdge + ", lastWindowSize=" + lastDeviceShortEdge + "x" + lastDeviceLongEdge);
    }

    /**
     * Subclasses override this to react to a new screen size; it is called only from
     * handleWindowResize, and its base body only checks the patch runtime.
     */
    public void onSmallestScreenSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4792")) {
            ipChange.ipc$dispatch("4792", new Object[]{this});
        }
    }

    /**
     * Label appended to every lifecycle log; getTag() may be null, in which case "null" is
     * printed.
     */
    private String info() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3858")) {
            return (String) ipChange.ipc$dispatch("3858", new Object[]{this});
        } else {
            String str = "className = " + getClass().getSimpleName() + ",tag = " + getTag();
            return str;
        }
    }

    /**
     * Last measured edges; zero until saveDeviceWindowSize first runs in onCreate, then replaced
     * after each configuration change.
     */
    private int mLastDeviceShortEdge;
    private int mLastDeviceLongEdge;

    private void saveDeviceWindowSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5066")) {
            ipChange.ipc$dispatch("5066", new Object[]{this});
        } else {
            mLastDeviceShortEdge = getDeviceShortEdge();
            mLastDeviceLongEdge = getDeviceLongEdge();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3940")) {
            ipChange.ipc$dispatch("3940", new Object[]{this, savedInstanceState});
        } else {
            super.onActivityCreated(savedInstanceState);
            Logger4.log(TAG, "onActivityCreated..." + info());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3966")) {
            ipChange.ipc$dispatch("3966", new Object[]{this, context});
        } else {
            super.onAttach(context);
            Logger4.log(TAG, "onAttach..." + info());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4043")) {
            ipChange.ipc$dispatch("4043", new Object[]{this, newConfig});
        } else {
            super.onConfigurationChanged(newConfig);
            // Compare against the stored edges before saving new ones; saving first would make the
            // two pairs always match and the hook would never fire.
            handleWindowResize(mLastDeviceShortEdge, mLastDeviceLongEdge);
            saveDeviceWindowSize();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4103")) {
            ipChange.ipc$dispatch("4103", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            Logger4.log(TAG, "onCreate..." + info());
            // Both keys must exist, so a first creation (null Bundle) only measures. On
            // recreation, the restored edges are compared with the current screen, which catches a
            // size change that happened while the fragment was gone.
            if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DEVICE_SHORT_EDGE) && savedInstanceState.containsKey(KEY_DEVICE_LONG_EDGE)) {
                mLastDeviceShortEdge = savedInstanceState.getInt(KEY_DEVICE_SHORT_EDGE);
                mLastDeviceLongEdge = savedInstanceState.getInt(KEY_DEVICE_LONG_EDGE);
                handleWindowResize(mLastDeviceShortEdge, mLastDeviceLongEdge);
            }
            // Runs after any comparison, so the next configuration change compares against the
            // size measured now.
            saveDeviceWindowSize();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4137")) {
            return (View) ipChange.ipc$dispatch("4137", new Object[]{this, inflater, container, savedInstanceState});
        } else {
            Logger4.log(TAG, "onCreateView..." + info());
            // Returns whatever the base Fragment builds, which is the layout passed to the int
            // constructor when one was given.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4220")) {
            ipChange.ipc$dispatch("4220", new Object[]{this});
        } else {
            super.onDestroy();
            Logger4.log(TAG, "onDestroy..." + info());
        }
    }

    @Override
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4314")) {
            ipChange.ipc$dispatch("4314", new Object[]{this});
        } else {
            super.onDestroyView();
            Logger4.log(TAG, "onDestroyView..." + info());
        }
    }

    @Override
    public void onDetach() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4342")) {
            ipChange.ipc$dispatch("4342", new Object[]{this});
        } else {
            super.onDetach();
            Logger4.log(TAG, "onDetach..." + info());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4430")) {
            ipChange.ipc$dispatch("4430", new Object[]{this, Boolean.valueOf(hidden)});
        } else {
            super.onHiddenChanged(hidden);
            Logger4.log(TAG, "onHiddenChanged...hidden = " + hidden + "," + info());
        }
    }

    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4487")) {
            ipChange.ipc$dispatch("4487", new Object[]{this});
        } else {
            super.onPause();
            Logger4.log(TAG, "onPause..." + info());
        }
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4691")) {
            ipChange.ipc$dispatch("4691", new Object[]{this});
        } else {
            super.onResume();
            Logger4.log(TAG, "onResume..." + info());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4785")) {
            ipChange.ipc$dispatch("4785", new Object[]{this, outState});
        } else {
            // Edges go into the Bundle for the restore path in onCreate.
            outState.putInt(KEY_DEVICE_SHORT_EDGE, mLastDeviceShortEdge);
            outState.putInt(KEY_DEVICE_LONG_EDGE, mLastDeviceLongEdge);
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4877")) {
            ipChange.ipc$dispatch("4877", new Object[]{this});
        } else {
            super.onStart();
            Logger4.log(TAG, "onStart..." + info());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4957")) {
            ipChange.ipc$dispatch("4957", new Object[]{this, view, savedInstanceState});
        } else {
            super.onViewCreated(view, savedInstanceState);
            Logger4.log(TAG, "onViewCreated..." + info());
        }
    }
}
