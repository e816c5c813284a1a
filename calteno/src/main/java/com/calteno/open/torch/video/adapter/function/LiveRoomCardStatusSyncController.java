/*
 * Extends live error handling for feed cards: at status 4, if the base controller does not
 * interrupt and the remote switch allows it, it asks a live service for the room status and keeps
 * the player interrupted until the reply arrives. A reply of 2 sets Error; any other value marks
 * the live as over, stops the player and posts a LiveStatusInfo event. A reply is applied only
 * while the article id still matches the one requested and curRequestTag is non-zero. restore
 * zeroes the tag and runs on construction, on Idle and after each matching reply, so it also
 * cancels any reply still pending.
 */
package com.calteno.open.torch.video.adapter.function;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.services.feeds.IFeedsLiveService;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import unnamed.AguaManagerImpl;
import unnamed.ExtensionLoader;
import unnamed.LiveStatusInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.PayloadHolder;
import unnamed.PlayerLogReporter;
import unnamed.PlayerStateUtil2;
import unnamed.RxSchedulers;
import unnamed.VideoMediaSourceUtil;

/**
 * Live room cards cannot be played properly, and a sync room state is required
 */
public class LiveRoomCardStatusSyncController extends LiveErrorController {

    /**
     * Namespace and key of the remote switch read by syncRoomStatusWhenLiveFail.
     */
    private static final String CARD_SYNC_ROOM_STATUS_NAME_SPACE = "feed_common_config";
    private static final String CARD_SYNC_ROOM_STATUS_NAME_KEY = "live_state_requery";

    /**
     * Zero means no request is pending or the pending one was cancelled; callbacks skip state
     * changes while the tag is zero.
     */
    private static final long REQUEST_TAG_INITIAL = 0;
    private long curRequestTag = REQUEST_TAG_INITIAL;

    public LiveRoomCardStatusSyncController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        restore();
    }

    @SuppressLint("CheckResult")
    private boolean syncLiveStatus() {
        // The tag is only ever compared with zero, so any non-zero value marks a live request.
        curRequestTag = SystemClock.currentThreadTimeMillis();
        Iterator iterator = ExtensionLoader.loadExtensions(IFeedsLiveService.class).iterator();
        if (iterator.hasNext()) {
            IFeedsLiveService service = (IFeedsLiveService) iterator.next();
            if (service != null) {
                // The article id is captured at request time so a reply can be dropped if the
                // player has moved to another article in the meantime.
                String targetArticleId = VideoMediaSourceUtil.getMediaSourceString(mPlayerEnv, "articleIdKey");
                service.getLiveStatus(VideoMediaSourceUtil.getMediaSourceString(mPlayerEnv, "articleIdKey"),
                    VideoMediaSourceUtil.getMediaSourceString(mPlayerEnv, "channelIdKey"))
                      .subscribeOn(RxSchedulers.getNewThread())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(integer -> {
                            String curArticleId = VideoMediaSourceUtil.getMediaSourceString(mPlayerEnv, "articleIdKey");
                            // On a mismatch, neither state nor tag is touched, leaving them to
                            // whatever request belongs to the current article.
                            if (TextUtils.equals(curArticleId, targetArticleId)) {
                                // No cancellation operation is performed
                                if (curRequestTag != 0) {
                                    // Only a reply of 2 keeps the room in the error path; every
                                    // other value is handled as the live being over.
                                    if (integer == 2) {
                                        PlayerStateUtil2.setPlayStatus(mPlayerEnv, PlayerStateData.PlayStatus.Error);
                                    } else { // Live broadcast end
                                        PlayerStateUtil2.setStatus(mPlayerEnv, PlayerStateData.PlayExtendStatus.LoadingEnd,
                                            PlayerExtendStateData.LivePlayerStatus.OVER);
                                        if (mPlayer != null) {// live-end, stop the current
                                            mPlayer.stop();
                                        }
                                        LiveStatusInfo liveStatusInfo = new LiveStatusInfo();
                                        liveStatusInfo.roomId = VideoMediaSourceUtil.getMediaSourceString(mPlayerEnv, "roomIdKey");
                                        liveStatusInfo.status = integer;
                                        EventBus.getDefault().post(new PayloadHolder(liveStatusInfo));
                                    }
                                }
                                restore();
                            }
                            PlayerLogReporter.reportLiveRetry("liveRoomCard syncLiveStatus: curArticleId: " + curArticleId + " targetArticleId: " + targetArticleId + " isMatch: " + TextUtils.equals(curArticleId, targetArticleId));
                        },
                        e -> {
                            // Failures use the same matching rule and, if not cancelled, always
                            // set Error.
                            String curArticleId = VideoMediaSourceUtil.getMediaSourceString(mPlayerEnv, "articleIdKey");
                            if (TextUtils.equals(curArticleId, targetArticleId)) {
                                if (curRequestTag != 0) {// No cancel needed
                                    PlayerStateUtil2.setPlayStatus(mPlayerEnv, PlayerStateData.PlayStatus.Error);
                                }
                                restore();
                            }
                            PlayerLogReporter.reportLiveRetry("liveRoomCard syncLiveStatus exception: curArticleId: " + curArticleId + " targetArticleId: " + targetArticleId + " isMatch: " + TextUtils.equals(curArticleId, targetArticleId) + " exception: " + e);
                        });
            } else {
                // A null service sets Error at once, yet the method still returns true.
                PlayerStateUtil2.setPlayStatus(mPlayerEnv, PlayerStateData.PlayStatus.Error);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean interrupted(int playStatus) {
        boolean interrupted = super.interrupted(playStatus);
        if (interrupted) {
            return true;
        }

        if (playStatus == 4) {
            if (mPlayerEnv != null) {
                if (!syncRoomStatusWhenLiveFail()) {
                    return false;
                } else if (mPlayerEnv.getPlayerData() != null && mPlayerEnv.getPlayerData().getErrorInfo() == null) {
                    return false;
                }
                // Sync request started, interrupt until it returns
                if (syncLiveStatus()) {
                    return true;
                } else {
                    // No live service available, show loading
                    PlayerStateUtil2.setPlayStatus(mPlayerEnv, PlayerStateData.PlayExtendStatus.Loading);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> statusClass, IState previous, IState current) {
        super.notifyStateChanged(statusClass, previous, current);
        // Idle cancels a pending reply: a matching reply then skips its state change and only
        // calls restore again.
        if (current == PlayerStateData.PlayStatus.Idle) {
            restore();
        }
    }

    @Override
    public void onRetryError() {
        PlayerLogReporter.reportLiveRetry("liveRoomCard onLoadRetryUrlEmpty");
        syncLiveStatus();
    }

    public void restore() {
        curRequestTag = REQUEST_TAG_INITIAL;
    }

    /**
     * Determine whether to enable state synchronization for live streaming
     * @return Whether to sync player live status
     */
    public boolean syncRoomStatusWhenLiveFail() {
        if (AguaManagerImpl.getInstance() != null) {
            Integer enableRoomStatusSync = AguaManagerImpl.getInstance().getDictValue(CARD_SYNC_ROOM_STATUS_NAME_SPACE,
                CARD_SYNC_ROOM_STATUS_NAME_KEY,
                1);
            return enableRoomStatusSync != null && enableRoomStatusSync == 1;
        }
        return true;
    }
}
