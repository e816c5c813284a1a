/*
 * A horizontally scrolling strip of author cards. The constructor builds a horizontal linear
 * layout, spacing rules and a list adapter once, and the lifecycle calls attach, bind, detach and
 * unbind, as well as setData, are then handed to that adapter. The adapter receives the observer
 * passed to the constructor, so that observer has to be stored before init runs. For the swipe
 * gesture helper, the strip claims touches that land on its visible area and reports itself at an
 * edge only when it is not shown.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.slide.SlideRecyclerView;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WeMediaHorizonRecyclerViewContract.IWeMediaHorizonPresenter;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WeMediaHorizonRecyclerViewContract.IWeMediaHorizonRecyclerView;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.WindowSwipeHelper;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;
import unnamed.WeMediaAuthor;

public class WeMediaHorizonRecyclerView extends SlideRecyclerView implements
        WindowSwipeHelper.IScrollable, IWeMediaHorizonRecyclerView {
    /**
     * Patch hook used by every method here: when AndroidInstantRuntime reports a registered
     * replacement for a method's id, the call is dispatched to it and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "WeMediaHorizonRecyclerView";

    /**
     * Created in init and not reassigned afterwards; every delegating method assumes init has
     * already run.
     */
    private WemediaListAdapter mWeMediaListAdapter;
    private IObserver mObserver;

    public WeMediaHorizonRecyclerView(Context context, IObserver observer) {
        this(context, null, 0, observer);
    }

    public WeMediaHorizonRecyclerView(Context context, @Nullable AttributeSet attrs, IObserver observer) {
        this(context, attrs, 0, observer);
    }

    public WeMediaHorizonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                      IObserver observer) {
        super(context, attrs, defStyleAttr);
        // Assigned before init because init hands mObserver to the adapter; swapping these two
        // lines would give the adapter null.
        mObserver = observer;

        init();
    }

    private void init() {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48337")) {
            iPatchChange.ipc$dispatch("48337", new Object[]{this});
        } else {
            // Author widgets are bound when they enter the window and unbound when they leave it,
            // so as rows are recycled only attached widgets hold a binding.
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onChildViewAttachedToWindow(@NonNull View childView) {
                    IpChange iPatchChange = $ipChange;
                    if (AndroidInstantRuntime.support(iPatchChange, "48318")) {
                        iPatchChange.ipc$dispatch("48318", new Object[]{this, childView});
                    } else if (childView instanceof STWeMediaAuthorVerticalWidget) {
                        ((STWeMediaAuthorVerticalWidget) childView).bind();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View childView) {
                    IpChange iPatchChange = $ipChange;
                    if (AndroidInstantRuntime.support(iPatchChange, "48321")) {
                        iPatchChange.ipc$dispatch("48321", new Object[]{this, childView});
                    } else if (childView instanceof STWeMediaAuthorVerticalWidget) {
                        ((STWeMediaAuthorVerticalWidget) childView).unbind();
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            setLayoutManager(linearLayoutManager);
            // Spacing callback: when the first argument is 2, it returns the padding dimension if
            // the second argument is 0 and the margin dimension otherwise; every other case is
            // handled below.
            addItemDecoration(new SpaceItemDecoration(6,
                    (position, viewType, spanSize) -> {
                        IpChange iPatchChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(iPatchChange2, "48346")) {
                            return (Integer) iPatchChange2.ipc$dispatch("48346", new Object[]{this, position, viewType, spanSize});
                        } else if (position == 2) {
                            return viewType == 0 ? ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2) : ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
                        } else {
                            // When the first argument is 4, the padding is returned only if the
                            // second equals the adapter's last index; for example, with 5 items
                            // (4, 4) gives padding and (4, 3) gives 0. The adapter field is read
                            // here although it is assigned a few lines later; this works because
                            // decorations are consulted at layout time, after init has returned.
                            return (position == 4 && viewType == mWeMediaListAdapter.getItemCount() - 1) ? ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2) : 0;
                        }
                    }));
            mWeMediaListAdapter = new WemediaListAdapter(getContext(), mObserver);
            mWeMediaListAdapter.setRecyclerView(this);
            setAdapter(mWeMediaListAdapter);
            // Turns off nested scrolling, so scrolls of this strip are not reported to a
            // nested-scrolling parent.
            setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void attach() {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48328")) {
            iPatchChange.ipc$dispatch("48328", new Object[]{this});
            return;
        }
        // attach, detach and unbind do no work of their own and only forward to the adapter.
        mWeMediaListAdapter.attach();
    }

    @Override
    public void bind(List<WeMediaAuthor> weMediaAuthorList) {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48330")) {
            iPatchChange.ipc$dispatch("48330", new Object[]{this, weMediaAuthorList});
            return;
        }
        mWeMediaListAdapter.bind(weMediaAuthorList);
        // Scrolls back to the first author after new data, so a reused strip does not keep the
        // previous list's offset. This is skipped for a null or empty list and when no layout
        // manager is set.
        if (!CollectionUtils3.isCollectionEmpty(weMediaAuthorList) && getLayoutManager() != null) {
            getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    public void detach() {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48331")) {
            iPatchChange.ipc$dispatch("48331", new Object[]{this});
            return;
        }
        mWeMediaListAdapter.detach();
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48333")) {
            return ((Boolean) iPatchChange.ipc$dispatch("48333", new Object[]{this, event})).booleanValue();
        }
        // Returns true when the raw pointer position falls inside the part of this view that
        // getGlobalVisibleRect reports as visible.
        Rect frame = new Rect();
        getGlobalVisibleRect(frame);
        return frame.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * The strip is both the contract view and the Android view, so it returns itself.
     */
    @Override
    public View getView() {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48335")) {
            return (View) iPatchChange.ipc$dispatch("48335", new Object[]{this});
        }
        return this;
    }

    @Override
    public boolean isLeftEdge(int direction, int edgeFlag) {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48339")) {
            return ((Boolean) iPatchChange.ipc$dispatch("48339", new Object[]{this, direction, edgeFlag})).booleanValue();
        }
        // Both edge checks ignore direction and edgeFlag and report an edge only when isShown() is
        // false, that is, when this view or one of its ancestors is not visible.
        return !isShown();
    }

    @Override
    public boolean isTopEdge(int direction, int edgeFlag) {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48343")) {
            return ((Boolean) iPatchChange.ipc$dispatch("48343", new Object[]{this, direction, edgeFlag})).booleanValue();
        }
        // Same rule as isLeftEdge.
        return !isShown();
    }

    /**
     * Not part of the contract; passes the whole feed item wrapper to the adapter, apart from the
     * author list given to bind.
     */
    public void setData(FeedItemWrapper wrapper) {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48350")) {
            iPatchChange.ipc$dispatch("48350", new Object[]{this, wrapper});
        } else {
            mWeMediaListAdapter.setData(wrapper);
        }
    }

    @Override
    public void setPresenter(IWeMediaHorizonPresenter presenter) {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48352")) {
            iPatchChange.ipc$dispatch("48352", new Object[]{this, presenter});
        }
    }

    @Override
    public void unbind() {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "48354")) {
            iPatchChange.ipc$dispatch("48354", new Object[]{this});
            return;
        }
        mWeMediaListAdapter.unbind();
    }
}
