/*
 * Adds live-room extras for the three live page routes and leaves other paths untouched. When the
 * article content has a live room, it adds the room id, title and live status to the stats
 * parcelable that FeedsSchemaNavigator put earlier. It also passes the default thumbnail as the
 * room cover.
 */
package com.calteno.open.homeimpl.navigator.feeds;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.service.module.services.feeds.IFillRouterParams;

import unnamed.ArticleItem2;
import unnamed.FeedJumpInfo;

@AutoService(IFillRouterParams.class)
public class LiveFillRouterParams implements IFillRouterParams<FeedJumpInfo> {
    @Override
    public void fillParams(@NonNull String path, @NonNull Postcard postcard, @NonNull FeedJumpInfo feedJumpInfo) {
        if ("/live/live_video".equals(path)
                || "/live/live_portrait".equals(path)
                || "/live/live_picture_text".equals(path)) {
            // The content is cast to ArticleItem2 without a type check; any exception here is
            // caught and logged by the filler loop in FeedsSchemaNavigator.
            ArticleItem2 articleItem2 = feedJumpInfo.article == null ? null : (ArticleItem2) feedJumpInfo.article.getContent();

            if ((articleItem2 == null ? null : articleItem2.liveRoom) != null) {
                FeedsDetailStat detailStat = null;
                Bundle extras = postcard.getExtras();
                if (extras != null) {
                    detailStat = extras.getParcelable("key_stat");
                }
                if (detailStat != null) {
                    if (!TextUtils.isEmpty(articleItem2.liveRoom.roomId)) {
                        detailStat.addArgs("content_id", articleItem2.liveRoom.roomId);
                    }
                    if (!TextUtils.isEmpty(articleItem2.title)) {
                        detailStat.addArgs("content_title", articleItem2.title);
                    }
                    detailStat.addArgs("live_status", String.valueOf(articleItem2.liveRoom.liveStatus));

                    // The updated stat is put back under the same key so the extras hold the added
                    // arguments.
                    postcard.withParcelable("key_stat", detailStat);
                }

                // Set whenever a live room exists, even when no stat was found in the extras.
                postcard.withString("roomCover", articleItem2.getDefaultThumbnailUrl());
            }
        }
    }

}
