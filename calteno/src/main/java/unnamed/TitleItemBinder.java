package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.text.editor.BaseEditorItemBinder;
import com.calteno.open.text.editor.EditorEntranceViewModel;
import com.calteno.open.text.editor.pojo.Item;

/**
 * The manuscript's last row, the "insert" item: only its add button, which opens the entrance
 * popup (text, image, video, audio); it has no content and cannot be closed.
 */
public class TitleItemBinder extends BaseEditorItemBinder<Item> {

    public TitleItemBinder(EditorEntranceViewModel viewModel, IItemBinderListener listener) {
        super(viewModel, listener);
    }

    @Override
    public int getContentLayoutRes() {
        return 0;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return item instanceof Item && "insert".equals(((Item) item).type);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<Item> holder, @NonNull Item item, int position, int payloadsSize) {
        super.bindData(holder, item, position, payloadsSize);
        holder.setVisibility(R.id.iv_close, View.GONE);
    }
}
