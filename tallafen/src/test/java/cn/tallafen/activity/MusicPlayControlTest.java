package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import cn.tallafen.R;

/** The audio-focus player: play asks for transient focus and plays the beep, stop releases the player and hands focus back. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayControlTest {

    @Test
    public void playTakesFocusAndStopReleasesThePlayerAndTheFocus() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MusicPlayControl activity = Robolectric.buildActivity(MusicPlayControl.class).setup().get();
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        activity.findViewById(R.id.button1).performClick();
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(true, player.isPlaying());
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, shadowOf(am).getLastAudioFocusRequest().durationHint);

        activity.findViewById(R.id.button2).performClick();
        assertNull(ReflectionHelpers.getField(activity, "mediaPlayer"));
        assertNotNull(shadowOf(am).getLastAbandonedAudioFocusListener());
    }
}
