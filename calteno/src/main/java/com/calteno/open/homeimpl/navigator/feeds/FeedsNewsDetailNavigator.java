/*
 * Turns a feed article into an ARouter jump. Non-HTTP URLs go to a not-found page, and two item
 * types open the topic detail page with the recommendation id appended. All other items open the
 * feeds detail page with the referrer and a stats parcelable. Transition, exit-animation and drag
 * extras are then added, and the jump starts from the current activity when one is usable.
 */
package com.calteno.open.homeimpl.navigator.feeds;

import android.app.Activity;
import android.content.ContextWrapper;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.services.feeds.IFeedsNewsDetailNavigator;

import unnamed.AppContextHolder3;
import unnamed.FeedJumpInfo;
import unnamed.FeedsDetailStats;
import unnamed.Logger4;

@AutoService(IFeedsNewsDetailNavigator.class)
public class FeedsNewsDetailNavigator implements IFeedsNewsDetailNavigator<FeedJumpInfo> {

    public static final String TAG = "FeedsNewsDetailNavigator";

    @Override
    public boolean navigate(final FeedJumpInfo feedJumpInfo) {

        final String url = feedJumpInfo.article.getUrl();

        Logger4.log(TAG, "navigate...url = " + url + ",itemType = " + feedJumpInfo.article.getInvalidId());

        Postcard topicPostcard = null;
        Postcard defaultPostcard = null;
        if (!URLUtil.isHttpUrl(url)) {
            topicPostcard = CRouter.postcardForPath("/home/router_not_found");
        } else {
            int itemType = feedJumpInfo.article.getInvalidId();
            // Example: itemType 75 with url u gives /topic/detail carrying u plus a reco_id
            // parameter, while itemType 3 goes to /feeds/detail.
            if (itemType == 75 || itemType == 100) {
                String urlParams = URLUtil.appendParam(url, "reco_id", feedJumpInfo.article.getContent().recoid);
                topicPostcard = CRouter.postcardForPath("/topic/detail").withString("url", urlParams);
            } else {
                defaultPostcard = CRouter.postcardForPath("/feeds/detail").withString("url", url)
                    .withString("action", feedJumpInfo.referrer)
                    .withParcelable("key_stat", FeedsDetailStats.buildFeedsDetailStat(feedJumpInfo));
            }
        }


        // Each branch above fills exactly one of the two postcards; this picks whichever one was
        // set.
        Postcard postcard = topicPostcard;
        if (postcard == null) {
            postcard = defaultPostcard;
        }


        ContextWrapper activity = AppContextHolder3.getContext();
        if (postcard != null) {
            // ARouter applies enter and exit animations only when navigating from an Activity. So
            // when a transition is requested, a live current activity replaces the app context.
            // Position is the enter animation and 0 the exit.
            if (feedJumpInfo.position != -1) {
                postcard.withTransition(feedJumpInfo.position, 0);
                Activity currentActicity = MyActivityManager.getInstance().getCurrentActivity();
                if (currentActicity != null && !currentActicity.isFinishing() && !currentActicity.isDestroyed()) {
                    activity = currentActicity;
                }
            }
            if (feedJumpInfo.index != -1) {
                postcard.withInt("page_exit_anim", feedJumpInfo.index);
            }
            if (!feedJumpInfo.reportEnabled) {
                postcard.withBoolean("enable_drag_slide", false);
            }
            postcard.navigation(activity);
        }


        // Returns true even when no postcard was built.
        return true;
    }

}
