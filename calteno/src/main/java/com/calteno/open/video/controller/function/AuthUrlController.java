/*
 * Fetches a fresh play address from a host-supplied auth service and restarts the player with it.
 * When interrupted gets code 3 and isNeedAuthUrl agrees, it shows loading, marks an auth request
 * started and calls doAuthUrl, which sends the main address and an optional timeline address. The
 * answer callback hides loading, stops if the player was released or the request cancelled,
 * applies timeout and retry hints, and restarts through doVideoStart. finishAuthRequest is called
 * after a failed send, after a handled answer, and on release.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ItemInfo2;
import unnamed.PlayerLogReporter;
import unnamed.PlayerStateUtil2;
import unnamed.PreloadManager;
import unnamed.StringUtils5;
import unnamed.VideoParams;
import unnamed.VideoPlayUtils;

/**
 * 重新请求视频地址
 */
public class AuthUrlController extends AbstractFunctionController {
  private static transient IpChange $ipChange;

  public AuthUrlController(Context context, IVideoView player, IVideoEnv playerEnv) {
    super(context, player, playerEnv);
  }

  /**
   * Returns true only once the list is handed to the service; false for a missing service, source
   * or biz type, which makes interrupted roll back loading.
   */
  private boolean doAuthUrl() {
    String playUrl;

    if (AndroidInstantRuntime.support($ipChange, "28020")) {
      return (boolean) $ipChange.ipc$dispatch("28020", new Object[]{this});
    }

    if (mPlayerEnv == null || mPlayerEnv.getDependentContext() == null || mPlayerEnv.getDependentContext().getAuthUrl() == null) {
      return false;
    }
    IAuthUrl authUrl = mPlayerEnv.getDependentContext().getAuthUrl();
    if (authUrl == null) {
      return false;
    }
    final VideoSource videoSource = mPlayerEnv.getVideoSource();

    if (videoSource == null || videoSource.getBizType() == null) {
      AssertUtil.fail("videoSource == null || videoSource.getBizType() == null");
      return false;
    }
    playUrl = videoSource.getPlayUrl();
    // 默认播放链接
    final String firstUrl = playUrl;
    // Index 0 holds the main address and index 1 the timeline address, the same order in which the
    // answer list is read back.
    final List<String> playUrlList = new ArrayList<>();
    playUrlList.add(playUrl);
    // An empty or missing timeline address is not sent, so the list may hold just the main
    // address.
    playUrl = (String) videoSource.getExtra("EXPAND_PARAM_TIME_LINE_URL_KEY");
    if (!TextUtils.isEmpty(playUrl)) {
      playUrlList.add(playUrl);
    }

    authUrl.requestAuthorUrl(videoSource.getBizType(), playUrlList, new IAuthUrl.IAuthorUrlListener() {
      private static transient IpChange $ipChange;

      @Override
      public void onReceivedUrl(final List<ItemInfo2> itemInfoList) {
        if (AndroidInstantRuntime.support($ipChange, "27978")) {
          $ipChange.ipc$dispatch("27978", new Object[]{this, itemInfoList});
          return;
        }
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
          mPlayerEnv.getPlayerCallBack().dispatchLoading(false);
        }
        if (mPlayer == null) {
          return;
        }

        if (VideoPlayUtils.isAuthRequestCanceled(mPlayerEnv)) {
          return;
        }
        // Starts as the original address, which is replayed unchanged when the answer is empty or
        // its first entry is null or has no url.
        final String[] newUrl = {firstUrl};
        if (!CollectionUtils3.isEmpty(itemInfoList)) {
          //先尝试主链接
          ItemInfo2 info = itemInfoList.get(0);
          String url = info != null ? info.url : "";
          if (StringUtils5.isNotEmpty(url) && info != null) {
            // position and index become timeout and retry count only when positive; e.g. position
            // 0 keeps the source's current timeout.
            if (info.position > 0) {
              videoSource.setTimeout(info.position);
            }
            if (info.index > 0) {
              videoSource.setRetryCount(info.index);
            }
            PlayerLogReporter.log(" auth url try to set mediaCore config " +
                    " - timeout = " + info.position +
                    " - retryCount = " + info.index);
            newUrl[0] = url;
          }
          if (itemInfoList.size() > 1 && itemInfoList.get(1) != null) {
            videoSource.putExtra("EXPAND_PARAM_TIME_LINE_URL_KEY", itemInfoList.get(1).url);
          }
        }
        doVideoStart(newUrl[0]);
        VideoPlayUtils.finishAuthRequest(mPlayerEnv);
      }
    });
    return true;
  }

  /**
   * Called only from the answer callback after its mPlayer check. A player in Error is stopped
   * first, and the status is forced to Initialized so start begins afresh.
   */
  private void doVideoStart(String newUrl) {
    if (AndroidInstantRuntime.support($ipChange, "28064")) {
      $ipChange.ipc$dispatch("28064", new Object[]{this, newUrl});
      return;
    }
    VideoParams videoParams = mPlayerEnv.getVideoSource();
    // The start below loads the source's address again, so the answered one is kept there too.
    videoParams.url = newUrl;
    mPlayer.setVideoUrl(newUrl, videoParams.getExtras());
    if (PlayerStateUtil2.isPlayStatus(mPlayerEnv, PlayerStateData.PlayStatus.Error)) {
      mPlayer.stop();
    }
    PlayerStateUtil2.setPlayStatus(mPlayerEnv, PlayerStateData.PlayStatus.Initialized);
    mPlayer.start();
  }

  /**
   * Required only when the source is not preloaded at its address and size and its options both
   * enable and require auth; a preloaded source skips the request.
   */
  private boolean isNeedAuthUrl() {
    if (AndroidInstantRuntime.support($ipChange, "28093")) {
      return ((Boolean) $ipChange.ipc$dispatch("28093", new Object[]{this})).booleanValue();
    }
    return mPlayerEnv != null
            && !PreloadManager.getInstance().isPreloaded(mPlayerEnv.getVideoSource().getPlayUrl(), mPlayerEnv.getVideoSource().getVideoSize())
            && mPlayerEnv.getVideoSource().getOptions().isAuthUrlEnabled()
            && mPlayerEnv.getVideoSource().getOptions().isAuthUrlRequired();
  }

  @Override
  public boolean interrupted(int code) {
    if (AndroidInstantRuntime.support($ipChange, "28079")) {
      return ((Boolean) $ipChange.ipc$dispatch("28079", new Object[]{this, code})).booleanValue();
    }
    if (code == 3) {
      if (isNeedAuthUrl()) {
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
          mPlayerEnv.getPlayerCallBack().dispatchLoading(true);
        }
        // The request is marked started before sending; the response, release or a failed send finish it.
        VideoPlayUtils.startAuthRequest(mPlayerEnv);
        boolean requested = doAuthUrl();
        // A failed send rolls back both loading and the request mark, since no answer will come to
        // clear them.
        if (!requested) {
          if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            mPlayerEnv.getPlayerCallBack().dispatchLoading(false);
          }
          VideoPlayUtils.finishAuthRequest(mPlayerEnv);
        }
        return requested;
      }
    }
    return false;
  }

  @Override
  public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState,
                                 IState newState) {
    if (AndroidInstantRuntime.support($ipChange, "28111")) {
      $ipChange.ipc$dispatch("28111", new Object[]{this, stateClass, oldState, newState});
    }
  }

  @Override
  public void release() {
    if (AndroidInstantRuntime.support($ipChange, "28124")) {
      $ipChange.ipc$dispatch("28124", new Object[]{this});
      return;
    }
    VideoPlayUtils.finishAuthRequest(mPlayerEnv);
    super.release();
  }
}
