/*
 * Shows channel items in a drag-and-drop grid with three areas (fixed, selected, unselected) and
 * tracks which channel is current. build splits the incoming list into those areas and seeds a
 * stack of current-selection ids; clicks push ids onto that stack, and select/unSelect move items
 * between areas and record their ids for getMoveList. A selection change marks the list dirty, and
 * getChannelItems or onExit then rebuild the flat list in area order. updateEditState switches the
 * managing view and every visible item view between edit and browse mode, and clicks are ignored
 * while editing.
 */
package com.calteno.open.feeds.ui.biz.channeledit;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.common.dragview.BaseSelectionAdapter;
import com.calteno.open.feeds.ui.common.dragview.CellType;
import com.calteno.open.feeds.ui.common.dragview.OnSelectionListener;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import unnamed.ChannelItemUtil;
import unnamed.FeedsUiEntryImpl;

public class ChannelGridAdapter extends BaseSelectionAdapter<ChannelItem> {

    public interface OnChannelEditListener {
        void onChannelItemClick(ChannelItem channelItem);

        void onSelectionChanged(List<?> selectedList, List<?> unSelectedList);
    }

    /**
     * Flat list in fixed, selected, unselected order; rebuilt lazily by onUpdateGridItems only
     * while mNeedUpdateList is set.
     */
    private List<ChannelItem> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Set by the selection-changed callback and cleared once onUpdateGridItems has rebuilt mList.
     */
    private boolean mNeedUpdateList;
    private OnChannelEditListener mChannelEditListener;
    private IChannelEditStateGetter mChannelEditStateGetter;

    // 需要批量移到上部区域的item ID
    public Set<Long> mMove2Select = new HashSet<>();
    // 需要批量移到下部区域的item ID
    public Set<Long> mMove2UnSelect = new HashSet<>();
    // 选中的栈，选中时写入到栈，取消选中时，从栈里取消选择
    public Stack<Long> mSelectStack = new Stack<>();

    private final long INVALID_ID = -1;
    /**
     * Id on top of the selection stack when build ran, or -1 when no item was flagged as current.
     */
    public long mDefaultSelectedId = INVALID_ID;

    private ChannelGridAdapter(final List<ChannelItem> fixedList,
                               List<ChannelItem> selectedList,
                               List<ChannelItem> unSelectedList) {
        super(fixedList, selectedList, unSelectedList);
    }

    /**
     * is_fixed wins over is_default, so a fixed default item goes to the fixed area. Items flagged
     * current are pushed in list order, so the last one ends on top: A(fixed, current),
     * B(default), C(current) gives fixed [A], selected [B], unselected [C], stack [A, C] and
     * default id C.
     */
    public static ChannelGridAdapter build(Context context,
                                           List<ChannelItem> gridList,
                                           OnChannelEditListener channelEditListener,
                                           IChannelEditStateGetter channelEditStateGetter) {
        List<ChannelItem> fixedList = new ArrayList<>();
        List<ChannelItem> selectedList = new ArrayList<>();
        List<ChannelItem> unSelectedList = new ArrayList<>();
        Stack<Long> selectedStack = new Stack<>();

        for (ChannelItem item : gridList) {
            if (item.is_fixed) {
                fixedList.add(item);
            } else if (item.is_default()) {
                selectedList.add(item);
            } else {
                unSelectedList.add(item);
            }

            if (item.isCurrentSelect()) {
                selectedStack.add(item.getId());
            }
        }

        ChannelGridAdapter adapter = new ChannelGridAdapter(fixedList, selectedList, unSelectedList);
        adapter.mContext = context;
        // The caller's list object itself becomes mList, so later rebuilds clear and refill that
        // same list.
        adapter.mList = gridList;
        adapter.mChannelEditListener = channelEditListener;
        adapter.mSelectStack = selectedStack;
        adapter.mDefaultSelectedId = selectedStack.isEmpty() ? -1L : selectedStack.peek();
        adapter.mChannelEditStateGetter = channelEditStateGetter;
        return adapter;
    }

    /**
     * 读取当前选择的ChannelItem ID
     *
     * @return 当前selection
     */
    private long getCurrentSelectedId() {
        if (!mSelectStack.isEmpty()) {
            return mSelectStack.peek();
        } else {
            return INVALID_ID;
        }
    }

    /**
     * 当前是否正在编辑状态
     */
    private boolean isInEditing() {
        // With no state getter the grid is treated as never editing, so clicks are always handled.
        return mChannelEditStateGetter != null && mChannelEditStateGetter.isInEditing();
    }

    /**
     * 列表有变更时，按各区域顺序重建gridItems
     */
    private void onUpdateGridItems() {
        // Nothing has moved since the last rebuild, so the current mList is kept as is.
        if (!mNeedUpdateList) {
            return;
        }

        mList.clear();

        for (ChannelItem channelItem : mFixedList) {
            // is_default is rewritten to match the area: true for the fixed and selected areas,
            // false for the unselected one.
            channelItem.setIs_default(true);
            mList.add(channelItem);
        }

        for (ChannelItem channelItem : mSelectedList) {
            channelItem.setIs_default(true);
            mList.add(channelItem);
        }

        for (ChannelItem channelItem : mUnselectedList) {
            channelItem.setIs_default(false);
            mList.add(channelItem);
        }

        mNeedUpdateList = false;
    }

