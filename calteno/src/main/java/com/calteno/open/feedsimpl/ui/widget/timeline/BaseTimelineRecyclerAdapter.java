/*
 * Works out each row's timeline node type from its position and the item count, and on every bind
 * passes that type to the holder's TimelineView so the line is drawn for a first, middle, last or
 * only node.
 */
package com.calteno.open.feedsimpl.ui.widget.timeline;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTimelineRecyclerAdapter<T extends BaseTimelineViewHolder>
        extends RecyclerView.Adapter<T> {

    /**
     * 获取 Item View 的时间线类型
     * @param position item 数据的位置索引
     */
    public int getItemViewTimelineType(int position) {
        int size = getItemCount();
        // This is checked before position 0 so a single item gets 3 rather than 1; for example,
        // with 4 items, positions 0 to 3 give 1, 0, 0, 2.
        if (size == 1) {
            // 唯一一个节点，既是第一个也是最后一个
            return 3;
        } else if (position == 0) {
            // 第一个节点
            return 1;
        } else if (position == size - 1) {
            // 最后一个节点
            return 2;
        }
        // 中间节点
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        int timelineType = getItemViewTimelineType(position);
        holder.mTimelineView.initLine(timelineType);
    }

}
