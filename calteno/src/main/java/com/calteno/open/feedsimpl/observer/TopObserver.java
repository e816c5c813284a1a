/*
 * Single shared event observer for video cards. For event 330 or 331, it reads the article stored
 * under EventKeys.ARTICLE in the incoming bundle. It then preloads or releases that card's video
 * data through VideoCardUtils. Any other event code returns false, so it is left for other
 * observers.
 */
package com.calteno.open.feedsimpl.observer;

import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

public final class TopObserver implements IObserver {
    private TopObserver() {
    }

    /**
     * Holder interface: INSTANCE is built when the interface is first initialized, which happens
     * on the first getInstance call. The JVM makes that initialization happen only once, even
     * across threads.
     */
    public interface Singleton {
        IObserver INSTANCE = new TopObserver();
    }

    public static IObserver getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public boolean handleEvent(int which, RecyclableBundle into, RecyclableBundle from) {
        switch (which) {

            // 预加载视频卡片的播放数据
            case 330: {
                Object obj = into.getValue(EventKeys.ARTICLE);
                // A missing or differently typed value is skipped silently.
                if (obj instanceof FeedItemWrapper) {
                    FeedItemWrapper wrapper = (FeedItemWrapper) obj;
                    VideoCardUtils.preloadVideoData(wrapper);
                }
                // Returns true even when nothing was preloaded, so the event still counts as
                // handled.
                return true;
            }

            // 释放视频卡片的播放数据
            case 331: {
                Object obj = into.getValue(EventKeys.ARTICLE);
                if (obj instanceof FeedItemWrapper) {
                    FeedItemWrapper wrapper = (FeedItemWrapper) obj;
                    VideoCardUtils.releaseVideoData(wrapper);
                }
                // As with 330, the event is reported handled whether or not a wrapper was found.
                return true;
            }
        }
        return false;
    }

}
