/*
 * Lays out the tag views produced by an AbstractSearchTagAdapter and routes clicks on them.
 * setAdapter stores the adapter, registers this widget as its data-change listener, and builds the
 * children. Each later onChanged rebuilds every child through changeAdapter. Each child gets a
 * click listener that forwards the view, its adapter index and this widget to the
 * OnTagClickListener.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.BaseClickListener;

public class SearchTagFlowWidget extends SearchFlowLayoutGroup implements AbstractSearchTagAdapter.OnDataChangedListener {
    private static transient /* synthetic */ IpChange $ipChange = null;
    private static final String TAG = SearchTagFlowWidget.class.getSimpleName();
    private int mMargin = 0;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Set by setAdapter; changeAdapter assumes it is non-null.
     */
    private AbstractSearchTagAdapter mTagAdapter;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int i, SearchTagFlowWidget searchTagFlowWidget);
    }

    public SearchTagFlowWidget(Context context) {
        super(context);
    }

    public SearchTagFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTagFlowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void changeAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23110")) {
            ipChange.ipc$dispatch("23110", new Object[]{this});
            return;
        }
        // Rebuilds from scratch: every change replaces all children and their click listeners.
        removeAllViews();
        AbstractSearchTagAdapter adapter = this.mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.createView(this, i, adapter.getItem(i));
            // Views inflated with a parent already carry layout params. Only views built without
            // params get wrap-content margin params.
            if (tagView.getLayoutParams() == null) {
                // mMargin stays 0 here, so these margins are zero.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(this.mMargin, this.mMargin, this.mMargin, this.mMargin);
                tagView.setLayoutParams(params);
            }
            addView(tagView);
            // Copied to a final local so that each listener keeps its own index.
            final int position = i;
            tagView.setOnClickListener(new BaseClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onViewClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "23079")) {
                        ipChange.ipc$dispatch("23079", new Object[]{this, v});
                    } else if (mOnTagClickListener != null) {
                        // The listener receives tagView, the view that createView returned. Its
                        // boolean result is ignored.
                        mOnTagClickListener.onTagClick(tagView, position, SearchTagFlowWidget.this);
                    }
                }
            });
        }
    }

    public AbstractSearchTagAdapter getAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23141")) {
            return (AbstractSearchTagAdapter) ipChange.ipc$dispatch("23141", new Object[]{this});
        }
        return this.mTagAdapter;
    }

    @Override
    public void onChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23147")) {
            ipChange.ipc$dispatch("23147", new Object[]{this});
        } else {
            changeAdapter();
        }
    }

    /**
     * Registering before changeAdapter means later adapter notifications reach onChanged.
     */
    public void setAdapter(AbstractSearchTagAdapter mTagAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23158")) {
            ipChange.ipc$dispatch("23158", new Object[]{this, mTagAdapter});
            return;
        }
        this.mTagAdapter = mTagAdapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    /**
     * Read only when a child is clicked, so it can be set before or after the adapter.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23192")) {
            ipChange.ipc$dispatch("23192", new Object[]{this, onTagClickListener});
        } else {
            this.mOnTagClickListener = onTagClickListener;
        }
    }
}
