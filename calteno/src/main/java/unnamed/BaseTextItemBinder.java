package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;
import com.calteno.open.service.module.services.photobrowser.ISavePhotoService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The base of the anchor room's post rows (FeedItem2): it keeps the page's stat parameters, loads
 * the rows' pictures, opens a tapped picture in the photo browser (/photo/browser_page) at its
 * index, offers a long-pressed one to save, and opens a tapped post's detail page.
 */
public abstract class BaseTextItemBinder implements RecyclerViewItemBinder<FeedItem2>,
        BaseViewHolder.OnViewClickListener<FeedItem2>, BaseViewHolder.OnViewLongClickListener<FeedItem2> {
    @Nullable
    public final HashMap<String, String> statParams;

    public BaseTextItemBinder(@Nullable HashMap<String, String> statParams) {
        this.statParams = statParams;
    }

    @Override
    public void onBindView(@NonNull RecyclerView parent, @NonNull BaseViewHolder<FeedItem2> holder) {
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<FeedItem2> holder, @NonNull FeedItem2 data, int position, int type) {
    }

    @Override
    public void onViewClickListener(@NonNull View view, int position, @NonNull FeedItem2 data) {
    }

    @Override
    public void onViewLongClickListener(@NonNull View view, int position, @NonNull FeedItem2 data) {
    }

    /** Opens the post's pictures in the photo browser, on the picture at index. */
    public void handleClick(@NonNull FeedItem2 item, int index) {
        List<FeedItem2.ImageInfo> images = item.getImageDTO();
        if (images == null || images.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (FeedItem2.ImageInfo image : images) {
                array.put(new JSONObject().put("url", image.getImgUrl()));
            }
            json.put("images", array).put("imageIndex", index);
        } catch (JSONException e) {
            return;
        }
        CRouter.postcardForPath("/photo/browser_page").withString("jsonContent", json.toString()).navigation();
    }

    /** Offers the long-pressed picture to be saved. */
    public void handleLongClick(@NonNull Context context, int index, @NonNull FeedItem2 item) {
        List<FeedItem2.ImageInfo> images = item.getImageDTO();
        ISavePhotoService service = ServiceManager.instance.getService(ISavePhotoService.class);
        if (service != null && images != null && index >= 0 && index < images.size()) {
            service.showSaveDialog(context, images.get(index).getImgUrl());
        }
    }

    /** Opens the post's detail page. */
    public void onItemClick(@NonNull FeedItem2 item) {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        IFeedsSchemaNavigator navigator = ServiceManager.instance.getService(IFeedsSchemaNavigator.class);
        if (activity != null && navigator != null && item.getFeedsDetail() != null) {
            navigator.navigateToUrl(activity, item.getFeedsDetail().url);
        }
    }

    public void loadImage(@NonNull ImageView view, @Nullable String url, @Nullable GranularRoundedCorners corners) {
        if (corners == null) {
            Glide.with(view).load(url).centerCrop().into(view);
        } else {
            Glide.with(view).load(url).transform(new CenterCrop(), corners).into(view);
        }
    }

    /** rounded: the live picture card's corner radius. */
    public void loadImage(@NonNull ImageView view, @Nullable String url, boolean rounded) {
        if (rounded) {
            int radius = ResHelper.getDimenAsInt(DimenResources.live_image_card_corners);
            Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
        } else {
            loadImage(view, url, (GranularRoundedCorners) null);
        }
    }

    public void loadPicture(@NonNull ImageView view, @Nullable String url, @Nullable GranularRoundedCorners corners) {
        loadImage(view, url, corners);
    }
}
