/*
 * Intercepts router navigations and redirects some feeds-page requests to the sub channel page.
 * For the "/chuanxilu/feeds" path with extras, the learning-calendar and guide channel types
 * always pass through. Otherwise, a parseable "channelId" opens the sub channel page with the same
 * extras and cancels the original navigation. Every other case, including any exception thrown
 * while checking, continues unchanged.
 */
package com.calteno.open.president;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;

import unnamed.Logger4;
import unnamed.StringUtils5;

@Interceptor(name = "RadioPlayerInterceptor", priority = 8)
public class PresidentRouterInterceptor implements IInterceptor {

    public static final String TAG = "PresidentRouterInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger4.log(TAG, "path = " + postcard.getPath());
        try {
            // Feeds links to other channels with a valid channelId are redirected to the sub channel page
            if (postcard.getExtras() != null && "/chuanxilu/feeds".equals(postcard.getPath())) {
                // The type arrives as a string extra and is parsed so it can be compared with the
                // numeric enum types.
                long channelType = StringUtils5.parseLong(postcard.getExtras().getString("channelType"));

                // These two channel types skip the redirect even when a channelId is present.
                if (channelType == ChannelItemType.PRESIDENT_LEARNING_CALENDAR.type
                        || channelType == ChannelItemType.PRESIDENT_GUIDE.type) {
                    callback.onContinue(postcard);
                    return;
                }

                if (postcard.getExtras().containsKey("channelId")) {
                    long channelId = StringUtils5.parseIdOrNegative(postcard.getExtras().getString("channelId"));
                    // Only an id that parses to something other than -1 triggers the redirect, so
                    // a malformed channelId falls through to normal navigation.
                    if (channelId != -1) {
                        Bundle extras = postcard.getExtras();
                        CRouter.postcardForPath("/chuanxilu/sub_channel_page")
                                .with(extras)
                                .navigation();
                        // Interrupting stops the original feeds page from opening on top of the
                        // sub channel page just launched; the Throwable only carries a message.
                        callback.onInterrupt(new Throwable("open CHUANXILU_FEEDS_SUB_PAGE"));
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            // A failure is reported but never blocks routing, since control falls through to
            // onContinue below.
            AssertUtil.reportFatal(e);
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
