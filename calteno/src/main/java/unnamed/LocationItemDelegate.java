/*
 * Item binder for CommentBean rows of type 1 or 3. It uses layout type 1 with a light theme, and
 * it sets the item container background after the parent binding runs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

public class LocationItemDelegate extends AbsLocationItemBinder {
    @Override
    public int getLayoutResId() {
        return LayoutRes9.location_item_layout;
    }

    @Override
    public boolean isForViewType(@NonNull Object source, int position) {
        // Any other source, or a CommentBean of another type, falls through to false.
        if (source instanceof CommentBean) {
            return ((CommentBean) source).getType() == 1
                    || ((CommentBean) source).getType() == 3;
        }
        return false;
    }

    @Override
    public int getMaxWidth() {
        // Screen width minus 68dp in pixels: a 1080px screen at density 3 gives 1080 − 204 = 876.
        return ScreenUtils.getScreenWidth() - DisplayUtils3.dpToPxFromResources(68.0F);
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<CommentBean> holder, @NonNull CommentBean source, int position, int payloadsSize) {
        super.onBindData(holder, source, position, payloadsSize);
        holder.setBackground(ViewIds10.itemContainer, getBackground());

    }
}
