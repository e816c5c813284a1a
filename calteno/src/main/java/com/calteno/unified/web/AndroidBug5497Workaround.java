/*
 * Lifts an activity's content above the soft keyboard by giving the first child of
 * android.R.id.content a bottom margin equal to the keyboard inset. The constructor hooks a
 * window-insets listener on the content frame and registers fragment callbacks. Those callbacks
 * make each BaseInputCommentDialogFragment report show and dismiss back here, and while such a
 * dialog is showing, inset changes are ignored. The fragment callbacks are removed when the
 * activity is destroyed.
 */
package com.calteno.unified.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.framework.ui.widget.comment.BaseInputCommentDialogFragment;
import com.calteno.open.framework.ui.widget.comment.IInputCommentListener;

import unnamed.Logger4;

/**
 * Android5497的workround，原理是设置contentView的bottomMargin为imeHeight以实现上移
 */
public class AndroidBug5497Workaround implements IInputCommentListener {
    public static final String TAG = AndroidBug5497Workaround.class.getSimpleName();
    @NonNull
    public final View contentView;
    @NonNull
    public final FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Last keyboard state that was applied; applyInsets compares against this and imeHeight to
     * skip repeated events. Both start as false and 0, so an early event with no keyboard does
     * nothing.
     */
    public boolean imeVisible;
    public int imeHeight;
    /**
     * Set by onShow and cleared by onDismiss of the comment dialog. It is not reset on its own.
     */
    public boolean inputCommentShowing;

    @SuppressWarnings("unused")
    public static AndroidBug5497Workaround attach(@NonNull Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    /**
     * The content frame must have at least one child. The cast of its layout params holds because
     * the parent is a FrameLayout.
     */
    public AndroidBug5497Workaround(@NonNull Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        AssertUtil.assertNotNull(content);
        AssertUtil.assertTrue(content.getChildCount() > 0);
        contentView = content.getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(content, this::onApplyInsets);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        registerFragmentCallbacks(activity);
    }

    /**
     * Returns the insets unchanged, so they are not consumed here.
     */
    private WindowInsetsCompat onApplyInsets(View root, WindowInsetsCompat insets) {
        applyInsets(root, insets);
        return insets;
    }

    public final void applyInsets(View root, WindowInsetsCompat insets) {
        Logger4.info(TAG, String.format("isInputCommentShowing = %s", inputCommentShowing));
        // While the comment dialog is up, the cached state is frozen. The first event after
        // dismiss is therefore compared with the state from before the dialog.
        if (inputCommentShowing) {
            return;
        }

        boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
        int h = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

        Logger4.info(TAG, String.format("imeVisible = %s,imeHeight = %s", visible, h));

        if (visible == imeVisible && h == imeHeight) {
            return;
        }
        imeHeight = h;
        imeVisible = visible;

        // Example: a keyboard inset of 840 px sets the bottom margin to 840; when the keyboard
        // hides, the margin goes back to 0.
        if (visible) {
            setBottomMargin(h);
        } else {
            setBottomMargin(0);
        }

        // setMargins only changes the params object, so a layout pass must be requested for the
        // new margin to show.
        contentView.requestLayout();
    }

    /**
     * Does nothing for a plain Activity, since only FragmentActivity has a support
     * FragmentManager. Registration is recursive, so comment dialogs nested in child fragments are
     * hooked as well.
     */
    public final void registerFragmentCallbacks(@NonNull Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                super.onFragmentActivityCreated(fm, f, savedInstanceState);
                if (f instanceof BaseInputCommentDialogFragment) {
                    BaseInputCommentDialogFragment dialogFragment = ((BaseInputCommentDialogFragment) f);
                    // A dialog may have only one listener; finding one already set is reported as
                    // an error before it is overwritten.
                    AssertUtil.check(dialogFragment.getInputCommentListener() == null, "InputCommentDialogFragment重复设置IInputCommentListener");
                    dialogFragment.setInputCommentListener(AndroidBug5497Workaround.this);
                }
            }
        };

        ((FragmentActivity) activity).getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(callbacks, true);

        // Unregisters the callbacks on destroy so the FragmentManager no longer holds this object
        // after the activity ends.
        new ContextLifecycleObserver().setCallback(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .unregisterFragmentLifecycleCallbacks(callbacks);
            }
        }).bindToLifecycle(activity);
    }

    public void setInputCommentShowing(boolean inputCommentShowing) {
        this.inputCommentShowing = inputCommentShowing;
    }

    /**
     * 通过设置bottomMargin实现内容区域上移（假象）
     */
    public final void setBottomMargin(int bottomMargin) {
        // Only the bottom margin changes; the left, top and right margins are carried over as they
        // were.
        contentLayoutParams.setMargins(contentLayoutParams.leftMargin, contentLayoutParams.topMargin, contentLayoutParams.rightMargin, bottomMargin);
    }

    @Override
    public void onDismiss(boolean b) {
        setInputCommentShowing(false);
    }

    @Override
    public void onShow() {
        setInputCommentShowing(true);
    }
}
