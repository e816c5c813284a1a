/*
 * Lottie view that plays the live status label animation, looping forever and starting on its own.
 * initAnimation is static, so BaseLiveStatusWidget can apply the same setup to a label's own
 * lottie view.
 */
package com.calteno.open.framework.ui.widget.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.designtoken.DesignTokenLottieView;
import com.calteno.open.themelottie.ThemeLottieView;

/**
 * 直播状态标签动画
 */
public class LiveStatusView extends DesignTokenLottieView {
    private static final String TAG = LiveStatusView.class.getSimpleName();

    private static final String LIVE_STATUS_JSON = "live_label.json";
    private static final String IMAGE_FOLDER = "images";

    public LiveStatusView(Context context) {
        this(context, null);
    }

    public LiveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation(this);
    }

    public static void initAnimation(@NonNull ThemeLottieView lottieView) {
        // Images referenced by the animation JSON are resolved from the images asset folder.
        lottieView.setImageAssetsFolder(IMAGE_FOLDER);
        lottieView.setAnimation(LIVE_STATUS_JSON);
        // 无限循环
        lottieView.setRepeatCount(-1);
        lottieView.setAutoPlay(true);
    }
}
