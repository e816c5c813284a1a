/*
 * A ListView that ignores item clicks made during a drag or while it is being detached, and
 * contains or reports exceptions thrown during layout, drawing, focus changes and touch handling.
 * onTouchEvent records the down point and marks a drag once movement passes the touch slop, and
 * performItemClick reads that mark and the detaching flag. setAdapter can swap the list's
 * header/footer adapter for a logging proxy through hookAdapter. setAnimationEnabled gates
 * canAnimate, and init runs from every constructor to install focus clearing for recycled views
 * and read the touch slop.
 */
package com.calteno.open.feeds.ui.framework.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.AppContextHolder;
import unnamed.Logger;

public class ListViewEx extends ListView {

    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id, every method here
     * forwards its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    public static final String LOG_TAG = "Feed-ListViewEx";

    /**
     * Touch-down coordinates, compared against later move events to detect a drag.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration, set once in init.
     */
    private int mTouchSlop;
    /**
     * Set on the first move past the slop and cleared only on the next ACTION_DOWN, so clicks stay
     * blocked for the rest of a gesture that became a drag.
     */
    private boolean mIsBeingDragged;
    /**
     * True only while super.onDetachedFromWindow runs, so clicks fired during detachment are
     * refused.
     */
    private boolean mIsListViewDetaching;

    private boolean mAnimationEnabled = true;

    public ListViewEx(Context context) {
        super(context);
        init();
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces the internal header/footer adapter with a proxy that logs exceptions thrown by its methods.
     */
    private void hookAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37391")) {
            ipChange.ipc$dispatch("37391", new Object[]{this});
            return;
        }

