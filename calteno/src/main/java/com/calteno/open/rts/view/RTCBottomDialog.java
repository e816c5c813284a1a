/*
 * Dialog that shows a caller-supplied view inside a frame from a shared layout, spanning the full
 * width. The caller passes the view through setContentView(View) before the dialog is created.
 * onCreate then inflates the shell layout, finds the frame, moves the stored view into it, and
 * last sets the window animation and position.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.base.BaseDialog;

import unnamed.DisplayUtils3;
import unnamed.LayoutRes12;
import unnamed.StyleRes;
import unnamed.ViewIds23;

public class RTCBottomDialog extends BaseDialog {

    public View contentView;
    public Context context;
    //内容Frame，用于放置contentView
    public FrameLayout contentFrame;

    public RTCBottomDialog(@NonNull Context context) {
        this(context, StyleRes.CustomDialogStyle);
    }

    public RTCBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only records the view. The layout-id call in onCreate uses the other overload, which this
     * class does not override, so the shell layout becomes the real content.
     */
    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
    }

    public final void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(StyleRes.beauty_view_scale_anim);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.x = 0;
            attr.y = DisplayUtils3.getResourcesHeight();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            onWindowAttributesChanged(attr);
        }
    }

    public final void initContentFrame() {
        contentFrame = findViewById(ViewIds23.rtc_audioliveroom_fl_content_bottom_dialog);
    }

    public final void attachContentView() {
        // Clearing first keeps repeated calls from stacking children; contentView must be set
        // before onCreate and must not already have a parent.
        contentFrame.removeAllViews();
        contentFrame.addView(contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is set, so it precedes setContentView here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes12.layout_bottom_dialog);
        initContentFrame();
        attachContentView();
        configureWindow();
    }
}
