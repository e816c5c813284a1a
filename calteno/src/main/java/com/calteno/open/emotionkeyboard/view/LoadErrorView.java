/*
 * Shows either a loading container or an error panel (icon, title, optional tip, optional retry
 * button) inside one inflated layout. refreshStatus switches between the two and picks the icon
 * and texts for each reason. setLoadingViewProvider can replace the loading content. A retry click
 * switches back to the loading state before calling the registered listener.
 */
package com.calteno.open.emotionkeyboard.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.AppContextHolder;
import unnamed.DisplayUtils;
import unnamed.EmotionDrawables;
import unnamed.EmotionIds;
import unnamed.EmotionLayouts;
import unnamed.EmotionStrings;
import unnamed.OrientationUtils;
import unnamed.ResHelper;

/**
 * 加载失败的提示View
 */
public class LoadErrorView extends FrameLayout {

    /**
     * Reason codes are passed to refreshStatus as plain ints; only 1, 2 and 4 have their own
     * branch, and every other value, NO_DATA included, gets the empty-content look.
     */
    public @interface ErrorReason {
        int NETWORK_ERROR = 1;
        int LOAD_FAIL = 2;
        int NO_DATA = 3;
        int ON_LOADING = 4;
    }

    public interface RetryClickListener {
        void retry();
    }

    public interface ILoadingViewProvider {
        View getLoadingView();
    }

    /**
     * Holds the loading content, shown only for ON_LOADING; setLoadingView replaces its children.
     */
    private FrameLayout fltLoading;

    private LinearLayout lltError;
    private ImageView ivError;
    private TextView tvTitle;
    private TextView tvTip;

    private Button btnRetry;

    private RetryClickListener retryClickListener;

    public LoadErrorView(@NonNull Context context) {
        this(context, null);
    }

    public LoadErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // the single child of this FrameLayout and the lookups below run against it.
        View inflate = LayoutInflater.from(context).inflate(EmotionLayouts.cyview_emotion_error, this, false);
        addView(inflate);
        fltLoading = inflate.findViewById(EmotionIds.fltLoading);
        lltError = inflate.findViewById(EmotionIds.lltError);
        ivError = inflate.findViewById(EmotionIds.iv_default_state_error_icon);
        tvTitle = inflate.findViewById(EmotionIds.tv_default_state_error_title);
        tvTip = inflate.findViewById(EmotionIds.tv_default_state_error_message);
        btnRetry = inflate.findViewById(EmotionIds.btn_retry);
        // With no listener set the click does nothing, not even the state change; with one set,
        // the loading state is shown first so the error panel is hidden before retry() starts its
        // work.
        btnRetry.setOnClickListener(v -> {
            if (retryClickListener != null) {
                refreshStatus(ErrorReason.ON_LOADING);
                retryClickListener.retry();
            }
        });
    }

    /**
     * Replaces whatever the loading container holds: a null view gets a default 48dp centered
     * image, and a given view is first detached from any current parent.
     */
    private void setLoadingView(View loadingView) {
        if (loadingView == null) {
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPxFromResources(48.0F),
                    DisplayUtils.dpToPxFromResources(48.0F));
            params.gravity = Gravity.CENTER;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageDrawable(getContext().getResources().getDrawable(EmotionDrawables.cyemotion_loading_emotion));
            fltLoading.removeAllViews();
            fltLoading.addView(imageView, params);
        } else {
            fltLoading.removeAllViews();
            // A view can have only one parent, so the view is removed from its old parent before
            // it is added here.
            ViewGroup viewGroup = (ViewGroup) loadingView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(loadingView);
            }
            fltLoading.addView(loadingView);
        }
    }

    /**
     * Orientation is read from the application context on every call, and in landscape the gray
     * variant of each icon is used. ON_LOADING only swaps the two containers and leaves icon,
     * texts and button as they were last set.
     */
    public void refreshStatus(int reason) {
        final int screenOrientation = OrientationUtils.getScreenOrientation(AppContextHolder.getAppContext());
        boolean isLandscape = screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
        if (reason == ErrorReason.ON_LOADING) {
            fltLoading.setVisibility(VISIBLE);
            lltError.setVisibility(GONE);
        } else if (reason == ErrorReason.LOAD_FAIL) {
            fltLoading.setVisibility(GONE);
            lltError.setVisibility(VISIBLE);
            int resID = isLandscape ? EmotionDrawables.emotion_loading_fail_gray : EmotionDrawables.emotion_loading_fail;
            ivError.setImageDrawable(ResHelper.getDrawable(resID));
            tvTitle.setText(EmotionStrings.cyemotion_loading_failed_tips);
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(EmotionStrings.cyemotion_load_emotion_fail);
            btnRetry.setVisibility(VISIBLE);
        } else if (reason == ErrorReason.NETWORK_ERROR) {
            fltLoading.setVisibility(GONE);
            lltError.setVisibility(VISIBLE);
            int resID = isLandscape ? EmotionDrawables.emotion_network_error_gray : EmotionDrawables.emotion_network_error;
            ivError.setImageDrawable(ResHelper.getDrawable(resID));
            tvTitle.setText(EmotionStrings.cyemotion_bad_network);
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(EmotionStrings.cyemotion_check_network);
            btnRetry.setVisibility(VISIBLE);
        } else {
            fltLoading.setVisibility(GONE);
            lltError.setVisibility(VISIBLE);
            int resId = isLandscape ? EmotionDrawables.emotion_content_empty_gray : EmotionDrawables.emotion_content_empty;
            ivError.setImageDrawable(ResHelper.getDrawable(resId));
            tvTitle.setText(EmotionStrings.cyemotion_no_emotion_data);
            // The empty-data state hides both the tip and the retry button, so only icon and title
            // remain visible.
            tvTip.setVisibility(GONE);
            btnRetry.setVisibility(GONE);
        }
    }

    /**
     * A null provider leaves the current loading content untouched, while a provider that returns
     * null installs the default image.
     */
    public void setLoadingViewProvider(ILoadingViewProvider iLoadingViewProvider) {
        if (iLoadingViewProvider != null) {
            setLoadingView(iLoadingViewProvider.getLoadingView());
        }
    }

    /**
     * The retry button has an effect only while this is non-null; passing null disables it again.
     */
    public void setRetryClickListener(RetryClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

}
