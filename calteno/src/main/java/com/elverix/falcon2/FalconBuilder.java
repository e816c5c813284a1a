/*
 * Assembles a Falcon. If the SDK is not initialized, the result is backed by EmptyFalcon.
 * Otherwise a DefaultFalcon is built around a fresh DefaultEventQueue and given the listeners,
 * clock and pre-treatment. Setters chain and are optional: each component left null is replaced by
 * a default before wiring.
 */
package com.elverix.falcon2;

import android.content.Context;

import com.elverix.falcon2.base.DefaultClock;
import com.elverix.falcon2.base.DefaultEventQueue;
import com.elverix.falcon2.base.IClock;
import com.elverix.falcon2.base.IPreTreatment;
import com.elverix.falcon2.base.OnDetectListener;
import com.elverix.falcon2.base.OnVoiceListener;
import com.elverix.falcon2.media.EmptyVoiceListener;

public class FalconBuilder {
    private Context context;
    private OnDetectListener detectListener;
    private IPreTreatment preTreatment;
    private OnVoiceListener voiceListener;
    private IClock time;

    public FalconBuilder(Context context) {
        this.context = context;
    }

    /**
     * initSDK must have returned 0 before this call to get a working instance. Defaults are
     * written back into the builder fields, so a second build reuses them, and a reused
     * pre-treatment is rebound to that build's new queue.
     */
    public Falcon build() {
        if (!Falcon.isSDKInit) {
            return new Falcon(new EmptyFalcon());
        }
        DefaultEventQueue queue = new DefaultEventQueue();
        DefaultFalcon manager = new DefaultFalcon(context, queue);
        if (voiceListener == null) {
            voiceListener = new EmptyVoiceListener();
        }
        if (detectListener == null) {
            // No-op listener that ignores detections and never asks for the original image.
            detectListener = new OnDetectListener() {
                public void onDetect(Object detection) {
                }

                public boolean isNeedOriginImage() {
                    return false;
                }
            };
        }
        if (time == null) {
            time = new DefaultClock();
        }
        if (preTreatment == null) {
            preTreatment = new DefaultPreTreatment();
        }
        // Gives the pre-treatment the same queue object that was passed to the manager's
        // constructor.
        preTreatment.setEventQueue(queue);
        manager.setOnDetectListener(detectListener);
        manager.setOnVoiceListener(voiceListener);
        manager.setTimer(time);
        manager.setPreTreatment(preTreatment);
        return new Falcon(manager);
    }

    public FalconBuilder setOnDetectListener(
            OnDetectListener onDetectListener) {
        detectListener = onDetectListener;
        return this;
    }

    public FalconBuilder setPreTreatment(IPreTreatment treatment) {
        preTreatment = treatment;
        return this;
    }

    public FalconBuilder setOnVoiceListener(OnVoiceListener onVoiceListener) {
        voiceListener = onVoiceListener;
        return this;
    }

    public FalconBuilder setTimer(IClock timer) {
        time = timer;
        return this;
    }
}
