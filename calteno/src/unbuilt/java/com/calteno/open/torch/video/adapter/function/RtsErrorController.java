package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.ErrorRetryController;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.Definition;

/**
 * rts 视频连拉取不通时 使用HLS地址做容灾
 */
public class RtsErrorController extends ErrorRetryController {

  private static transient IpChange $ipChange;
  private static final String RTS_HEADER = "artc://";

  /**
   * Sentinel meaning that no RTS definition matched; it must differ from every real definition
   * code.
   */
  private static final int DEFAULT_DEFINITION_TYPE = -100;

  public RtsErrorController(Context context, IVideoView player, IVideoEnv playerEnv) {
    super(context, player, playerEnv);
  }

  /**
   * Makes two passes over the definition list. The first takes the code of the RTS entry whose URL
   * equals the given one, and the last match wins because the loop does not stop early. The second
   * returns the URL of the first HLS entry with that code. Example: an RTS entry with code 3
   * matches and an HLS entry with code 3 exists, so that HLS URL is returned; without either, null
   * is returned.
   */
  @Nullable
  private String findHlsUrl(String url) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "40018")) {
      return (String) ipChange.ipc$dispatch("40018", new Object[]{this, url});
    }
    List<Definition> definitionList = mPlayerEnv.getMediaSource().getDefinitionList();
    int targetInfoCode = DEFAULT_DEFINITION_TYPE;
    for (Definition info : definitionList) {
      if (info.isRts() && info.getUrl().equals(url)) {
        targetInfoCode = info.getCode();
      }
    }
    if (targetInfoCode == DEFAULT_DEFINITION_TYPE) {
      return null;
    }
    for (Definition info : definitionList) {
      if (info.isHls() && info.getCode() == targetInfoCode) {
        return info.getUrl();
      }
    }
    return null;
  }

  /**
   * The base retry logic runs first and takes precedence if it consumes the action. Returning true
   * after the restart tells the caller that the error is handled.
   */
  @Override
  public boolean interrupted(int action) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "40028")) {
      return ((Boolean) ipChange.ipc$dispatch("40028", new Object[]{this, Integer.valueOf(action)})).booleanValue();
    }
    if (super.interrupted(action)) {
      return true;
    }
    // 4: play error
    if (action == 4) {
      if (mPlayerEnv == null) {
        return false;
      }
      VideoSource videoSource = mPlayerEnv.getMediaSource();
      if (videoSource == null) {
        return false;
      }
      String mCurVideoUrl = videoSource.getUrl();
      if (mCurVideoUrl.startsWith("artc://")) {
        String hlsUrl = findHlsUrl(mCurVideoUrl);
        // Without an HLS counterpart the error is left to the caller by returning false.
        if (hlsUrl != null) {
          videoSource.setUrl(hlsUrl);
          if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.start();
            return true;
          }
        }
      }
    }
    return false;
  }
}
