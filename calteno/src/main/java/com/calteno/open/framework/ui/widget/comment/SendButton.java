/*
 * A send button that inflates comment_button_send into this RelativeLayout and switches between
 * two looks. setStatus toggles a foreground image over the button: hidden for FOCUS, shown for
 * UNFOCUS. Construction always ends in the UNFOCUS state.
 */
package com.calteno.open.framework.ui.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * 发送按钮
 **/
public class SendButton extends RelativeLayout {

    private static transient IpChange $ipChange;

    private static final String TAG = "SendButton";

    /**
     * 未知
     **/
    public static final int UNKNOWN = -1;

    /**
     * 获取焦点
     **/
    public static final int FOCUS = 0x00;

    /**
     * 失去焦点
     **/
    public static final int UNFOCUS = 0x01;

    public SendButton(Context context) {
        this(context, null);
    }

    public SendButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before setStatus, which looks up commentButtonForeground inside the inflated
        // layout.
        initView();
        setStatus(UNFOCUS);
    }

    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "41932")) {
            $ipChange.ipc$dispatch("41932", new Object[]{this});
            return;
        }
        // Passing this as root adds the inflated views as children of the button.
        RelativeLayout.inflate(getContext(), LayoutIds.comment_button_send, this);
    }

    public void setStatus(int status) {
        if (AndroidInstantRuntime.support($ipChange, "41938")) {
            $ipChange.ipc$dispatch("41938", new Object[]{this, Integer.valueOf(status)});
            return;
        }
        ImageView btnForeground = findViewById(ViewIds.commentButtonForeground);
        // Any status other than FOCUS or UNFOCUS, such as UNKNOWN, leaves the visibility
        // unchanged.
        switch (status) {
            // 获取焦点
            case FOCUS:
                btnForeground.setVisibility(GONE);
                break;
            // 失去焦点
            case UNFOCUS:
                btnForeground.setVisibility(VISIBLE);
                break;
        }
    }
}
