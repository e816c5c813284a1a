/*
 * Feeds a RecyclerView with comment rows: an optional two-row header, then mNoun (2) rows per
 * comment, the comment followed by a divider, then an optional single tail row. getItemCount and
 * getItemViewType derive this layout from mHeaderViewType, mCommentList and mTailViewType.
 * onCreateViewHolder builds the views through STCommentListItemFactory, and onBindViewHolder maps
 * each row back to a list index. The list given to setData is shared and edited in place: addData,
 * addDataList, changeData and removeData change it and notify only the rows affected, so setData
 * must come first. setHeaderViewType and setTailType switch the header and tail on, and clear
 * switches both off.
 */
package com.calteno.open.feeddetailcomment.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.list.item.CommentListItem;
import com.calteno.open.feeddetailcomment.list.item.EmptyDataListItem;
import com.calteno.open.feeddetailcomment.list.item.ICommentItem;
import com.calteno.open.feeddetailcomment.list.item.TailListItem;
import com.calteno.open.feeddetailcomment.util.CommentItemTypeConstant;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.Logger4;

public class CommentListViewAdapter extends RecyclerView.Adapter<CommentListViewAdapter.ViewHolder> {
    /**
     * Same dispatch guard as the other classes: each method forwards to this object when
     * AndroidInstantRuntime.support accepts its id.
     */
    private static transient IpChange $ipChange;
    /**
     * Rows taken by the header: the header item at position 0 and the separator or empty row at
     * position 1.
     */
    private static final int HEADER_COUNT = 2;
    /**
     * Written into the header and tail view types by clear; any value of 0 or below means absent
     * for hasHeader and hasTail.
     */
    private static final int INVALID_POSITION = -1;
    private static final String TAG = CommentListViewAdapter.class.getSimpleName();
    // 当前文章ID
    private String mCurrentArticleId;
    // 数据列表
    private List<CommentModel> mCommentList;
    // 父级观察者，传给列表项
    private IObserver mParentObserver = null;
    private int mTailViewType = -1;
    /**
     * Passed to EmptyDataListItem and TailListItem through setType when they are bound.
     */
    private int mTailType = -1;
    private int mHeaderViewType;
    private CommentModel mHeaderModel;
    /**
     * Either 0 or HEADER_COUNT; several offset calculations add it without checking hasHeader, so
     * clear must reset it to 0.
     */
    private int mHeaderCount;
    /**
     * Selects reply-id matching in findIndexOf and is passed to every created item view.
     */
    private boolean isDetail = false;
    private boolean isFromDialog = false;
    private int mNoun = 2;

    public CommentListViewAdapter(String commentId, IObserver parentObserver) {
        // The first argument is kept as mCurrentArticleId and given to every item view created by
        // onCreateViewHolder.
        this.mCurrentArticleId = commentId;
        this.mParentObserver = parentObserver;
    }

    /**
     * Returns the list index of the first model whose reply id (in detail mode) or comment id
     * matches, or -1; the list must not be null, which both callers check.
     */
    private int findIndexOf(CommentModel commentModel) {
        if (AndroidInstantRuntime.support($ipChange, "11234")) {
            return ((Integer) $ipChange.ipc$dispatch("11234", new Object[]{this, commentModel})).intValue();
        }
        for (CommentModel model : this.mCommentList) {
            if (this.isDetail) {
                if (model.compareReplyId(commentModel)) {
                    return this.mCommentList.indexOf(model);
                }
            } else if (model.compareCommentId(commentModel)) {
                return this.mCommentList.indexOf(model);
            }
        }
        return -1;
    }

    private boolean hasHeader() {
        if (AndroidInstantRuntime.support($ipChange, "11766")) {
            return ((Boolean) $ipChange.ipc$dispatch("11766", new Object[]{this})).booleanValue();
        }
        return this.mHeaderViewType > 0;
    }

