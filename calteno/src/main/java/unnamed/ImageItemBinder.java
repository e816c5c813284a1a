package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.text.editor.BaseEditorItemBinder;
import com.calteno.open.text.editor.EditorEntranceViewModel;
import com.calteno.open.text.editor.pojo.ImageItem;

/**
 * An image row of the manuscript: the picked image, remote or on this device, or the missing-file
 * image when neither loads.
 */
public class ImageItemBinder extends BaseEditorItemBinder<ImageItem> {

    public ImageItemBinder(EditorEntranceViewModel viewModel, IItemBinderListener listener) {
        super(viewModel, listener);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.item_image_binder;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return item instanceof ImageItem && "image".equals(((ImageItem) item).type);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<ImageItem> holder, @NonNull ImageItem item, int position, int payloadsSize) {
        super.bindData(holder, item, position, payloadsSize);
        ImageView image = holder.getView(R.id.iv_image);
        ManuscriptImageEntity entity = item.getData();
        if (image != null) {
            Glide.with(image).load(entity == null ? null : entity.url).error(defaultImageRes).into(image);
        }
    }
}
