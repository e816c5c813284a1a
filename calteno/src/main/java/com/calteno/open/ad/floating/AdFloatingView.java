/*
 * Shows a floating ad image with a close button and reports clicks and impressions. The layout is
 * inflated from the base constructor. setData later stores the ad, keeps its click URL and loads
 * its image with Glide. Clicks call the listener and send tracking events. Tracking runs only
 * after setData has supplied an ad, because its arguments come from that ad plus the tab and
 * channel ids in the base class.
 */
package com.calteno.open.ad.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AguaManagerImpl;
import unnamed.AdDataBean;
import unnamed.TrackerLogger2;
import unnamed.DimensionResources2;
import unnamed.ViewIds15;
import unnamed.LayoutRes10;
import unnamed.ResHelper;
import unnamed.FloatingBallTracker;

public class AdFloatingView extends BaseAdFloatingView {

    /**
     * Assigned in inflateView during the base constructor. An initializer here would reset it,
     * because subclass field initializers run after the super constructor.
     */
    private ImageView mAdImageView;

    private AdDataBean mAdDataBean;

    private String mUrl;

    public IAdFloatingListener mListener;

    public AdFloatingView(@NonNull Context context, IAdFloatingListener listener) {
        super(context);
        this.mListener = listener;
    }

    @NotNull
    private Map<String, String> getBizArgs() {
        return FloatingBallTracker
                .buildResourceParams(mAdDataBean.id, mAdDataBean.name,
                        mTabId, mChannelId);
    }

    private boolean isGif(String url) {
        // Matches only an all-lower or all-upper extension; null or empty URLs count as not GIF.
        if (!TextUtils.isEmpty(url)) {
            return url.endsWith(".gif") || url.endsWith(".GIF");
        }
        return false;
    }

    @Override
    public void inflateView(Context context) {
        // Inflated without attaching, so it can be added with explicit match-parent params that
        // fill this view.
        View view = LayoutInflater.from(context).inflate(LayoutRes10.layout_ad_view,
                this, false);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);

        mAdImageView = view.findViewById(ViewIds15.ad_image);

        mAdImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mUrl is whatever the last setData stored, so before any data the listener
                    // gets null.
                    mListener.onAdClick(mUrl);
                }
                if (mAdDataBean != null) {
                    FloatingBallTracker.trackAdsCardClick(getBizArgs());
                }
            }
        });
        ImageView close = view.findViewById(ViewIds15.btn_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the callback, so canShow already refuses to show this view again.
                mHadClose = true;
                if (mListener != null) {
                    mListener.onClickCloseBtn();
                }
                if (mAdDataBean != null) {
                    FloatingBallTracker.trackCloseClick(getBizArgs());
                }
            }
        });
    }

    public void setData(@NonNull AdDataBean adDataBean) {
        mAdDataBean = adDataBean;
        mUrl = adDataBean.url;
        if (mAdImageView != null) {
            RequestBuilder<Drawable> glideLoadRequest =
                    Glide.with(mAdImageView)
                            .load(adDataBean.image.file)
                            .priority(Priority.IMMEDIATE);

            // Large GIFs are decoded at a reduced size to save memory
            if (isGif(adDataBean.image.file)) {
                int width = adDataBean.image.width;
                int height = adDataBean.image.height;
                // Unknown sizes skip the override. Example: a size dimen of 40px and a factor of
                // 2.2 give a target of 88. For a 200x150 GIF the smaller side, 150, exceeds 88, so
                // decoding is overridden to 88 in both dimensions.
                if (width > 0 && height > 0) {
                    int minSize = Math.min(width, height);
                    float originSize = ResHelper.getDimen(DimensionResources2.floating_ad_image_view_size);
                    float factor = AguaManagerImpl.getInstance().getDictValue("floatingads_config", "floatad_gifsize_factor", 2.2f);
                    // A non-positive factor from the dictionary disables the resize; 2.2 is passed
                    // as the fallback value.
                    if (factor > 0) {
                        float targetSize = originSize * factor;
                        if (targetSize < minSize) {
                            TrackerLogger2.debug("floatingads", "floatingadview")
                                    .append("factor:" + factor + ", override:" + targetSize)
                                    .commit();
                            glideLoadRequest = glideLoadRequest.override((int) targetSize);
                        }
                    }
                }
            }
            glideLoadRequest
                    .transform(new CenterCrop())
                    .into(mAdImageView);
        }
    }

    public void setListener(IAdFloatingListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Exposure is tracked after the base show, and only when ad data is present.
        if (mAdDataBean != null) {
            FloatingBallTracker.trackAdsCardExposure(getBizArgs());
        }
    }

    public interface IAdFloatingListener {

        void onClickCloseBtn();

        void onAdClick(String url);
    }
}