    /**
     * 设置是否各个子项的选择状态
     *
     * @param list     item列表
     * @param selected 是否选择
     */
    private void setAllSelected(@NonNull List<ChannelItem> list, boolean selected) {
        for (ChannelItem channelItem : list) {
            channelItem.setCurrentSelect(selected);
        }
    }

    /**
     * 将指定item设为当前选中项并压入选中栈
     *
     * @param channelItem 选中的item
     */
    private void updateItemSelection(ChannelItem channelItem) {
        // The id is pushed even if it is already in the stack; unSelect removes every copy later.
        mSelectStack.push(channelItem.getId());

        // Only the fixed and selected areas are cleared here, because unselected items are never
        // shown as current.
        for (ChannelItem item : mFixedList) {
            item.setCurrentSelect(channelItem == item);
        }
        for (ChannelItem item : mSelectedList) {
            item.setCurrentSelect(channelItem == item);
        }

        channelItem.setCurrentSelect(true);
    }

    /**
     * 刷新grid的选择状态
     */
    private void updateSelectionInGrid() {
        // With an empty stack nothing is current, so the item at ChannelItemUtil's last index is
        // marked, or the first fixed item when that index is negative.
        if (mSelectStack.isEmpty()) {
            setAllSelected(mFixedList, false);
            setAllSelected(mSelectedList, false);
            setAllSelected(mUnselectedList, false);

            int lastIndex = ChannelItemUtil.getLastIndex(mFixedList);
            if (lastIndex >= 0) {
                mFixedList.get(lastIndex).setCurrentSelect(true);
            } else if (!mFixedList.isEmpty()) {
                mFixedList.get(0).setCurrentSelect(true);
            }
        } else {
            long curSelectId = getCurrentSelectedId();

            // Matching is by id, not by reference, so any item whose id equals the stack top is
            // marked.
            for (ChannelItem item : mFixedList) {
                item.setCurrentSelect(item.getId() == curSelectId);
            }

            for (ChannelItem item : mSelectedList) {
                item.setCurrentSelect(item.getId() == curSelectId);
            }
        }

        setAllSelected(mUnselectedList, false);
    }

    public List<ChannelItem> getChannelItems() {
        onUpdateGridItems();
        return mList;
    }

    /**
     * 获取需要变更的channelItem原始，分别为移至上部 or 移至下部列表
     *
     * @return 需要变更的list
     */
    public Set<Long> getMoveList() {
        // The rebuild runs first so the is_default flags of the items match their areas before the
        // caller acts on these ids; an id in both sets appears once in the result.
        onUpdateGridItems();

        Set<Long> result = new HashSet<>();
        result.addAll(mMove2Select);
        result.addAll(mMove2UnSelect);
        return result;
    }

