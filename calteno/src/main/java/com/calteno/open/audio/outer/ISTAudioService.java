package com.calteno.open.audio.outer;

import com.calteno.open.audio.config.AudioConfig;
import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.outer.constant.Business;

/** The audio module's service: one shared player, seen by each business through its own player. */
public interface ISTAudioService {
    ISTAudioPlayer getPlayer(Business business);

    ISTAudioPlayer getPlayerInstance();

    void release();

    void changeConfig(AudioConfig config);
}
