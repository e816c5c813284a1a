/*
 * Maps integer view types to RecyclerViewItemBinder instances and routes a RecyclerView's type
 * lookup, holder creation and binding through them. Binders are registered first with putBinder or
 * addBinder. getItemViewType then picks a type for each item, onCreateViewHolder inflates that
 * binder's layout, and onBindViewHolder hands the item or a payload updater to the same binder.
 * The binders map is the only shared state, and its insertion order decides which binder wins when
 * several accept an item.
 */
package unnamed;

import android.os.Build.VERSION_CODES;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.DummyViewHolder;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter {

    // Hot-patch hook, looked up by name by the patch runtime
    private static transient IpChange $ipChange;

    public static final String TAG = MultiTypeAdapter.class.getSimpleName();

    /**
     * LinkedHashMap keeps registration order, which getItemViewType relies on when it scans for
     * the first matching binder.
     */
    public Map<Integer, RecyclerViewItemBinder> binders = new LinkedHashMap<>();

    public final <Data> MultiTypeAdapter putBinder(int code,
                                                   @NonNull RecyclerViewItemBinder<Data> binder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33579")) {
            return (MultiTypeAdapter) change.ipc$dispatch("33579", new Object[]{this, code, binder});
        }
        // A code already in use throws instead of being overwritten, and the message names the
        // binder that holds it.
        if (binders.get(code) != null) {
            throw new IllegalArgumentException("An RecyclerViewItemBinder is already registered for the viewType = " + code + ". " + "Already registered RecyclerViewItemBinder is " + binders.get(code));
        }
        binders.put(code, binder);
        return this;
    }

    public <Data> MultiTypeAdapter addBinder(@NonNull RecyclerViewItemBinder<Data> binder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33573")) {
            return (MultiTypeAdapter) change.ipc$dispatch("33573", new Object[]{this, binder});
        }
        // Adding the same binder instance again is a no-op that still returns this, so chained
        // calls keep working.
        if (binders.containsValue(binder)) {
            return this;
        }
        // Auto codes are size + 1: the first binder gets 1, the second 2. Mixing in explicit codes
        // can collide: after putBinder(2, a), addBinder(b) computes 1 + 1 = 2 and throws.
        return putBinder(binders.size() + 1, binder);
    }

    public int getItemViewType(@NonNull List dataList, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33590")) {
            return (Integer) change.ipc$dispatch("33590", new Object[]{this, dataList, position});
        }
        int position_first_item = 0;
        // Returned when no binder claims the item
        int viewType = -9999999;
        int typeSize = binders.size();
        // The item is read before any branch, so an out-of-range position throws even when a
        // single binder is registered.
        Object item = dataList.get(position);

        // With exactly one binder its key is returned without calling isForViewType, so every item
        // gets that type.
        if (typeSize == 1) {
            ArrayList<Integer> keyArray = new ArrayList<>(binders.keySet());
            return keyArray.get(position_first_item);
        }

        // The first non-null binder in registration order whose isForViewType accepts the item
        // wins. With no match or an empty map, -9999999 is returned.
        for (Map.Entry<Integer, RecyclerViewItemBinder> entry : binders.entrySet()) {
            RecyclerViewItemBinder bindedItem = entry.getValue();

            if (bindedItem == null) {
                continue;
            }

            if (!bindedItem.isForViewType(item, position)) {
                continue;
            }
            viewType = entry.getKey();

            break;
        }
        return viewType;
    }

    public <Data> void onBindViewHolder(
            List dataList,
            @NonNull RecyclerView.ViewHolder viewHolder,
            int position,
            @NonNull List payloads
    ) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33598")) {
            change.ipc$dispatch("33598", new Object[]{this, dataList, viewHolder, position, payloads});
            return;
        }
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            // The holder's own view type selects the binder, the same key that onCreateViewHolder
            // used to build it.
            int type = viewHolder.getItemViewType();
            RecyclerViewItemBinder itemBinder = binders.get(type);
            if (itemBinder == null) {
                return;
            }
            // An empty payload list means a full bind with the item, its position and the list
            // size. Otherwise only the first payload is used, and only when it is a
            // SingleValueUpdater.
            if (payloads.isEmpty()) {
                itemBinder.onBindData(holder, dataList.get(position), position, dataList.size());
            } else {
                Object payload = payloads.get(0);
                if (payload instanceof BaseAdapter.SingleValueUpdater) {
                    ((BaseAdapter.SingleValueUpdater) payload).onUpdate(holder, position);
                }
            }
        }
        // Runs on every call, including ones where the holder is not a BaseViewHolder or has no
        // binder.
        Logger4.debug(TAG, "position = " + position + ",payloads = " + payloads);
    }

    @RequiresApi(api = VERSION_CODES.ICE_CREAM_SANDWICH)
    public <Data> BaseViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33606")) {
            return (BaseViewHolder) change.ipc$dispatch("33606", new Object[]{this, parent, viewType});
        }
        RecyclerViewItemBinder itemBinder = binders.get(viewType);
        if (itemBinder == null) {
            // An unknown type, such as -9999999 from getItemViewType, gets a placeholder holding
            // an empty Space, so RecyclerView still receives a holder.
            return new DummyViewHolder(new Space(parent.getContext()));
        }

        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemBinder.getLayoutResId(), parent, false);

        BaseViewHolder<Data> holder = new BaseViewHolder<>(view);
        // Casts the parent to RecyclerView; onBindView runs once per created holder, while
        // onBindData runs on every bind.
        itemBinder.onBindView((RecyclerView) parent, holder);
        return holder;
    }
}
