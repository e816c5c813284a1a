/*
 * Binds an AbstractTagAdapter to the flow layout: setAdapter registers this widget as the
 * adapter's data listener and builds one child view per item, and any later setItems or
 * notifyDataChanged on the adapter rebuilds every child through onChanged. Each built view gets a
 * click listener that reports the view and its position to the OnTagClickListener, if one is set.
 * Measuring, wrapping and the line cap come from FlowLayoutGroup.
 */
package com.calteno.open.search.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.BaseClickListener;

public class TagFlowWidget extends FlowLayoutGroup implements AbstractTagAdapter.OnDataChangedListener {

    private static transient IpChange $ipChange;
    /**
     * Applied to all four sides of tag views that arrive without layout params.
     */
    private int mMargin = 0;
    private AbstractTagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowWidget(Context context) {
        super(context);
    }

    public TagFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void changeAdapter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34190")) {
            change.ipc$dispatch("34190", new Object[]{this});
            return;
        }
        // All children are removed first, so each data change rebuilds the whole set instead of
        // updating views in place.
        removeAllViews();
        AbstractTagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));

            // 初始化layoutParams
            if (tagView.getLayoutParams() == null) {
                // Views that already carry layout params keep them; others get wrap-content
                // MarginLayoutParams, the type FlowLayoutGroup casts to during measure and layout.
                MarginLayoutParams lp = new MarginLayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                lp.setMargins(mMargin, mMargin, mMargin, mMargin);
                tagView.setLayoutParams(lp);
            }
            // Copy of the loop index for the click listener, so each tag reports its own position.
            final int position = i;
            addView(tagView);
            tagView.setOnClickListener(new BaseClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onViewClick(View view) {
                    IpChange clickChange = $ipChange;
                    if (AndroidInstantRuntime.support(clickChange, "34169")) {
                        clickChange.ipc$dispatch("34169", new Object[]{this, view});
                    } else if (mOnTagClickListener != null) {
                        // The boolean returned by onTagClick is not used here.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowWidget.this);
                    }
                }
            });
        }
    }

    public AbstractTagAdapter getAdapter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34195")) {
            return (AbstractTagAdapter) change.ipc$dispatch("34195", new Object[]{this});
        } else {
            return mTagAdapter;
        }
    }

    @Override
    public void onChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34198")) {
            change.ipc$dispatch("34198", new Object[]{this});
        } else {
            changeAdapter();
        }
    }

    public void setAdapter(AbstractTagAdapter adapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34203")) {
            change.ipc$dispatch("34203", new Object[]{this, adapter});
        } else {
            mTagAdapter = adapter;
            // The adapter is called right away, so it must be non-null; it keeps this widget as
            // its single listener, replacing any earlier one.
            mTagAdapter.setDataChangedListener(this);
            changeAdapter();
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34210")) {
            change.ipc$dispatch("34210", new Object[]{this, onTagClickListener});
        } else {
            mOnTagClickListener = onTagClickListener;
        }
    }

    public interface OnTagClickListener {

        boolean onTagClick(View view, int position, FlowLayoutGroup parent);
    }
}
