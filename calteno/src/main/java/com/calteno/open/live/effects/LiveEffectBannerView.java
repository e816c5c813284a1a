/*
 * Contract for a banner that shows one effect message on a track. The track layout sets or updates
 * its message, drives its enter and exit animations, reads remaining show time and replaceability
 * to choose placement, and gets animation callbacks through the listener.
 */
package com.calteno.open.live.effects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LiveEffectBannerView {
    void setEffectMessage(@NonNull LiveEffectMessage message);
    void updateEffectMessage(@NonNull LiveEffectMessage message);
    @Nullable
    LiveEffectMessage getEffectMessage();
    long getRemainingShowDuration();
    void startEnterAnimation();
    void startExitAnimation();
    boolean hasExitAnimationStarted();
    boolean hasExitAnimationEnded();
    boolean isReplaceable();
    void setExitAnimationListener(@Nullable LiveEffectBannerView.AnimationListener listener);
    interface AnimationListener {
        void onAnimationMinDurationReached(@NonNull LiveEffectBannerView bannerView);
        void onAnimationStart(@NonNull LiveEffectBannerView bannerView);
        void onAnimationEnd(@NonNull LiveEffectBannerView bannerView);
    }
}
