/*
 * A scrollable error state that inflates a fixed error layout and fills in its title, message and
 * retry button text. Retry taps go to a listener that can be set or cleared at any time.
 * shownOnHalfScreen moves the content from the centre to the top, with vertical padding, for a
 * shorter host.
 */
package com.calteno.open.news.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.designtoken.DesignTokenButton;

import unnamed.LayoutIds8;
import unnamed.ResHelper;
import unnamed.StringResources;
import unnamed.ViewIds27;

public class ErrorView extends ScrollView {

    private LinearLayout mRootView;
    @Nullable
    private OnClickListener mOnErrorClickListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // The layout is inflated without attaching, so its params can be replaced with centred
        // full-size ones before it becomes the ScrollView's single child.
        mRootView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(LayoutIds8.layout_default_state_error, this, false);
        // Inside ScrollView, LayoutParams resolves to FrameLayout.LayoutParams, which is why
        // gravity can be set here.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mRootView.setLayoutParams(lp);
        addView(mRootView);

        // These lookups search this view's children, so they only succeed after the addView above.
        TextView titleTv = findViewById(ViewIds27.tv_default_state_error_title);
        titleTv.setText(StringResources.feeds_detail_error_title);

        TextView msgTv = findViewById(ViewIds27.tv_default_state_error_message);
        msgTv.setText(StringResources.feeds_detail_error_msg);

        DesignTokenButton retryBtn = findViewById(ViewIds27.btn_default_state_error_retry);
        retryBtn.setText(StringResources.feeds_detail_error_btn_text);
        // The field is read at tap time, so a listener set after construction still takes effect,
        // and null makes the button do nothing.
        retryBtn.setOnClickListener(v -> {
            if (mOnErrorClickListener != null) {
                mOnErrorClickListener.onClick(v);
            }
        });
    }

    public void setOnErrorClickListener(@Nullable OnClickListener onErrorClickListener) {
        mOnErrorClickListener = onErrorClickListener;
    }

    public void shownOnHalfScreen() {
        // This relies on init having given the root FrameLayout.LayoutParams; the same object is
        // changed and then set back so that the new gravity is applied.
        final FrameLayout.LayoutParams lp = (LayoutParams) mRootView.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // With 84 dp of top and bottom padding, the content sits clear of the top edge once it is
        // pinned there.
        mRootView.setPadding(0, ResHelper.dpToPxInt(84.0F), 0, ResHelper.dpToPxInt(84.0F));
        mRootView.setLayoutParams(lp);
    }
}
