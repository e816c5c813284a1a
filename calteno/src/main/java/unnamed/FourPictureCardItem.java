/*
 * Binds a feed card that shows four images and optional text. isForViewType chooses which items
 * use this layout. onBindView wires clicks on the four image views, and getItemPosition turns a
 * clicked view back into an image index for the superclass. Each image gets only one corner
 * rounded: top-left, top-right, bottom-left and bottom-right in turn.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

import java.util.HashMap;

/**
 * 四宫格图片
 */
public class FourPictureCardItem extends ViewClickListener {

    public FourPictureCardItem(@Nullable HashMap<String,String> configMap) {
        super(configMap);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes9.anchor_text_four_picture_item;
    }

    @Override
    public int getItemPosition(@NonNull View view) {
        // Any other id, including iv_picture1, yields 0. For example, a click on iv_picture3 gives
        // 2, the index of the image it shows.
        int position = 0;

        if (view.getId() == ViewIds10.iv_picture2) {
            position = 1;
        } else if (view.getId() == ViewIds10.iv_picture3) {
            position = 2;
        } else if (view.getId() == ViewIds10.iv_picture4) {
            position = 3;
        }
        return position;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // onBindData reads images 0 through 3 from getImageDTO(), so every item accepted here must
        // carry at least four images, or binding throws.
        return FeedCardChecks.isFeedCard(item)
            && FeedCardChecks.isType0WithFourOrMoreItems((FeedItem2) item);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 item, int position, int itemType) {
        super.onBindData(holder, item, position, itemType);
        // Null or empty text hides the content view; otherwise the view is shown and filled.
        if (TextUtils.isEmpty(item.getImgtxtContent())) {
            holder.setVisibility(ViewIds10.tv_content, View.GONE);
        } else {
            holder.setVisibility(ViewIds10.tv_content, View.VISIBLE);
            holder.setText(ViewIds10.tv_content, item.getImgtxtContent());
        }

        // When isType0WithFourItems holds, the count is hidden. Otherwise it shows the full list
        // size, e.g. "7" for seven images, while only the first four are drawn.
        if (FeedCardChecks.isType0WithFourItems(item)) {
            holder.setVisibility(ViewIds10.ll_picture_num, View.GONE);
        } else {
            holder.setVisibility(ViewIds10.ll_picture_num, View.VISIBLE);
            holder.setText(ViewIds10.tv_picture_num, String.valueOf(item.getImageDTO().size()));
        }
        int round = ResHelper.getDimenAsInt(DimenResources.live_image_card_corners);
        // GranularRoundedCorners takes the top-left, top-right, bottom-right and bottom-left radii
        // in that order. So picture1 is rounded at top-left, picture2 at top-right, picture3 at
        // bottom-left and picture4 at bottom-right.
        loadImage((ImageView) holder.getView(ViewIds10.iv_picture1),
            item.getImageDTO().get(0).getImgUrl(),
            new GranularRoundedCorners(round, 0, 0, 0));

        loadImage((ImageView) holder.getView(ViewIds10.iv_picture2),
            item.getImageDTO().get(1).getImgUrl(),
            new GranularRoundedCorners(0, round, 0, 0));

        loadImage((ImageView) holder.getView(ViewIds10.iv_picture3),
            item.getImageDTO().get(2).getImgUrl(),
            new GranularRoundedCorners(0, 0, 0, round));

        loadImage((ImageView) holder.getView(ViewIds10.iv_picture4),
            item.getImageDTO().get(3).getImgUrl(),
            new GranularRoundedCorners(0, 0, round, 0));
    }

    @Override
    public void onBindView(@NonNull RecyclerView parent, @NonNull BaseViewHolder<FeedItem2> holder) {
        // The same handler serves all four views; getItemPosition tells them apart.
        holder.bindViewClick(ViewIds10.iv_picture1, this, this);
        holder.bindViewClick(ViewIds10.iv_picture2, this, this);
        holder.bindViewClick(ViewIds10.iv_picture3, this, this);
        holder.bindViewClick(ViewIds10.iv_picture4, this, this);
    }

}
