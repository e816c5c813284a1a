/*
 * Supplies the SearchAdapter contract. The middle-page adapter is handed straight to
 * MiddlePageAdapter with the activity, list and options. The suggestion adapter is an anonymous
 * AbstractSuggestAdapter that uses the item_suggest layout and binds each BaseModel's name into
 * tv_suggest_name.
 */
package com.calteno.open.search.convert;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.widget.recycle.BaseViewHolder;
import com.calteno.open.search.widget.recycle.CommonAdapter;
import com.calteno.open.search.widget.recycle.adapter.AbstractSuggestAdapter;
import com.calteno.open.search.widget.recycle.adapter.MiddlePageAdapter;

import java.util.List;

import unnamed.GroupItem;
import unnamed.LayoutRes13;
import unnamed.ViewIds24;

public class ConvertSearchAdapterImpl implements ConvertInterface.SearchAdapter {

    @Override
    public CommonAdapter getMiddlePageAdapter(FragmentActivity activity, List<GroupItem> list, ConvertInterface.ISearchOptions config) {
        return new MiddlePageAdapter(activity, list, config);
    }

    @Override
    public AbstractSuggestAdapter getSuggestAdapter(Context context, List<BaseModel> list) {
        return new AbstractSuggestAdapter(context, LayoutRes13.item_suggest, list) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                // The item is read from getCurrentDatas(), the adapter's own data, rather than
                // from the list parameter captured above.
                BaseModel item = getCurrentDatas().get(position);
                // The row index is stored on the model itself and overwritten each time the row is
                // bound again.
                item.setCurrentPosition(position);

                //设置字体
                holder.setSysTypefaceText(ViewIds24.tv_suggest_name, item.getName());
            }
        };
    }
}
