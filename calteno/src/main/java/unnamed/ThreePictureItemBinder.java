/*
 * Binds a three-image feed card in a RecyclerView. isForViewType accepts only items that pass both
 * FeedCardChecks tests. onBindView makes this binder the click handler for the three image views.
 * onBindData runs the base binding, shows or hides the text line, and loads three image URLs with
 * corners rounded only on the card's outer edges. getItemPosition maps a clicked view back to its
 * image index. Every method begins with the $ipChange guard, which sends the call to ipc$dispatch
 * when AndroidInstantRuntime reports support for its id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

import java.util.HashMap;

/**
 * 信息流item，三图
 */
public class ThreePictureItemBinder extends ViewClickListener {

    private static transient IpChange $ipChange;

    public ThreePictureItemBinder(@Nullable HashMap<String, String> anchor) {
        super(anchor);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 item, int position, int adapterId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47016")) {
            ipChange.ipc$dispatch("47016", new Object[]{this, holder, item, Integer.valueOf(position), Integer.valueOf(adapterId)});
            return;
        }
        super.onBindData(holder, item, position, adapterId);
        // 8 and 0 are View.GONE and View.VISIBLE. Null or empty text therefore removes the line
        // from layout instead of leaving blank space.
        if (TextUtils.isEmpty(item.getImgtxtContent())) {
            holder.setVisibility(ViewIds10.tv_content, 8);
        } else {
            holder.setVisibility(ViewIds10.tv_content, 0);
            holder.setText(ViewIds10.tv_content, item.getImgtxtContent());
        }
        // The first image rounds its top-left and bottom-left corners, the third its top-right and
        // bottom-right, and the middle none. GranularRoundedCorners takes the corners in the order
        // topLeft, topRight, bottomRight, bottomLeft.
        int radius = ResHelper.getDimenAsInt(DimenResources.live_image_card_corners);
        // Reads indexes 0, 1 and 2 directly, so the item's image list must hold at least three
        // entries; a shorter list throws.
        loadPicture((ImageView) holder.getView(ViewIds10.iv_picture1), item.getImageDTO().get(0).getImgUrl(), new GranularRoundedCorners(radius, 0.0f, 0.0f, radius));
        loadPicture((ImageView) holder.getView(ViewIds10.iv_picture2), item.getImageDTO().get(1).getImgUrl(), null);
        loadPicture((ImageView) holder.getView(ViewIds10.iv_picture3), item.getImageDTO().get(2).getImgUrl(), new GranularRoundedCorners(0.0f, radius, radius, 0.0f));
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47006")) {
            return ((Integer) ipChange.ipc$dispatch("47006", new Object[]{this})).intValue();
        }
        return LayoutRes9.anchor_text_three_picture_item;
    }

    @Override
    public int getItemPosition(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47009")) {
            return ((Integer) ipChange.ipc$dispatch("47009", new Object[]{this, view})).intValue();
        }
        // Example: a click on iv_picture3 gives 2 and a click on iv_picture2 gives 1. Any other
        // view, iv_picture1 included, gives 0.
        return view.getId() == ViewIds10.iv_picture2 ? 1 : view.getId() == ViewIds10.iv_picture3 ? 2 : 0;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47012")) {
            return ((Boolean) ipChange.ipc$dispatch("47012", new Object[]{this, item, Integer.valueOf(position)})).booleanValue();
        }
        return FeedCardChecks.isFeedCard(item) && FeedCardChecks.isType0WithThreeItems((FeedItem2) item);
    }

    @Override
    public void onBindView(@NonNull RecyclerView rv, @NonNull BaseViewHolder<FeedItem2> holder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47020")) {
            ipChange.ipc$dispatch("47020", new Object[]{this, rv, holder});
            return;
        }
        // Only the three image views get click binding; the text view does not.
        holder.bindViewClick(ViewIds10.iv_picture1, this, this);
        holder.bindViewClick(ViewIds10.iv_picture2, this, this);
        holder.bindViewClick(ViewIds10.iv_picture3, this, this);
    }
}
