package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.entity.CacheColumn;
import cn.tallafen.R;
import cn.tallafen.util.ImageUtils;

import java.util.List;

/**
 * Column list adapter that inherits selection and click handling and adds each column's own name
 * and image.
 */
public class CacheColumnAdapter extends BaseCacheAdapter<ColumnViewHodler, CacheColumn> {


    public CacheColumnAdapter(Context context, List<CacheColumn> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, so every row shares a single view type.
        return super.getItemViewType(position);
    }


    @Override
    public ColumnViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.cache_column_item, parent, false);
        return new ColumnViewHodler(rootView);
    }

    @Override
    public void onBindViewHolder(final ColumnViewHodler holderItem, final int position) {
        // Super runs first because it sets the title from getTitle; the column name written next
        // would otherwise be overwritten.
        super.onBindViewHolder(holderItem, position);
        final CacheColumn data = getItem(position);
        holderItem.tvTitle.setText(data.getColumnName());
        ImageUtils.getInstance().displayImage(data.getColumnImage(),holderItem.row_img);
    }


}
