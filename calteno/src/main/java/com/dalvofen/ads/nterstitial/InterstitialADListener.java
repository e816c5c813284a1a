/*
 * Callbacks for an interstitial ad: loaded, clicked with click info, failed with status, and
 * dismissed.
 */
package com.dalvofen.ads.nterstitial;

import unnamed.NameHolder;
import unnamed.StatusInfo;

public interface InterstitialADListener {

    void onADLoaded();


    void onADClicked(NameHolder clickInfo);

    void onNoAD(StatusInfo statusInfo);

    void onADDismissed();
}
