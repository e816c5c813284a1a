/*
 * Holds a list of items for a tag flow and turns each into a View through the subclass's getView,
 * while getCount and getItem let a widget walk the list by position. Replacing the list through
 * setItems notifies the single registered OnDataChangedListener, so a bound widget can rebuild its
 * views.
 */
package com.calteno.open.search.widget.flow;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public abstract class AbstractTagAdapter<T> {

    private static transient IpChange $ipChange;
    public List<T> items;
    public OnDataChangedListener dataChangedListener;

    public AbstractTagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(FlowLayoutGroup flowLayoutGroup, int position, T t);

    public int getCount() {
        // When AndroidInstantRuntime.support reports that $ipChange handles this method's id, the
        // call and its result go through ipc$dispatch instead of the body below; the other methods
        // here start with the same check.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33988")) {
            return (Integer) change.ipc$dispatch("33988", new Object[]{this});
        } else {
            // A null list counts as empty, so a widget looping up to getCount builds no views.
            return this.items != null ? this.items.size() : 0;
        }
    }

    public T getItem(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33997")) {
            return (T) change.ipc$dispatch("33997", new Object[]{this, position});
        } else {
            // Positions are expected within 0 to getCount() - 1; List.get throws
            // IndexOutOfBoundsException outside that range.
            return this.items.get(position);
        }
    }

    public void setItems(List<T> items) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34004")) {
            change.ipc$dispatch("34004", new Object[]{this, items});
        } else {
            this.items = items;
            // The list reference is kept as given, then the listener is told so a bound widget
            // rebuilds from the new items.
            notifyDataChanged();
        }
    }

    public void notifyDataChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34009")) {
            change.ipc$dispatch("34009", new Object[]{this});
        } else if (dataChangedListener != null) {
            dataChangedListener.onChanged();
        }
    }

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34015")) {
            change.ipc$dispatch("34015", new Object[]{this, dataChangedListener});
        } else {
            // Only one listener is kept, and a later call replaces the earlier one;
            // TagFlowWidget.setAdapter registers itself here.
            this.dataChangedListener = dataChangedListener;
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