    private boolean hasTail() {
        if (AndroidInstantRuntime.support($ipChange, "11790")) {
            return ((Boolean) $ipChange.ipc$dispatch("11790", new Object[]{this})).booleanValue();
        }
        return this.mTailViewType > 0;
    }

    public void addData(CommentModel data) {
        if (AndroidInstantRuntime.support($ipChange, "11185")) {
            $ipChange.ipc$dispatch("11185", new Object[]{this, data});
            return;
        } else if (this.mCommentList != null) {
            // 将数据放到列表的第一个位置
            this.mCommentList.add(0, data);
            // With a header the new comment starts at row 2, after the header and its separator;
            // without one it starts at row 0.
            int position = this.mHeaderCount;
            if (!hasHeader()) {
                position = 0;
            }
            notifyItemRangeInserted(position, this.mNoun);
            // Every row from the insertion point to the end is rebound, since each later comment
            // moved down by mNoun rows. Example: a header, three comments and a tail give 9 rows,
            // so rows 2 to 8 are refreshed.
            notifyItemRangeChanged(position, getItemCount() - this.mHeaderCount);
        }
    }

    public void addDataList(@NonNull List<CommentModel> dataList) {
        if (AndroidInstantRuntime.support($ipChange, "11224")) {
            $ipChange.ipc$dispatch("11224", new Object[]{this, dataList});
        } else if (this.mCommentList != null && !CollectionUtils3.isCollectionEmpty(dataList)) {
            int oldSize = this.mCommentList.size();
            this.mCommentList.addAll(dataList);
            // Example: with a header and 3 existing comments, adding 2 inserts 4 rows starting at
            // 2 + 2*3 = 8, and every row from 8 to the end, tail included, is refreshed.
            notifyItemRangeInserted(this.mHeaderCount + (this.mNoun * oldSize), this.mNoun * dataList.size());
            notifyItemRangeChanged(this.mHeaderCount + (this.mNoun * oldSize), (getItemCount() - this.mHeaderCount) - (this.mNoun * oldSize));
        }
    }

    public void changeData(CommentModel data) {
        if (AndroidInstantRuntime.support($ipChange, "11229")) {
            $ipChange.ipc$dispatch("11229", new Object[]{this, data});
        } else if (this.mCommentList != null) {
            // 根据id找到列表中的index位置
            int index = findIndexOf(data);
            if (index >= 0) {
                if (AppContextHolder3.isDebuggable() && data != null) {
                    Logger4.log(TAG, "list change data : " + data.commentId + " : " + data.message);
                }
                this.mCommentList.set(index, data);
                // Only the comment row is refreshed; its divider at the next position is
                // unchanged. Example: index 1 with a header is row 2*1 + 2 = 4.
                notifyItemChanged((this.mNoun * index) + this.mHeaderCount);
            }
        }
    }

    public void clear() {
        if (AndroidInstantRuntime.support($ipChange, "11231")) {
            $ipChange.ipc$dispatch("11231", new Object[]{this});
            return;
        }
        // Turns header and tail off and empties the list in place, so the caller's list from
        // setData is cleared too; notifyDataSetChanged then redraws everything.
        this.mHeaderViewType = INVALID_POSITION;
        this.mHeaderCount = 0;
        this.mTailViewType = INVALID_POSITION;
        if (this.mCommentList != null) {
            this.mCommentList.clear();
        }
        notifyDataSetChanged();
    }

    public List<CommentModel> getData() {
        if (AndroidInstantRuntime.support($ipChange, "11301")) {
            return (List) $ipChange.ipc$dispatch("11301", new Object[]{this});
        }
        return this.mCommentList;
    }

