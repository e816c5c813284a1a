/*
 * Feeds a RecyclerView with list-card rows built as ListCardRowWidget views: position 0 is a
 * header row and each later position shows one FeedCells entry. setDataAndNotify replaces both
 * backing lists and triggers a full rebind. getItemCount and getItemViewType then shape the rows,
 * and onCreateViewHolder builds a widget tagged with the row type. onBindViewHolder hands each
 * holder the shared header list plus one line. Apart from the constructors, each method first asks
 * AndroidInstantRuntime about its own key and, when support is reported, forwards the call to
 * $ipChange instead of running its body.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.list.ListCardRowWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedCells;
import unnamed.HeadData;

public class ListCardContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hook checked at the top of each method; when AndroidInstantRuntime.support returns true for
     * that method's key, ipc$dispatch runs with the arguments boxed in an array, and any result is
     * cast and returned.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = ListCardContentAdapter.class.getSimpleName();

    /**
     * Value 0, equal to ListCardRowType.HEAD_ROW; it is also handed to
     * ListCardRowWidget.setRowType so the widget knows it is the header.
     */
    private static final int TYPE_HEAD_ROW = 0;

    private static final int TYPE_NORMAL = 1;

    /**
     * Data lines, refilled only through setDataAndNotify in this class; exposed for tests.
     */
    @VisibleForTesting
    public ArrayList<FeedCells> mLineDataList = new ArrayList<>();

    /**
     * Header entries given to every bound row, header and data rows alike.
     */
    @VisibleForTesting
    public ArrayList<HeadData> mHeadDataList = new ArrayList<>();

    private Context mContext;

    public ListCardContentAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "46346")) {
            return ((Integer) $ipChange.ipc$dispatch("46346", new Object[]{this})).intValue();
        } else if (mLineDataList.size() > 0) {
            // 多了一行用于显示表头
            return mLineDataList.size() + 1;
        }
        // An empty line list gives zero rows, so the header is never shown on its own; with 3
        // lines the count is 4, the header plus 3.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (AndroidInstantRuntime.support($ipChange, "46347")) {
            return ((Integer) $ipChange.ipc$dispatch("46347", new Object[]{this, new Integer(position)})).intValue();
        } else if (position == 0) {
            return TYPE_HEAD_ROW;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (AndroidInstantRuntime.support($ipChange, "46349")) {
            $ipChange.ipc$dispatch("46349", new Object[]{this, holder, new Integer(position)});
        } else if (holder instanceof ContentViewHolder) {
            if (getItemViewType(position) == TYPE_HEAD_ROW) {
                ((ContentViewHolder) holder).bindData(mHeadDataList, mLineDataList.get(position));
            } else {
                // 表头与数据行索引位置校准
                ((ContentViewHolder) holder).bindData(mHeadDataList, mLineDataList.get(position - 1));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "46352")) {
            return (RecyclerView.ViewHolder) $ipChange.ipc$dispatch("46352", new Object[]{this, parent, new Integer(viewType)});
        } else if (viewType == TYPE_HEAD_ROW) {
            ListCardRowWidget rowWidget = new ListCardRowWidget(mContext);
            rowWidget.setRowType(TYPE_HEAD_ROW);
            return new ContentViewHolder(rowWidget);
        } else if (viewType == TYPE_NORMAL) {
            ListCardRowWidget rowWidget = new ListCardRowWidget(mContext);
            rowWidget.setRowType(TYPE_NORMAL);
            return new ContentViewHolder(rowWidget);
        } else {
            return null;
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        private static transient IpChange $ipChange;

        /**
         * The item view itself, cast once so bindData can forward directly; the constructor throws
         * ClassCastException for any view that is not a ListCardRowWidget.
         */
        private ListCardRowWidget mRowWidget;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            mRowWidget = (ListCardRowWidget) itemView;
        }

        public void bindData(List<HeadData> headDataList, @NonNull FeedCells line) {
            if (AndroidInstantRuntime.support($ipChange, "46342")) {
                $ipChange.ipc$dispatch("46342", new Object[]{this, headDataList, line});
            } else {
                mRowWidget.bindData(headDataList, line);
            }
        }

    }

    /**
     * Copies the elements into the adapter's own lists, so later changes to the caller's lists are
     * not seen until the next call. A null argument makes addAll throw after the matching list has
     * already been cleared.
     */
    public void setDataAndNotify(List<HeadData> headDataList, List<FeedCells> cellsList) {
        if (AndroidInstantRuntime.support($ipChange, "46355")) {
            $ipChange.ipc$dispatch("46355", new Object[]{this, headDataList, cellsList});
        } else {
            mHeadDataList.clear();
            mHeadDataList.addAll(headDataList);
            mLineDataList.clear();
            mLineDataList.addAll(cellsList);
            // Full refresh, since the header row and every data row may change together.
            notifyDataSetChanged();
        }
    }

}
