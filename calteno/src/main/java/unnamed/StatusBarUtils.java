package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar helpers. The many names callers use come down to three things: dark or light
 * status bar text, a transparent status bar that the content is laid out under, and top padding
 * of the status bar's height for the view that would otherwise sit under it.
 */
public class StatusBarUtils {

    /** Dark text and icons on a light bar when true, light ones on a dark bar when false. */
    public static void setDarkText(Window window, boolean darkText) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(darkText);
    }

    /** Lays the content out under a transparent status bar. */
    public static void makeTransparentWindow(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /** Lays the content out below the status bar again, as a window does by default. */
    public static void resetStatusBarFit(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    /** Takes back the top padding that fitStatusBar gave the view. */
    public static void resetStatusBarFit(View view) {
        if (view == null) {
            return;
        }
        int height = getStatusBarHeight(view.getContext());
        view.setPadding(view.getPaddingLeft(), Math.max(0, view.getPaddingTop() - height), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static boolean isStatusBarShown(Context context) {
        Activity activity = ActivityUtil.getActivity(context);
        return activity == null || (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void addTopPadding(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        int height = getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** As {@link #addTopPadding}, and a fixed height grows by the same amount. */
    public static void adaptToolbarHeight(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += getStatusBarHeight(context);
            view.setLayoutParams(params);
        }
        addTopPadding(view, context);
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setLightStatusBar(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarMode(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarMode(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setLightMode(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setLightMode(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarLightMode(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarLightMode(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarLight(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarLight(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarDarkMode(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarDarkMode(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarDark(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarDark(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setLightModeForWindow(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setLightModeForWindow(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarTextDark(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarTextDark(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarDarkText(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarDarkText(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setDarkStatusBarText(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setDarkStatusBarText(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarStyle(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void setStatusBarStyle(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void p(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void p(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void applyStatusBar(Activity activity, boolean darkText) { setDarkText(activity.getWindow(), darkText); }
    public static void applyStatusBar(Window window, boolean darkText) { setDarkText(window, darkText); }
    public static void setStatusBarTextWhite(Activity activity, boolean lightText) { setDarkText(activity.getWindow(), !lightText); }
    public static void setStatusBarTextWhite(Window window, boolean lightText) { setDarkText(window, !lightText); }
    public static void setLightStatusBarText(Activity activity, boolean lightText) { setDarkText(activity.getWindow(), !lightText); }
    public static void setLightStatusBarText(Window window, boolean lightText) { setDarkText(window, !lightText); }
    public static void setStatusTextLight(Activity activity, boolean lightText) { setDarkText(activity.getWindow(), !lightText); }
    public static void setStatusTextLight(Window window, boolean lightText) { setDarkText(window, !lightText); }
    public static void setupWindow(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setupWindow(Window window) { makeTransparentWindow(window); }
    public static void initWindow(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void initWindow(Window window) { makeTransparentWindow(window); }
    public static void setTranslucent(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setTranslucent(Window window) { makeTransparentWindow(window); }
    public static void setTransparentStatusBar(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setTransparentStatusBar(Window window) { makeTransparentWindow(window); }
    public static void setupStatusBar(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setupStatusBar(Window window) { makeTransparentWindow(window); }
    public static void makeTransparent(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void makeTransparent(Window window) { makeTransparentWindow(window); }
    public static void setTranslucentStatusBar(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setTranslucentStatusBar(Window window) { makeTransparentWindow(window); }
    public static void setTransparent(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setTransparent(Window window) { makeTransparentWindow(window); }
    public static void applyWindow(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void applyWindow(Window window) { makeTransparentWindow(window); }
    public static void initStatusBar(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void initStatusBar(Window window) { makeTransparentWindow(window); }
    public static void transparentStatusBar(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void transparentStatusBar(Window window) { makeTransparentWindow(window); }
    public static void makeStatusBarTransparent(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void makeStatusBarTransparent(Window window) { makeTransparentWindow(window); }
    public static void applyImmersive(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void applyImmersive(Window window) { makeTransparentWindow(window); }
    public static void setupWindowFlags(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setupWindowFlags(Window window) { makeTransparentWindow(window); }
    public static void c(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void c(Window window) { makeTransparentWindow(window); }
    public static void makeTranslucent(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void makeTranslucent(Window window) { makeTransparentWindow(window); }
    public static void setStatusBarTranslucent(Activity activity) { makeTransparentWindow(activity.getWindow()); }
    public static void setStatusBarTranslucent(Window window) { makeTransparentWindow(window); }
    public static void setupWindow(Window window, boolean darkText) { makeTransparentWindow(window); setDarkText(window, darkText); }
    public static void setImmersive(Activity activity, boolean darkText) { setupWindow(activity.getWindow(), darkText); }
    public static void addStatusBarPadding(View view, Context context) { addTopPadding(view, context); }
    public static void applyStatusBarPadding(View view, Context context) { addTopPadding(view, context); }
    public static void adaptStatusBar(View view, Context context) { addTopPadding(view, context); }
    public static void fitStatusBar(View view, Context context) { addTopPadding(view, context); }
    public static void adjustTitleBarPadding(View view, Context context) { addTopPadding(view, context); }
    public static void adjustPadding(View view, Context context) { addTopPadding(view, context); }
}
