/*
 * Contract for a video ad view: it takes an event listener, mute state and mute-icon visibility,
 * loading and bottom images, logo position and show time.
 */
package ads.view;

import ads.event.AdEventListener;

import com.dalvofen.ads.LogoPostion;

public interface VideoAdView {
    void setAdListener(AdEventListener listener);

    void setMute(boolean mute);

    void setLoadingImage(int resId);

    void setShowTime(long time);

    void setLogoPosition(LogoPostion position);

    void setBottomImage(int resId);

    void setMuteVisibility(int visibility);
}
