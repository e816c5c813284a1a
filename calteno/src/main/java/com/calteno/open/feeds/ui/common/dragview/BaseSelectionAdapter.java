/*
 * Backs a grid whose positions run in six bands: a placeholder row for the first title, fixed
 * items, selected items, hidden fill cells that complete the last row, a placeholder row for the
 * second title, and unselected items. Each query turns a grid position into a band and a list
 * index by subtracting the sizes of the bands before it. setGridView must run before layout,
 * because the column count that sizes the placeholder and fill bands comes from the grid and is
 * zero until then. Subclasses build item views through the two-argument getView, and select,
 * unSelect and reorderCells move items between lists, then notify.
 */
package com.calteno.open.feeds.ui.common.dragview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSelectionAdapter<T> extends BaseAdapter implements ISelectionAdapter {

    /**
     * Returned for placeholder and fill cells and for out-of-range positions.
     */
    private static final int INVALID_ID = -1;
    /**
     * These values equal the CellType ordinals, so the six types from getViewTypeCount cover each
     * of them.
     */
    private static final int VIEW_TYPE_FIRSTLY_TITLE_FILL = 0;
    private static final int VIEW_TYPE_FIXED = 1;
    private static final int VIEW_TYPE_SELECTED = 2;
    private static final int VIEW_TYPE_SELECTED_FILL = 3;
    private static final int VIEW_TYPE_SECONDARY_TITLE_FILL = 4;
    private static final int VIEW_TYPE_UNSELECTED = 5;
    /**
     * Ids are assigned only in the constructor and stay with an item when it moves between lists.
     */
    private HashMap<T, Integer> mIdMap = new HashMap<>();
    private int mNextStableId;
    private SelectionsManageView mSelectionsManageView;
    private Context mContext;
    /**
     * Sets the width of both placeholder rows and the modulus for the fill cells.
     */
    private int mColumnCount;

    public List<T> mFixedList = new ArrayList<>();
    public List<T> mSelectedList = new ArrayList<>();
    public List<T> mUnselectedList = new ArrayList<>();

    /**
     * Copies the three lists, then numbers their items from 0 in fixed, selected, unselected
     * order.
     */
    public BaseSelectionAdapter(List<T> FixedList, List<T> SelectedList, List<T> UnselectedList) {
        mFixedList.addAll(FixedList);
        mSelectedList.addAll(SelectedList);
        mUnselectedList.addAll(UnselectedList);
        addAllStableId(FixedList);
        addAllStableId(SelectedList);
        addAllStableId(UnselectedList);
    }

    private void addAllStableId(List<T> list) {
        for (T t : list) {
            addStableId(t);
        }
    }

    private void addStableId(T t) {
        mIdMap.put(t, mNextStableId++);
    }

    @Override
    public int getCount() {
        // One full row each for the two title placeholders, plus the fill cells and the three
        // lists.
        return getFirstlyTitleFillSize() + mFixedList.size() + mSelectedList.size() + getSelectedFillSize() + getSecondaryTitleFillSize() + mUnselectedList.size();
    }

    @Override
    public int getFirstFixPos() {
        return getFirstlyTitleFillSize();
    }

    @Override
    public int getFirstSecondaryFillPos() {
        return getFirstlyTitleFillSize() + mFixedList.size() + mSelectedList.size() + getSelectedFillSize();
    }

    @Override
    public int getFirstSelectedPos() {
        return getFirstlyTitleFillSize() + mFixedList.size();
    }

    @Override
    public int getFirstUnselectedPos() {
        return getFirstlyTitleFillSize() + mFixedList.size() + mSelectedList.size() + getSelectedFillSize() + getSecondaryTitleFillSize();
    }

    public int getFirstlyTitleFillSize() {
        return mColumnCount;
    }

    @Override
    public T getItem(int position) {
        // Returns null for the title row, fill and second title cells, which hold no item.
        if (position < getFirstlyTitleFillSize()) {
            return null;
        }
        int modelIndex = position - getFirstlyTitleFillSize();
        if (modelIndex < mFixedList.size()) {
            return mFixedList.get(modelIndex);
        }
        modelIndex = modelIndex - mFixedList.size();
        if (modelIndex < mSelectedList.size()) {
            return mSelectedList.get(modelIndex);
        }
        modelIndex = modelIndex - mSelectedList.size();
        if (modelIndex < getSelectedFillSize() + getSecondaryTitleFillSize()) {
            return null;
        }
        modelIndex = modelIndex - (getSelectedFillSize() + getSecondaryTitleFillSize());
        return mUnselectedList.get(modelIndex);
    }

    @Override
    public long getItemId(int position) {
        // The upper bound counts every id plus the placeholder bands.
        if (position < 0 || position >= mIdMap.size() + getFirstlyTitleFillSize() + getSelectedFillSize() + getSecondaryTitleFillSize()) {
            return INVALID_ID;
        }
        T item = getItem(position);
        if (item == null) {
            return INVALID_ID;
        }
        return mIdMap.get(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The default branch is never taken, since getType returns one of the six cases.
        switch (getType(position)) {

            case FIRSTLY_TITLE_FILL:
                return VIEW_TYPE_FIRSTLY_TITLE_FILL;
            case SELECTED_FILL:
                return VIEW_TYPE_SELECTED_FILL;
            case SECONDARY_TITLE_FILL:
                return VIEW_TYPE_SECONDARY_TITLE_FILL;

            case FIXED:
                return VIEW_TYPE_FIXED;
            case SELECTED:
                return VIEW_TYPE_SELECTED;
            case UNSELECTED:
                return VIEW_TYPE_UNSELECTED;

            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getLastSelectedPos() {
        // With no fixed or selected items this gives the first selected position minus one.
        return getFirstlyTitleFillSize() + mFixedList.size() + mSelectedList.size() - 1;
    }

    @Override
    public int getLastUnselectedPos() {
        return getFirstlyTitleFillSize() + mFixedList.size() + mSelectedList.size() + getSelectedFillSize() + getSecondaryTitleFillSize() + mUnselectedList.size() - 1;
    }

    public int getSecondaryTitleFillSize() {
        return mColumnCount;
    }

    // Empty cells needed to complete the last row of fixed and selected items.
    public int getSelectedFillSize() {
        // With 4 columns and 5 fixed plus selected items, (5 - 1) % 4 is 0, so 3 fill cells make
        // 8. With 4 items it gives 0. With none, Java's -1 % 4 is -1, so it gives a whole empty
        // row of 4.
        return mColumnCount - (mFixedList.size() + mSelectedList.size() - 1) % mColumnCount - 1;
    }

    @Override
    public List<?> getSelectedList() {
        return mSelectedList;
    }

    public SelectionsManageView getSelectionsManageView() {
        return mSelectionsManageView;
    }

    @Override
    public CellType getType(int position) {
        // Walks the bands in grid order, subtracting each band's size until the position falls
        // inside one.
        if (position < getFirstlyTitleFillSize()) {
            return CellType.FIRSTLY_TITLE_FILL;
        }
        int modelIndex = position - getFirstlyTitleFillSize();
        if (modelIndex < mFixedList.size()) {
            return CellType.FIXED;
        }
        modelIndex = modelIndex - mFixedList.size();
        if (modelIndex < mSelectedList.size()) {
            return CellType.SELECTED;
        }
        modelIndex = modelIndex - mSelectedList.size();
        if (modelIndex < getSelectedFillSize()) {
            return CellType.SELECTED_FILL;
        }
        modelIndex = modelIndex - getSelectedFillSize();
        return (modelIndex < getSecondaryTitleFillSize()) ? CellType.SECONDARY_TITLE_FILL : CellType.UNSELECTED;
    }

    @Override
    public List<?> getUnselectedList() {
        return mUnselectedList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The subclass view is built first for every position; title positions then replace it
        // with a new placeholder.
        convertView = getView(position, convertView);
        switch (getType(position)) {

            case FIRSTLY_TITLE_FILL:
                // The tag holds the title view whose height this placeholder measures.
                convertView = new TitleFillView(mContext);
                convertView.setTag(mSelectionsManageView.getFirstlyTitleView());
                convertView.setVisibility(View.INVISIBLE);
                break;

            case SECONDARY_TITLE_FILL:
                convertView = new TitleFillView(mContext);
                convertView.setTag(mSelectionsManageView.getSecondaryTitleView());
                convertView.setVisibility(View.INVISIBLE);
                break;

            case SELECTED_FILL:
                convertView.setVisibility(View.INVISIBLE);
                break;

            case FIXED:
            case SELECTED:
            case UNSELECTED:
                // A recycled view may still be hidden from an earlier fill cell, so item cells are
                // shown again.
                convertView.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    public abstract View getView(int position, View convertView);

    @Override
    public int getViewTypeCount() {
        return CellType.values().length;
    }

	@Override
    public void reorderCells(int fromIndex, int toIndex) {
		if (fromIndex == toIndex) {
            return;
        }
        List<T> fromList = mSelectedList;
        // Positions past the selected band map into the unselected list. With 4 columns, 1 fixed
        // and 2 selected, there is 1 fill cell, so position 12 gives 12 - 5 = 7, then 7 - (1 + 4 +
        // 2) = 0. Both positions must fall in the selected or unselected band, or the index is out
        // of range.
        int fromIndex2 = fromIndex - (mFixedList.size() + getFirstlyTitleFillSize());
        if (fromIndex2 >= mSelectedList.size()) {
            fromList = mUnselectedList;
            fromIndex2 = fromIndex2 - (getSelectedFillSize() + getSecondaryTitleFillSize() + mSelectedList.size());
        }
        List<T> toList = mSelectedList;
        int toIndex2 = toIndex - (mFixedList.size() + getFirstlyTitleFillSize());
        if (toIndex2 >= mSelectedList.size()) {
            toList = mUnselectedList;
            toIndex2 = toIndex2 - (getSelectedFillSize() + getSecondaryTitleFillSize() + mSelectedList.size());
        }
        // Both indices were computed from the sizes before removal. The item can move within a
        // list or across lists.
        toList.add(toIndex2, fromList.remove(fromIndex2));
        notifyDataSetChanged();
    }

    @Override
    public void select(int position) {
        // The position must be in the unselected band. The item is appended to the end of the
        // selected list.
        int unselectedPos = (position - getFirstlyTitleFillSize()) - mFixedList.size() - mSelectedList.size() - getSelectedFillSize() - getSecondaryTitleFillSize();
        mSelectedList.add(mUnselectedList.remove(unselectedPos));
        notifyDataSetChanged();
    }

	@Override
    public void setGridView(SelectionsManageView gridView) {
        mSelectionsManageView = gridView;
        mContext = gridView.getContext();
        mColumnCount = gridView.getColumnCount();
    }

    @Override
    public boolean unSelect(int position) {
        int selectedPos = (position - getFirstlyTitleFillSize()) - mFixedList.size();
        // The item goes to the front of the unselected list. Always returns true.
        mUnselectedList.add(0, mSelectedList.remove(selectedPos));
        notifyDataSetChanged();
        return true;
    }

    // Placeholder cell that takes its height from the title view stored in its tag.
    public class TitleFillView extends FrameLayout {

        public TitleFillView(Context context) {
            super(context);
        }

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The tag must be a View, which getView sets before the grid measures this cell.
            View view = (View) getTag();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (null == params) {
                params = generateDefaultLayoutParams();
                view.setLayoutParams(params);
            }
            if (view.getVisibility() != View.GONE) {
                view.measure(
                        getChildMeasureSpec(
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                        getChildMeasureSpec(
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height));
            }
            // Width comes from the grid's spec and height from the title view, so the placeholder
            // row is as tall as the title. If the title view is GONE, its last measured height is
            // used.
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    view.getMeasuredHeight());
        }

    }
}
