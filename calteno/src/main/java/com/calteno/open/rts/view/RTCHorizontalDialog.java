/*
 * Dialog that shows a caller-supplied view as a full-height panel docked on the right edge, in
 * fullscreen, with a horizontal animation. It follows the same steps as the bottom dialog: store
 * the view, inflate the shared shell layout, and move the view into its frame. It differs in that
 * the window feature and fullscreen flag are set before super.onCreate, and the frame's layout
 * params are reshaped to match the height and wrap the width.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.base.BaseDialog;

import unnamed.LayoutRes12;
import unnamed.StyleRes;
import unnamed.ViewIds23;

public class RTCHorizontalDialog extends BaseDialog {

    public View contentView;
    //内容Frame，用于放置contentView
    public FrameLayout contentFrame;

    public RTCHorizontalDialog(@NonNull Context context) {
        this(context, StyleRes.CustomDialogStyle);
    }

    public RTCHorizontalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
    }

    public final void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(StyleRes.horizontal_view_scale_anim);
            WindowManager.LayoutParams attr = window.getAttributes();
            // Right gravity with wrap-content width and match-parent height makes a side panel
            // exactly as wide as its content.
            attr.gravity = Gravity.RIGHT;
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onWindowAttributesChanged(attr);
        }
    }

    public final void initContentFrame() {
        contentFrame = findViewById(ViewIds23.rtc_audioliveroom_fl_content_bottom_dialog);
        // The frame comes from the bottom-dialog layout, so its params are changed in place to
        // fill the height and fit the width to the content. This takes effect on the first layout
        // pass, because onCreate runs before it.
        ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public final void attachContentView() {
        // Clearing first keeps repeated calls from stacking children; contentView must already be
        // set and have no parent.
        contentFrame.removeAllViews();
        contentFrame.addView(contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both the window feature and the fullscreen flag are set before super.onCreate and before
        // any content, as requestFeature requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes12.layout_bottom_dialog);
        initContentFrame();
        attachContentView();
        configureWindow();
    }
}
