/*
 * An edit panel that hosts a ChannelGridView of channels. ChannelEditPanelBuilder is the only way
 * to create it: it passes the listener, column count and observer to the private constructor,
 * which then builds the grid. onDataChanged creates a new ChannelGridAdapter on every call, and
 * getData and getMoveList read back from whichever adapter is current. The panel acts as the
 * adapter's edit listener and its edit-state getter. It passes item clicks on only outside edit
 * mode and always passes selection changes on. exitEditPanel reports the final list, the moved ids
 * and the staying time to the observer.
 */
package com.calteno.open.feeds.ui.biz.channeledit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.common.dragview.SelectionsManageView;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.EventKeys;
import unnamed.RecyclableBundle;

public class ChannelEditPanelView extends FrameLayout implements ChannelGridAdapter.OnChannelEditListener, IChannelEditStateGetter {
  private static transient IpChange $ipChange;
  private ChannelGridView                    mChannelGridView;
  private ChannelGridAdapter.OnChannelEditListener mChannelEditListener;
  /**
   * Read only once, by init, when the grid is created; it must be set on the builder before create
   * is called.
   */
  private int                                mGridColumnCount;
  /**
   * Receives the exit event and is called without a null check, so it must be set before
   * exitEditPanel runs.
   */
  private IObserver                          mObserver;
  /**
   * Null until the first onDataChanged call. Until then getData and getMoveList return null, and
   * exitEditMode would throw.
   */
  private ChannelGridAdapter                 mAdapter;

