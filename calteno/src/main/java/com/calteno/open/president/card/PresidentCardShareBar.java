/*
 * Bottom bar of a card that shows an article's publish time and a share button. `bindData` keeps
 * the wrapper, writes the time text and sets the share button's visibility from the article's
 * share flag. A share click sends event 1201, carrying the context and the last bound wrapper, to
 * the observer given through `setObserver`. The time layout depends on whether the publish year
 * matches the year of the current server time.
 */
package com.calteno.open.president.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.Date;

import unnamed.ArticleItem2;
import unnamed.DateFormatCache;
import unnamed.EventKeys;
import unnamed.FeedCardUtils;
import unnamed.FeedItemWrapper;
import unnamed.FontLoader;
import unnamed.LayoutRes6;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;
import unnamed.TimeUtils2;
import unnamed.ViewIds6;

public class PresidentCardShareBar extends LinearLayout {
    private static transient IpChange $ipChange;
    private ConstraintLayout mDateTimeLayout;
    private TextView mDateView;
    private TextView mTimeView;
    private ImageView mShareImage;
    private TextView mReadText;
    /**
     * The last article wrapper bound; it is read by the share click and left as it was when
     * non-article data arrives.
     */
    @Nullable
    private FeedItemWrapper mData;
    /**
     * While null, share clicks do nothing.
     */
    @Nullable
    private IObserver mObserver;

    public PresidentCardShareBar(@NonNull Context context) {
        this(context, null);
    }

    public PresidentCardShareBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path inflates the layout.
     */
    public PresidentCardShareBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23240")) {
            ipChange.ipc$dispatch("23240",
                    new Object[]{this});
            return;
        }
        // Attaches the inflated children directly to this bar.
        LayoutInflater.from(getContext()).inflate(LayoutRes6.president_card_share_bar, this, true);
        mDateTimeLayout = findViewById(ViewIds6.ll_date_time);
        mDateView = findViewById(ViewIds6.tv_date);
        mTimeView = findViewById(ViewIds6.tv_time);
        mShareImage = findViewById(ViewIds6.iv_share);
        mReadText = findViewById(ViewIds6.tv_read);
        // The read label always uses the bold font.
        mReadText.setTypeface(FontLoader.getBoldTypeface());
        mShareImage.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange
                        , "23135")) {
                    ipChange.ipc$dispatch("23135",
                            new Object[]{this, v});
                    return;
                }
                // The bundle carries the context and `mData`, which is null if the button is
                // clicked before any bind. It is recycled right after dispatch returns.
                if (mObserver != null) {
                    // 1201: 分享事件
                    RecyclableBundle.obtain()
                        .put(EventKeys.KEY_CONTEXT, getContext())
                        .put(EventKeys.KEY_FEED_DATA, mData)
                        .dispatchEvent(1201, mObserver)
                        .recycle();
                }
            }
        });
    }

    /**
     * Gets a formatter for the pattern from the shared cache instead of building a new one on each
     * call.
     */
    private String toDateTimeString(Date date, String pattern) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23273")) {
            return (String) ipChange
                    .ipc$dispatch("23273",
                            new Object[]{this, date, pattern});
        }
        return DateFormatCache.getDateFormat(pattern).format(date);
    }

    public void bindData(@Nullable FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23189")) {
            ipChange
                    .ipc$dispatch("23189",
                            new Object[]{this, data});
            return;
        }

        // Null or non-article data is reported through `failWith`, and the bar, including `mData`,
        // is left unchanged.
        if (data != null && data.getContent() instanceof ArticleItem2) {
            mData = data;
            // 绑定时间
            if (mDateView != null && mTimeView != null) {
                long publishTime = FeedCardUtils.getPublishTime((ArticleItem2) data.getContent());
                // A time of zero or below leaves the previous date and time text in place.
                if (publishTime > 0) {
                    try {
                        Date currentTime = new Date(TimeUtils2.getCurrentServerTime());
                        Date cardTime = new Date(publishTime);
                        // For an earlier or later year, the date view shows year, month and day,
                        // and the time view shows only hours and minutes. In the same year the
                        // date view is hidden, and the time view alone shows month, day and time,
                        // for example "M月d日 09:05".
                        if (currentTime.getYear() != cardTime.getYear()) {
                            mDateView.setText(toDateTimeString(cardTime, "yyyy年M月d日"));
                            mDateView.setVisibility(VISIBLE);
                            mTimeView.setText(toDateTimeString(cardTime, "HH:mm"));
                        } else {
                            mTimeView.setText(toDateTimeString(cardTime, "M月d日 HH:mm"));
                            mDateView.setVisibility(GONE);
                        }
                    } catch (IllegalArgumentException e) {
                        // Formatting failures are reported, and the views keep whatever text they
                        // had before.
                        AssertUtil.reportFatal(e);
                    } catch (Exception e) {
                        AssertUtil.reportFatal(e);
                    }
                }
            }

            // 绑定视图
            if (mShareImage != null) {
                // A false `shareEnable` hides the button, and the click handler then cannot fire.
                mShareImage.setVisibility(!((ArticleItem2) mData.getContent()).shareEnable ? GONE : VISIBLE);
            }
        } else {
            AssertUtil.failWith("PresidentCardShareBar bind data is empty");
        }
    }

    /**
     * The widget calls this while it builds itself, passing the card's observer.
     */
    public void setObserver(@Nullable IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23265")) {
            ipChange
                    .ipc$dispatch("23265",
                            new Object[]{this, observer});
            return;
        }
        mObserver = observer;
    }

}
