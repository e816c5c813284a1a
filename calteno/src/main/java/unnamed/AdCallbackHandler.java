/*
 * Turns ad load results into a banner view, a stats report and listener events. A loaded ad builds
 * a BannerAdView with eventListener and reports "1" with the ad's position id. Either failure
 * reports "2" with an empty id and sends an ArgHolder to eventListener. onAdResLoaded does
 * nothing.
 */
package unnamed;

import ads.event.AdEventListener;
import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import ads.view.AdTag;

/**
 * @Description: 广告消息监听
 */
public class AdCallbackHandler implements AdTag,AdLoadListener {

    public AdEventListener eventListener;
    public AdLoaderListener adListener;

    /**
     * Each callback casts this to ReportSender2 without a null check. It must be that type and
     * be set before any result arrives.
     */
    public AdTracker adStatsReporter;

    public AdCallbackHandler() {
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onAdResLoaded() {

    }

    @Override
    public void onAdLoaded(AdBean ad) {
        new BannerAdView(ad,eventListener);
        ((ReportSender2) adStatsReporter).fetchAsync("1", ad.adPositionId);

    }

    @Override
    public void onAdLoadFail(int action,String errorMsg) {
        ((ReportSender2) adStatsReporter).fetchAsync("2","");
        // eventListener is used without a null check, so setEventListener must run before any
        // failure arrives; this path forwards the failing action code as given.
        eventListener.onADEvent(new ArgHolder(action));
    }

    @Override
    public void onAdResLoadFail(int action,String errorMsg) {
        ((ReportSender2) adStatsReporter).fetchAsync("2","");
        // Resource failures ignore the incoming action and always send -1002.
        eventListener.onADEvent(new ArgHolder(-1002));
    }
}
