/*
 * Binds feed items that pass two FeedCardChecks tests to the anchor_text_doc_item layout, showing
 * the item's image-text content and, when a feeds detail is attached, a recommendation block.
 * isForViewType picks the items. onBindView sets the recommendation view's background and click
 * handler for a holder, and onBindData fills that view for each item through a FeedCardViewHolder.
 * A click on the recommendation block asks the IFeedsSchemaNavigator service to open the detail's
 * url, using the RecyclerView's context as the Activity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;

import java.util.HashMap;

public class AnchorTextDocRecommendItem extends PureTextItemBinder {
    private static transient IpChange $ipChange;

    /**
     * The extra info map may be null and is handed straight to PureTextItemBinder.
     */
    public AnchorTextDocRecommendItem(@Nullable HashMap<String, String> extraInfoMap) {
        super(extraInfoMap);
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46966")) {
            return (Integer) ipChange.ipc$dispatch("46966", new Object[]{this});
        }
        return LiveLayouts.anchor_text_doc_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int viewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46967")) {
            return ((Boolean) ipChange.ipc$dispatch("46967", new Object[]{this, item, Integer.valueOf(viewType)})).booleanValue();
        }
        // isFeedCard runs first, so the cast only happens for FeedItem2 items, and only those
        // passing isType4WithHandle use this binder.
        if (FeedCardChecks.isFeedCard(item) && FeedCardChecks.isType4WithHandle((FeedItem2) item)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 item, int position, int totalCount) {
        com.android.alibaba.ip.runtime.IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "46969")) {
            ipChange2.ipc$dispatch("46969", new Object[]{this, holder, item, Integer.valueOf(position), Integer.valueOf(totalCount)});
            return;
        }
        // The parent binding runs first; the steps below then adjust only the content view and the
        // recommendation view.
        super.onBindData(holder, item, position, totalCount);
        String contentTxt = item.getImgtxtContent();
        // The content view is hidden when the text is null or empty.
        holder.itemView.findViewById(CommentResIds.tv_content).setVisibility(TextUtils.isEmpty(contentTxt) ? View.GONE : View.VISIBLE);
        View liveRecommendView = holder.itemView.findViewById(CommentResIds.live_recommend);
        // Without a feeds detail the recommendation block is hidden, and the method returns before
        // a FeedCardViewHolder is built, so nothing reads a null detail.
        if (item.getFeedsDetail() == null) {
            liveRecommendView.setVisibility(View.GONE);
            return;
        }
        // A recycled holder may have hidden this view for an earlier item, so it is made visible
        // again whenever the current item has a detail.
        liveRecommendView.setVisibility(View.VISIBLE);
        // A new FeedCardViewHolder wraps the same view on every bind and fills it from the detail.
        FeedCardViewHolder viewHolder = new FeedCardViewHolder(liveRecommendView);
        viewHolder.bind(item.getFeedsDetail());
    }

    @Override
    public void onBindView(@NonNull RecyclerView view, @NonNull BaseViewHolder<FeedItem2> holder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46970")) {
            ipChange.ipc$dispatch("46970", new Object[]{this, view, holder});
            return;
        }
        super.onBindView(view, holder);
        // findViewById returns null when the layout has no such view, so the background and the
        // click binding are set up only when the view is found.
        View liveRecommendView = holder.itemView.findViewById(CommentResIds.live_recommend);
        if (liveRecommendView != null) {
            liveRecommendView.setBackgroundColor(ResourceUtils.getColor(ColorResources6.common_bg_hard_color));
            // The click lambda receives the bound item as an Object, casts it to FeedItem2 and
            // forwards it together with the RecyclerView.
            holder.bindViewClick(liveRecommendView, (view2, i, obj) -> onRecommendClick(view, view2, i, (FeedItem2) obj));
        }
    }

    private static void onRecommendClick(RecyclerView view, View view1, int position, FeedItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46968")) {
            ipChange.ipc$dispatch("46968", new Object[]{view, view1, Integer.valueOf(position), item});
            return;
        }
        // The navigator is looked up from ServiceManager on each click; if the lookup yields null
        // the click does nothing. The cast to Activity needs the RecyclerView to be hosted in an
        // Activity context.
        IFeedsSchemaNavigator naviService = ServiceManager.instance.getService(IFeedsSchemaNavigator.class);
        if (naviService != null) {
            naviService.navigateToUrl((Activity) view.getContext(), item.getFeedsDetail().url);
        }
    }
}
