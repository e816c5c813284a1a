package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvofen.ads.ad.AdViewListener;
import com.dalvofen.ads.ad.SuperAdView;
import com.calteno.open.ad.cmgad.FeedsAdCardWidgetStrategyFactory;

/**
 * The super ad card's look: a SuperAdView (four slots) loaded for the card's ad position, reused
 * from the channel's ad view cache for the same key once it has loaded.
 */
public class SuperAdStrategy implements FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy {
    public final AdViewListener adListener = new AdViewListener() {
        @Override
        public void onNoAD(StatusInfo statusInfo) {
            if (cardListener != null) {
                cardListener.onNoAD(statusInfo);
            }
        }

        @Override
        public void onADClicked(NameHolder clickInfo) {
            if (cardListener != null) {
                cardListener.onADClicked(clickInfo);
            }
        }

        @Override
        public void onADLoaded() {
            if (cardListener != null) {
                cardListener.onADLoaded();
            }
            if (adView != null && !StringUtils5.isEmpty(cacheKey)) {
                AdViewCacheManager.getInstance().putView(context, cacheId, cacheKey, adView);
            }
        }
    };
    public SuperAdView adView;
    public long cacheId;
    public String cacheKey;
    public FeedsAdCardWidgetStrategyFactory.CardAdListener cardListener;
    public Context context;

    @Override
    public void init(@NonNull Context context, FeedsAdCardWidgetStrategyFactory.CardAdListener cardListener) {
        this.context = context;
        this.cardListener = cardListener;
    }

    @Override
    public View getAndBindAdView(Context context, long cacheId, String cacheKey, String posId) {
        this.context = context;
        this.cacheId = cacheId;
        this.cacheKey = cacheKey;
        View view = AdViewCacheManager.getInstance().getView(context, cacheId, cacheKey);
        if (view == null && !TextUtils.isEmpty(posId)) {
            adView = new SuperAdView(context);
            adView.setListener(adListener);
            adView.fetchAndShowIn(posId);
            if (cardListener != null) {
                cardListener.startLoadAd();
            }
        } else if (view instanceof SuperAdView) {
            ViewUtils3.removeViewFromParent(view);
            adView = (SuperAdView) view;
            adView.setListener(adListener);
        }
        return adView;
    }

    /**
     * The super ad view sizes itself from its four slots, so the card sets no ratio.
     */
    @Override
    public String getAdViewRatio() {
        return null;
    }

    @Override
    public void unBindAdView() {
        if (adView != null) {
            adView.setListener(null);
        }
    }

    @Override
    @NonNull
    public String getAdPos() {
        return "3";
    }
}