    @Override
    public View getView(int position, View convertView) {
        final CellType type = getType(position);
        switch (type) {
            case FIXED:
            case SELECTED:
            case SELECTED_FILL:
            case UNSELECTED: {
                // A recycled view is reused only if it is a ChannelEditItemView; otherwise a new
                // one is made by the factory, full width and at the factory's height.
                if (convertView == null || !(convertView instanceof ChannelEditItemView)) {
                    IChannelEditViewFactory factory = FeedsUiEntryImpl.obtainInstance().getChannelEditViewFactory();
                    View newView = factory.createChannelEditItemView(mContext);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            factory.getChannelEditItemViewHeight()
                    );
                    newView.setLayoutParams(layoutParams);
                    convertView = newView;
                }

                ChannelEditItemView itemView = (ChannelEditItemView) convertView;

                // Filler cells get an empty ChannelItem and skip setEditState, so they never enter
                // edit mode.
                if (type == CellType.SELECTED_FILL) {
                    //准备补齐的view
                    itemView.initData(new ChannelItem());
                } else {
                    itemView.initData(getItem(position));
                    itemView.setEditState(getSelectionsManageView().isEditable(), false);
                }
                break;
            }
            default:
                break;
        }
        // For any other cell type the incoming convertView is returned unchanged, null included.
        return convertView;
    }

    public boolean isNeedUpdateList() {
        return mNeedUpdateList;
    }

    public	void	onExit()	{
        // Leaves edit mode without marking it as a user action, then flushes any pending changes
        // into mList.
        updateEditState(false, false);
        onUpdateGridItems();
    }

    @Override
    public void reorderCells(int fromPosition, int toPosition) {
        // Turns a grid position into an index in the selected area by skipping the title filler
        // cells and the fixed items: 4 filler cells and 2 fixed items make position 7 index 1.
        // When the index is past the selected area, nothing is marked.
        final int index = fromPosition - getFirstlyTitleFillSize() - mFixedList.size();
        if (index < mSelectedList.size()) {
            mSelectedList.get(index).setEditByUser(true);
        }

        super.reorderCells(fromPosition, toPosition);
    }

    @Override
    public void select(int position) {
        // Skips every cell before the unselected area: with 4 title fillers, 2 fixed, 5 selected,
        // 3 selected fillers and 4 secondary fillers, position 20 maps to index 2.
        int index = position - getFirstlyTitleFillSize() - mFixedList.size() - mSelectedList.size()
                - getSelectedFillSize() - getSecondaryTitleFillSize();
        ChannelItem item = mUnselectedList.get(index);
        item.setIs_default(true);
        item.setEditByUser(true);
        mMove2Select.add(item.getId());

        IChannelEditTracker tracker = TrackerManager.getInstance().getTracker(IChannelEditTracker.class);
        if (tracker != null) {
            tracker.trackUnselectClick(item);
        }

        // The base class moves the item first; pushing its id afterwards makes the newly added
        // channel the current one before the grid flags are refreshed.
        super.select(position);
        mSelectStack.push(item.getId());

        updateSelectionInGrid();
    }

    /**
     * Installs the click and selection callbacks on the managing view, reports the starting areas
     * to the listener once, and lets a long press enter edit mode.
     */
    public void setListeners() {
        getSelectionsManageView().setOnSelectionListener(new OnSelectionListener() {
            @Override
            public void onFixedClick(int position) {
                // Item clicks are ignored in edit mode, where a tap edits the grid instead of
                // opening a channel.
                if (isInEditing()) {
                    return;
                }

                ChannelItem channelItem = mFixedList.get(position);
                updateItemSelection(channelItem);

                mChannelEditListener.onChannelItemClick(channelItem);
            }

            @Override
            public void onSelectedClick(int position) {
                if (isInEditing()) {
                    return;
                }

                ChannelItem channelItem = mSelectedList.get(position);

                updateItemSelection(channelItem);
                mChannelEditListener.onChannelItemClick(channelItem);

                IChannelEditTracker tracker = TrackerManager.getInstance().getTracker(IChannelEditTracker.class);
                if (tracker != null) {
                    // The tracker is given whether the areas have changed since the last rebuild.
                    tracker.trackSelectedClick(mNeedUpdateList, channelItem);
                }
            }

            @Override
            public void onSelectionChanged(List<?> fixedList, List<?> selectedList) {
                // Only marks the list dirty; the rebuild itself waits for getChannelItems,
                // getMoveList or onExit.
                mNeedUpdateList = true;

                mChannelEditListener.onSelectionChanged(fixedList, selectedList);

                IChannelEditTracker tracker = TrackerManager.getInstance().getTracker(IChannelEditTracker.class);
                if (tracker != null) {
                    tracker.trackSelectionChanged(getCurrentSelectedId());
                }
            }
        });

        if (mChannelEditListener != null) {
            mChannelEditListener.onSelectionChanged(mSelectedList, mUnselectedList);
        }

        getSelectionsManageView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Returns true, and so consumes the long press, only when this actually switches
                // the grid into edit mode.
                return updateEditState(true, true);
            }
        });
    }

    @Override
    public boolean unSelect(int position) {
        // At least one item must stay in the upper area, so removing the last fixed-or-selected
        // item is refused and false is returned.
        if (mFixedList.size() + mSelectedList.size() <= 1) {
            return false;
        }

        // Same offset as reorderCells: title filler cells and fixed items come before the selected
        // area.
        int index = position - getFirstlyTitleFillSize() - mFixedList.size();

        ChannelItem item = mSelectedList.get(index);
        item.setIs_default(false);
        item.setEditByUser(true);
        mMove2UnSelect.add(item.getId());

        super.unSelect(position);
        // Long.valueOf selects Stack.remove(Object) rather than remove(int index). It is repeated
        // until every copy of the id is gone.
        while (mSelectStack.remove(Long.valueOf(item.getId()))) {
        }

        // If the removed item was current, the highlight falls back to the next id left in the
        // stack, or to the fixed-area default when the stack is now empty.
        updateSelectionInGrid();
        return true;
    }

    public boolean updateEditState(boolean isInEdit, boolean fromUser) {

        // Returns false without touching any view when the grid is already in the requested mode.
        if (getSelectionsManageView().isEditable() == isInEdit) {
            return false;
        }

        getSelectionsManageView().setEditable(isInEdit);

        // Loops over every adapter position, but getChildAt returns null past the attached
        // children, so only visible item views change their state; the others pick it up in
        // getView.
        for (int i = 0; i < getCount(); i++) {
            final View view = getSelectionsManageView().getChildAt(i);
            if (view instanceof ChannelEditItemView) {
                ((ChannelEditItemView) view).setEditState(isInEdit, fromUser);
            }
        }
        return true;
    }
}
