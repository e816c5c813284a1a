/*
 * Fills the event-line container with a title and an optional summary, inflated from a text-card
 * layout, and binds them from a FeedItem after the base class sets the time label. The views are
 * looked up in buildContentView during the base constructor and reused for every bind. bind and
 * updateReadStatus both take the title's read look from the item's expose flag, so the two paths
 * agree.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes;
import unnamed.StringUtils;
import unnamed.ViewIds;

public class EventLineTextWidget extends BaseEventLineWidget {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Both view fields are set in buildContentView during the base constructor and have no
     * initializers, so those values persist.
     */
    @NonNull
    private TitleTextView mTitleView;
    @NonNull
    private TextView mSummary;


    public EventLineTextWidget(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int index, @NonNull FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45107")) {
            ipChange.ipc$dispatch("45107", new Object[]{this, Integer.valueOf(index), data});
            return;
        }

        super.bind(index, data);

        // Only FeedItem data is drawn; any other wrapper is reported instead of failing the cast.
        if (!(data instanceof FeedItem)) {
            AssertUtil.failWith("Invalid EventLineTextWidget data. DataType:" + data.getIndex());
            return;
        }
        // Title text comes from FeedCardUtils, which is given the view itself, and the read
        // styling follows the expose flag.
        mTitleView.setText(FeedCardUtils.buildCardTitle(mTitleView, (FeedItem) data));
        mTitleView.setRead(data.isExposeFlagSet());

        String subTitle = ((FeedItem) data).getSubTitle();
        // An empty subtitle hides the summary; visibility is set in both branches, so a reused
        // widget does not keep the previous item's summary.
        if (StringUtils.isEmpty(subTitle)) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
            mSummary.setText(subTitle);
        }
    }

    @Override
    public View buildContentView(FrameLayout container) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45110")) {
            return (View) ipChange.ipc$dispatch("45110", new Object[]{this, container});
        }

        // Inflated with a null root, so the XML root's layout attributes are not turned into
        // parameters; the base class then gives the view full width and wrapped height.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.feeds_time_chain_text_card_content, null);
        mTitleView = contentView.findViewById(ViewIds.title);
        // The title style is applied once here rather than on every bind.
        FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title");
        mSummary = contentView.findViewById(ViewIds.tv_summary);
        return contentView;
    }

    @Override
    public void updateReadStatus(@NonNull FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45113")) {
            ipChange.ipc$dispatch("45113", new Object[]{this, item});
            return;
        }

        mTitleView.setRead(item.isExposeFlagSet());
    }
}
