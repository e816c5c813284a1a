package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * The anchor room's picture post with one picture (the room's own ImageItemBinder; the editor's
 * binder holds that name): its text and picture; a tapped picture opens in the photo browser.
 */
public class AnchorImageItemBinder extends BaseTextItemBinder {

    public AnchorImageItemBinder(@Nullable HashMap<String, String> statMap) {
        super(statMap);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.anchor_image_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return FeedCardChecks.isFeedCard(item) && FeedCardChecks.isType0WithOneItem((FeedItem2) item);
    }

    @Override
    public void onBindView(@NonNull RecyclerView rv, @NonNull BaseViewHolder<FeedItem2> holder) {
        holder.bindViewClick(ViewIds10.iv_picture1, this, this);
        holder.bindViewClick(ViewIds10.iv_picture2, this, this);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 item, int position, int type) {
        super.onBindData(holder, item, position, type);
        holder.setText(ViewIds10.tv_content, item.getImgtxtContent());
        List<FeedItem2.ImageInfo> images = item.getImageDTO();
        int[] views = {ViewIds10.iv_picture1, ViewIds10.iv_picture2};
        for (int i = 0; i < views.length; i++) {
            boolean shown = images != null && i < images.size();
            holder.setVisibility(views[i], shown ? View.VISIBLE : View.GONE);
            if (shown) {
                loadImage((ImageView) holder.getView(views[i]), images.get(i).getImgUrl(), true);
            }
        }
    }

    @Override
    public void onViewClickListener(@NonNull View view, int position, @NonNull FeedItem2 data) {
        handleClick(data, view.getId() == ViewIds10.iv_picture2 ? 1 : 0);
    }
}
