/*
 * A header view for a local-content channel with two states chosen by bind. With no item or no
 * weather data it shows only a location-switch row, 36dp tall, and the whole widget is clickable.
 * With weather it is 60dp tall, shows location, temperature, description and an icon, and shows a
 * switch button only when the weather data asks for it. Every click path sends a tracking click
 * event and then routes to "/picker/city_picker". The constructor binds null, so a new widget
 * starts in the switch-only state.
 */
package com.calteno.open.feedsimpl.channel.local;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ArticleItem2;
import unnamed.ColorResources5;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.TrackerLogger2;
import unnamed.ViewIds9;
import unnamed.WeatherInfo;

public class LocalChannelHeaderWidget extends FrameLayout {

    @NonNull
    private ConstraintLayout mRootView;
    @NonNull
    private ConstraintLayout mWeatherLayout;

    @NonNull
    private ImageView mIvWeather;
    @NonNull
    private TextView mTvTemp;
    @NonNull
    private TextView mTvLocation;
    @NonNull
    private TextView mTvWeatherDesc;

    @NonNull
    private FrameLayout mSwitchFLayout;
    @NonNull
    private LinearLayout mSwitchLLayout;

    private FeedItem mArticle;

    @Nullable
    private Map<String, String> mStatBizArgs;

    /**
     * Static, so one loaded font is shared by all instances; the weak reference lets it be
     * collected, and init then reloads it from assets.
     */
    private static WeakReference<Typeface> mRefTempFont = new WeakReference<>(null);

    public LocalChannelHeaderWidget(@NonNull Context context) {
        this(context, null);
    }

    public LocalChannelHeaderWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalChannelHeaderWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // Starts in the switch-only state until real data is bound.
        bind(null);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes7.feeds_local_channel_header_widget, this, true);

        mRootView = findViewById(ViewIds9.cl_root);

        mWeatherLayout = findViewById(ViewIds9.cl_weather);

        mIvWeather = mWeatherLayout.findViewById(ViewIds9.iv_weather);
        mTvTemp = mWeatherLayout.findViewById(ViewIds9.tv_temp);
        mTvLocation = mWeatherLayout.findViewById(ViewIds9.tv_location);
        mTvWeatherDesc = mWeatherLayout.findViewById(ViewIds9.tv_desc);

        mSwitchFLayout = findViewById(ViewIds9.fl_switch);
        mSwitchLLayout = mSwitchFLayout.findViewById(ViewIds9.ll_switch_location);

        Typeface typeface;
        // Reuses the cached font when the reference still holds it, avoiding a new asset load per
        // instance.
        if (mRefTempFont != null && mRefTempFont.get() != null) {
            typeface = mRefTempFont.get();
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AlibabaSans-Bold.ttf");
            mRefTempFont = new WeakReference<>(typeface);
        }

        mTvTemp.setTypeface(typeface);
    }

    public void setStatBizArgs(@NonNull Map<String, String> bizArgs) {
        this.mStatBizArgs = bizArgs;
    }

    public void bind(@Nullable FeedItem article) {
        mArticle = article;

        // The content is cast to ArticleItem2 to read its weather; a null article or null weather
        // selects the compact layout.
        if (article == null || ((ArticleItem2) article.getContent()).weather == null) {
            updateRootViewHeight(36);

            mWeatherLayout.setVisibility(View.GONE);
            mSwitchFLayout.setVisibility(VISIBLE);
            mSwitchLLayout.setVisibility(VISIBLE);

            // Each branch resets background, margin and listener itself, because bind may be
            // called again on the same widget with a different state.
            mSwitchLLayout.setBackground(null);
            updateSwitchLayoutBottomMargin(6);

            // In compact mode the whole widget handles clicks; the weather branch clears this
            // below so only the switch frame responds there.
            setOnClickListener(mClickListener);
            return;
        }

        TrackerLogger2.debug("feeds", "local").message("切换地区栏bind，有weather").log();
        AssertUtil.assertTrue(article.getInvalidIndex() == 151);

        updateRootViewHeight(60);

        mWeatherLayout.setVisibility(VISIBLE);

        WeatherInfo weatherInfo = ((ArticleItem2) article.getContent()).weather;

        mTvLocation.setText(weatherInfo.location);
        mTvTemp.setText(weatherInfo.temperature);

        mTvWeatherDesc.setText(weatherInfo.description );

        // Glide loads the icon asynchronously into the view, so the image may appear after bind
        // returns.
        Glide.with(mIvWeather).load(weatherInfo.iconUrl).into(mIvWeather);

        setOnClickListener(null);
        // With showSwitch false the switch frame is hidden and gets no click listener, so the
        // weather header is not clickable.
        if (((ArticleItem2) article.getContent()).weather.showSwitch) {
            mSwitchFLayout.setVisibility(VISIBLE);
            mSwitchLLayout.setBackgroundColor(ResHelper.getColor(ColorResources5.local_channel_switch_bg));
            updateSwitchLayoutBottomMargin(12);

            mSwitchFLayout.setOnClickListener(mClickListener);
        } else {
            mSwitchFLayout.setVisibility(View.GONE);
        }

    }

    /**
     * dp is converted to pixels; if the root has no layout params yet, the height is left
     * unchanged.
     */
    private void updateRootViewHeight(int dp) {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ResHelper.dpToPxInt(dp);
            mRootView.setLayoutParams(layoutParams);
        }
    }

    private void updateSwitchLayoutBottomMargin(int dp) {
        // The cast holds because mSwitchLLayout is looked up inside mSwitchFLayout, a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSwitchLLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = ResHelper.dpToPxInt(dp);
            mSwitchLLayout.setLayoutParams(layoutParams);
        }
    }


    @NonNull
    private final SafeClickListener mClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.setModule("region_info_mdl").setElement("region_swtich_btn");

            // Arguments set through setStatBizArgs take precedence. Otherwise they are built from
            // the bound item, and with neither present the event carries no biz args.
            if (mStatBizArgs != null) {
                clickEvent.setBizArgs(mStatBizArgs);
            } else if (mArticle != null) {
                Map<String, String> bizArgs = new HashMap<>();
                bizArgs.put("cid", String.valueOf(mArticle.getTimestamp()));
                bizArgs.put("c_name", mArticle.getChannel());
                bizArgs.put("tabid", String.valueOf(mArticle.getPriority()));

                clickEvent.setBizArgs(bizArgs);
            }

            Seer.getTracker().click(clickEvent);
            TrackerLogger2.debug("feeds", "local").message("点击切换地区").log();
            // Navigation runs after tracking, so the click is recorded before the picker opens.
            CRouter.postcardForPath("/picker/city_picker").navigation();
        }
    };
}
