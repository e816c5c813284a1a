/*
 * Shows the live program list as a panel inside a VerticalDragLayout that slides up on entry and
 * closes the fragment once it is slid away. onCreateView inflates the layout, and initView routes
 * the placeholder above the panel and the close button to slideDown; back press does the same. The
 * drag layout's scroll listener dismisses the fragment on finish state 1 and makes the content
 * visible on state 0. It claims drags only while the list is at its top. The entry animation waits
 * for a layout pass to learn the panel height and is cancelled in onDestroyView.
 */
package com.calteno.open.live.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.base.EmbeddedDialogFragment;
import com.calteno.open.framework.ui.widget.VerticalDragLayout;
import com.calteno.open.live.widget.LiveProgramListView;

import unnamed.ColorResources6;
import unnamed.LayoutRes9;
import unnamed.BaseListTipsGenerator;
import unnamed.ResHelper;
import unnamed.ViewIds10;

public class LivePortraitProgramListFragment extends EmbeddedDialogFragment {
    /**
     * Same dispatch hook as elsewhere: a registered handler for a method's id replaces that
     * method's body.
     */
    private static transient IpChange $ipChange;
    /**
     * Entry animation length in milliseconds; startShowAnim passes the same value as a literal.
     */
    private static final int DEFAULT_DURATION = 300;
    /**
     * Root view inflated in onCreateView; onScrollFinish state 0 makes it visible.
     */
    private View mContentView;
    private VerticalDragLayout mDragLayout;
    private LiveProgramListView mProgramListView;
    private View mRootView;
    @Nullable
    private AnimatorSet mShowAnimSet;
    /**
     * Area above the panel; tapping it slides the panel down.
     */
    public View mTopPlaceholder;
    /**
     * Callbacks from mDragLayout, registered in initView.
     */
    private final VerticalDragLayout.ScrollListener mScrollListener = new VerticalDragLayout.ScrollListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onScrollChange(float progress) {
            if (AndroidInstantRuntime.support($ipChange, "46251")) {
                $ipChange.ipc$dispatch("46251", new Object[]{this, Float.valueOf(progress)});
            }
        }

