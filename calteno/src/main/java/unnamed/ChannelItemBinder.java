/*
 * Binds ChannelItem2 entries into rows of a recycler list. It claims every ChannelItem2 as its
 * view type and supplies the row layout, and on bind it copies the item's selected flag onto the
 * row and loads the item's icon. Every method first asks AndroidInstantRuntime whether the hook
 * held in $ipChange supports its id; if it does, the call goes there with this and the arguments
 * instead of running the method's own body. The click and view-setup callbacks have no body of
 * their own beyond that hook.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

public class ChannelItemBinder extends AbstractItemBinder<ChannelItem2> implements BaseViewHolder.OnViewClickListener<ChannelItem2> {
    private static transient IpChange $ipChange;

    @Override
    public int getLayoutResId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47252")) {
            return (Integer) change.ipc$dispatch("47252", new Object[]{this});
        }
        return LayoutRes9.tv_channel_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47254")) {
            return (Boolean) change.ipc$dispatch("47254", new Object[]{this, data, position});
        }
        return data instanceof ChannelItem2;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder viewHolder, @NonNull ChannelItem2 item, int position, int itemCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47255")) {
            change.ipc$dispatch("47255", new Object[]{this, viewHolder, item, position, itemCount});
            return;
        }
        // Setting the row's selected state lets selector-based backgrounds in the layout follow
        // item.selected, and rebinding a recycled row overwrites its earlier state.
        viewHolder.itemView.setSelected(item.selected);
        ImageView iconView = (ImageView) viewHolder.getView(ViewIds10.tv_channel_icon);
        // CenterCrop runs before CircleCrop, so the image is first scaled to fill the view's
        // bounds and then cut to a circle.
        Glide.with(iconView).load(item.icon).transform(new CenterCrop(), new CircleCrop()).into(iconView);
    }

    @Override
    public void onViewClickListener(@NonNull View v, int position, @NonNull ChannelItem2 item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47258")) {
            change.ipc$dispatch("47258", new Object[]{this, v, position, item});
        }
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder viewHolder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47257")) {
            change.ipc$dispatch("47257", new Object[]{this, recyclerView, viewHolder});
        }
    }
}
