/*
 * Shows an unfold arrow, inflated from a layout into this frame, and turns it to match a boolean
 * unfold state that starts false. setUnfold stores the state and applies it at once, and getUnfold
 * returns the stored value.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.SearchLayoutIds;
import unnamed.ViewIds21;

public class UnfoldView extends FrameLayout implements IUnfoldView {

    private boolean isUnfold;
    private ImageView mIvUnfold;

    public UnfoldView(Context context) {
        this(context, null);
    }

    public UnfoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnfoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(SearchLayoutIds.search_unfold_view, this, true);
        mIvUnfold = findViewById(ViewIds21.iv_unfold);
        updateState();
    }

    /**
     * Folded shows the arrow at 0 degrees and unfolded shows it at 180. The null check covers a
     * layout without the arrow id, in which case only the flag changes.
     */
    private void updateState() {
        if (mIvUnfold != null) {
            if (!isUnfold) {
                mIvUnfold.setRotation(0);
            } else {
                mIvUnfold.setRotation(180);
            }
        }
    }

    @Override
    public boolean getUnfold() {
        return isUnfold;
    }

    @Override
    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
        updateState();
    }
}
