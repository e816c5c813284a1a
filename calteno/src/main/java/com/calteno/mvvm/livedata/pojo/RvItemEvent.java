/*
 * Describes one change to a list of items (an insert, remove, replace, append or update) as an
 * EventType plus the position, item, item list, count or key and value that the change needs. The
 * static factories choose the EventType and fill only the matching fields; every other field keeps
 * its default of null or 0, so consumers must read fields according to eventType. hasData reports
 * whether the event carries an item or a non-empty list. Each method first offers the call to the
 * static patch hook and runs its own body only when the hook does not claim it.
 */
package com.calteno.mvvm.livedata.pojo;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import unnamed.CollectionUtils;

public class RvItemEvent<T> {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;

    public enum EventType {
        ADD,
        ADD_LIST,
        REMOVE,
        REMOVE_LIST,
        REPLACE,
        REPLACE_LIST,
        APPEND,
        APPEND_LIST,
        UPDATE_SINGLE,
        UPDATE_LIST
    }

    /**
     * Builds an APPEND event, not ADD; the item carries no position, so pos stays 0. insert is the
     * factory that produces ADD.
     */
    public static <T> RvItemEvent<T> add(@NonNull T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12780")) {
            return (RvItemEvent<T>) change.ipc$dispatch("12780", new Object[]{data});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.APPEND);
        rvItemEvent.data = data;
        return rvItemEvent;
    }

    /**
     * Builds APPEND_LIST with the list as given; count is not filled here and stays 0.
     */
    public static <T> RvItemEvent<T> addAll(@NonNull List<T> dataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12789")) {
            return (RvItemEvent<T>) change.ipc$dispatch("12789", new Object[]{dataList});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.APPEND_LIST);
        rvItemEvent.dataList = dataList;
        return rvItemEvent;
    }

    public static <T> RvItemEvent<T> insert(@IntRange(from = 0) int pos, @NonNull T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12864")) {
            return (RvItemEvent<T>) change.ipc$dispatch("12864", new Object[]{pos, data});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.ADD, pos);
        rvItemEvent.data = data;
        return rvItemEvent;
    }

    /**
     * count is read from the list size once, at creation. For example, inserting a 3-item list at
     * pos 5 gives pos 5 and count 3, and a null list gives count 0.
     */
    public static <T> RvItemEvent<T> insert(@IntRange(from = 0) int pos, @NonNull List<T> dataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13015")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13015", new Object[]{pos, dataList});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.ADD_LIST, pos);
        rvItemEvent.dataList = dataList;
        rvItemEvent.count = dataList != null ? dataList.size() : 0;
        return rvItemEvent;
    }

    /**
     * Carries only the position; data, dataList and count stay empty.
     */
    public static <T> RvItemEvent<T> remove(@IntRange(from = 0) int pos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13053")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13053", new Object[]{pos});
        }
        return new RvItemEvent<>(EventType.REMOVE, pos);
    }

    /**
     * pos is the first index and count is how many items follow from it, so removeList(2, 3)
     * covers indices 2 to 4.
     */
    public static <T> RvItemEvent<T> removeList(@IntRange(from = 0) int pos, @IntRange(from = 1) int count) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13066")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13066", new Object[]{pos, count});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.REMOVE_LIST, pos);
        rvItemEvent.count = count;
        return rvItemEvent;
    }

    public static <T> RvItemEvent<T> replace(@IntRange(from = 0) int pos, @NonNull T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13129")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13129", new Object[]{pos, data});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.REPLACE, pos);
        rvItemEvent.data = data;
        return rvItemEvent;
    }

    /**
     * Sets only dataList; pos and count stay 0 because this factory takes no position.
     */
    public static <T> RvItemEvent<T> replaceList(@NonNull List<T> dataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13167")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13167", new Object[]{dataList});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.REPLACE_LIST);
        rvItemEvent.dataList = dataList;
        return rvItemEvent;
    }

    /**
     * Fills the same field as replaceList; the two differ only in eventType.
     */
    public static <T> RvItemEvent<T> updateList(@NonNull List<T> dataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13179")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13179", new Object[]{dataList});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.UPDATE_LIST);
        rvItemEvent.dataList = dataList;
        return rvItemEvent;
    }

    /**
     * No item is attached: the change is given as a key and updateValue applied at pos, and
     * updateValue may be null.
     */
    public static <T> RvItemEvent<T> updateSingle(@IntRange(from = 0) int pos, @NonNull String key, Object updateValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13287")) {
            return (RvItemEvent<T>) change.ipc$dispatch("13287", new Object[]{pos, key, updateValue});
        }
        RvItemEvent<T> rvItemEvent = new RvItemEvent<>(EventType.UPDATE_SINGLE, pos);
        rvItemEvent.key = key;
        rvItemEvent.updateValue = updateValue;
        return rvItemEvent;
    }

    @NonNull
    public EventType eventType;
    @Nullable
    public T data;
    @Nullable
    public List<T> dataList;
    /**
     * Defaults to 0 for events built without a position, so a value of 0 alone does not show that
     * index 0 was targeted.
     */
    public int pos;
    /**
     * Set only by the list form of insert and by removeList; it stays 0 everywhere else.
     */
    public int count;
    /**
     * key and updateValue are filled only by updateSingle.
     */
    @Nullable
    public String key;
    public Object updateValue;

    public RvItemEvent(@NonNull EventType eventType) {
        this.eventType = eventType;
    }

    public RvItemEvent(@NonNull EventType eventType, @IntRange(from = 0) int pos) {
        this.eventType = eventType;
        this.pos = pos;
    }

    public boolean hasData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12844")) {
            return (Boolean) change.ipc$dispatch("12844", new Object[]{this});
        }
        // Returns true as soon as a single item is present and otherwise defers to
        // CollectionUtils.isCollectionEmpty on dataList. For example, an insert with a non-empty
        // list returns true even though data is null.
        return data != null || !CollectionUtils.isCollectionEmpty(dataList);
    }
}
