/*
 * Bound Android service that hands out an LLVOMediaServiceImpl binder and, while it is alive,
 * registers a filter factory with LLVO. The factory turns setting instructions into filters, two
 * of which share one FalconEffectProcessor that getFalcon creates on first use. onCreate registers
 * the factory, onUnbind drops the binder, and onDestroy pauses the processor and unregisters the
 * factory.
 */
package com.calteno.open.media.editor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renvino.media.LLVO;
import com.renvino.media.LLVOFilter;
import com.renvino.media.LLVOFilterGenerateAdapter;
import com.renvino.media.LLVOInstructionSettingConst;
import com.renvino.media.service.LLVOMediaServiceImpl;
import com.elverix.falcon2.Falcon;

import unnamed.FalconEffectProcessor;
import unnamed.FalconFilter;
import unnamed.LlvoFilterProtocolBridge;

public class UCMediaService extends Service {

    public LLVOMediaServiceImpl mediaService;

    public FalconEffectProcessor falcon;

    /**
     * Initialises the SDK before it builds the processor, then resumes the processor once. Later
     * calls return the cached instance until onDestroy clears it.
     */
    public FalconEffectProcessor getFalcon() {

        if (falcon == null) {
            Falcon.initSDK(getApplicationContext());
            falcon = new FalconEffectProcessor(getApplicationContext());
            falcon.resume();
        }
        return falcon;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Reuses one binder until onUnbind clears it.
        if (mediaService == null) {
            mediaService = new LLVOMediaServiceImpl();
        }

        return mediaService;
    }


    /**
     * Returns null for any instruction other than the three handled here. Only the text and
     * picture bridges pull in the shared processor, each with its own config asset and tag.
     */
    public LLVOFilterGenerateAdapter filterGenerator = new LLVOFilterGenerateAdapter() {
        @Override
        public LLVOFilter create(int instruction) {
            if (LLVOInstructionSettingConst.LVTSettingPicTransitionType == instruction) {
                return new FalconFilter(getApplicationContext());
            } else if (LLVOInstructionSettingConst.LVTSettingVideoText == instruction) {
                return new LlvoFilterProtocolBridge(getFalcon(), "text/falcon.json", "text");
            } else if (LLVOInstructionSettingConst.LVTSettingVideoPic == instruction) {
                return new LlvoFilterProtocolBridge(getFalcon(), "pic/falcon.json", "pic");
            }
            return null;
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        LLVO.initFilterGenerator(filterGenerator);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // Releases the binder's state and nulls it, so the next onBind builds a fresh one.
        if (mediaService != null) {
            mediaService.onUnBind();
            mediaService = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Pauses the processor that getFalcon resumed. Its GL resources are released by the
        // filters on the GL thread when their context detaches, not here on the main thread.
        if (falcon != null) {
            falcon.falcon.pause();
            falcon = null;
        }
        // Clears the factory that onCreate registered.
        LLVO.initFilterGenerator(null);
        super.onDestroy();
    }


}
