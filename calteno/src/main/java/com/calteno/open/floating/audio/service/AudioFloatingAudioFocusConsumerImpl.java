/*
 * Reports whether the audio floating player is holding audio focus by asking the
 * IAudioFloatingService, found through ServiceManager, whether it is playing. It is registered
 * through AutoService.
 */
package com.calteno.open.floating.audio.service;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IAudioFocusConsumer;

@AutoService(IAudioFocusConsumer.class)
public class AudioFloatingAudioFocusConsumerImpl implements IAudioFocusConsumer {
    public IAudioFloatingService audioFloatingService;

    @Override
    public boolean isConsuming() {
        // The lookup is retried on each call until it succeeds; while no service is found, the
        // answer is false.
        if (audioFloatingService == null)
            audioFloatingService = ServiceManager.Companion.getService(IAudioFloatingService.class);
        return audioFloatingService != null && audioFloatingService.isPlaying();
    }
}
