/*
 * Item binder base that runs the parent's own click or long-click handling, then forwards the
 * event with the item's position to handleClick or handleLongClick.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 视图点击
 */
public abstract class ViewClickListener extends BaseTextItemBinder {

    public ViewClickListener(@Nullable HashMap<String, String> mStringMap) {
        super(mStringMap);
    }

    @Override
    public void onViewClickListener(@NonNull View v, int id, @NonNull FeedItem2 data) {
        super.onViewClickListener(v, id, data);
        handleClick(data, getItemPosition(v));
    }

    @Override
    public void onViewLongClickListener(@NonNull View v, int id, @NonNull FeedItem2 data) {
        super.onViewLongClickListener(v, id, data);
        handleLongClick(v.getContext(), getItemPosition(v), data);
    }

    /**
     * Subclasses map the clicked view to its item position, which both click paths use.
     */
    public abstract int getItemPosition(@NonNull View v);
}
