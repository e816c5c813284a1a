/*
 * Keeps one lazily created instance for the whole process, built from the Context of the first
 * getInstance call. Later calls return that same instance whatever Context they pass. dispose
 * clears both the SurfaceView and the static instance, so the next getInstance builds a fresh
 * view. After dispose, getView on the old object returns null.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.platform.PlatformView;

/**
 * One shared SurfaceView wrapped as a Flutter platform view; the lifecycle hooks pass straight to
 * the interface's own handling.
 */
public class SurfacePlatformView implements PlatformView {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads see
     * the instance only once it is fully built.
     */
    public static volatile SurfacePlatformView instance;
    private static transient IpChange $ipChange;
    public SurfaceView surfaceView;

    public SurfacePlatformView(Context context) {
        this.surfaceView = new SurfaceView(context);
    }

    public static SurfacePlatformView getInstance(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23420")) {
            return (SurfacePlatformView) ipChange.ipc$dispatch("23420", new Object[]{context});
        }
        // The first check avoids taking the lock on every call. The second check, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SurfacePlatformView.class) {
                if (instance == null) {
                    instance = new SurfacePlatformView(context);
                }
            }
        }
        return instance;
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public SurfaceView getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "23507") ? (SurfaceView) ipChange.ipc$dispatch("23507", new Object[]{this}) : this.surfaceView;
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public void onFlutterViewAttached(View flutterView) {
        // These four hooks only call the interface's default methods, so overriding them changes
        // nothing.
        PlatformView.super.onFlutterViewAttached(flutterView);
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public void onFlutterViewDetached() {
        PlatformView.super.onFlutterViewDetached();
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public void onInputConnectionLocked() {
        PlatformView.super.onInputConnectionLocked();
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public void onInputConnectionUnlocked() {
        PlatformView.super.onInputConnectionUnlocked();
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public void dispose() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23411")) {
            ipChange.ipc$dispatch("23411", new Object[]{this});
            return;
        }
        // Clearing the static field lets the next getInstance build a new instance with a new
        // Context instead of returning this disposed one.
        this.surfaceView = null;
        instance = null;
    }
}