        // Runs after super.setAdapter, so this is the adapter the list actually holds; ListView
        // wraps the caller's adapter in a HeaderViewListAdapter when header or footer views exist,
        // and only that wrapped case is hooked.
        final ListAdapter adapter = super.getAdapter();
        if (adapter == null) {
            return;
        }
        Logger.debug(LOG_TAG, "ListViewEx original ListAdapter type is: " +
                adapter.getClass().getSimpleName());
        if (!HeaderViewListAdapter.class.isInstance(adapter)) {
            return;
        }
        // Each ListAdapter call is forwarded to the captured original adapter. An
        // IllegalAccessException is only logged and the call yields null, while an exception
        // thrown by the adapter itself is logged with this list's description and then rethrown
        // unchanged.
        InvocationHandler invocationHandler = new InvocationHandler() {
            private static transient IpChange $ipChange;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "37321")) {
                    return ipChange1.ipc$dispatch("37321", new Object[]{this, proxy, method, args});
                }

                try {
                    return method.invoke(adapter, args);
                } catch (IllegalAccessException e) {
                    Logger.logException(LOG_TAG, e);
                } catch (InvocationTargetException e) {
                    Logger.logException(LOG_TAG, e);
                    logInvocationError(e.getTargetException());
                    throw e.getTargetException();
                }
                return null;
            }

            private void logInvocationError(Throwable exception) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "37330")) {
                    ipChange1.ipc$dispatch("37330", new Object[]{this, exception});
                    return;
                }

                Logger.error(LOG_TAG, ListViewEx.this.toString());
                Logger.logException(LOG_TAG, exception);
            }
        };
        // The proxy implements only ListAdapter, so it is not a HeaderViewListAdapter even though
        // it forwards to one.
        Object newListAdapter = Proxy.newProxyInstance(ListAdapter.class.getClassLoader(),
                new Class<?>[]{ListAdapter.class}, invocationHandler);
        try {
            // Writes AbsListView's private mAdapter by reflection; if the field is absent or not
            // writable, the original adapter stays in place.
            Field mAdapterField = AbsListView.class.getDeclaredField("mAdapter");
            mAdapterField.setAccessible(true);
            mAdapterField.set(this, newListAdapter);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37421")) {
            ipChange.ipc$dispatch("37421", new Object[]{this});
            return;
        }

        setRecyclerListener(new AbsListView.RecyclerListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onMovedToScrapHeap(View view) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "37298")) {
                    ipChange1.ipc$dispatch("37298", new Object[]{this, view});
                    return;
                }

                // A view moved to the scrap heap is reused for another position, so its focus is
                // cleared to keep that position from inheriting it.
                if (view != null && view.hasFocus()) {
                    view.clearFocus();
                }
            }
        });

        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean canAnimate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37358")) {
            return (boolean) ipChange.ipc$dispatch("37358", new Object[]{this});
        }

        // Layout animation runs only if both this flag and the framework allow it;
        // setAnimationEnabled(false) turns it off whatever the parent decides.
        return mAnimationEnabled && super.canAnimate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37368")) {
            ipChange.ipc$dispatch("37368", new Object[]{this, canvas});
            return;
        }

        try {
            super.dispatchDraw(canvas);
        } catch (NullPointerException e) {
            // A NullPointerException while drawing children is passed to AssertUtil.reportFatal
            // rather than propagated, and drawing for this frame stops there.
            AssertUtil.reportFatal(e);
        }
    }

    public int getCurrentScrollY() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37388")) {
            return (int) ipChange.ipc$dispatch("37388", new Object[]{this});
        }

        // Exposes the protected vertical scroll offset publicly, in whatever units ListView's
        // computeVerticalScrollOffset uses.
        return super.computeVerticalScrollOffset();
    }

    @Override
    public void layoutChildren() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37426")) {
            ipChange.ipc$dispatch("37426", new Object[]{this});
            return;
        }

        try {
            super.layoutChildren();
        } catch (Exception e) {
            if (AppContextHolder.shouldCatchLayoutCrash()) {
                // swallow the layout exception
            } else {
                // Rethrowing the caught Exception compiles here because the try body can throw
                // only unchecked exceptions.
                throw e;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37433")) {
            ipChange.ipc$dispatch("37433", new Object[]{this});
            return;
        }

        // The flag is reset after super returns, so it is set only for the duration of detachment.
        mIsListViewDetaching = true;
        super.onDetachedFromWindow();
        mIsListViewDetaching = false;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37438")) {
            ipChange.ipc$dispatch("37438", new Object[]{this, gainFocus, direction, previouslyFocusedRect});
            return;
        }

        try {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        } catch (Exception e) {
            AssertUtil.failWith(e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37451")) {
            return (boolean) ipChange.ipc$dispatch("37451", new Object[]{this, ev});
        }

        try {
            // Example with a slop of 24: down at (100, 200), then a move to (110, 230) gives dx 10
            // and dy 30, and since 30 > 24 the gesture becomes a drag.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mIsBeingDragged = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                            && !mIsBeingDragged && (
                                    Math.abs(mDownX - ev.getX()) > mTouchSlop ||
                                         Math.abs(mDownY - ev.getY()) > mTouchSlop)) {
                mIsBeingDragged = true;
            }

            return super.onTouchEvent(ev);
        } catch (Exception e) {
            // Any exception from touch handling is reported through AssertUtil.failWith, and the
            // event is then treated as not consumed.
            AssertUtil.failWith(e.toString());
        }
        return false;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37459")) {
            return (boolean) ipChange.ipc$dispatch("37459", new Object[]{this, view, position, id});
        }

        // Refuses the click, returning false, while detaching or when the current gesture moved
        // past the slop.
        if (mIsListViewDetaching || mIsBeingDragged) {
            return false;
        }

        return super.performItemClick(view, position, id);
    }

    public void setAnimationEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37476")) {
            ipChange.ipc$dispatch("37476", new Object[]{this, enabled});
            return;
        }

        mAnimationEnabled = enabled;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37470")) {
            ipChange.ipc$dispatch("37470", new Object[]{this, adapter});
            return;
        }

        super.setAdapter(adapter);
        // The hook is applied only when AppContextHolder enables it, and it must follow
        // super.setAdapter so that it wraps the adapter the list ended up with.
        if (AppContextHolder.shouldHookAdapter()) {
            hookAdapter();
        }
    }
}
