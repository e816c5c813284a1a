/*
 * Marshals a Bundle into a Parcel to measure it and logs an error when the result passes 20000
 * bytes. The path runs checkBundle to monitorBundle to getBundleSize. registerLifecycleCallbacks
 * adds the activity hooks only if AppContextHolder3.isEnabled() is true when it is called;
 * enabling that flag later has no effect unless registration is repeated.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;

/**
 * Logs bundles whose parceled size exceeds 20000 bytes; once registered it checks the
 * state bundles of created and saved activities.
 */
public class BundleMonitor {
    // When set and supporting a method id, calls are dispatched to it instead.
    private static transient IpChange $ipChange;

    /**
     * Only delegates to monitorBundle, so both entry points behave the same; the lifecycle
     * callbacks use this one.
     */
    public static void checkBundle(Bundle bundle) {
        monitorBundle(bundle);
    }

    /**
     * The size is the length of the byte array that marshall returns after writeParcelable. That
     * count includes the class name writeParcelable writes ahead of the bundle's own contents.
     */
    public static long getBundleSize(Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34613")) {
            return ((Long) change.ipc$dispatch("34613", new Object[]{bundle})).longValue();
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(bundle, 0);
        byte[] data = parcel.marshall();
        long size = (long) data.length;
        // A Parcel from obtain goes back to the pool here, after its bytes have been read into
        // size.
        parcel.recycle();
        return size;
    }

    public static void registerLifecycleCallbacks(Application context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34619")) {
            change.ipc$dispatch("34619", new Object[]{context});
        } else if (AppContextHolder3.isEnabled()) {
            context.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {

                private static transient IpChange $ipChange;

                @Override
                public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "34593")) {
                        change.ipc$dispatch("34593", new Object[]{this, activity, savedInstanceState});
                    } else {
                        BundleMonitor.checkBundle(savedInstanceState);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "34600")) {
                        change.ipc$dispatch("34600", new Object[]{this, activity, outState});
                    } else {
                        BundleMonitor.checkBundle(outState);
                    }
                }
            });
        }
    }

    public static void monitorBundle(@Nullable Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34626")) {
            change.ipc$dispatch("34626", new Object[]{bundle});
        } else if (bundle != null && bundle.size() > 0) {
            long bundleSize = getBundleSize(bundle);
            // The comparison is strictly greater: 20000 bytes is not logged, while 20001 logs
            // "bundle length too large: 20001" at ERROR with "monitor_bundle".
            if (bundleSize > 20000) {
                Logger4.logWithPriority(Log.ERROR, "monitor_bundle", "bundle length too large: " + bundleSize);
            }
        }
    }
}
