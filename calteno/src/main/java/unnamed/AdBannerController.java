/*
 * Shows one banner ad in a container frame. The constructor wires in a loader that reports back to
 * this object and a ReportSender2 reporter. When onAdLoaded gets a bean whose adId matches, it
 * adds a positioned label, sends events and reports, and for material type 305000 loads matUrl
 * into imageView and installs a click handler. The image callbacks and the click handler share the
 * adLoaded flag, so clicks work only after the image loads. Both failure callbacks pick a fallback
 * image, hide the label, send report "2" and notify eventListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import ads.event.AdEventListener;
import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import ads.view.AdTag;

import com.dalvofen.ads.ImageLoadCallback;
import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.text.CMGTextView;
import com.dalvofen.comm.plugin.AdActivity;
import com.dalvofen.comm.plugin.AdImageView;

/**
 * Banner ad bound to a container frame. It loads through AdLoader, reports through ReportSender2 and
 * forwards events to eventListener.
 */
public class AdBannerController implements AdTag, AdLoadListener, AdImageView.a_2 {
    /**
     * Its context is used for the label, image loading and AdActivity, and its width and height go
     * into every paged report.
     */
    public FrameLayout container;
    public AdBean adData;
    public AdLoaderListener adLoader;
    public AdTracker reporter;
    public View adView;
    public AdEventListener eventListener;
    public LogoPostion logoPosition;
    /**
     * onAdLoaded compares this against the bean's adId, so with the default "" only beans whose
     * adId is also "" are shown.
     */
    public String adId = "";
    public AdImageView imageView;

    /**
     * -1 means no resource is set; when errorImageRes is -1, placeholderRes also serves as the
     * error image.
     */
    public int placeholderRes = -1;
    public int errorImageRes = -1;
    /**
     * Only the image load callbacks change this flag, and the click handler checks it.
     */
    public boolean adLoaded = false;

