/*
 * Shows a list of strings as RecyclerView rows and reports which string the user tapped. Callers
 * pass the strings to setData and register a listener with setOnItemClickListener. RecyclerView
 * then calls onCreateViewHolder to inflate rows and onBindViewHolder to fill each row's title and
 * attach a click handler. The handler reads the list and the listener only when the tap happens,
 * so either may be set before or after rows are bound.
 */
package com.calteno.open.framework.ui.widget.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * 评论选项
 **/
public class CommentTemplateAdapter extends RecyclerView.Adapter<CommentTemplateAdapter.RecyclerViewHolder> {

    private final String TAG = "CommentTemplateAdapter";

    /**
     * Held as given, not copied; null until setData is called.
     */
    private List<String> list;

    @Nullable
    private OnItemClickListener mListener;

    /**
     * When AndroidInstantRuntime.support returns true for a method's key, that method hands its
     * call to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    public CommentTemplateAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "41846")) {
            return ((Integer) $ipChange.ipc$dispatch("41846", new Object[]{this})).intValue();
        }
        // A null list counts as empty, so the adapter can be attached before setData runs.
        return list != null ? list.size() : 0;
    }

    public void setData(List<String> list) {
        if (AndroidInstantRuntime.support($ipChange, "41866")) {
            $ipChange.ipc$dispatch("41866", new Object[]{this, list});
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "41870")) {
            $ipChange.ipc$dispatch("41870", new Object[]{this, listener});
            return;
        }
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
        if (AndroidInstantRuntime.support($ipChange, "41852")) {
            $ipChange.ipc$dispatch("41852", new Object[]{this, holder, position});
            return;
        }
        // RecyclerView only binds positions below getItemCount, so list is non-null here.
        String text = list.get(position);
        holder.textView.setText(text);
        View itemView = holder.itemView;
        // Each rebind of a recycled row replaces its earlier click handler.
        itemView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "41820")) {
                    $ipChange.ipc$dispatch("41820", new Object[]{this, v});
                } else if (mListener != null) {
                    // Uses the position captured at bind time; a row bound at position 2 reports
                    // list.get(2) as the list stands when tapped.
                    mListener.onItemClick(list.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "41858")) {
            return (RecyclerViewHolder) $ipChange.ipc$dispatch("41858", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        // Inflates with the application context rather than the parent's, and with attachToRoot
        // false because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getAppContext());
        View itemView = inflater.inflate(LayoutIds.comment_recycle_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        private TextView textView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Caches the title view so binding does not search the row each time.
            textView = itemView.findViewById(ViewIds.commentTitle);
        }

    }

}
