/*
 * Shows the state of an emotion list: either a loading indicator, or an icon, title, optional tip
 * and retry button for load failure, network error or no data. Every constructor calls init, which
 * inflates the layout, binds the child views and starts in the no-data state. refreshStatus then
 * switches between the loading container and the error views.
 */
package com.calteno.open.live.emotions.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.designtoken.DesignTokenButton;

import unnamed.DrawableResources4;
import unnamed.LayoutRes9;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.ViewIds10;

public class EmotionLoadErrorView extends FrameLayout {

    private FrameLayout loadingContainer;
    private LinearLayout refreshViewsContainer;
    private TextView tvTip;
    private ImageView ivError;
    private TextView tvTitle;
    private DesignTokenButton btnRetry;

    @IntDef({ErrorReason.NETWORK_ERROR, ErrorReason.LOAD_FAIL, ErrorReason.NO_DATA, ErrorReason.LOADING})
    public @interface ErrorReason {
        int NETWORK_ERROR = 1;
        int LOAD_FAIL = 2;
        int NO_DATA = 3;
        int LOADING = 4;
    }


    public EmotionLoadErrorView(@NonNull Context context) {
        this(context, null);
    }

    public EmotionLoadErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionLoadErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Passing this as parent lets the layout's root take FrameLayout params. attachToRoot
        // false returns that root so it can be added explicitly on the next line.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes9.view_emotion_error, this, false);
        addView(rootView);
        loadingContainer = rootView.findViewById(ViewIds10.loadingContainer);
        refreshViewsContainer = rootView.findViewById(ViewIds10.refreshViewsContainer);
        ivError = rootView.findViewById(ViewIds10.iv_default_state_error_icon);
        tvTitle = rootView.findViewById(ViewIds10.tv_default_state_error_title);
        tvTip = rootView.findViewById(ViewIds10.tv_default_state_error_message);
        btnRetry = rootView.findViewById(ViewIds10.btn_default_state_error_retry);
        // Must follow the findViewById calls, since refreshStatus dereferences these fields.
        refreshStatus(ErrorReason.NO_DATA);
    }

    /**
     * Any value other than LOADING, LOAD_FAIL or NETWORK_ERROR, NO_DATA included, falls to the
     * empty-content branch.
     */
    public void refreshStatus(@ErrorReason int reason) {
        if (reason == ErrorReason.LOADING) {
            // Only container visibility changes here. The icon and texts keep their last values
            // until a non-loading state rewrites them.
            loadingContainer.setVisibility(VISIBLE);
            refreshViewsContainer.setVisibility(GONE);
        } else if (reason == ErrorReason.LOAD_FAIL) {
            loadingContainer.setVisibility(GONE);
            refreshViewsContainer.setVisibility(VISIBLE);
            ivError.setImageDrawable(ResHelper.getDrawable(DrawableResources4.emotion_loading_fail));
            tvTitle.setText(StringResourceIds8.default_loading_failed_tips);
            // Set visible again because the empty branch hides the tip, for example NO_DATA at
            // init followed by LOAD_FAIL.
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(StringResourceIds8.default_state_error_message);
        } else if (reason == ErrorReason.NETWORK_ERROR) {
            loadingContainer.setVisibility(GONE);
            refreshViewsContainer.setVisibility(VISIBLE);
            ivError.setImageDrawable(ResHelper.getDrawable(DrawableResources4.img_network_error));
            tvTitle.setText(StringResourceIds8.default_state_error_title);
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(StringResourceIds8.live_load_emotion_fail);
        } else {
            loadingContainer.setVisibility(GONE);
            refreshViewsContainer.setVisibility(VISIBLE);
            ivError.setImageDrawable(ResHelper.getDrawable(DrawableResources4.img_content_empty));
            tvTitle.setText(StringResourceIds8.live_no_emotion_data);
            tvTip.setVisibility(GONE);
        }
    }

    public void setClickListener(OnClickListener listener) {
        // A null listener is ignored, so this method cannot clear an existing retry listener.
        if(listener != null) {
            btnRetry.setOnClickListener(listener);
        }
    }
}
