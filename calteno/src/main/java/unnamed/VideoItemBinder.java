/*
 * Binds editor list items of type "video" to item_video_binder and fills the iv_video image with a
 * poster. loadPoster picks the source. A poster URL that is a web address, or a poster file that
 * exists, goes through Glide with rounded corners. Otherwise a thumbnail is cut from the video
 * file, sized to contentWidth and to the height that getPosterHeight derives from the poster's
 * ratio. onBindView gives the play button a round background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.text.editor.BaseEditorItemBinder;
import com.calteno.open.text.editor.EditorEntranceViewModel;
import com.calteno.open.text.editor.pojo.VideoItem;

/**
 * 视频内容布局
 */
public class VideoItemBinder extends BaseEditorItemBinder<VideoItem> {

    public static final String TAG = "r94";

    public VideoItemBinder(EditorEntranceViewModel entranceViewModel, IItemBinderListener listener) {
        super(entranceViewModel, listener);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.item_video_binder;
    }

    /**
     * Scales the poster's aspect ratio to contentWidth and truncates toward zero. A 1080 by 1920
     * poster with contentWidth 600 gives 1920 / 1080 * 600 = 1066.67, so 1066. Because the
     * division is in float, a zero poster width does not throw; the cast turns the resulting
     * infinity into Integer.MAX_VALUE.
     */
    public final int getPosterHeight(@NonNull VideoItem videoItem) {
        return (int) (videoItem.getData().poster.height * 1f / videoItem.getData().poster.width * contentWidth);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // Only VideoItem objects whose type string is exactly "video" are claimed by this binder.
        if (item instanceof VideoItem) {
            return "video".equals(((VideoItem) item).type);
        } else {
            return false;
        }
    }

    public final void loadPoster(@NonNull VideoItem item, @NonNull ImageView ivPlay) {
        String file = item.getData().poster.url;
        // Web URLs and existing local poster files go through Glide with 4dp rounded corners, with
        // defaultImageRes shown on error.
        if (ImageUrls.isHttpUrl(file) || FileUtils6.exists(file)) {
            Glide.with(ivPlay).load(item.getData().poster.url)
                    .error(ResourceUtils.getDrawable(defaultImageRes))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ResourceUtils.dpToPxInt(4.0F))))
                    .into(ivPlay);
        } else {
            // Any other poster path falls back to a thumbnail built from the video file itself,
            // bounded by contentWidth and the ratio-derived height.
            int maxHeight = getPosterHeight(item);
            Bitmap preview = VideoThumbnails.createThumbnail(item.getData().url, contentWidth, maxHeight);
            if (preview != null) {
                ivPlay.setImageBitmap(preview);
            } else {
                ivPlay.setImageResource(defaultImageRes);
            }
            // A missing video file replaces whatever image was just set with defaultImageRes and
            // is logged under TAG.
            if (!FileUtils6.exists(item.getData().url)) {  // 意外情况
                Logger4.log(TAG, item.getData().url + "...not exist");
                ivPlay.setImageResource(defaultImageRes);
                return;
            }
        }
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<VideoItem> holder, @NonNull VideoItem item
            , int position, int payloadsSize) {
        super.bindData(holder, item, position, payloadsSize);
        // iv_video may be absent from the held view, and then no poster is loaded.
        ImageView poster = holder.getView(R.id.iv_video);
        if (poster != null) {
            loadPoster(item, poster);
        }
    }

    @Override
    public void onBindView(@NonNull RecyclerView rvList, @NonNull BaseViewHolder<VideoItem> viewHolder) {
        super.onBindView(rvList, viewHolder);
        // The play button gets a uniform round-rect background with a 24dp radius in
        // common_black_30_color.
        viewHolder.setBackground(R.id.iv_play, DrawableUtils.createUniformRoundRect(
                ResourceUtils.dpToPxInt(24.0F),
                ResourceUtils.getColor(R.color.common_black_30_color)));
    }
}