  private void init(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27735")) {
      change.ipc$dispatch("27735", new Object[]{this, context});
      return;
    }
    mChannelGridView = new ChannelGridView(context);
    mChannelGridView.setGravity(Gravity.CENTER);
    mChannelGridView.setNumColumns(mGridColumnCount); // column count
    mChannelGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    // A transparent cache hint and selector, with no fading edge, so the grid draws no highlight
    // or edge shading of its own.
    mChannelGridView.setCacheColorHint(0);
    mChannelGridView.setSelector(new ColorDrawable(0));
    mChannelGridView.setFadingEdgeLength(0);
    mChannelGridView.setVerticalScrollBarEnabled(false);
    addView(mChannelGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /**
   * A stable split that puts default items first, then the rest, each group in its original order:
   * [A, B*, C, D*] with * for default becomes [B*, D*, A, C]. A null input gives an empty list.
   */
  private List<ChannelItem> prepareDataItemsForView(List<ChannelItem> items) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27902")) {
      return (List<ChannelItem>) change.ipc$dispatch("27902", new Object[]{this, items});
    }
    List<ChannelItem> newData1 = new ArrayList<>();
    List<ChannelItem> newData2 = new ArrayList<>();
    if (items == null) {
      return newData1;
    }
    for (ChannelItem item : items) {
      if (item.is_default()) {
        newData1.add(item);
        continue;
      }
      newData2.add(item);
    }
    newData1.addAll(newData2);
    return newData1;
  }

  public void exitEditMode() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27593")) {
      change.ipc$dispatch("27593", new Object[]{this});
      return;
    }
    mChannelGridView.setEditable(false);
    // Rebuilds the adapter from the current adapter's items, regrouped so that default items come
    // first again once editing ends.
    onDataChanged(prepareDataItemsForView(mAdapter.getChannelItems()));
  }

  public void exitEditPanel(long stayingTime) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27603")) {
      change.ipc$dispatch("27603", new Object[]{this, stayingTime});
      return;
    }
    // Only onExit is guarded; without an adapter the bundle below still goes out, but with null
    // list and move set.
    if (mAdapter != null) {
      mAdapter.onExit();
    }
    RecyclableBundle recyclableBundle = RecyclableBundle.obtain();
    recyclableBundle.put(EventKeys.KEY_CHANNEL_LIST, getData());
    recyclableBundle.put(EventKeys.KEY_MOVE_LIST, getMoveList());
    recyclableBundle.put(EventKeys.KEY_STAYING_TIME, stayingTime);
    // recycle() is called right after handleEvent returns, so any use of the bundle must finish
    // inside that call.
    mObserver.handleEvent(202, recyclableBundle, null);
    recyclableBundle.recycle();
  }

  public List<ChannelItem> getData() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27670")) {
      return (List<ChannelItem>) change.ipc$dispatch("27670", new Object[]{this});
    }
    if (mAdapter != null) {
      return mAdapter.getChannelItems();
    }
    return null;
  }

  public Set<Long> getMoveList() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27707")) {
      return (Set<Long>) change.ipc$dispatch("27707", new Object[]{this});
    }
    if (mAdapter == null) return null;
    else {
      return mAdapter.getMoveList();
    }

  }

  /**
   * Also overrides View.isInEditMode, so any caller of that method on this view gets the grid's
   * editable flag. isInEditing below returns the same value.
   */
  @Override
  public boolean isInEditMode() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27779")) {
      return (Boolean) change.ipc$dispatch("27779", new Object[]{this});
    }
    if (mChannelGridView != null && mChannelGridView.isEditable()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isInEditing() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27790")) {
      return (Boolean) change.ipc$dispatch("27790", new Object[]{this});
    }
    if (mChannelGridView != null) {
      return mChannelGridView.isEditable();
    }
    return false;
  }

  @Override
  public void onChannelItemClick(ChannelItem channelItem) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27823")) {
      change.ipc$dispatch("27823", new Object[]{this, channelItem});
      return;
    }
    if (channelItem != null) {
      // Clicks are dropped while the grid is editable or when no listener was given.
      if (!isInEditMode() && mChannelEditListener != null) mChannelEditListener.onChannelItemClick(channelItem);
    }

  }

  /**
   * Replaces the adapter instead of updating it. After this call, getData and getMoveList read
   * from the new adapter.
   */
  public void onDataChanged(List<ChannelItem> newData2) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27884")) {
      change.ipc$dispatch("27884", new Object[]{this, newData2});
      return;
    }
    ChannelGridAdapter adapter = ChannelGridAdapter.build(getContext(), newData2, this, this);
    mAdapter = adapter;
    this.mChannelGridView.setAdapter(adapter);
    // setListeners runs only after the adapter has been attached to the grid.
    mAdapter.setListeners();
  }

  @Override
  public void onSelectionChanged(List<?> toSelectionItems, List<?> toUnSelectionItems) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27894")) {
      change.ipc$dispatch("27894", new Object[]{this, toSelectionItems, toUnSelectionItems});
      return;
    }
    // Forwarded whether or not the grid is in edit mode, unlike item clicks.
    if (mChannelEditListener != null) {
      mChannelEditListener.onSelectionChanged(toSelectionItems, toUnSelectionItems);
    }
  }

  public void setEditStateChangedListener(SelectionsManageView.EditStateChangedListener listener) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27907")) {
      change.ipc$dispatch("27907", new Object[]{this, listener});
      return;
    }
    if (mChannelGridView != null) {
      mChannelGridView.setEditStateChangedListener(listener);
    }
  }

  /**
   * The fields are assigned before init because init reads the column count. Callers reach this
   * through ChannelEditPanelBuilder.create.
   */
  private ChannelEditPanelView(@NonNull Context context, ChannelGridAdapter.OnChannelEditListener channelEditListener, int gridColumnCount, IObserver mObserver) {
    super(context);
    this.mChannelEditListener = channelEditListener;
    this.mGridColumnCount = gridColumnCount;
    this.mObserver = mObserver;
    init(context);
  }

  /**
   * Fields left unset keep their defaults, null or 0, and reach the panel as such. A column count
   * of 0 goes straight into setNumColumns.
   */
  public static class ChannelEditPanelBuilder {
    private static transient IpChange $ipChange;
    public ChannelGridAdapter.OnChannelEditListener channelEditListener;
    public int                                    gridColumnCount;
    public IObserver                              observer;

    public ChannelEditPanelBuilder() {

    }

    public ChannelEditPanelView create(@NonNull Context context) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27491")) {
        return (ChannelEditPanelView) change.ipc$dispatch("27491", new Object[]{this, context});
      }
      return new ChannelEditPanelView(context, channelEditListener, gridColumnCount, observer);
    }

    public ChannelEditPanelBuilder setChannelEditListener(ChannelGridAdapter.OnChannelEditListener onChannelEditListener) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27509")) {
        return (ChannelEditPanelBuilder) change.ipc$dispatch("27509", new Object[]{this, onChannelEditListener});
      }
      channelEditListener = onChannelEditListener;
      return this;
    }

    public ChannelEditPanelBuilder setGridColumnCount(int gridColumnCount) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27518")) {
        return (ChannelEditPanelBuilder) change.ipc$dispatch("27518", new Object[]{this, gridColumnCount});
      }
      this.gridColumnCount = gridColumnCount;
      return this;
    }

    public ChannelEditPanelBuilder setObserver(IObserver mObserver) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "27530")) {
        return (ChannelEditPanelBuilder) change.ipc$dispatch("27530", new Object[]{this, mObserver});
      }
      this.observer = mObserver;
      return this;
    }
  }
}
