package com.calteno.open.framework.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import unnamed.DialogUtils;

/**
 * An Base DialogFragment that encapsulate behaviors of showing a window-type dialog.
 * The dialog can be shown as a full screen window, and its size, gravity, dim amount and
 * key handling are configurable by overriding methods of this class.
 *
 */
public abstract class BaseDialogFragment extends SafeDialogFragment {
    private static final String TAG = BaseDialogFragment.class.getSimpleName();
    private static final float DEFAULT_DIM_AMOUNT = 0.2f;

    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getTheme() {
        // Any positive resource id from getDialogAnimationRes() replaces the theme entirely. Zero
        // or a negative value keeps the inherited one.
        int animatorRes = getDialogAnimationRes();
        if (animatorRes > 0) {
            return animatorRes;
        }
        return super.getTheme();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // note: the dialog's window may be null.
        if (dialog.getWindow() != null) {
            // Clear title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // This is applied once, when the dialog is created. Changing isFullscreen() later has
            // no effect until the dialog is created again.
            if (isFullscreen()) {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return dialog;
    }

    /**
     * Inflate layout view for current Dialog. Override {@link #getDialogView()} if you want to
     * directly provide a View instead of view resId.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = null;
        // A non-null getDialogView() takes precedence over getLayoutRes(). If the view is null and
        // the resource is 0 or less, the dialog has no content view.
        if (getDialogView() != null) {
            view = getDialogView();
        } else if (getLayoutRes() > 0) {
            // Use attachToRoot false because DialogFragment adds the returned view to the dialog
            // itself.
            view = inflater.inflate(getLayoutRes(), container, false);
        }
        return view;
    }

    /**
     * Applies the window background, size, dim amount and gravity each time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. In that case none of the
        // window setup below runs.
        Dialog dialog = getDialog();

        // safe check
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Clear padding of the decor view if requested and not already cleared.
        if (window.getDecorView() != null) {
            if (!DialogUtils.clearPaddingsIfEnabled(dialog)) {
                if (needClearDecorViewPadding()) {
                    DialogUtils.clearPaddings(dialog);
                }
            }
        }

        // Color 0 is fully transparent ARGB, so the default window background does not frame the
        // layout. The content view must draw its own background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Size, dim and gravity are reapplied on every onStart. Overrides returning new values
        // take effect at the next start.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            layoutParams.width = getDialogWidth();
            layoutParams.height = getDialogHeight();
            // dimAmount runs from 0, no dimming, to 1, fully black behind the dialog. The default
            // is 0.2.
            layoutParams.dimAmount = getDimAmount();
            layoutParams.gravity = getGravity();
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Note: do view binding in this method instead of {@link #onCreateView(LayoutInflater,
     * ViewGroup, Bundle)} so that developers could easily deal with view created by
     * {@link #getDialogView()}.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindView runs before the null dialog check, so binding happens even when no dialog
        // exists.
        bindView(view);

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // These listeners are set after onCreateDialog and before the dialog is shown, so they
        // cover its first appearance.
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // When blocking, both the down and up events of the back key are consumed. The
                // custom key listener never sees them.
                if (isBlockBackEvent() && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                if (getOnKeyListener() != null) {
                    return getOnKeyListener().onKey(dialog, keyCode, event);
                }
                return false;
            }
        });
        // This replaces any show listener set earlier on the dialog. A null value clears it.
        dialog.setOnShowListener(getOnShowListener());
    }

    /**
     * Same as {@link #show(FragmentManager, String)}, except that we use default
     * {@link #getFragmentTag()} as FragmentTag.
     *
     * @param manager An instance of FragmentManager.
     */
    public void show(@NonNull FragmentManager manager) {
        show(manager, getFragmentTag());
    }

    /**
     * Bind view to something if you want. Currently no simple way can work well for view binding, so
     * developers must write binding by hand after instantiate Views.
     */
    public abstract void bindView(@Nullable View dialogView);

    /**
     * Allow developers to provide a styled Dialog to show. Animation resources shouldn't be
     * specified in a View, use this method to return a theme with animation style instead.
     * A value of 0 keeps the default theme.
     */
    public int getDialogAnimationRes() {
        return 0;
    }

    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * If you have an inflated Dialog view, override this method to provide an instantiated View.
     * Note that this View shouldn't have a parent, make sure you have removed it from its parent
     * in this method, for example {@code ((ViewGroup) view.getParent()).removeView(view)}.
     * <p />
     * <b>WARNING</b>: Do NOT reuse a same view instance for two DialogFragment instances, since
     * each DialogFragment instance will call this method and use the returned View as its own
     * content. Generally we recommend that you use Android Layout inflating utility to
     * get a fresh new View each time.
     */
    @Nullable
    public abstract View getDialogView();

    public int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * getLayoutRes() is read here only when getDialogView() returns null. Values of 0 or less
     * inflate nothing.
     */
    public abstract int getLayoutRes();

    @Nullable
    public DialogInterface.OnKeyListener getOnKeyListener() {
        return null;
    }

    @Nullable
    public DialogInterface.OnShowListener getOnShowListener() {
        return null;
    }

    public boolean isBlockBackEvent() {
        return false;
    }

    public boolean isCancelableOutside() {
        return true;
    }

    /**
     * If true, the dialog window is shown full screen.
     */
    public boolean isFullscreen() {
        return false;
    }

    /**
     * If true, remove default decorView padding.
     */
    public boolean needClearDecorViewPadding() {
        return false;
    }
}