    @Override
    public void onAdLoaded(AdBean adInfo) {
        // Beans meant for other ad ids are ignored. A bean with a null adId never matches, because
        // equals returns false for null.
        if (!this.adId.equals(adInfo.adId)) {
            return;
        }

        this.adData = adInfo;
        // Any Throwable from building the label is swallowed, so adView can stay null; every later
        // use of adView checks for null.
        try {

            adView = AdUtils.addPositionedAdLabel(
                    this.container.getContext(),
                    this.container, logoPosition,
                    this.adData.getAdSource(),
                    this.adData.isShowFlagValid(),
                    this.adData.isShowSourceValid()
            );

            // The label stays hidden until the image load succeeds.
            this.setAdVisibility(View.GONE);
        } catch (Throwable th) {
        }

        // Event 2 is sent for every matching bean, whatever its material type.
        this.eventListener.onADEvent(new ArgHolder(2));
        AdTracker reporter2 = this.reporter;
        String str = this.adData.adPositionId;
        ((ReportSender2) reporter2).fetchAsync("1", str);
        // Only material type 305000 (an image) shows the ad. Any other type falls through to setting
        // errorImageRes on the image view.
        if (this.adData.matType == 305000) {
            this.container.setVisibility(View.VISIBLE);
            // Chooses the error image: errorImageRes if it is set, otherwise placeholderRes (the
            // else branch) passed as both placeholder and error.
            if (this.errorImageRes != -1) {
                AdSdkManager.getInstance().loadImage(this.container.getContext(), imageView, this.adData.matUrl.trim(), placeholderRes, errorImageRes, new ImageLoadCallback() {
                    @Override
                    public void onSuccess() {

                        // Success turns clicks on and shows the label through the static helper,
                        // because the anonymous class calls the helper with the outer instance.
                        adLoaded = true;
                        applyAdVisibility(AdBannerController.this, View.VISIBLE);
                    }

                    @Override
                    public void onError(String error) {
                        // A failed load turns clicks off, so an ad whose image failed can't be
                        // clicked.
                        adLoaded = false;
                        applyAdVisibility(AdBannerController.this, View.GONE);

                    }
                });
            } else {
                AdSdkManager.getInstance().loadImage(this.container.getContext(), imageView, this.adData.matUrl.trim(), placeholderRes, placeholderRes, new ImageLoadCallback() {

                    @Override
                    public void onSuccess() {
                        adLoaded = true;
                        applyAdVisibility(AdBannerController.this, View.VISIBLE);
                    }

                    @Override
                    public void onError(String error) {
                        adLoaded = false;

                        applyAdVisibility(AdBannerController.this, View.GONE);
                    }
                });
            }

            // Sent as soon as the image load has been started, before its outcome is known.
            this.eventListener.onADEvent(new ArgHolder(4));

            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (adLoaded) {
                        AdBean info = adData;
                        // Because of short-circuiting, DoubleClickChecker is only asked once
                        // adData is non-null and the link URL is non-empty.
                        if (info != null && !TextUtils.isEmpty(info.getLinkUrl()) && !DoubleClickChecker.isDoubleClick()) {

                            ((ReportSender2) reporter).fetchPagedAsync("5", AdBannerController.this.adData.adPositionId, container.getWidth(), container.getHeight());
                            // Event 3 carries a one-element payload whose only entry is the
                            // NameHolder.
                            Object[] objArr = new Object[1];


                            NameHolder clickInfo = new NameHolder();
                            // With an app link, the URL goes to the listener to handle.
                            // Otherwise the listener gets an empty URL and the controller opens
                            // the URL in AdActivity itself.
                            if(adData.isAppLinkUrl) {
                                clickInfo.setName(adData.getLinkUrl());
                                objArr[0] = clickInfo;
                                eventListener.onADEvent(new ArgHolder(3, objArr));
                            }
                            else{
                                clickInfo.setName("");
                                objArr[0] = clickInfo;
                                eventListener.onADEvent(new ArgHolder(3, objArr));
                                AdActivity.start(AdBannerController.this.container.getContext(), "广告", adData.getLinkUrl());
                            }
                        }
                    }
                }
            });
            // When the label has a child tagged "ad_text", it shows matText or is hidden if
            // matText is empty.
            if (this.adView != null) {
                View textView = this.adView.findViewWithTag("ad_text");
                if (textView != null) {
                    if (!TextUtils.isEmpty(this.adData.matText)) {
                        textView.setVisibility(View.VISIBLE);
                        ((CMGTextView) textView).setText(this.adData.matText);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
            ((ReportSender2) this.reporter).fetchPagedAsync("3", this.adData.adPositionId, container.getWidth(), container.getHeight());
            ((ReportSender2) this.reporter).fetchPagedAsync("4", this.adData.adPositionId, container.getWidth(), container.getHeight());
            // Returning here skips the error-image fallback that is meant for other material
            // types.
            return;
        }
        // Any other material type shows the error image.
        if (this.imageView != null && this.errorImageRes != -1) {
            this.imageView.setImageResource(this.errorImageRes);
        }
    }

    /**
     * Does the same as setAdVisibility, but takes the controller as a parameter so the image
     * callbacks can call it; it does nothing when the label was never created.
     */
    public static void applyAdVisibility(AdBannerController ad, int visibility) {
        if (ad.adView != null) {
            ad.adView.setVisibility(visibility);
        }
    }

    @Override
    public void onAdResLoadFail(int errorCode, String error) {
        if (this.imageView != null) {
            // The image is set only when at least one resource exists, and errorImageRes wins. For
            // example, errorImageRes -1 with placeholderRes 7 sets resource 7.
            if (!(this.errorImageRes == -1 && this.placeholderRes == -1)) {
                this.imageView.setImageResource(this.errorImageRes != -1 ? this.errorImageRes : this.placeholderRes);
            }
            // The label is hidden only when imageView is non-null, because this call sits inside
            // that check.
            this.setAdVisibility(View.GONE);
        }
        ((ReportSender2) this.reporter).fetchAsync("2", "");
        // Always sends -1002 here, whatever errorCode the loader supplied.
        this.eventListener.onADEvent(new ArgHolder(-1002));
    }

    @Override
    public void onAdResLoaded() {

    }

    @Override
    public void onAdLoadFail(int errorCode, String error) {
        if (this.imageView != null) {
            if (!(this.errorImageRes == -1 && this.placeholderRes == -1)) {
                this.imageView.setImageResource(this.errorImageRes != -1 ? this.errorImageRes : this.placeholderRes);
            }
            this.setAdVisibility(View.GONE);
        }
        ((ReportSender2) this.reporter).fetchAsync("2", "");
        // Unlike onAdResLoadFail, this passes the loader's own errorCode on to the listener.
        this.eventListener.onADEvent(new ArgHolder(errorCode));
    }

    public AdBannerController(FrameLayout frameLayout) {
        this.container = frameLayout;

        // The default label position, which onAdLoaded passes to AdUtils.addPositionedAdLabel.
        this.logoPosition = new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM, 8, 8, 8, 8);
        // The loader gets this controller as its listener, and the load callbacks above arrive
        // through it.
        this.adLoader = new AdLoader(this);
        // Other methods cast reporter to ReportSender2, so it must stay that type.
        this.reporter = new ReportSender2("");
    }

    public final void setAdVisibility(int i) {
        if (this.adView != null) {
            this.adView.setVisibility(i);
        }
    }
}
