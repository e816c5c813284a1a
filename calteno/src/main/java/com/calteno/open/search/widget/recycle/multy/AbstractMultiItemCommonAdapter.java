/*
 * Lets a single-layout CommonAdapter show several row layouts. A MultiItemTypeSupport picks a view
 * type for each position from the item stored there, then turns that type into a layout id when a
 * holder is created. The three-argument constructor wires in the support object. With the
 * Context-only constructor, mMultiItemTypeSupport must be assigned before the adapter is asked for
 * view types or holders.
 */
package com.calteno.open.search.widget.recycle.multy;

import android.content.Context;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.widget.recycle.BaseViewHolder;
import com.calteno.open.search.widget.recycle.CommonAdapter;

import java.util.List;

public abstract class AbstractMultiItemCommonAdapter<T> extends CommonAdapter<T>
{
    private static transient IpChange $ipChange;
    /**
     * Public so subclasses built with the Context-only constructor can assign it; that constructor
     * leaves it null.
     */
    public MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public AbstractMultiItemCommonAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getItemViewType(int position)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34838"))
        {
            return (Integer) ipChange.ipc$dispatch("34838", new Object[]{this, position});
        }
        // Both the position and the item at that position in mDatas are handed over, so the type
        // can depend on either.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    public AbstractMultiItemCommonAdapter(Context context, List<T> datas,
                                          MultiItemTypeSupport<T> multiItemTypeSupport)
    {
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34844"))
        {
            return (BaseViewHolder) ipChange.ipc$dispatch("34844", new Object[]{this, parent, viewType});
        }
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        // mLayoutId is shared adapter state, overwritten right before the base call so it holds
        // the layout for this viewType; afterwards it keeps the id of the last type created.
        mLayoutId = layoutId;
        return super.onCreateViewHolder(parent, viewType);
    }
}
