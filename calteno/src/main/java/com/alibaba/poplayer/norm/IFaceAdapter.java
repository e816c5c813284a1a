/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.norm;

import android.content.Context;

import com.alibaba.poplayer.PopLayer;
import com.alibaba.poplayer.layermanager.PopRequest;

/** The app's services that PopLayer asks: time, version, navigation, its own thread, checks. */
public interface IFaceAdapter {
    boolean doneConstraintMockRequest();

    void preparePopCheckRequest(PopRequest popRequest);

    boolean startPopCheckRequest(PopRequest request, IUserCheckRequestListener listener);

    boolean cancelPopCheckRequest(PopRequest request);

    void prepareCrowdPopCheckRequest(PopRequest popRequest);

    boolean startCrowdPopCheckRequest(PopRequest popRequest, ICrowdCheckRequestListener listener);

    boolean cancelCrowdPopCheckRequest(PopRequest popRequest);

    void navToUrl(Context context, String url);

    void registerNavPreprocessor(Context context, PopLayer<?> popLayer);

    void registerTrackViewTypes(Context context, PopLayer<?> popLayer);

    boolean runNewRunnable(Runnable runnable);

    String getCurAppVersion(Context context);

    long getCurrentTimeStamp(Context context);
}
