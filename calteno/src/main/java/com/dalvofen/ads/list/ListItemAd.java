/*
 * Shows one list-item ad image through an AdBannerController that init creates and wires to this
 * view as its event listener. fetchAndShowIn resets the controller, creates or reuses its
 * AdImageView with the loading placeholder, and asks the controller's AdLoader for the position.
 * Controller events come back through onADEvent, which turns event codes into ListItemListener
 * calls. When ratio is positive, onMeasure makes the height follow the width.
 */
package com.dalvofen.ads.list;

import ads.event.AdEventListener;
import ads.view.AdTag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.LogoPostion;
import com.dalvofen.comm.plugin.AdImageView;

import unnamed.AdBannerController;
import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.ArgHolder;
import unnamed.DrawableRes2;
import unnamed.NameHolder;
import unnamed.StatusInfo;
import unnamed.StyleableAttrs;

public class ListItemAd extends FrameLayout implements AdEventListener {
    public ListItemListener listener;
    public AdTag listItemI;
    /**
     * Height-to-width factor; any value at or below zero leaves measuring to FrameLayout
     * unchanged.
     */
    public float ratio = -1;

    private void init() {
        setFilterTouchesWhenObscured(false);
        // The controller is built around this view and kept in listItemI; every other method casts
        // listItemI back to AdBannerController.
        AdBannerController controller = new AdBannerController(this);
        listItemI = controller;
        controller.eventListener = this;
        // The bottom image is stored as the controller's error image, and the placeholder shows
        // while an ad loads.
        setBottomImage(DrawableRes2.image_ad_bottom_list_item);
        ((AdBannerController) listItemI).placeholderRes = DrawableRes2.image_ad_loading_image;
    }

    public void fetchAndShowIn(String positionId) {
        AdBannerController controller = (AdBannerController) listItemI;
        // Clearing the old ad data and the container's click listener keeps the previous ad from
        // being clicked while the new one loads.
        controller.adData = null;
        controller.adId = positionId;
        controller.container.setOnClickListener(null);
        // The first call creates and adds the image view; later calls reuse it and only restore
        // the placeholder.
        if (controller.imageView == null) {
            controller.imageView = new AdImageView(controller.container.getContext());
            controller.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            controller.imageView.setListener(controller);
            int loadingImageRes = controller.placeholderRes;
            // A placeholder of -1 means none is set.
            if (loadingImageRes != -1) {
                controller.imageView.setImageResource(loadingImageRes);
            }
            // -1 for width and height is MATCH_PARENT, so the image fills the container.
            controller.container.addView(controller.imageView, -1, -1);
        } else {
            AdBean adBean = controller.adData;
            if (adBean != null && !positionId.equals(adBean.adId)) {
                controller.imageView.setImageBitmap(null);
            }
            int loadingImageRes = controller.placeholderRes;
            if (loadingImageRes != -1) {
                controller.imageView.setImageResource(loadingImageRes);
            }
            // While the ad reloads it stays hidden through setAdVisibility.
            controller.setAdVisibility(View.GONE);
        }
        ((AdLoader) controller.adLoader).loadAd(positionId);
    }

    public void setLogoPosition(LogoPostion logoPosition) {
        AdBannerController controller = (AdBannerController) listItemI;
        // A null position is ignored and the previous one is kept.
        if (logoPosition != null) {
            controller.logoPosition = logoPosition;
        }
    }

    public void setLoadingImage(int imageResId) {

    }

    private void setBottomImage(int imageResId) {
        ((AdBannerController) listItemI).errorImageRes = imageResId;
    }

    @Override
    public void onADEvent(ArgHolder eventInfo) {
        // Without a listener, events are dropped.
        if (listener == null) {
            return;
        }
        // Codes 2 and 3 map to load and click; -1001, -1002 and 5 all reach onNoAD with that same
        // code; any other code is ignored.
        switch (eventInfo.code) {
            case 3://广告被点击

                // A click is forwarded only when it carries exactly one argument of type
                // NameHolder.
                if (eventInfo.getArgs().length == 1 && eventInfo.getArgs()[0] instanceof NameHolder) {
                    NameHolder clickInfo = (NameHolder) eventInfo.getArgs()[0];
                    listener.onADClicked(clickInfo);
                }

                break;
            case 2://广告加载成功
                listener.onADLoaded();
                break;
            case -1001://请求广告失败
                listener.onNoAD(new StatusInfo(-1001, "广告数据加载失败"));
                break;
            case -1002://广告资源加载失败
                listener.onNoAD(new StatusInfo(-1002, "广告资源加载失败"));
                break;
            case 5://无广告
                listener.onNoAD(new StatusInfo(5, "无广告"));
                break;
        }
    }

    public ListItemAd(Context context) {
        super(context);
        init();
    }

    public ListItemAd(Context context, float ratio) {
        super(context);
        this.ratio = ratio;
        init();
    }

    public ListItemAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RatioFrameLayout);
        // The default is the current ratio, -1, so a layout without this attribute keeps ratio
        // disabled.
        ratio = a.getFloat(StyleableAttrs.RatioFrameLayout_ratio, ratio);
        a.recycle();
        init();
    }

    public ListItemAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RatioFrameLayout);
        ratio = a.getFloat(StyleableAttrs.RatioFrameLayout_ratio, ratio);
        a.recycle();
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: ratio 0.5 and an offered width of 333 give an exact 333 by 166, as the cast
        // truncates 166.5.
        if (ratio > 0) {
            int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
            int imageHeight = (int) (imageWidth * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY); //重新调整宽高
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(ListItemListener listener) {
        this.listener = listener;
    }
}
