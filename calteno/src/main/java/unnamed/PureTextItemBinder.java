/*
 * Binds feed cards that FeedCardChecks marks as not of a standard type to a plain text row layout.
 * Binding runs the shared BaseTextItemBinder logic first and then puts the card's image-text
 * content into the content view. View setup is left entirely to the base class. Each method first
 * lets the $ipChange hook take over when AndroidInstantRuntime reports support for its id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

import java.util.HashMap;

public class PureTextItemBinder extends BaseTextItemBinder {
    private static transient IpChange $ipChange;

    public PureTextItemBinder(@Nullable HashMap<String, String> map) {
        super(map);
    }

    @Override
    public int getLayoutResId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "46939")) {
            return (Integer) change.ipc$dispatch("46939", new Object[]{this});
        }
        return LayoutRes9.anchor_pure_text_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "46942")) {
            return (Boolean) change.ipc$dispatch("46942", new Object[]{this, data, position});
        }
        // The cast to FeedItem2 is reached only when isFeedCard returns true, because &&
        // short-circuits.
        return FeedCardChecks.isFeedCard(data) && FeedCardChecks.isNotStandardType((FeedItem2) data);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> viewHolder, @NonNull FeedItem2 feedItem2, int position, int itemCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "46945")) {
            change.ipc$dispatch("46945", new Object[]{this, viewHolder, feedItem2, position, itemCount});
            return;
        }
        // Calling super first runs the base binder's shared binding before this row's own content
        // text is set.
        super.onBindData(viewHolder, feedItem2, position, itemCount);
        viewHolder.setText(ViewIds10.tv_content, feedItem2.getImgtxtContent());
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<FeedItem2> viewHolder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "46947")) {
            change.ipc$dispatch("46947", new Object[]{this, recyclerView, viewHolder});
            return;
        }
        super.onBindView(recyclerView, viewHolder);
    }
}
