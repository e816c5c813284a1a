package unnamed;

import android.view.Window;

import androidx.annotation.Nullable;

/**
 * The column's calendar drawer and the page's window: the light drawer takes dark status bar
 * icons while it is open; on closing the page sets its own look again.
 */
public final class DrawerWindowHelper {

    private DrawerWindowHelper() {
    }

    public static void onDrawerOpened(@Nullable Window window) {
        StatusBarUtils.setStatusBarLightMode(window, true);
    }

    public static void onDrawerClosed(@Nullable Window window) {
    }
}
