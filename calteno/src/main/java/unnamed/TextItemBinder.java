package unnamed;

import android.text.Html;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.text.editor.BaseEditorItemBinder;
import com.calteno.open.text.editor.EditorEntranceViewModel;
import com.calteno.open.text.editor.pojo.TextItem;

/**
 * A text row of the manuscript: the rich-text editor's html, shown with its bold, italics and
 * paragraphs. A tap on it reopens the editor on that text.
 */
public class TextItemBinder extends BaseEditorItemBinder<TextItem> {

    public TextItemBinder(EditorEntranceViewModel viewModel, IItemBinderListener listener) {
        super(viewModel, listener);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.item_text_binder;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return item instanceof TextItem && "text".equals(((TextItem) item).type);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<TextItem> holder, @NonNull TextItem item, int position, int payloadsSize) {
        super.bindData(holder, item, position, payloadsSize);
        holder.setText(R.id.tv_text, Html.fromHtml(item.getData() == null ? "" : item.getData(), Html.FROM_HTML_MODE_COMPACT));
    }
}
