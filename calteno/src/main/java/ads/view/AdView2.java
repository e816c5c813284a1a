/*
 * Contract for an ad view: it takes an event listener, lifecycle hooks, and image, logo and
 * close-button options. It loads by position id, either fetched and shown at once or fetched first
 * and shown later with showAd. isLoaded gives the loaded check.
 */
package ads.view;

import ads.event.AdEventListener;

import com.dalvofen.ads.LogoPostion;

public interface AdView2  {
    void setAdListener(AdEventListener listener);

    void onResume();

    void onPause();

    void onDestroy();

    void setLoadingImage(int resId);

    void setLogoPosition(LogoPostion position);

    void setShowClose(boolean show);

    void setCloseImageRes(int resId);

    void setBottomImage(int resId);

    void fetchAndShowIn(String posId);

    void fetchAdOnly(String posId);

    void showAd();

    boolean isLoaded();
}
