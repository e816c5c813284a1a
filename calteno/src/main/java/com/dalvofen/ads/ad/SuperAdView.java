/*
 * Lays out one large and three small image slots for a single ad and decides what each slot shows
 * and opens. The view inflates the four ImageViews, fixes the logo corner and can force its height
 * from its width. createAdI hands back an inner presenter that works on those same ImageView
 * fields. When showAd runs with material type 305000, the presenter loads four remote images and
 * attaches each click handler only after that image loads; any other type shows local drawables
 * with no handlers. A click on the large slot opens the ad's own link, while a small slot looks up
 * the sub-material whose node matches its fixed code and opens that link.
 */
package com.dalvofen.ads.ad;

import ads.view.AdView2;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.ImageLoadCallback;
import com.dalvofen.ads.LogoPostion;
import com.dalvofen.comm.plugin.AdActivity;

import unnamed.AdBean;
import unnamed.AdSdkManager;
import unnamed.AdUtils;
import unnamed.ArgHolder;
import unnamed.DoubleClickChecker;
import unnamed.DrawableRes;
import unnamed.FrameAdPresenter;
import unnamed.LayoutIds;
import unnamed.NameHolder;
import unnamed.ReportSender2;
import unnamed.StyleableAttrs;
import unnamed.ViewIds;

/**
 * 超级广告
 */
public class SuperAdView extends AdView {
    /**
     * 广告的高宽比
     */
    public float ratio = -1;
    /**
     * The four slots are filled from the inflated layout in the three-argument constructor, which
     * every other constructor reaches, so they are set once construction ends.
     */
    public final ImageView ivBig;//最大的
    public final ImageView iv1; //图片左侧
    public final ImageView iv2;
    public final ImageView iv3;

    public SuperAdView(Context context) {
        this(context, null);
    }

    /**
     * The explicit ratio is assigned after the chained constructors have read the XML attribute,
     * so it replaces any attribute value.
     */
    public SuperAdView(Context context, float ratio) {
        this(context, null);
        this.ratio = ratio;
    }

