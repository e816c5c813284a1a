/*
 * Shows the empty state of a feeds list by inflating subscribe_empty_view and centering it in the
 * parent. The view is added at once at full width and centered horizontally. A one-shot global
 * layout listener then measures the view and sets its top margin to half of the free height in the
 * parent's visible rectangle. This centers it vertically once the parent has been laid out.
 */
package com.calteno.open.subscribe.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.LayoutResIds;

public class WeMediaFeedsListStateView extends FeedsListStateView {
    private static transient IpChange $ipChange;
    private static final String TAG = WeMediaFeedsListStateView.class.getSimpleName();


    public WeMediaFeedsListStateView(Context context, IObserver stateObserver) {
        super(context, stateObserver);
    }

    @Override
    public void onInflateNoContentView(final FrameLayout parent) {
        if (AndroidInstantRuntime.support($ipChange, "19047")) {
            $ipChange.ipc$dispatch("19047", new Object[]{this, parent});
        } else {
            // With attachToRoot false the inflated view is returned unattached, so it can be added
            // below with the chosen layout params.
            mEmptyResponseView = LayoutInflater.from(getContext()).inflate(LayoutResIds.subscribe_empty_view, parent, false);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // If the observer is no longer alive, no listener is attached and the view stays at
            // the top with no margin.
            if (mEmptyResponseView.getViewTreeObserver().isAlive()) {
                mEmptyResponseView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onGlobalLayout() {
                        if (AndroidInstantRuntime.support($ipChange, "18988")) {
                            $ipChange.ipc$dispatch("18988", new Object[]{this});
                        } else {
                            if (mEmptyResponseView.getViewTreeObserver().isAlive()) {
                                // The listener removes itself first, so the margin is set on the
                                // first layout pass only; otherwise the setLayoutParams call below
                                // would cause another layout and rerun this each time.
                                mEmptyResponseView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            // Center the empty view vertically within the parent's visible area
                            Rect rect = new Rect();
                            parent.getGlobalVisibleRect(rect);
                            // A spec of 0 means UNSPECIFIED with size 0, so the view is measured
                            // at its natural height.
                            mEmptyResponseView.measure(0, 0);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mEmptyResponseView.getLayoutParams();
                            // For example, a visible rect from top 200 to bottom 1000 is 800 high,
                            // and a measured height of 300 gives (800 - 300) / 2 = 250. A view
                            // taller than the visible area gets a negative margin.
                            params.topMargin = (int) ((rect.bottom - rect.top - mEmptyResponseView.getMeasuredHeight()) / 2.f);
                            mEmptyResponseView.setLayoutParams(params);
                        }
                    }
                });
            }
            // The view is added with FrameLayout.LayoutParams, which is what makes the cast in the
            // listener hold.
            parent.addView(mEmptyResponseView, layoutParams);
        }
    }





}
