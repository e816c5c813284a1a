/*
 * Maps a card type id to the style strategy that builds a feed ad card, and defines the two
 * contracts between that strategy and the card widget. resolveStrategyType turns the id into an
 * enum value, and createStrategy instantiates the matching class. A strategy receives a
 * CardAdListener in init and reports clicks, loads, errors and load starts through it.
 */
package com.calteno.open.ad.cmgad;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ListAdStrategy;
import unnamed.AdConfigKeys;
import unnamed.NameHolder;
import unnamed.StatusInfo;
import unnamed.SuperAdStrategy;

public class FeedsAdCardWidgetStrategyFactory {
    public enum AdCardStyleStrategyEnum {
        /**
         * 图片大卡片
         */
        IMAGE_CARD_STRATEGY,
        /**
         * 超级广告卡片
         */
        SUPER_AD_STRATEGY
    }

    @NonNull
    public static FeedsAdCardWidgetStrategyFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Yields a new ListAdStrategy or SuperAdStrategy on each call; for an unknown id it returns
     * null if AssertUtil.failWith returns, which callers must check.
     */
    public AdCardStyleStrategy createStrategy(int moduleId) {
        AdCardStyleStrategyEnum styleStrategyEnum = resolveStrategyType(moduleId);
        AdCardStyleStrategy strategy = null;

        if (styleStrategyEnum == AdCardStyleStrategyEnum.IMAGE_CARD_STRATEGY) {
            strategy = new ListAdStrategy();
        } else if (styleStrategyEnum == AdCardStyleStrategyEnum.SUPER_AD_STRATEGY) {
            strategy = new SuperAdStrategy();
        } else {
            AssertUtil.failWith("没有该类型的广告卡片");
        }

        return strategy;
    }

    public final AdCardStyleStrategyEnum resolveStrategyType(int moduleId) {
        // MODULE_LOAD_START selects the image card and MODULE_LOAD_END the super ad card; any
        // other id fails the assertion and yields null.
        if (moduleId == AdConfigKeys.MODULE_LOAD_START) {
            return AdCardStyleStrategyEnum.IMAGE_CARD_STRATEGY;
        } else if (moduleId == AdConfigKeys.MODULE_LOAD_END) {
            return AdCardStyleStrategyEnum.SUPER_AD_STRATEGY;
        } else {
            AssertUtil.failWith("没有该类型的广告卡片");
            return null;
        }
    }

    public interface CardAdListener {
        /**
         * 广告点击回调
         */
        void onADClicked(@Nullable NameHolder unit);

        /**
         * 广告加载回调
         */
        void onADLoaded();

        /**
         * 广告错误回调
         */
        void onNoAD(StatusInfo adError);

        /**
         * 广告加载开始
         */
        void startLoadAd();
    }

    public interface AdCardStyleStrategy {
        void init(Context context, CardAdListener adListener);

        /**
         * Returns the view to put in the card; the widget calls this on every bind with the item's
         * timestamp, a cache key and the ad id.
         */
        View getAndBindAdView(Context context, long channelId, String cacheKey,
                              String adId);

        /**
         * 获取广告在信息流中的宽高比
         */
        String getAdViewRatio();

        void unBindAdView();

        /**
         * 获取广告位置
         */
        String getAdPos();
    }

    private FeedsAdCardWidgetStrategyFactory() {
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final FeedsAdCardWidgetStrategyFactory INSTANCE = new FeedsAdCardWidgetStrategyFactory();

        private SingletonHolder() {
        }

        public static FeedsAdCardWidgetStrategyFactory getInstance() {
            return INSTANCE;
        }
    }
}
