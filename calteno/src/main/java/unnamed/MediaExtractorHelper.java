/*
 * Static helpers that open a media file with MediaExtractor and select its first video track. A
 * caller gets an extractor from createExtractor and passes it to selectVideoTrack, which tests
 * each track format with isVideoFormat, and that reads the MIME string through getMimeType.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@TargetApi(18)
public class MediaExtractorHelper {

  /**
   * When this is set and AndroidInstantRuntime supports a method's id, that method hands its
   * arguments to ipc$dispatch and returns that result instead of running its own body.
   */
  private static transient IpChange $ipChange;

  public static MediaExtractor createExtractor(String path)
      throws IOException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "18822")) {
      return (MediaExtractor) ipChange.ipc$dispatch("18822", new Object[]{path});
    }
    File src = new File(path);
    // A missing or unreadable path fails here with a FileNotFoundException naming the file, before
    // any extractor is created.
    if (!src.canRead()) {
      throw new FileNotFoundException("Unable to read " + src);
    }
    MediaExtractor extractor = new MediaExtractor();
    try {
      extractor.setDataSource(src.toString());
    } catch (IOException e) {
      // The extractor is released before the exception is rethrown, so a failed open holds
      // nothing; on success the caller owns the returned extractor and must release it.
      extractor.release();
      throw e;
    }

    return extractor;
  }

  /**
   * Selects the video track, if any.
   *
   * @return the track index, or -1 if no video track is found.
   */
  public static int selectVideoTrack(MediaExtractor extractor) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "18859")) {
      return (Integer) ipChange.ipc$dispatch("18859", new Object[]{extractor});
    }
    // Tracks are checked in index order and only the first video track is selected; with audio at
    // 0 and video at 1 and 2, this returns 1.
    for (int index = 0; index < extractor.getTrackCount(); index++) {
      if (isVideoFormat(extractor.getTrackFormat(index))) {
        extractor.selectTrack(index);
        return index;
      }
    }
    return -1;
  }

  public static String getMimeType(MediaFormat format) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "18938")) {
      return (String) ipChange.ipc$dispatch("18938", new Object[]{format});
    }
    return format.getString(MediaFormat.KEY_MIME);
  }

  public static boolean isVideoFormat(MediaFormat format) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "19003")) {
      return (Boolean) ipChange.ipc$dispatch("19003", new Object[]{format});
    }
    // The match is on the "video/" prefix, so "video/avc" counts and "audio/mp4a-latm" does not.
    return getMimeType(format).startsWith("video/");
  }
}
