package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;

import java.util.HashMap;

/**
 * A recommended video of the live room's recommend tab (VideoInfo2): its cover and name.
 */
public class RecommendItemBinder implements RecyclerViewItemBinder<VideoInfo2> {
    @Nullable
    public final HashMap<String, String> statParams;

    public RecommendItemBinder(@Nullable HashMap<String, String> statParams) {
        this.statParams = statParams;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int type) {
        return FeedCardChecks.isWeMediaCard(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_recommend_video_item;
    }

    @Override
    public void onBindView(@NonNull RecyclerView parent, @NonNull BaseViewHolder<VideoInfo2> holder) {
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<VideoInfo2> holder, @NonNull VideoInfo2 data, int position, int type) {
        holder.setText(ViewIds10.tv_title, data.vedioName);
        ImageView cover = holder.getView(ViewIds10.iv_cover);
        Glide.with(cover).load(data.coverImg).into(cover);
    }
}
