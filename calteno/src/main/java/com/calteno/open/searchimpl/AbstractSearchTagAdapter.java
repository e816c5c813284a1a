package com.calteno.open.searchimpl;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/**
 * Holds the item list for a SearchTagFlowWidget and builds one view per item through createView. A
 * single OnDataChangedListener is told whenever setItems replaces the list or notifyDataChanged is
 * called directly, so its owner can rebuild the views.
 */
public abstract class AbstractSearchTagAdapter<T> {
    private static transient IpChange $ipChange;
    public OnDataChangedListener onDataChangedListener;
    /**
     * May be null. getCount treats null as empty, but getItem does not check it, so callers must
     * keep positions within 0..getCount()-1.
     */
    public List<T> items;

    public interface OnDataChangedListener {
        void onChanged();
    }

    public AbstractSearchTagAdapter(List<T> list) {
        this.items = list;
    }

    public abstract View createView(SearchTagFlowWidget searchTagFlowWidget, int position, T t);

    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2776")) {
            return ((Integer) ipChange.ipc$dispatch("2776", new Object[]{this})).intValue();
        }
        List<T> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public T getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2868")) {
            return (T) ipChange.ipc$dispatch("2868", new Object[]{this, Integer.valueOf(position)});
        }
        // Throws for a null list or an out-of-range position, since the call goes straight to
        // List.get.
        return this.items.get(position);
    }

    public void setItems(List<T> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2959")) {
            ipChange.ipc$dispatch("2959", new Object[]{this, list});
            return;
        }
        this.items = list;
        // The list is swapped by reference, and the listener fires even when the new list is the
        // same one or null.
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2975")) {
            ipChange.ipc$dispatch("2975", new Object[]{this});
            return;
        }
        OnDataChangedListener listener = this.onDataChangedListener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3098")) {
            ipChange.ipc$dispatch("3098", new Object[]{this, listener});
            return;
        }
        // Only one listener is kept: setting another replaces it, and null turns notifications
        // off.
        this.onDataChangedListener = listener;
    }
}
