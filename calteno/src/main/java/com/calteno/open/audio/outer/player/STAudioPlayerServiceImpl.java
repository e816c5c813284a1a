/*
 * AutoService registers this as an ISTAudioService around one shared AudioPlayer. getPlayer wraps
 * that player in a new BusinessAudioPlayer on each call and records it, so repeated calls keep
 * growing the list until release. getPlayerInstance returns the shared player itself. release
 * calls release on every recorded wrapper, then clears the list.
 */
package com.calteno.open.audio.outer.player;

import com.google.auto.service.AutoService;
import com.calteno.open.audio.config.AudioConfig;
import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.outer.constant.Business;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AudioPlayer;
import unnamed.BusinessAudioPlayer;

@AutoService(ISTAudioService.class)
public class STAudioPlayerServiceImpl implements ISTAudioService {
    public List<ISTAudioPlayer> players;
    public ISTAudioPlayer defaultPlayer;

    public STAudioPlayerServiceImpl() {
        // A copy-on-write list lets release iterate a snapshot while getPlayer adds wrappers
        // concurrently.
        players = new CopyOnWriteArrayList<>();
        defaultPlayer = new AudioPlayer();
    }

    @Override
    public ISTAudioPlayer getPlayer(Business business) {
        ISTAudioPlayer player = new BusinessAudioPlayer(business, defaultPlayer);
        players.add(player);
        return player;
    }

    @Override
    public ISTAudioPlayer getPlayerInstance() {
        return defaultPlayer;
    }

    @Override
    public void release() {
        for (ISTAudioPlayer player : players) {
            player.release();
        }
        players.clear();
    }

    @Override
    public void changeConfig(AudioConfig config) {
    }
}
