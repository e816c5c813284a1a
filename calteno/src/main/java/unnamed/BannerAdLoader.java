/*
 * Shows a banner ad inside a caller-supplied FrameLayout and relays ad events to a
 * BannerADListener. The constructor builds an AdCallbackHandler, registers this object as its
 * event listener and puts a loading image behind the container. loadAd then attaches a loader and
 * a stats reporter to that handler and starts loading. Events come back through onADEvent, which
 * passes loaded data and clicks to the listener. For the three failure codes it first lays a
 * bottom-indicator image over the container, then reports no ad.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.banner.BannerADListener;
import com.dalvofen.ads.banner.BannerAdData;

import ads.event.AdEventListener;
import ads.view.AdTag;

/**
 * Holds the container, the handler that delivers events, and the caller's listener. A listener
 * must be set before events arrive, or they are ignored.
 */
public class BannerAdLoader implements AdEventListener {

    /**
     * 广告视图
     */
    public FrameLayout container;


    public AdTag presenter;

    public BannerADListener listener;

    @Override
    public void onADEvent(ArgHolder argHolder) {
        if (listener == null) {
            return;
        }
        switch (argHolder.code) {
            case 2:
                Object[] args2 = argHolder.getArgs();
                if (args2.length == 1 && args2[0] instanceof BannerAdData) {
                    BannerAdData bannerAdData = (BannerAdData) args2[0];
                    listener.onADLoaded(bannerAdData);

                }
                break;
            case 3:
                Object[] args1 = argHolder.getArgs();
                if (args1.length == 1 && args1[0] instanceof NameHolder) {
                    NameHolder nameHolder = (NameHolder) args1[0];
                    listener.onADClicked(nameHolder);

                }
                break;
            // Codes 5, -1001 and -1002 share one path: add the indicator image, then report a
            // StatusInfo carrying that same code and a readable message.
            case 5:
                addBottomIndicator(container);
                listener.onNoAD(new StatusInfo(5, "无广告"));
                break;
            case -1001:
                addBottomIndicator(container);
                listener.onNoAD(new StatusInfo(-1001, "广告数据加载失败"));
                break;
            case -1002:
                addBottomIndicator(container);
                listener.onNoAD(new StatusInfo(-1002, "广告资源加载失败"));
                break;
            default:
                break;
        }
    }


    /**
     * The handler is stored as presenter so that loadAd can later cast it back and attach its
     * collaborators.
     */
    public BannerAdLoader(FrameLayout container) {
        this.container = container;
        AdCallbackHandler handler = new AdCallbackHandler();
        presenter = handler;
        handler.setEventListener(this);
        container.setBackgroundResource(DrawableRes2.image_ad_loading_image);
    }

    /**
     * Adds a full-size FIT_XY image on top of the container's existing children. Each call adds
     * another view, and a null container is ignored.
     */
    public final void addBottomIndicator(FrameLayout container) {
        if (container == null) {
            return;
        }
        Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        imageView.setImageResource(DrawableRes2.image_ad_bottom_indicator);

        container.addView(imageView, params);
    }

    /**
     * Each call replaces the handler's loader and reporter. The reporter is attached before
     * loading starts, and the same scale id goes to both.
     */
    public void loadAd(String scaleId) {
        AdCallbackHandler presenterTag = (AdCallbackHandler) presenter;
        presenterTag.adListener = new AdLoader(presenterTag);
        presenterTag.adStatsReporter = new ReportSender2(scaleId);
        ((AdLoader) presenterTag.adListener).loadAd(scaleId);
    }


    public void setListener(BannerADListener bannerADListener) {
        this.listener = bannerADListener;
    }


}
