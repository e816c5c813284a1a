/*
 * Tracks playback statistics for one video at a time through the static field current, which
 * beginVideo sets and reset or onVideoEnd2 clear. Each lifecycle callback does nothing while no
 * video is active. Otherwise it logs the source's hash code, or an empty string when there is no
 * source, and forwards to the matching report method. beginVideo must come before the other
 * callbacks. Calling it while a video is active first ends that one and reports its stop.
 */
package unnamed;

import com.calteno.open.video.bean.VideoSource;

public class ChannelVideoStatHelper {

  /**
   * The single tracked session; null means no video is being tracked, and every callback checks it
   * before doing anything.
   */
  public static VideoStatInfo current;

  /**
   * One video's state, created in beginVideo; the private constructor keeps other classes from
   * creating it.
   */
  public static class VideoStatInfo {
    public FeedItem source;
    public VideoSource videoSource;

    public boolean completed = false;
    public int errorCode = 0;
    public String errorMessage;
    public boolean paused = false;

    private VideoStatInfo() {}
  }

  public static boolean isActive() {
    return current != null;
  }

  public static void reset() {
    current = null;
  }

  public static void onVideoComplete() {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoComplete() " + (current.source == null ? "" : current.source.hashCode()));
      finishStat();
    }
  }

  public static void setPaused(boolean paused) {
    if (current != null) {
      // flush runs before the flag changes, so anything it records still sees the previous paused
      // state.
      flush();
      current.paused = paused;
    }
  }

  public static void onVideoEnd2() {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoEnd() " + (current.source != null ? current.source.hashCode() : ""));
      // Stop is reported while current still refers to the ending video, then reset clears it so
      // later callbacks are ignored until the next beginVideo.
      reportStop();
      reset();
    }
  }

  public static void onVideoError(int code, String msg) {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoError() " + (current.source == null ? "" : current.source.hashCode()));
      // Code and message are stored first so that checkInfo and reportError can read them from
      // current.
      current.errorCode = code;
      current.errorMessage = msg;
      checkInfo();
      reportError(code);
    }
  }

  public static void onVideoInitial() {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoInitial() " + (current.source == null ? "" : current.source.hashCode()));
      reportInitial();
    }
  }

  public static void checkActive(boolean findVideoFocus) {
    if (current == null) {
    }
  }

  public static void onVideoPause() {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoPause() " + (current.source == null ? "" : current.source.hashCode()));
      reportPause();
    }
  }

  public static void beginVideo(FeedItem item, VideoSource videoSource, boolean fromWeb) {
    // A new video while one is active ends the old one first, reporting its stop and clearing
    // current, so two sessions never overlap.
    if (current != null) {
      onVideoEnd2();
    }
    // fromWeb is not stored; completed, errorCode and paused start at false, 0 and false.
    current = new VideoStatInfo();
    current.source = item;
    current.videoSource = videoSource;
    notifyUpdated();
  }

  public static void onVideoStart() {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoStart() " + (current.source == null ? "" : current.source.hashCode()));
      reportStart();
    }
  }

  public static void onVideoStop() {
    if (current != null) {
      Logger.log("ChannelVideoStatHelper", "onVideoStop() " + (current.source == null ? "" : current.source.hashCode()));
      reportStop();
    }
  }

  public static void checkInfo() {
    if (current == null) {
    }
  }

  public static void notifyUpdated() {
    if (current == null) {
    }

  }

  public static void flush() {
  }

  public static void finishStat() {
  }

  public static void reportError(int errorCode) {
  }

  public static void reportInitial() {
  }

  public static void reportPause() {
  }

  public static void reportStart() {
  }

  public static void reportStop() {
  }
}
