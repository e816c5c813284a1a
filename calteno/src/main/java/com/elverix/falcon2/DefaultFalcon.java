/*
 * Stand-in for the falcon effect engine's native engine (com.elverix.falcon2, a native effect engine
 * no registry serves); in the module as it implements the engine's first-commit IFalcon. FalconBuilder
 * makes it only once the engine's native library has loaded, which it does not on this machine; it
 * keeps what it is given and draws like EmptyFalcon.
 */
package com.elverix.falcon2;

import android.content.Context;

import com.elverix.falcon2.base.DefaultEventQueue;
import com.elverix.falcon2.base.IClock;
import com.elverix.falcon2.base.IPreTreatment;
import com.elverix.falcon2.base.OnDetectListener;
import com.elverix.falcon2.base.OnVoiceListener;

public class DefaultFalcon extends EmptyFalcon {
    public final Context context;
    public final DefaultEventQueue queue;
    public OnDetectListener detectListener;
    public OnVoiceListener voiceListener;
    public IClock timer;
    public IPreTreatment preTreatment;

    public DefaultFalcon(Context context, DefaultEventQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public void setOnDetectListener(OnDetectListener detectListener) {
        this.detectListener = detectListener;
    }

    public void setOnVoiceListener(OnVoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    @Override
    public void setTimer(IClock timer) {
        this.timer = timer;
    }

    public void setPreTreatment(IPreTreatment preTreatment) {
        this.preTreatment = preTreatment;
    }
}
