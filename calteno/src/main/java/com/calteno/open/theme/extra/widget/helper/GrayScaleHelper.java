/*
 * Turns registered host views grayscale across the app by giving each one a hardware layer drawn
 * through a zero-saturation paint. The gray flag, the host set and the listener set are static and
 * shared by all instances, while each instance owns its own paint. Hosts register through
 * attachHost, which applies the current state at once. setGrayEnabled flips the flag and calls
 * updateAllHosts, which reapplies or clears the layer on the main thread, prunes detached hosts
 * and notifies listeners. The sets are plain HashSets, so these calls are expected on the UI
 * thread.
 */
package com.calteno.open.theme.extra.widget.helper;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.extra.widget.IGrayScaleHost;

import java.util.HashSet;
import java.util.Set;

import unnamed.CollectionUtils3;
import unnamed.ThemeLogger;
import unnamed.ThreadManager;

public class GrayScaleHelper {
    private static transient IpChange $ipChange;
    /**
     * Shared by every helper and false until setGrayEnabled(true) is called; it is read both when
     * a host attaches and when layers are reapplied.
     */
    public static boolean grayEnabled;
    /**
     * Hosts that were given the gray layer or had it cleared; a detached host stays here until the
     * next updateAllHosts prunes it.
     */
    public static final Set<IGrayScaleHost> hosts;
    public static final Set<GrayScaleListener> listeners;
    public final Paint paint;

    static {
        hosts = new HashSet<>();
        grayEnabled = false;
        listeners = new HashSet<>(2);
    }

    public GrayScaleHelper() {
        Paint paint = new Paint();
        this.paint = paint;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every color to its luminance, so anything drawn through this paint's
        // filter comes out gray.
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static Set getHosts() {
        return hosts;
    }

    public static boolean isGrayEnabled() {
        return grayEnabled;
    }

    public static Paint getPaint(GrayScaleHelper grayScaleHelper) {
        return grayScaleHelper.paint;
    }

    public static Set getListeners() {
        return listeners;
    }

    /**
     * Reapplies the gray layer to every attached host, drops hosts that are no longer
     * attached and notifies all listeners of the current state.
     */
    public static void updateAllHosts() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24252")) {
            ipChange.ipc$dispatch("24252", new Object[0]);
        } else {
            // Posted to the main thread because setLayerType changes views.
            ThreadManager.runOnMainThread(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "24120")) {
                        ipChange1.ipc$dispatch("24120", new Object[]{this});
                        return;
                    }
                    for (IGrayScaleHost host : (Set<IGrayScaleHost>) GrayScaleHelper.getHosts()) {
                        // Detached hosts are skipped here and removed below. Each attached host
                        // uses its own helper's paint; layer type 2 is a hardware layer and 0
                        // clears the layer.
                        if (ViewCompat.isAttachedToWindow(host.getView())) {
                            if (GrayScaleHelper.isGrayEnabled()) {
                                host.getView().setLayerType(2, GrayScaleHelper.getPaint(host.getGrayScaleHelper()));
                                continue;
                            }
                            host.getView().setLayerType(0, null);
                        }
                    }
                    // Pruning after the loop avoids changing the set while it is being iterated.
                    CollectionUtils3.removeAllMatching((Set<IGrayScaleHost>) GrayScaleHelper.getHosts(), candidate -> {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "24068")) {
                            return (Boolean) ipChange2.ipc$dispatch("24068", new Object[]{candidate});
                        }
                        return !ViewCompat.isAttachedToWindow(candidate.getView());
                    });
                    for (GrayScaleListener listener : (Set<GrayScaleListener>) GrayScaleHelper.getListeners()) {
                        // A throwing listener is reported and skipped, so the others still receive
                        // the new state.
                        try {
                            listener.onGrayScaleChanged(GrayScaleHelper.isGrayEnabled());
                        } catch (Throwable e) {
                            AssertUtil.e(e);
                        }
                    }
                }
            });
        }
    }

    @UiThread
    public static void addListener(@NonNull GrayScaleListener grayScaleHost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24255")) {
            ipChange.ipc$dispatch("24255", new Object[]{grayScaleHost});
        } else {
            listeners.add(grayScaleHost);
            // A new listener gets the current state immediately, so it need not query
            // isGrayEnabled.
            grayScaleHost.onGrayScaleChanged(grayEnabled);
        }
    }

    public static void setGrayEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24274")) {
            ipChange.ipc$dispatch("24274", new Object[]{Boolean.valueOf(enabled)});
        } else if (grayEnabled != enabled) {
            grayEnabled = enabled;
            updateAllHosts();
            ThemeLogger.logThemeEvent("gray", "switch gray state: " + enabled);
        }
    }

    @UiThread
    public static void removeListener(@NonNull GrayScaleListener grayScaleHost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24333")) {
            ipChange.ipc$dispatch("24333", new Object[]{grayScaleHost});
        } else {
            listeners.remove(grayScaleHost);
        }
    }

    @UiThread
    public void attachHost(@NonNull IGrayScaleHost grayScaleHost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24153")) {
            ipChange.ipc$dispatch("24153", new Object[]{this, grayScaleHost});
        } else {
            // Applies the current state now rather than waiting for the next updateAllHosts;
            // attaching the same host twice keeps a single entry.
            if (grayEnabled) {
                grayScaleHost.getView().setLayerType(2, this.paint);
            } else {
                grayScaleHost.getView().setLayerType(0, null);
            }
            hosts.add(grayScaleHost);
        }
    }

    @UiThread
    public void detachHost(IGrayScaleHost grayScaleHost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24199")) {
            ipChange.ipc$dispatch("24199", new Object[]{this, grayScaleHost});
        } else {
            // Removal only stops future updates; the view keeps whatever layer it was last given.
            hosts.remove(grayScaleHost);
        }
    }

    /**
     * Receives the flag once from addListener and again after every updateAllHosts pass, from the
     * main-thread runnable.
     */
    public interface GrayScaleListener {
        void onGrayScaleChanged(boolean enabled);
    }
}
