/*
 * Shows one ad image through the shared frame presenter, with the logo at the top right and an
 * optional height-to-width ratio. The three-argument constructor, which every constructor reaches,
 * reads the ratio and sets the logo corner and bottom image. createAdI returns a static presenter
 * that runs the base showAd only for material type 305000 and otherwise just adds the close and
 * bottom images.
 */
package com.dalvofen.ads.ad;

import ads.view.AdView2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvofen.ads.LogoPostion;

import unnamed.DrawableRes;
import unnamed.FrameAdPresenter;
import unnamed.StyleableAttrs;

/**
 * 超级广告
 */
public class SuperImgAdView extends AdView {
    /**
     * 广告的高宽比
     */
    public float ratio = -1;

    public SuperImgAdView(Context context) {
        this(context, null);
    }

    /**
     * The explicit ratio is assigned after the chained constructors have read the XML attribute,
     * so it replaces that value.
     */
    public SuperImgAdView(Context context, float ratio) {
        this(context, null);
        this.ratio = ratio;
    }

    public SuperImgAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SuperImgAdView);
        ratio = typedArray.getFloat(StyleableAttrs.SuperImgAdView_superImgRatio,-1);
        typedArray.recycle();
    }

    public SuperImgAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SuperImgAdView);
        ratio = typedArray.getFloat(StyleableAttrs.SuperImgAdView_superImgRatio,-1);
        typedArray.recycle();
        setLogoPosition(new LogoPostion(LogoPostion.Gravity.RIGHT_TOP,8,8,8,8));
        setBottomImage(DrawableRes.image_ad_bottom_indicator);
    }


    @Override
    public AdView2 createAdI() {
        return new SuperImgAdHolder(this);
    }

    public static class SuperImgAdHolder extends FrameAdPresenter {

        public SuperImgAdHolder(FrameLayout container) {
            // Passes true to the base presenter and, unlike SuperAdView's holder, does not clear
            // the container's click listener.
            super(container,true);
        }

        @Override
        public void showAd() {
            // Other material types skip the base loading path entirely and show only the close and
            // bottom images.
            if (adInfo.matType==305000){
                super.showAd();
            }else {//否则显示本地默认图片
                addCloseAndBottomImage();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same rule as SuperAdView: with ratio 0.75, a 400 wide spec measures 400 by 300, both
        // EXACTLY; a ratio of 0 or below leaves the specs unchanged.
        if(ratio>0) {
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = (int) (measureWidth * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
