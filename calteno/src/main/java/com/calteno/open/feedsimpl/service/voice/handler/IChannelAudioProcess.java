/*
 * Contract for one channel's audio playback. It keeps the play list in step with feed updates and
 * click-read data, and turns FeedItems into PlayItemModels. It also gets player state changes and
 * errors and reports its business scene.
 */
package com.calteno.open.feedsimpl.service.voice.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.List;

import unnamed.ClickReadData;
import unnamed.FeedItem;

public interface IChannelAudioProcess {

    void onAudioPlayListUpdate(List<FeedItem> feedItems);

    void updateClickReadData(@Nullable ClickReadData data);

    @NonNull List<PlayItemModel> buildCurrentPlayItemList(@NonNull List<FeedItem> feedItems, @NonNull ClickReadData data);

    @NonNull
    PlayItemModel transformToPlayItem(@NonNull FeedItem feedItem);

    /**
     * Gets the event type and the state before the change.
     */
    void onStateChanged(String eventType, int oldState);

    void onError(@Nullable String eventType, int total, @Nullable String errMsg);

    @NonNull
    String getBizScene();
}
