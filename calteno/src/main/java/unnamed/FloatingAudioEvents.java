/*
 * Static entry points for floating audio player events: show, play start, pause, complete, error,
 * stop, resume, next and destroy. Each takes the AudioFloatingStateListener as its first argument,
 * and most also take the PlayItem concerned. Every body is empty, so each call returns at once
 * without touching its arguments.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.floating.audio.service.AudioFloatingStateListener;

public final class FloatingAudioEvents {

  public static void showFloatingAudio(AudioFloatingStateListener instance, Context context, PlayItemWrapper playItemWrapper) {
  }

  public static void onPlayStart(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  public static void onPlayPause(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  public static void onPlayComplete(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  public static void onPlayError(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  public static void onPlayStop(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  public static void onPlayResume(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  public static void onPlayNext(
          AudioFloatingStateListener instance,
          PlayItem playItem) {
  }

  /**
   * Unlike the other event hooks, destroy receives only the listener and no play item.
   */
  public static void onPlayerDestroy(
          AudioFloatingStateListener instance) {
  }

}
