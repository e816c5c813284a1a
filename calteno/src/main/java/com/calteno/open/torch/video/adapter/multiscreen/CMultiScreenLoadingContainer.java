/*
 * A full-size, vertically centered placeholder view with a white background that loops a Lottie
 * animation while a page loads. Both constructors run initView, which builds and starts the
 * animation straight away, so the loader is already playing when the view is created. playLoading
 * and cancleLoading restart and stop that same animation view. Neither of them changes visibility;
 * the owner handles that.
 */
package com.calteno.open.torch.video.adapter.multiscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResources8;
import unnamed.DimenIds3;
import unnamed.ResHelper;

/**
 * web页面加载时占位view
 */
public class CMultiScreenLoadingContainer extends LinearLayout {
    /**
     * Hot-patch hook: when AndroidInstantRuntime.support accepts it, each method passes its
     * arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Asset name and image folder that setAnimation and setImageAssetsFolder resolve the animation
     * from.
     */
    private static final String LOTTIE_ANIMATION_NAME = "c_feeds_loading.json";
    private static final String LOTTIE_FOLDER_NAME = "images";
    private LottieAnimationView mLottieAnimationView;

    public CMultiScreenLoadingContainer(Context context) {
        super(context);
        initView(context);
    }

    public CMultiScreenLoadingContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41643")) {
            ipChange.ipc$dispatch("41643", new Object[]{this, context});
            return;
        }
        // The layout params are FrameLayout ones because CMultiScreenWindow.showLoading adds this
        // view to a FrameLayout. MATCH_PARENT on both axes makes the placeholder cover that
        // container.
        FrameLayout.LayoutParams marginParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(marginParam);
        this.setBackgroundColor(ResHelper.getColor(ColorResources8.common_default_white_color));

        mLottieAnimationView = new ThemeLottieView(context);
        // The square size comes from one dimension resource used for both width and height, with a
        // bottom margin from a second resource.
        LayoutParams params = new LayoutParams(
                ResHelper.getDimenAsInt(DimenIds3.infoflow_common_dimen_48),
                ResHelper.getDimenAsInt(DimenIds3.infoflow_common_dimen_48));
        params.bottomMargin = ResHelper.getDimenAsInt(DimenIds3.infoflow_common_dimen_12);
        mLottieAnimationView.setLayoutParams(params);
        mLottieAnimationView.setAnimation(LOTTIE_ANIMATION_NAME);
        mLottieAnimationView.setImageAssetsFolder(LOTTIE_FOLDER_NAME);
        // INFINITE repeat keeps the animation looping until cancleLoading stops it.
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.playAnimation();

        this.addView(mLottieAnimationView);
    }

    /**
     * Stops the animation only; callers such as onPageFinished also set the view to GONE
     * themselves.
     */
    public void cancleLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41640")) {
            ipChange.ipc$dispatch("41640", new Object[]{this});
        } else {
            mLottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Restarts the looping animation on the existing view; showLoading calls this each time it
     * re-shows the placeholder.
     */
    public void playLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41646")) {
            ipChange.ipc$dispatch("41646", new Object[]{this});
        } else {
            mLottieAnimationView.playAnimation();
        }
    }
}
