/*
 * Callbacks for the ad data load and then its resources, each with success or failure.
 */
package ads.loader;

import unnamed.AdBean;

public interface AdLoadListener {
    void onAdLoaded(AdBean adBean);
    void onAdLoadFail(int errorCode, String msg);
    void onAdResLoaded();
    void onAdResLoadFail(int errorCode, String msg);
}
