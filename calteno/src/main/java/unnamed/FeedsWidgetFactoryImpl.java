/*
 * Supplies two custom feed widgets: a header label made of an indicator image, and the
 * pull-to-refresh list, which is a plain CFeedsPullToRefreshListView built on the given context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.IFeedsWidgetFactory;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;

public class FeedsWidgetFactoryImpl implements IFeedsWidgetFactory {
    private static transient IpChange $ipChange;

    @Override
    public View createModuleHeaderLabelView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"49260")) {
            return (View) ipChange.ipc$dispatch("49260",new Object[]{this,context});}
        ImageView headerIndicator = new ImageView(context);
        headerIndicator.setImageResource(FeedsDrawables.feeds_card_header_indicator);
        // CENTER draws the drawable at its own size without scaling, centred in the view.
        headerIndicator.setScaleType(ImageView.ScaleType.CENTER);
        // Width wraps the drawable and height matches the parent; margin params are used because
        // the left and right gaps below are margins, not padding.
        ViewGroup.MarginLayoutParams indicatorParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The left gap comes from h_feed_padding2 and the right gap from infoflow_common_dimen_8,
        // both read as int dimensions.
        indicatorParams.leftMargin = ResHelper.getDimenAsInt(FeedsDimens.h_feed_padding2);
        indicatorParams.rightMargin = ResHelper.getDimenAsInt(FeedsDimens.infoflow_common_dimen_8);
        headerIndicator.setLayoutParams(indicatorParams);
        return headerIndicator;
    }


    @Override
    public AbsFeedsPullToRefreshListView createPullToRefreshListView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"49263")) {
            return (AbsFeedsPullToRefreshListView) ipChange.ipc$dispatch("49263",new Object[]{this,context});}
        return new CFeedsPullToRefreshListView(context);
    }


}