    public SuperAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SuperAdView);
        ratio = typedArray.getFloat(StyleableAttrs.SuperAdView_superAdRatio,-1);
        typedArray.recycle();
    }

    public SuperAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SuperAdView);
        ratio = typedArray.getFloat(StyleableAttrs.SuperAdView_superAdRatio,-1);
        typedArray.recycle();
        setBottomImage(DrawableRes.image_ad_bottom_indicator);
        // Calls the base implementation directly because this class overrides setLogoPosition with
        // an empty body; the logo therefore stays at the top right with the values 4,4,4,4
        // whatever callers request later.
        super.setLogoPosition(new LogoPostion(LogoPostion.Gravity.RIGHT_TOP,4,4,4,4));
        // Inflating with attachToRoot false returns the layout root itself, so the image lookups
        // run on it before addView makes it a child of this view.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_super_ad,this,false);
        ivBig = (ImageView) view.findViewById(ViewIds.iv_big);
        iv1 = (ImageView) view.findViewById(ViewIds.iv_1);
        iv2 = (ImageView) view.findViewById(ViewIds.iv_2);
        iv3 = (ImageView) view.findViewById(ViewIds.iv_3);
        addView(view);
    }

    @Override
    public AdView2 createAdI() {
        return new SuperAdHolder(this);
    }


    /**
     * Has an empty body, so the corner set in the constructor cannot be changed through this
     * method.
     */
    @Deprecated
    @Override
    public void setLogoPosition(LogoPostion logoPosition) {

    }

    /**
     * Non-static so it can reach the outer view's four ImageViews; createAdI creates a new one on
     * each call.
     */
    public class SuperAdHolder extends FrameAdPresenter {

        public SuperAdHolder(FrameLayout container) {
            super(container,false);
            // Clearing the container's listener leaves the four images as the only click targets,
            // and each image gets its listener only after its own load succeeds.
            container.setOnClickListener(null);
        }

        @Override
        public void addCloseAndBottomImage() {
            // Writes the local drawables as backgrounds, so each slot keeps a local image behind
            // whatever foreground image it later shows.
            ivBig.setBackgroundResource(DrawableRes.image_ad_bottom_super_big_new);
            iv1.setBackgroundResource(DrawableRes.image_ad_bottom_super_small_left);
            iv2.setBackgroundResource(DrawableRes.image_ad_bottom_super_small_center);
            iv3.setBackgroundResource(DrawableRes.image_ad_bottom_super_small_right);
        }

        @Override
        public void showAd() {
            // The shown flag is set before any loading starts, so a second call, even while images
            // are still loading, returns without reloading or reporting again.
            if (shown){
                return;
            }
            if (adInfo==null){
                return;
            }
            shown = true;

            // Only type 305000 loads remote material: the big slot uses matUrl and the small slots
            // use matUrlSlave1 to 3, each with its own local placeholder.
            if (adInfo.matType==305000){
                loadImage(ivBig, adInfo.matUrl, DrawableRes.image_ad_bottom_super_big_new, SuperAdHolder.this::onBigClick);
                loadImage(iv1, adInfo.matUrlSlave1, DrawableRes.image_ad_bottom_super_small_left, SuperAdHolder.this::onLeftClick);
                loadImage(iv2, adInfo.matUrlSlave2, DrawableRes.image_ad_bottom_super_small_center, SuperAdHolder.this::onCenterClick);
                loadImage(iv3, adInfo.matUrlSlave3, DrawableRes.image_ad_bottom_super_small_right, SuperAdHolder.this::onRightClick);
                // Event 4 is sent only on this remote path, not when the local drawables are
                // shown.
                adListener.onADEvent(new ArgHolder(4));
            }else {//否则显示本地默认图片
                // These fallback images never get click listeners, because listeners are attached
                // only in loadImage's success callback.
                ivBig.setImageResource(DrawableRes.image_ad_bottom_super_big_new);
                iv1.setImageResource(DrawableRes.image_ad_bottom_super_small_left);
                iv2.setImageResource(DrawableRes.image_ad_bottom_super_small_center);
                iv3.setImageResource(DrawableRes.image_ad_bottom_super_small_right);
            }
            // The report with code "4" and the container's current width and height is sent after
            // either branch.
            if (adInfo != null) {
                ((ReportSender2) tracker).fetchPagedAsync("4", adInfo.adPositionId, container.getWidth(), container.getHeight());
            }
        }
        private void onBigClick(View view) {
            // Each of the four handlers requires the ad's main link to be non-empty, even the
            // small slots, which then open a sub-material link instead, and each drops a click
            // that DoubleClickChecker reports as a double click.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getLinkUrl())) {
                //处理点击事件
                if (!DoubleClickChecker.isDoubleClick()) {
                    openAdPage(adInfo.getLinkUrl());
                }
            }
        }

        private void onLeftClick(View view) {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getLinkUrl())) {
                //处理点击事件
                if (!DoubleClickChecker.isDoubleClick()) {
                    // This code is compared with each slice's masterSlaveNode; the left, center
                    // and right slots use 501001, 501002 and 501003.
                    playMatchedAd("501001");
                }
            }
        }

        private void onCenterClick(View view) {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getLinkUrl())) {
                //处理点击事件
                if (!DoubleClickChecker.isDoubleClick()) {
                    playMatchedAd("501002");
                }
            }
        }

        private void onRightClick(View view) {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getLinkUrl())) {
                //处理点击事件
                if (!DoubleClickChecker.isDoubleClick()) {
                    playMatchedAd("501003");
                }
            }
        }

        public final void loadImage(ImageView iv, String adUrl,int placeHolderId, final View.OnClickListener clickListener) {
            // A loadingImageRes of -1 means no loading image is shown while the load runs.
            if (loadingImageRes != -1) {
                iv.setImageResource(loadingImageRes);
            }
            // Removing the listener first means a click on the slot opens nothing until this load
            // succeeds; after an error the slot stays unclickable.
            iv.setOnClickListener(null);
            // 未指定占位图时使用加载中图片
            if (placeHolderId == -1) {
                // For example, a loading resource R with placeholder -1 makes R the placeholder;
                // if loadingImageRes is also -1, both stay -1.
                placeHolderId = loadingImageRes;
            }
            AdSdkManager.getInstance().loadImage(container.getContext(), iv, adUrl,loadingImageRes,placeHolderId, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    // Only the big slot's success adds the ad label to the container, placed by
                    // logoPosition with the ad's source and flags, so one successful load produces
                    // one label rather than four.
                    if (ivBig==iv){
                        TextUtils.isEmpty(adInfo.getLinkUrl());
                        AdUtils.addPositionedAdLabel(container.getContext(),
                                container, logoPosition, adInfo.getAdSource(), adInfo.isShowFlagValid(), adInfo.isShowSourceValid());
                    }
                    iv.setOnClickListener(clickListener);

                }

                @Override
                public void onError(String error) {

                }
            });
        }
        /**
         * 打开广告点击页面
         */
        public final void openAdPage(String linkUrl) {
            boolean isDeal = false;
            Object[] args = new Object[1];
            NameHolder nameHolder = new NameHolder();
            // Exactly one event 3 is sent. For an app link, its NameHolder carries the link and
            // nothing else is opened; otherwise the name is empty and AdActivity opens the link
            // with the title "广告". Both paths then send the report with code "5".
            if (adInfo.isAppLinkUrl) {//如果跳链接
                isDeal = true;
                nameHolder.setName(linkUrl);
                args[0] = nameHolder;
                adListener.onADEvent(new ArgHolder(3, args));
            }
            if (!isDeal) {
                nameHolder.setName("");
                args[0] = nameHolder;
                adListener.onADEvent(new ArgHolder(3, args));
                AdActivity.start(container.getContext(), "广告", linkUrl);
            }
            ((ReportSender2) tracker).fetchPagedAsync("5", adInfo.adPositionId, container.getWidth(), container.getHeight());

        }
        /**
         * 打开与指定位置匹配的子素材链接
         */
        public final void playMatchedAd(final String slaveIndex) {
            // Opens only the first slice that is non-null, has a non-empty link and has a node
            // equal to slaveIndex; a null or empty list, or no match, opens nothing and sends no
            // report.
            if (adInfo.matSlices != null && adInfo.matSlices.size() > 0) {
                AdBean.AdSlice slice;
                for (AdBean.AdSlice obj : adInfo.matSlices) {
                    slice = obj;
                    if (slice != null && !TextUtils.isEmpty(slice.linkUrl) && slaveIndex.equals(slice.masterSlaveNode)) {
                        openAdPage(slice.linkUrl);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive ratio makes the height follow the width and makes both specs EXACTLY; a 1080
        // wide spec with ratio 0.33 gives 356.4, truncated to 356. The default -1, or any ratio of
        // 0 or below, passes the parent's specs through unchanged.
        if(ratio>0) {
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = (int) (measureWidth * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLoadingImage(int resId) {
        // Sets the resource as the background of all four slots, the same layer
        // addCloseAndBottomImage writes to, so whichever of the two runs later decides the
        // background.
        ivBig.setBackgroundResource(resId);
        iv1.setBackgroundResource(resId);
        iv2.setBackgroundResource(resId);
        iv3.setBackgroundResource(resId);
    }
}
