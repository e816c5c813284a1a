/*
 * Switches an Activity's window between immersive full screen, a low-profile mode that hides only
 * the navigation bar, and its earlier look, keeping the saved flags in static fields shared by all
 * calls. enableFullScreen saves the original visibility flags and cutout mode for
 * disableFullScreen to put back, while enableLowProfile saves flags for restoreVisibility. Both
 * enabling methods install a listener that hides the bars again whenever the system shows the
 * navigation bar, and the matching restore removes it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class FullScreenHelper {
    /**
     * Written by enableLowProfile on every call and read only by restoreVisibility.
     */
    public static int previousVisibility = 0;
    // 原始的 VisibilityFlags
    public static int originalVisibility = 0;
    /**
     * enableFullScreen only reads this guard and returns early when it is true; it is set true
     * only through setFullScreenEnabled and cleared at the end of disableFullScreen.
     */
    public static boolean fullScreenEnabled = false;
    /**
     * Meaningful only while cutoutModeSaved is true; captured on the first full-screen entry on
     * API 28 and above.
     */
    public static int originalCutoutMode = 0;
    private static boolean cutoutModeSaved = false;
    /** Set while a player is rebuilt in full screen: the next exit from full screen is skipped. */
    public static boolean skipExitFullScreen = false;

    public static void enableFullScreen(@NonNull Activity window) {
        if (fullScreenEnabled) {
            return;
        }
        if (window.isFinishing() || window.isDestroyed()) {
            return;
        }
        final Window win = window.getWindow();
        if (win == null) {
            return;
        }
        final View decorView = win.getDecorView();
        final int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getWindow().getAttributes();
            // Saved before it is first overwritten, so disableFullScreen can restore it.
            if (!cutoutModeSaved) {
                originalCutoutMode = params.layoutInDisplayCutoutMode;
                cutoutModeSaved = true;
            }
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.getWindow().setAttributes(params);
        }
        // The saved value is replaced only when the current flags differ from the full-screen set,
        // so a repeated call while already immersive keeps the earlier original instead of saving
        // the full-screen flags.
        if (uiFlags != decorView.getSystemUiVisibility()) {
            originalVisibility = decorView.getSystemUiVisibility();
        }
        decorView.setSystemUiVisibility(uiFlags);
        // When the system shows the navigation bar again, for example after a swipe, the reported
        // flags lack HIDE_NAVIGATION and the full-screen set is applied once more.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    decorView.setSystemUiVisibility(uiFlags);
                }
            }
        });
    }

    /**
     * Hides the navigation bar and lays out under it while leaving the status bar visible;
     * previousVisibility is overwritten on every call, so a second call in a row saves the
     * low-profile flags themselves.
     */
    public static void enableLowProfile(@NonNull Activity window) {
        if (window.isFinishing() || window.isDestroyed()) {
            return;
        }
        final Window win = window.getWindow();
        if (win == null) {
            return;
        }
        final View decorView = win.getDecorView();
        previousVisibility = decorView.getSystemUiVisibility();
        final int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiFlags);

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    decorView.setSystemUiVisibility(uiFlags);
                }
            }
        });
    }


    public static void disableFullScreen(@NonNull Activity window) {
        // One-shot skip: the flag is cleared and nothing is restored, so only the first exit after
        // setSkipExitFullScreen(true) is ignored.
        if (skipExitFullScreen) {
            skipExitFullScreen = false;
            return;
        }
        if (window.isFinishing() || window.isDestroyed()) {
            return;
        }
        final Window win = window.getWindow();
        if (win == null) {
            return;
        }
        final View decorView = win.getDecorView();
        decorView.setSystemUiVisibility(originalVisibility);
        // The saved flags are read back and FULLSCREEN and IMMERSIVE_STICKY are stripped, so an
        // original value that already held them still leaves the status bar shown.
        int curFlag = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(
                curFlag & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Removing the listener stops it from applying the full-screen flags again after this
        // restore.
        decorView.setOnSystemUiVisibilityChangeListener(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = originalCutoutMode;
            window.getWindow().setAttributes(params);
            // Clearing the marker lets the next enableFullScreen capture the cutout mode again.
            cutoutModeSaved = false;
        }
        fullScreenEnabled = false;
    }

    /**
     * Undoes enableLowProfile only: the cutout mode, originalVisibility and fullScreenEnabled are
     * left as they are.
     */
    public static void restoreVisibility(@NonNull Activity window) {
        if (window.isFinishing() || window.isDestroyed()) {
            return;
        }
        final Window win = window.getWindow();
        if (win == null) {
            return;
        }
        final View decorView = win.getDecorView();
        decorView.setSystemUiVisibility(previousVisibility);
        decorView.setOnSystemUiVisibilityChangeListener(null);
    }

    public static void setFullScreenEnabled(boolean fullScreenEnabled) {
        FullScreenHelper.fullScreenEnabled = fullScreenEnabled;
    }

    public static void setSkipExitFullScreen(boolean skip) {
        skipExitFullScreen = skip;
    }
}
