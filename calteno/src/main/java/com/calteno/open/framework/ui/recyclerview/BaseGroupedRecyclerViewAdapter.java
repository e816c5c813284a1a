package com.calteno.open.framework.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown as an optional header row, its child rows and an optional footer
 * row, in one flat list. Subclasses give the counts, the layouts and the binding; after a change
 * to their data they call notifyDataChanged, which rebuilds the group structures.
 */
public abstract class BaseGroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    /** One structure a group, in group order, as of the last notifyDataChanged. */
    protected final List<GroupStructure> mStructures = new ArrayList<>();
    public BaseGroupedRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    /** Whether a group has a footer is asked of hasFooter for each group when the data changes. */
    public BaseGroupedRecyclerViewAdapter(Context context, boolean hasFooter) {
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /** The item at a flat position, handed to the holders' click listeners. */
    @Nullable
    public abstract Object getData(int position);

    public abstract void updateChileItem(Object object);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.setDataFetcher(this::getData);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (GroupStructure structure : mStructures) {
            count += structure.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        if (groupPosition < 0) {
            return TYPE_CHILD;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        int offset = position - getPositionForGroup(groupPosition);
        if (structure.hasHeader && offset == 0) {
            return TYPE_HEADER;
        }
        if (structure.hasFooter && offset == structure.getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    /** Rebuilds the group structures from the subclass's data and redraws the whole list. */
    public void notifyDataChanged() {
        mStructures.clear();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mStructures.add(new GroupStructure(hasHeader(i), hasFooter(i), getChildrenCount(i)));
        }
        notifyDataSetChanged();
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        int position = getPositionForChild(groupPosition, childPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** The flat position of a group's first row, or -1 past the last group. */
    public int getPositionForGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return -1;
        }
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += mStructures.get(i).getItemCount();
        }
        return position;
    }

    /** The flat position of a child row, or -1 when the group or child does not exist. */
    public int getPositionForChild(int groupPosition, int childPosition) {
        int groupStart = getPositionForGroup(groupPosition);
        if (groupStart < 0 || childPosition < 0 || childPosition >= mStructures.get(groupPosition).childrenCount) {
            return -1;
        }
        return groupStart + (mStructures.get(groupPosition).hasHeader ? 1 : 0) + childPosition;
    }

    /** The group a flat position falls in, or -1 outside the list. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < mStructures.size(); i++) {
            start += mStructures.get(i).getItemCount();
            if (position >= 0 && position < start) {
                return i;
            }
        }
        return -1;
    }

    /** The child index of a flat position inside its group, or -1 on the group's header or footer. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int groupStart = getPositionForGroup(groupPosition);
        if (groupStart < 0) {
            return -1;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        int child = position - groupStart - (structure.hasHeader ? 1 : 0);
        return child >= 0 && child < structure.childrenCount ? child : -1;
    }

    public static class GroupStructure {
        public final boolean hasHeader;
        public final boolean hasFooter;
        public final int childrenCount;

        public GroupStructure(boolean hasHeader, boolean hasFooter, int childrenCount) {
            this.hasHeader = hasHeader;
            this.hasFooter = hasFooter;
            this.childrenCount = childrenCount;
        }

        public int getItemCount() {
            return (hasHeader ? 1 : 0) + childrenCount + (hasFooter ? 1 : 0);
        }
    }
}
