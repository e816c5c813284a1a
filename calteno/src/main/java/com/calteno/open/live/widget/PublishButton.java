/*
 * Send button that switches its text color and background between an active look and a dimmed
 * look. Each constructor chains to the three-argument one, which inflates the layout into this
 * frame and keeps its text view for setStatus.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ColorResources6;
import unnamed.DrawableResources4;
import unnamed.ViewIds10;
import unnamed.LayoutRes9;
import unnamed.ResourceUtils;

public class PublishButton extends FrameLayout {

    /**
     * These are the only values setStatus acts on; any other int leaves the button's look
     * unchanged.
     */
    public static final int FOCUS = 0;
    public static final int UNFOCUS = 1;

    private TextView tvSend;

    public PublishButton(@NonNull Context context) {
        this(context, null);
    }

    public PublishButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookup searches this view's children.
        View inflate = FrameLayout.inflate(getContext(), LayoutRes9.view_publish_button_layout, this);
        tvSend = inflate.findViewById(ViewIds10.tvSend);
    }

    public void setStatus(int focus) {
        switch (focus) {
            case FOCUS:
                tvSend.setTextColor(ResourceUtils.getColor(ColorResources6.live_color_white));
                tvSend.setBackground(ResourceUtils.getDrawable(DrawableResources4.landscape_comment_input_dialog_send_btn_bg));
                break;
            case UNFOCUS:
                // The dimmed look is a lighter text color on the disabled background.
                tvSend.setTextColor(ResourceUtils.getColor(ColorResources6.live_color_white_50));
                tvSend.setBackground(ResourceUtils.getDrawable(DrawableResources4.landscape_comment_input_send_btn_disable_bg));
                break;
        }
    }
}
