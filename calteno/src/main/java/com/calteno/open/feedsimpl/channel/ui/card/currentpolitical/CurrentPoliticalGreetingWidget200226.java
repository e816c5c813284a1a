/*
 * Shows a greeting line and its date over an optional background image, and forwards taps on the
 * whole widget to a sub-card listener. bind stores the item and card style, hides the widget
 * unless isValidGreetingItem accepts the item, and cancels any earlier background load. It then
 * fills the text and starts a Glide load into mIvBg. Text colour comes from ThemeColors and is set
 * at bind time; updateTextColorByParent recolours later only for items without a background image.
 * mArticleItem is the state read by the update methods and by the click and load callbacks, and
 * unbind only clears that reference.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.CardStyleConfig;
import unnamed.GlideUtil;
import unnamed.GreetingInfo;
import unnamed.FontLoader;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.SafeClickListener;
import unnamed.StringUtils;
import unnamed.ThemeColors;
import unnamed.ViewIds;

public class CurrentPoliticalGreetingWidget200226 extends LinearLayout {
    private static transient IpChange $ipChange = null;
    private static final String TAG = "GreetingWidget106";
    /**
     * Read at click time and in the Glide callbacks, so these see whatever item is currently
     * bound, or null after unbind.
     */
    @Nullable
    private ArticleItem mArticleItem;
    /**
     * Kept from bind and used by updateText for the text colour; updateTextColorByParent ignores
     * it and uses the style it is given.
     */
    @Nullable
    private CardStyleConfig mCardStyleConfig;
    @NonNull
    public View mDivider;
    /**
     * Target of the background load in progress; clearBgImg uses it to cancel the load and then
     * resets it to null.
     */
    @Nullable
    private ViewTarget mGlideViewTarget;
    @NonNull
    public ImageView mIvBg;
    @Nullable
    private IOnSubCardClickListener mOnSubCardClickListener;
    @NonNull
    public ViewGroup mTextContainer;
    @NonNull
    public TextView mTvGreeting;
    @NonNull
    public TextView mTvGreetingDate;

    public CurrentPoliticalGreetingWidget200226(@NonNull Context context) {
        this(context, null);
    }

    private void clearBgImg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44444")) {
            ipChange.ipc$dispatch("44444", new Object[]{this});
            return;
        }
        // Clearing through Glide cancels the pending request for this target, so an earlier item's
        // image cannot arrive after a rebind.
        ViewTarget viewTarget = this.mGlideViewTarget;
        if (viewTarget != null) {
            Glide.with(this.mIvBg).clear(viewTarget);
            this.mGlideViewTarget = null;
        }
    }

    private static boolean hasBgImage(@NonNull ArticleItem articleItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44446")) {
            return ((Boolean) ipChange.ipc$dispatch("44446", new Object[]{articleItem})).booleanValue();
        }
        // A thumbnail whose URL is null or empty counts as no image.
        Thumbnail thumbnail = articleItem.bgImg;
        if (thumbnail == null || TextUtils.isEmpty(thumbnail.getUrl())) {
            return false;
        }
        return true;
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44447")) {
            ipChange.ipc$dispatch("44447", new Object[]{this});
            return;
        }
        // Inflated with attachToRoot true, so the layout's views become children of this widget
        // and the lookups below find them.
        LayoutInflater.from(getContext()).inflate(LayoutIds.feeds_current_political_greeting, this, true);
        this.mTextContainer = (ViewGroup) findViewById(ViewIds.ll_text_container);
        this.mIvBg = (ImageView) findViewById(ViewIds.iv_banner_bg);
        this.mTvGreeting = (TextView) findViewById(ViewIds.greeting_content);
        this.mTvGreeting.setTypeface(FontLoader.getBoldTypeface());
        this.mDivider = findViewById(ViewIds.divider);

        this.mTvGreetingDate = (TextView) findViewById(ViewIds.greeting_date);
        setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "44416")) {
                    ipChange.ipc$dispatch("44416", new Object[]{this, view});
                } else if (CurrentPoliticalGreetingWidget200226.this.mOnSubCardClickListener != null) {
                    CurrentPoliticalGreetingWidget200226.this.mOnSubCardClickListener.onSubCardClick((ArticleItem2) CurrentPoliticalGreetingWidget200226.this.mArticleItem);
                }
            }
        });
    }

    public static boolean isValidGreetingItem(@Nullable ArticleItem articleItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44451")) {
            return ((Boolean) ipChange.ipc$dispatch("44451", new Object[]{articleItem})).booleanValue();
        }
        // Example: an item with no greeting_info and a bgImg whose URL is empty is rejected, so
        // updateThisVisibility hides the widget.
        return articleItem != null && (articleItem.greeting_info != null || hasBgImage(articleItem));
    }

    private void loadBgImg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44454")) {
            ipChange.ipc$dispatch("44454", new Object[]{this});

        } else if (hasBgImage(this.mArticleItem)) {
            // The theme colour fills the view behind the image while it loads and fades in.
            int politicalBgColor = ThemeColors.getPoliticalBgColor(this.mArticleItem.cardStyleConfig);

            this.mIvBg.setBackgroundColor(politicalBgColor);
            this.mIvBg.requestLayout();
            StringBuilder sb = new StringBuilder();
            sb.append("start loading bgImg,id:");
            sb.append(this.mArticleItem.id);
            sb.append(",");
            sb.append(this.mArticleItem.bgImg.getUrl());
            Logger.debug(TAG, sb.toString());

            // The request uses a cross-fade, default downsampling and a centre crop; the returned
            // target is kept so the next bind can cancel it.
            this.mGlideViewTarget = (ViewTarget) ((RequestBuilder) ((RequestBuilder) Glide.with(this.mIvBg).load(this.mArticleItem.bgImg.getUrl())
                    .transition(GlideUtil.crossFadeOptions())
                    .downsample(DownsampleStrategy.DEFAULT))
                    .transform(new CenterCrop())).addListener(new RequestListener<Drawable>() {
                private static transient IpChange $ipChange;

                public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "44427")) {
                        return ((Boolean) ipChange.ipc$dispatch("44427", new Object[]{this, drawable, obj, target, dataSource, Boolean.valueOf(z)})).booleanValue();
                    }
                    // The item may have been unbound before this callback, hence the null check.
                    // Returning false lets Glide's target display the drawable as usual.
                    if (CurrentPoliticalGreetingWidget200226.this.mArticleItem != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("load bgImg success.id:");
                        sb.append(CurrentPoliticalGreetingWidget200226.this.mArticleItem.id);
                        Logger.info(CurrentPoliticalGreetingWidget200226.TAG, sb.toString());
                    }
                    return false;
                }

                public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "44424")) {
                        return ((Boolean) ipChange.ipc$dispatch("44424", new Object[]{this, glideException, obj, target, Boolean.valueOf(z)})).booleanValue();
                    }
                    if (CurrentPoliticalGreetingWidget200226.this.mArticleItem != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("load bgImg failed.id:");
                        sb.append(CurrentPoliticalGreetingWidget200226.this.mArticleItem.id);
                        Logger.info(CurrentPoliticalGreetingWidget200226.TAG, sb.toString());
                    }
                    // Returning false leaves the failure handling to the target.
                    return false;
                }
            }).into(new DrawableImageViewTarget(this.mIvBg, true));
        } else {
            // Without an image, both the colour and any drawable from a previous item are cleared,
            // leaving the view transparent.
            this.mIvBg.setBackgroundColor(0);
            this.mIvBg.setImageDrawable(null);
        }
    }

    private void updateGreetingTextColor(@Nullable CardStyleConfig cardStyleConfig, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44462")) {
            ipChange.ipc$dispatch("44462", new Object[]{this, cardStyleConfig, Boolean.valueOf(z)});
        } else if (this.mArticleItem != null && this.mTextContainer.getVisibility() == View.VISIBLE) {
            // One resolved colour is used for both texts and the divider, so they always match.
            int resolveLevelColor = ThemeColors.resolveLevelColor(cardStyleConfig, z);

            this.mTvGreeting.setTextColor(resolveLevelColor);

            this.mTvGreetingDate.setTextColor(resolveLevelColor);

            this.mDivider.setBackgroundColor(resolveLevelColor);
        }
    }

    private void updateText() {
        IpChange ipChange = $ipChange;
        // z records whether any text is shown. Example: empty content with a date gives false,
        // then true, so the container is visible. If both are empty, z stays false and the
        // container is hidden.
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "44464")) {
            ipChange.ipc$dispatch("44464", new Object[]{this});
            return;
        }
        // bind calls this only with a non-null item.
        GreetingInfo greetingInfo = this.mArticleItem.greeting_info;
        if (greetingInfo == null) {
            // With no greeting info the texts are also emptied, so a reused widget shows nothing
            // from the previous item.
            this.mTextContainer.setVisibility(View.GONE);

            this.mTvGreeting.setText("");

            this.mTvGreetingDate.setText("");
            return;
        }
        if (StringUtils.isEmpty(greetingInfo.content)) {
            this.mTvGreeting.setText("");
            z = false;
        } else {

            this.mTvGreeting.setText(this.mArticleItem.greeting_info.content);
        }
        if (StringUtils.isEmpty(this.mArticleItem.greeting_info.date)) {
            this.mTvGreetingDate.setText("");
        } else {

            this.mTvGreetingDate.setText(this.mArticleItem.greeting_info.date);
            z = true;
        }
        if (z) {
            this.mTextContainer.setVisibility(View.VISIBLE);
            // The colour is applied after the container is made visible because
            // updateGreetingTextColor checks that visibility.
            updateGreetingTextColor(this.mCardStyleConfig, true);
            return;
        }
        // greeting_info is non-null here, so isValidGreetingItem kept the widget itself visible
        // even though no text is shown.
        this.mTextContainer.setVisibility(View.GONE);
    }

    private void updateThisVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44466")) {
            ipChange.ipc$dispatch("44466", new Object[]{this});
        } else if (isValidGreetingItem(this.mArticleItem)) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void bind(@Nullable ArticleItem articleItem, @Nullable CardStyleConfig cardStyleConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44438")) {
            ipChange.ipc$dispatch("44438", new Object[]{this, articleItem, cardStyleConfig});
            return;
        }
        this.mArticleItem = articleItem;
        this.mCardStyleConfig = cardStyleConfig;
        // Visibility is settled first, and the old load is cancelled before any new one starts.
        // With a null item the widget is hidden, and the previous text and image are left as they
        // were.
        updateThisVisibility();
        clearBgImg();
        if (this.mArticleItem != null) {
            updateText();
            loadBgImg();
        }
    }

    public void setOnSubCardClickListener(@Nullable IOnSubCardClickListener iOnSubCardClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44458")) {
            ipChange.ipc$dispatch("44458", new Object[]{this, iOnSubCardClickListener});
            return;
        }
        this.mOnSubCardClickListener = iOnSubCardClickListener;
    }

    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44460")) {
            ipChange.ipc$dispatch("44460", new Object[]{this});
            return;
        }
        // Only the reference is dropped: text and image stay on screen, later taps pass null to
        // the listener, and updateTextColorByParent does nothing.
        this.mArticleItem = null;
    }

    public void updateTextColorByParent(@Nullable CardStyleConfig cardStyleConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44465")) {
            ipChange.ipc$dispatch("44465", new Object[]{this, cardStyleConfig});
            return;
        }
        ArticleItem articleItem = this.mArticleItem;
        if (articleItem != null) {
            // Items with a background image keep the colour chosen at bind. updateText passes true
            // and this path passes false to resolveLevelColor.
            if (!hasBgImage(articleItem)) {
                updateGreetingTextColor(cardStyleConfig, false);
            }
        }
    }

    public CurrentPoliticalGreetingWidget200226(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CurrentPoliticalGreetingWidget200226(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs in the constructor so the @NonNull view fields are set before any bind or click.
        initView();
    }
}