        @Override
        public void onScrollFinish(int state) {
            if (AndroidInstantRuntime.support($ipChange, "46253")) {
                $ipChange.ipc$dispatch("46253", new Object[]{this, Integer.valueOf(state)});
            } else if (state == 1) {
                LivePortraitProgramListFragment.this.dismiss();
            } else if (state == 0) {
                LivePortraitProgramListFragment.this.mContentView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldIntercept() {
            return AndroidInstantRuntime.support($ipChange, "46256") ? ((Boolean) $ipChange.ipc$dispatch("46256", new Object[]{this})).booleanValue() : LivePortraitProgramListFragment.this.getRecyclerView() != null && !LivePortraitProgramListFragment.this.getRecyclerView().canScrollVertically(-1);
        }
    };

    /**
     * Requires mProgramListView, which is set only during onCreateView.
     */
    private RecyclerView getRecyclerView() {
        return AndroidInstantRuntime.support($ipChange, "46260") ? (RecyclerView) $ipChange.ipc$dispatch("46260", new Object[]{this}) : this.mProgramListView.getRecyclerView();
    }

    /**
     * The list view gets this fragment for observerData before its first loadData(false) call, and
     * the tips generator and white background are set afterwards.
     */
    private void initView(View view) {
        if (AndroidInstantRuntime.support($ipChange, "46261")) {
            $ipChange.ipc$dispatch("46261", new Object[]{this, view});
            return;
        }
        this.mTopPlaceholder = view.findViewById(ViewIds10.top_placeholder);
        this.mTopPlaceholder.setOnClickListener(v -> onTopPlaceholderClick(v));
        this.mDragLayout = (VerticalDragLayout) view.findViewById(ViewIds10.drag_layout);
        this.mDragLayout.setScrollListener(this.mScrollListener);
        this.mProgramListView = (LiveProgramListView) view.findViewById(ViewIds10.program_list_view);
        this.mProgramListView.setBtnCloseOnClickListener(v -> onCloseButtonClick(v));
        this.mProgramListView.observerData(this);
        this.mProgramListView.loadData(false);
        this.mProgramListView.setTipsGenerator(new BaseListTipsGenerator());
        this.mProgramListView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_white_color));
    }

    /**
     * Slides the panel down instead of dismissing; the dismiss happens when mScrollListener
     * receives finish state 1.
     */
    private void onTopPlaceholderClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "46262")) {
            $ipChange.ipc$dispatch("46262", new Object[]{this, view});
        } else {
            this.mDragLayout.slideDown();
        }
    }

    /**
     * Closes the same way as the placeholder tap, through slideDown and the scroll listener.
     */
    private void onCloseButtonClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "46263")) {
            $ipChange.ipc$dispatch("46263", new Object[]{this, view});
        } else {
            this.mDragLayout.slideDown();
        }
    }

    /**
     * Attaches an empty arguments bundle, so getArguments is non-null from the start.
     */
    public static LivePortraitProgramListFragment newInstance() {
        if (AndroidInstantRuntime.support($ipChange, "46264")) {
            return (LivePortraitProgramListFragment) $ipChange.ipc$dispatch("46264", new Object[0]);
        }
        LivePortraitProgramListFragment fragment = new LivePortraitProgramListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The panel height is unknown until the drag layout is measured, so the animation is built in
     * the next global layout callback.
     */
    private void startShowAnim() {
        if (AndroidInstantRuntime.support($ipChange, "46276")) {
            $ipChange.ipc$dispatch("46276", new Object[]{this});
        } else {
            this.mDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    if (AndroidInstantRuntime.support($ipChange, "46247")) {
                        $ipChange.ipc$dispatch("46247", new Object[]{this});
                        return;
                    }
                    // Removing the listener first limits the callback to one run; later layouts
                    // would otherwise start the animation again.
                    LivePortraitProgramListFragment.this.mDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // For example, a measured height of 1200 px animates translationY from 1200 to
                    // 0 over 300 ms, moving the panel up from fully below its resting place.
                    int height = LivePortraitProgramListFragment.this.mDragLayout.getMeasuredHeight();
                    // Slide the panel up from below its own height
                    ObjectAnimator heightAnim = ObjectAnimator.ofFloat(LivePortraitProgramListFragment.this.mDragLayout,
                            View.TRANSLATION_Y, new float[]{height, 0.0f});
                    LivePortraitProgramListFragment.this.mShowAnimSet = new AnimatorSet();
                    LivePortraitProgramListFragment.this.mShowAnimSet.setDuration(300L);
                    LivePortraitProgramListFragment.this.mShowAnimSet.playTogether(heightAnim);
                    LivePortraitProgramListFragment.this.mShowAnimSet.start();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "46266")) {
            $ipChange.ipc$dispatch("46266", new Object[]{this, savedInstanceState});
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            startShowAnim();
        }
    }

    @Override
    public void onBackPressed() {
        if (AndroidInstantRuntime.support($ipChange, "46267")) {
            $ipChange.ipc$dispatch("46267", new Object[]{this});
            return;
        }
        VerticalDragLayout verticalDragLayout = this.mDragLayout;
        if (verticalDragLayout != null) {
            verticalDragLayout.slideDown();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "46268")) {
            $ipChange.ipc$dispatch("46268", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "46270")) {
            return (View) $ipChange.ipc$dispatch("46270", new Object[]{this, inflater, container, savedInstanceState});
        }
        this.mContentView = inflater.inflate(LayoutRes9.live_portrait_program_list_fragment, container, false);
        initView(this.mContentView);
        return this.mContentView;
    }

    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "46273")) {
            $ipChange.ipc$dispatch("46273", new Object[]{this});
            return;
        }
        super.onDestroyView();
        AnimatorSet animatorSet = this.mShowAnimSet;
        if (animatorSet != null && animatorSet.isStarted()) {
            this.mShowAnimSet.cancel();
        }
        this.mShowAnimSet = null;
    }

    @Override
    public void onStart() {
        if (AndroidInstantRuntime.support($ipChange, "46274")) {
            $ipChange.ipc$dispatch("46274", new Object[]{this});
            return;
        }
        super.onStart();
    }
}
