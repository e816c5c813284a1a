package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

import java.util.HashMap;

/**
 * The anchor room's video post with text (FeedCardChecks.isType1WithText, which no other row
 * takes; the pure video row takes the one without text): its text and cover; a tap opens the post.
 */
public class NoticeItemBinder extends BaseTextItemBinder {

    public NoticeItemBinder(@Nullable HashMap<String, String> statMap) {
        super(statMap);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.anchor_notice_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return FeedCardChecks.isFeedCard(item) && FeedCardChecks.isType1WithText((FeedItem2) item);
    }

    @Override
    public void onBindView(@NonNull RecyclerView rv, @NonNull BaseViewHolder<FeedItem2> holder) {
        holder.bindViewClick(ViewIds10.iv_video_cover, this, this);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 item, int position, int type) {
        super.onBindData(holder, item, position, type);
        holder.setText(ViewIds10.tv_content, item.getImgtxtContent());
        loadImage((ImageView) holder.getView(ViewIds10.iv_video_cover), item.getImageDTO().get(0).getImgUrl(), false);
    }

    @Override
    public void onViewClickListener(@NonNull View view, int position, @NonNull FeedItem2 data) {
        onItemClick(data);
    }
}
