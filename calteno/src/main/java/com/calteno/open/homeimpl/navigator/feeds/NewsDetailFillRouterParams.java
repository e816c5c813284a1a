/*
 * Registers a router-parameter filler for feed jumps whose fillParams body is empty, so it adds
 * nothing to the postcard for any path.
 */
package com.calteno.open.homeimpl.navigator.feeds;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.feeds.IFillRouterParams;

import unnamed.FeedJumpInfo;

@AutoService(IFillRouterParams.class)
public class NewsDetailFillRouterParams implements IFillRouterParams<FeedJumpInfo> {
    @Override
    public void fillParams(@NonNull String path, @NonNull Postcard postcard, @NonNull FeedJumpInfo feedJumpInfo) {

    }
}
