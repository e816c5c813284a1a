/*
 * Provides one lazily created speech entry point for the whole process. It forwards init, player
 * and recorder setup, listener registration, start, pause, stop and release to a SpeechController
 * subclass that it owns. That subclass builds the engine session from the request type: it returns
 * an AliyunSpeechService only for Recognizer requests and null for any other type.
 */
package com.calteno.open.speech.base;

import com.calteno.open.speech.base.api.extend.IAudioPlayer;
import com.calteno.open.speech.base.api.extend.IAudioRecorder;
import com.calteno.open.speech.base.api.listener.OnSpeechInfoListener;
import com.calteno.open.speech.base.api.request.RequestParam;

import unnamed.AliyunSpeechService;
import unnamed.NuiSession;
import unnamed.SpeechController;

public class SpeechEntry {
    /**
     * volatile makes sure other threads see a fully built instance under the double-checked
     * locking in getEntry.
     */
    private static volatile SpeechEntry entry;

    public static SpeechEntry getEntry() {
        // The first check, done without a lock, skips locking once the entry exists. The second
        // check, inside the lock, stops two threads that both saw null from each creating an
        // entry.
        if (entry == null) {
            synchronized (SpeechEntry.class) {
                if (entry == null) {
                    entry = new SpeechEntry();
                }
            }
        }
        return entry;
    }

    private SpeechRequestFactory factory = new SpeechRequestFactory();

    private SpeechEntry() {

    }

    public void init(RequestParam param) {
        factory.prepare(param);
    }

    public void pause() {
        factory.pause2();
    }

    public void release() {
        factory.release3();
    }

    public void setAudioPlayer(IAudioPlayer player) {
        factory.setAudioPlayer2(player);
    }

    public void setAudioRecorder(IAudioRecorder recorder) {
        factory.setAudioRecorder2(recorder);
    }

    public void setSpeechInfoListener(OnSpeechInfoListener listener) {
        factory.setListener(listener);
    }

    public void start(int minute) {
        factory.start2(minute);
    }

    public void stop() {
        factory.stop2();
    }

    public class SpeechRequestFactory extends SpeechController {
        @Override
        public NuiSession createEngine(RequestParam param) {
            // Any type other than Recognizer falls through and yields null. A null getType()
            // throws NullPointerException at the switch.
            switch (param.getType()) {
                case Recognizer:
                    return new AliyunSpeechService(param);
            }
            return null;
        }
    }

}
