/*
 * Supplies the search UI with its concrete adapters: a middle-page adapter built from grouped
 * items and optional search options, and a suggestion adapter built from a list of models. Each
 * call creates a new adapter and passes the arguments through unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.widget.recycle.CommonAdapter;
import com.calteno.open.search.widget.recycle.adapter.AbstractSuggestAdapter;
import com.calteno.open.searchimpl.CSearchMiddlePageAdapter;
import com.calteno.open.searchimpl.CSearchSuggestAdapter;

import java.util.List;

public class SearchAdapterFactory implements ConvertInterface.SearchAdapter {

    private static transient IpChange $ipChange;

    @Override
    public CommonAdapter getMiddlePageAdapter(FragmentActivity activity, List<GroupItem> groupItems, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6155")) return (CommonAdapter) change.ipc$dispatch("6155", new Object[]{this, activity, groupItems, options});
        // options may be null, as the interface marks it, and is handed on as is.
        return new CSearchMiddlePageAdapter(activity, groupItems, options);
    }

    @Override
    public AbstractSuggestAdapter getSuggestAdapter(Context context, List<BaseModel> datas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6288")) return (AbstractSuggestAdapter) change.ipc$dispatch("6288", new Object[]{this, context, datas});
        // A new adapter is built on every call; none is cached between calls.
        return new CSearchSuggestAdapter(context, datas);
    }
}
