/*
 * Inflates the network_error_view layout into itself on every constructor path and lets callers
 * show or hide its divider child. Clicks are not handed straight to the framework:
 * setOnClickListener keeps the caller's listener in a field, and a fixed wrapper registered with
 * the superclass forwards each click to it.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ViewIds;
import unnamed.LayoutRes;

public class NetworkErrorView extends LinearLayout {

    private OnClickListener mOnClickListener;

    public NetworkErrorView(Context context) {
        super(context);
        initView(context);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the inflated views become children of this view, so
        // findViewById in setDividerVisibility can only find the divider after this call.
        LayoutInflater.from(getContext()).inflate(LayoutRes.network_error_view, this, true);
    }

    /**
     * The null check lets a caller pass null to clear the listener without a crash. The superclass
     * still holds a non-null wrapper, so the view stays clickable.
     */
    private void onClickListener(View v) {
        if (mOnClickListener == null) {
            return;
        }
        mOnClickListener.onClick(v);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the divider is looked up again on each call.
     */
    public void setDividerVisibility(int visibility) {
        findViewById(ViewIds.divider).setVisibility(visibility);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored here, and clicks on this view are routed to it through
        // onClickListener.
        mOnClickListener = l;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener(v);
            }
        });
    }

    public void setWarningColor(int warningColor){

    }
}
