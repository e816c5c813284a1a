/*
 * Watches system volume-change broadcasts and tells a VolumeListener whether the music stream is
 * now at zero. register stores the context, gets the AudioManager and registers a VolumeReceiver,
 * dropping any earlier registration first. unregister removes the receiver and clears the
 * listener. A shared instance is reached through SingletonHolder.
 */
package player.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 音量变化监听器
 */
public class VolumeObserver{

    public Context context;
    public AudioManager audioManager;
    public VolumeReceiver volumeReceiver;
    public VolumeListener listener;

    /**
     * Listener for mute state changes.
     */
    public interface VolumeListener {

        /**
         * On mute state changed.
         *
         * @param isMute
         *            whether the music stream volume is zero
         */
        void onMuteChanged(boolean isMute);
    }
    
    /**
     * Register listener.
     * @param context
     *            the context
     * @param listener
     *            the listener
     */
    public void register(Context context, VolumeListener listener) {
        // A null context leaves any existing registration and listener untouched.
        if(context == null) {
            return;
        }
        try{
            // Drops the previous receiver first, so at most one is registered by this observer.
            unregister();
            this.context = context;
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            this.listener = listener;
            volumeReceiver = new VolumeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            this.context.registerReceiver(volumeReceiver, filter);
        }catch(Exception e){
            String message = "Exception..." + e.getMessage();
        }
    }

    /**
     * Unregister listener.
     */
    public void unregister() {
        try{
            if(volumeReceiver != null && context != null) {
                context.unregisterReceiver(volumeReceiver);
                volumeReceiver = null;
            }
            // Cleared even when no receiver was registered, so no callback follows.
            listener = null;


        }catch(Exception e){
            String message = "Exception..." + e.getMessage();
        }
    }

    public class VolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION") ) {
                // Checks only STREAM_MUSIC. The listener is called on every volume change, so it
                // may get the same value repeatedly, e.g. false twice when going from 5 to 4 to 3.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                String descriptionString = "BroadcastReceiver --- " + volume;
                if (listener != null) {
                    listener.onMuteChanged(volume == 0);
                }
            }
        }
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first used, and shared by every caller.
         */
        public static VolumeObserver INSTANCE = new VolumeObserver();
    }
}
