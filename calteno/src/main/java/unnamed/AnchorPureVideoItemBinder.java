/*
 * Binds one kind of feed card. It claims items that pass FeedCardChecks.isFeedCard and then
 * isType1WithEmptyText, and inflates anchor_pure_video_item. On each bind it lets the text base
 * class fill its views first, then sets the play-time label and loads the cover image. Click
 * wiring is attached once per holder in onBindView, on the cover view only. A cover tap runs the
 * base click handler and then onItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

import java.util.HashMap;

/**
 * 帖子纯视频feed流卡片
 */
public class AnchorPureVideoItemBinder extends BaseTextItemBinder {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method hands
     * its arguments to ipc$dispatch and returns from there without running its own body. The same
     * guard opens every method in this class.
     */
    private static transient IpChange $ipChange;

    public AnchorPureVideoItemBinder(@Nullable HashMap<String, String> publicParams) {
        super(publicParams);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 itemData, int position, int count) {
        IpChange $ipChange = AnchorPureVideoItemBinder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "46960")) {
            $ipChange.ipc$dispatch("46960", new Object[] {this, holder, itemData, Integer.valueOf(position), Integer.valueOf(count)});
            return;
        } // end of if
        // The base class binds its views before this method touches the play label and cover.
        super.onBindData(holder, itemData, position, count);

        DesignTokenLabelView playlabel = holder.getView(ViewIds10.play_time_component);
        // The length is multiplied by 1000 before binding, so a length of 15 reaches the label as
        // 15000.
        DesignTokenLabelBinder.bind(playlabel, itemData.getVideoLength() * 1000);
        ImageView imageView = holder.getView(ViewIds10.iv_video_cover);

        // The cover is the first entry of the image list, so a matched item must carry at least
        // one image. The final false is passed unchanged to loadImage.
        loadImage(imageView, itemData.getImageDTO().get(0).getImgUrl(), false);
    }

    @Override
    public void onViewClickListener(@NonNull View view, int position, @NonNull FeedItem2 feedItem) {
        IpChange $ipChange = AnchorPureVideoItemBinder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "46965")) {
            $ipChange.ipc$dispatch("46965", new Object[] {this, view, Integer.valueOf(position), feedItem});
            return;
        } // end of if
        super.onViewClickListener(view, position, feedItem);
        // The base handler runs first, then the item-level click for the tapped card.
        onItemClick(feedItem);
    }

    @Override
    public int getLayoutResId() {
        IpChange $ipChange = AnchorPureVideoItemBinder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "46954")) {
            return (int) $ipChange.ipc$dispatch("46954", new Object[] {this});
        } // end of if
        return LayoutRes9.anchor_pure_video_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        IpChange $ipChange = AnchorPureVideoItemBinder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "46957")) {
            return (boolean) $ipChange.ipc$dispatch("46957", new Object[] {this, item, Integer.valueOf(position)});
        } // end of if
        // Non-feed objects are rejected before the cast below, so the cast cannot fail.
        if (!FeedCardChecks.isFeedCard(item)) {
            return false;
        }
        return FeedCardChecks.isType1WithEmptyText((FeedItem2) item);
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<FeedItem2> holder) {
        IpChange $ipChange = AnchorPureVideoItemBinder.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "46963")) {
            $ipChange.ipc$dispatch("46963", new Object[] {this, recyclerView, holder});
            return;
        } // end of if
        // Only the cover view gets this binder as its click listener, which is what routes cover
        // taps into onViewClickListener.
        holder.bindViewClick(ViewIds10.iv_video_cover, this);
    }
}
