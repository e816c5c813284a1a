/*
 * Supplies list-style ad views to a feed ad card, reusing a view from AdViewCacheManager when one
 * exists for the cache id and key, and otherwise creating a ListItemAd that fetches an ad for the
 * position id. init must run first so callbacks reach the card's listener. getAndBindAdView
 * records context, id and key, which the inner listener later uses to put a loaded view into the
 * cache, and unBindAdView detaches that listener from the current view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.list.ListItemAd;
import com.dalvofen.ads.list.ListItemListener;
import com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public class ListAdStrategy implements FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy {
    private static transient IpChange $ipChange;
    /**
     * Forwards no-ad, loaded and click events to cardListener when one is set; a load also stores
     * the view in the cache, whether or not a card listener exists.
     */
    public final ListItemListener adListener = new ListItemListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onNoAD(StatusInfo statusInfo) {
            if (AndroidInstantRuntime.support($ipChange, "10913")) {
                $ipChange.ipc$dispatch("10913", new Object[]{this, statusInfo});
            } else if (ListAdStrategy.this.cardListener != null) {
                ListAdStrategy.this.cardListener.onNoAD(statusInfo);
            }
        }

        @Override
        public void onADLoaded() {
            if (AndroidInstantRuntime.support($ipChange, "10905")) {
                $ipChange.ipc$dispatch("10905", new Object[]{this});
                return;
            }
            if (ListAdStrategy.this.cardListener != null) {
                ListAdStrategy.this.cardListener.onADLoaded();
            }
            // Runs after the card is notified, using the context, cache id and key recorded by the
            // latest getAndBindAdView.
            ListAdStrategy.this.cacheAd();
        }

        @Override
        public void onADClicked(NameHolder clickInfo) {
            if (AndroidInstantRuntime.support($ipChange, "10847")) {
                $ipChange.ipc$dispatch("10847", new Object[]{this, clickInfo});
            } else if (ListAdStrategy.this.cardListener != null) {
                ListAdStrategy.this.cardListener.onADClicked(clickInfo);
            }
        }
    };
    public ListItemAd adView;
    public long cacheId;
    public String cacheKey;
    public FeedsAdCardWidgetStrategyFactory.CardAdListener cardListener;
    public Context context;

    @Override // com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy
    @NonNull
    public String getAdPos() {
        return AndroidInstantRuntime.support($ipChange, "11059") ? (String) $ipChange.ipc$dispatch("11059", new Object[]{this}) : "3";
    }

    @Override // com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy
    public void init(@NonNull Context context, FeedsAdCardWidgetStrategyFactory.CardAdListener cardListener) {
        if (AndroidInstantRuntime.support($ipChange, "11155")) {
            $ipChange.ipc$dispatch("11155", new Object[]{this, context, cardListener});
            return;
        }
        this.context = context;
        this.cardListener = cardListener;
    }

    @Override // com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy
    public String getAdViewRatio() {
        if (AndroidInstantRuntime.support($ipChange, "11080")) {
            return (String) $ipChange.ipc$dispatch("11080", new Object[]{this});
        }
        String string = ResHelper.getString(R.string.aspect_ratio_2_1);
        if (TextUtils.isEmpty(string)) {
            return "2:1";
        }
        return string;
    }

    @Override // com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy
    public View getAndBindAdView(Context context, long cacheId, String cacheKey, String posId) {
        if (AndroidInstantRuntime.support($ipChange, "11133")) {
            return (View) $ipChange.ipc$dispatch("11133", new Object[]{this, context, Long.valueOf(cacheId), cacheKey, posId});
        }
        this.context = context;
        this.cacheId = cacheId;
        this.cacheKey = cacheKey;
        // A cached view is looked up first; a fresh ad is fetched only when nothing is cached and
        // posId is non-empty.
        View view = AdViewCacheManager.getInstance().getView(context, cacheId, cacheKey);
        RemoteLogger.debug("AD", "ListAdStrategy", "FeedsAdCard loadAd,mCacheKey=" + cacheKey + " posId=" + posId + ", cache is null=" + (view == null));
        if (view == null && !TextUtils.isEmpty(posId)) {
            this.adView = new ListItemAd(context);
            this.adView.setLogoPosition(new LogoPostion(LogoPostion.Gravity.RIGHT_TOP, 8, 8, 8, 8));
            this.adView.fetchAndShowIn(posId);
            this.adView.setListener(this.adListener);
            FeedsAdCardWidgetStrategyFactory.CardAdListener cardAdListener = this.cardListener;
            if (cardAdListener != null) {
                // startLoadAd is reported only for a new fetch, not when a cached view is reused.
                cardAdListener.startLoadAd();
            }
        } else if (view instanceof ListItemAd) {
            ViewUtils3.removeViewFromParent(view);
            ListItemAd listItemAd = (ListItemAd) view;
            this.adView = listItemAd;
            listItemAd.setListener(this.adListener);
        }
        return this.adView;
    }

    @Override // com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy
    public void unBindAdView() {
        if (AndroidInstantRuntime.support($ipChange, "11198")) {
            $ipChange.ipc$dispatch("11198", new Object[]{this});
            return;
        }
        // Only the listener is cleared; the view itself and any cache entry for it are left in
        // place.
        ListItemAd listItemAd = this.adView;
        if (listItemAd != null) {
            listItemAd.setListener(null);
        }
    }

    public final void cacheAd() {
        if (AndroidInstantRuntime.support($ipChange, "10988")) {
            $ipChange.ipc$dispatch("10988", new Object[]{this});
        } else if (this.adView != null && !StringUtils5.isEmpty(this.cacheKey)) {
            RemoteLogger.debug("AD", "ListAdStrategy", "FeedsAdCard cache,mCacheKey=" + this.cacheKey);
            AdViewCacheManager.getInstance().putView(this.context, this.cacheId, this.cacheKey, this.adView);
        }
    }
}
