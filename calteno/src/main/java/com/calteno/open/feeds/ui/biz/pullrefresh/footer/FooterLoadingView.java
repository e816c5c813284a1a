/*
 * Footer animation view that loads the load-more animation when constructed and loops it. It plays
 * only while the view is visible and stops whenever the view is hidden.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.calteno.open.feeds.ui.biz.pullrefresh.PullToRefreshConstants;
import com.calteno.open.themelottie.ThemeLottieView;

public class FooterLoadingView extends ThemeLottieView {
    private static final String IMAGE_FOLDER = "images";

    public FooterLoadingView(Context context) {
        this(context, null);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterLoadingView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor delegates to this one, so each instance gets the asset folder,
        // animation and repeat settings regardless of how it was created.
        initLottieSettings();
    }

    public void initLottieSettings() {
        // 设置lottie 所依赖的小图片所在的资源文件名
        setImageAssetsFolder(IMAGE_FOLDER);
        // Uses the load-more animation shared through PullToRefreshConstants; its image assets are
        // looked up under IMAGE_FOLDER.
        setAnimation(PullToRefreshConstants.DEFAULT_LOAD_UP);
        // 无限循环播放
        setRepeatCount(-1);

    }

    /**
     * 此处是为了让动画播放跟着VISIBLE状态的切换来处理动画的播放和暂停
     */
    @Override
    public void setVisibility(int visibility) {
        // The superclass is called first so the view's visibility is already updated when the
        // animation is toggled. Both INVISIBLE and GONE count as hidden and stop the animation.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

}