    /**
     * 视图item总条数
     */
    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "11430")) {
            return ((Integer) $ipChange.ipc$dispatch("11430", new Object[]{this})).intValue();
        }
        // Example: header (2) plus 3 comments (6) plus tail (1) gives 9 rows, with the tail at
        // position 8.
        int count = 0;
        if (hasHeader()) {
            count = 0 + this.mHeaderCount;
        }
        if (!CollectionUtils3.isCollectionEmpty(this.mCommentList)) {
            count += this.mCommentList.size() * this.mNoun;
        }
        if (hasTail()) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (AndroidInstantRuntime.support($ipChange, "11508")) {
            return ((Integer) $ipChange.ipc$dispatch("11508", new Object[]{this, Integer.valueOf(position)})).intValue();
        } else if (hasHeader() && position == 0) {
            return this.mHeaderViewType;
        } else {
            // 列表头部后的分割线
            if (hasHeader() && position == 1) {
                // Under a detail header, row 1 shows the empty state while there are no comments
                // and a long divider once there are.
                if (this.mHeaderViewType == CommentItemTypeConstant.COMMENT_ITEM_HEADER_DETAIL) {
                    if (CollectionUtils3.isCollectionEmpty(this.mCommentList)) {
                        return CommentItemTypeConstant.COMMENT_ITEM_EMPTY;
                    }
                    return CommentItemTypeConstant.COMMENT_ITEM_LONG_DIVIDER;
                }
                return CommentItemTypeConstant.COMMENT_ITEM_SHORT_DIVIDER;
            }
            // 最后一行为尾部（空数据或结尾），其余位置评论与分割线交替
            if (position != getItemCount() - 1 || !hasTail()) {
                // Even rows are comments and odd rows dividers; the two header rows keep this
                // parity, so with a header row 4 is a comment and row 5 a divider.
                return position % this.mNoun == 0 ? CommentItemTypeConstant.COMMENT_ITEM_NORMAL : CommentItemTypeConstant.COMMENT_ITEM_SHORT_DIVIDER;
            }
            if (this.mTailViewType == CommentItemTypeConstant.COMMENT_ITEM_TAIL_EMPTY) {
                return CommentItemTypeConstant.COMMENT_ITEM_TAIL_EMPTY;
            }
            return CommentItemTypeConstant.COMMENT_ITEM_TAIL_END;
        }
    }

    public int getMappingViewPosition(int dataIndex) {
        if (AndroidInstantRuntime.support($ipChange, "11720")) {
            return ((Integer) $ipChange.ipc$dispatch("11720", new Object[]{this, Integer.valueOf(dataIndex)})).intValue();
        }
        // Example: data index 3 with a header maps to 2*3 + 2 = 8.
        int nPos = this.mNoun * dataIndex;
        if (hasHeader()) {
            nPos += this.mHeaderCount;
        }
        return nPos;
    }

    public void removeData(CommentModel data) {
        if (AndroidInstantRuntime.support($ipChange, "11937")) {
            $ipChange.ipc$dispatch("11937", new Object[]{this, data});
        } else if (this.mCommentList != null) {
            int index = findIndexOf(data);
            if (index >= 0) {
                this.mCommentList.remove(index);
                // Removes the comment row and its divider. Example: index 1 with a header removes
                // rows 4 and 5, then every row from 4 to the end is rebound.
                notifyItemRangeRemoved((this.mNoun * index) + this.mHeaderCount, this.mNoun);
                notifyItemRangeChanged((this.mNoun * index) + this.mHeaderCount, (getItemCount() - (this.mNoun * index)) - this.mHeaderCount);
            }
        }
    }

    public void setData(List<CommentModel> data) {
        if (AndroidInstantRuntime.support($ipChange, "12010")) {
            $ipChange.ipc$dispatch("12010", new Object[]{this, data});
        } else {
            // Keeps the caller's list as is, without notifying; addData, addDataList, changeData
            // and removeData do nothing while it is null.
            this.mCommentList = data;
        }
    }

    public void setDetail(boolean detail) {
        if (AndroidInstantRuntime.support($ipChange, "12119")) {
            $ipChange.ipc$dispatch("12119", new Object[]{this, Boolean.valueOf(detail)});
        } else {
            this.isDetail = detail;
        }
    }

    public void setFromDialog(boolean fromDialog) {
        if (AndroidInstantRuntime.support($ipChange, "12213")) {
            $ipChange.ipc$dispatch("12213", new Object[]{this, Boolean.valueOf(fromDialog)});
        } else {
            this.isFromDialog = fromDialog;
        }
    }

    public void setHeaderViewType(int headerType, CommentModel headerItem) {
        if (AndroidInstantRuntime.support($ipChange, "12349")) {
            $ipChange.ipc$dispatch("12349", new Object[]{this, Integer.valueOf(headerType), headerItem});
            return;
        }
        // Insertion is signalled only when no header was shown. Replacing an existing header only
        // refreshes its two rows, while a new header refreshes every row because all positions
        // shift by 2.
        boolean add = !hasHeader();
        this.mHeaderViewType = headerType;
        this.mHeaderModel = headerItem;
        this.mHeaderCount = HEADER_COUNT;
        if (add) {
            notifyItemRangeInserted(0, HEADER_COUNT);
        }
        notifyItemRangeChanged(0, add ? getItemCount() : HEADER_COUNT);
    }

    public void setTailType(int tailViewType, int tailType) {
        if (AndroidInstantRuntime.support($ipChange, "12396")) {
            $ipChange.ipc$dispatch("12396", new Object[]{this, Integer.valueOf(tailViewType), Integer.valueOf(tailType)});
            return;
        }
        boolean add = !hasTail();
        this.mTailViewType = tailViewType;
        this.mTailType = tailType;
        if (add) {
            // mTailViewType is already updated here, so getItemCount includes the tail and its
            // last position is the tail row.
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (AndroidInstantRuntime.support($ipChange, "11853")) {
            $ipChange.ipc$dispatch("11853", new Object[]{this, viewHolder, Integer.valueOf(position)});
            return;
        }
        // Both tail views take their type from mTailType, whichever tail view type created them.
        if (viewHolder.itemView instanceof EmptyDataListItem) {
            ((EmptyDataListItem) viewHolder.itemView).setType(this.mTailType);
        }
        if (viewHolder.itemView instanceof TailListItem) {
            ((TailListItem) viewHolder.itemView).setType(this.mTailType);
        }
        // The header comes from mHeaderModel, not the list; the title flag and expand state are
        // set before its data is bound.
        if (position == 0 && hasHeader() && (viewHolder.itemView instanceof CommentListItem) && this.mHeaderModel != null) {
            ((CommentListItem) viewHolder.itemView).setTitle(true);
            ((CommentListItem) viewHolder.itemView).onExpandStatus(this.mHeaderModel.mExpandStatus);
            ((ICommentItem) viewHolder.itemView).onBindData(this.mHeaderModel);
        }
        // Views that are not ICommentItem get no list data, and nothing more is bound while the
        // list is empty.
        if (CollectionUtils3.isCollectionEmpty(this.mCommentList) || !(viewHolder.itemView instanceof ICommentItem)) {
            return;
        }
        ICommentItem item = (ICommentItem) viewHolder.itemView;
        // Maps a row to a list index. With a header, rows 2 and 3 give 0, while rows 0 and 1 give
        // -1, which the range check rejects, so the header keeps its own model. Without a header,
        // rows 0, 2 and 4 give 0, 1 and 2.
        int realPos = hasHeader() ? (position / this.mNoun) - 1 : (position + 1) / this.mNoun;
        if (realPos >= 0 && realPos < this.mCommentList.size()) {
            // 拿到item对应的数据
            CommentModel data = this.mCommentList.get(realPos);
            if (data != null) {
                //渲染到视图上
                item.onBindData(data);
            }
        }
    }

    /**
     * 创建ItemView实例
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "11870")) {
            return (ViewHolder) $ipChange.ipc$dispatch("11870", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        // STCommentListItemFactory builds the view for the row type, handing it the article id,
        // parent observer and both mode flags.
        View itemView = STCommentListItemFactory.create(viewType, parent.getContext(), this.mCurrentArticleId, this.mParentObserver, this.isDetail, this.isFromDialog);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
