/*
 * Connects an RvLiveEvent to a BaseAdapter. observeEvents registers an observer bound to the
 * lifecycle owner. For each event, the observer first offers it to an optional handler and, if the
 * handler does not consume it, maps the event type onto an adapter mutation. startObserving is the
 * same registration without a handler. Each call adds another observer, so registering twice
 * applies every event twice.
 */
package com.calteno.open.framework.ui.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.RvLiveEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;

import unnamed.Logger4;

public class RvItemBinderComponent<Data> {
    private static transient /* synthetic */ IpChange $ipChange;
    public final static String logTag = "RvItemBinderComponent";
    @NonNull
    public LifecycleOwner lifecycleOwner;
    public RvLiveEvent<Data> liveEvent;
    public BaseAdapter adapter;

    public RvItemBinderComponent(@NonNull LifecycleOwner lifecycleOwner, @NonNull RvLiveEvent<Data> liveEvent, @NonNull BaseAdapter adapter) {
        this.lifecycleOwner = lifecycleOwner;
        this.liveEvent = liveEvent;
        this.adapter = adapter;
    }

    public void startObserving() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23129")) {
            ipChange.ipc$dispatch("23129", new Object[]{this});
        } else {
            observeEvents(null);
        }
    }

    /**
     * LiveData delivers to this observer only while lifecycleOwner is active and drops it when the
     * owner is destroyed.
     */
    public void observeEvents(@Nullable final IRvEventHandler<Data> handler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23136")) {
            ipChange.ipc$dispatch("23136", new Object[]{this, handler});
        } else {
            this.liveEvent.observe(this.lifecycleOwner, new Observer<RvItemEvent<Data>>() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onChanged(RvItemEvent<Data> rvItemEvent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "23074")) {
                        ipChange.ipc$dispatch("23074", new Object[]{this, rvItemEvent});
                        return;
                    }
                    Logger4.debug(logTag, "handleRvLiveEvent = " + rvItemEvent.eventType);
                    // A handler returning true consumes the event, and the default adapter
                    // mutation below is skipped. Without a handler, every event falls through.
                    if (handler == null || !handler.handleRvEvent(rvItemEvent)) {
                        switch (rvItemEvent.eventType) {
                            case ADD:
                                // ADD, REPLACE and APPEND ignore events with null data, and the
                                // list variants ignore a null dataList, leaving the adapter
                                // untouched.
                                if (rvItemEvent.data != null) {
                                    adapter.add(rvItemEvent.pos, (Object) rvItemEvent.data);
                                    return;
                                }
                                return;
                            case ADD_LIST:
                                if (rvItemEvent.dataList != null) {
                                    adapter.addAll(rvItemEvent.pos, rvItemEvent.dataList);
                                    return;
                                }
                                return;
                            case REMOVE:
                                // The removal cases do no null check. They rely only on pos, and
                                // on count for REMOVE_LIST.
                                adapter.remove(rvItemEvent.pos);
                                return;
                            case REMOVE_LIST:
                                adapter.removeAll(rvItemEvent.pos, rvItemEvent.count);
                                return;
                            case REPLACE:
                                if (rvItemEvent.data != null) {
                                    adapter.replaceData(rvItemEvent.pos, rvItemEvent.data);
                                    return;
                                }
                                return;
                            case REPLACE_LIST:
                                if (rvItemEvent.dataList != null) {
                                    // REPLACE_LIST swaps in the whole data set and ignores pos.
                                    adapter.setDatas(rvItemEvent.dataList);
                                    return;
                                }
                                return;
                            case APPEND:
                                if (rvItemEvent.data != null) {
                                    adapter.add((Object) rvItemEvent.data);
                                    return;
                                }
                                return;
                            case APPEND_LIST:
                                if (rvItemEvent.dataList != null) {
                                    adapter.addAll(rvItemEvent.dataList);
                                    return;
                                }
                                return;
                            case UPDATE_SINGLE:
                                // UPDATE_SINGLE only logs key and value. Any actual item change
                                // has to come from the handler.
                                Logger4.info(logTag, rvItemEvent.pos + "位置更新了" + rvItemEvent.key + ",value是" + rvItemEvent.updateValue);
                                return;
                            default:
                                return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Return true to stop the default adapter handling for that event.
     */
    public interface IRvEventHandler<Data> {
        boolean handleRvEvent(RvItemEvent<Data> rvItemEvent);
    }
}
