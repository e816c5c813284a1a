/*
 * A ViewPager that loops and advances on its own. The first and last pages serve as wrap copies:
 * when scrolling settles on the last page it jumps silently to page 1, and on page 0 it jumps to
 * count-2. getCurrentDataIndex turns the page position into a data index. A Timer ticks every 3000
 * ms after a 3000 ms delay and posts the next page change to the UI thread. The timer starts in
 * setAdapter, on attach and on idle, and stops on drag and detach. mIndex is shared by the
 * listener, the timer task and getCurrentDataIndex, and the Context must be an Activity.
 */
package cn.tallafen.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.tallafen.adapter.AutoScrollPagerAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends ViewPager {

    /**
     * The last selected page position; the timer task also increments it.
     */
    private int mIndex;
    private Context mContext;
    private Timer mTimer;
    private int mScrollDelay = 3000;
    private int mScrollPerid = 3000;
    /**
     * Set false while dragging so a tick that is already queued does nothing.
     */
    private boolean mIsAutoScroll = true;

    public AutoScrollViewPager(Context context){
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 监听页面切换，实现循环和自动滚动
     */
    private void init() {

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                mIndex = position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (arg0 == ViewPager.SCROLL_STATE_IDLE){// 静止
                    // A single page gets no wrap and no timer restart. With 5 pages (3 items),
                    // settling on 4 jumps to 1 and settling on 0 jumps to 3.
                    if(1 != getAdapter().getCount()) {
                        mIsAutoScroll = true;
                        if(mIndex == getAdapter().getCount() - 1) {
                            setCurrentItem(1, false);
                            mIndex = 1;
                        } else if(mIndex == 0) {
                            setCurrentItem(getAdapter().getCount() - 2, false);
                            mIndex = getAdapter().getCount() - 2;
                        }
                        // A timer is started only when none exists, so repeated idle states don't
                        // stack schedules.
                        if(mTimer == null) {
                            mTimer = new Timer();
                            mTimer.schedule(new ScrollTimerTask(), mScrollDelay, mScrollPerid);
                        }
                    }
                }else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {// 触摸或拖动
                    // Dragging stops the timer; it restarts on the next idle state, so auto-scroll
                    // resumes 3000 ms after the pager settles.
                    mIsAutoScroll = false;
                    if(mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                }
            }
        });
    }


    class ScrollTimerTask extends TimerTask {
        @Override
        public void run() {
            // run is called on the Timer's thread, so the page change is posted to the UI thread;
            // the cast needs an Activity context.
            if(mIsAutoScroll == false) return;
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The modulo keeps the target in range, e.g. with 5 pages, mIndex 4 becomes 5
                    // and the pager goes to page 0.
                    mIndex = mIndex + 1 ;
                    if (getAdapter().getCount() > 0)
                        setCurrentItem(mIndex % getAdapter().getCount());
                }
            });

        }
    }

    /**
     * Returns 0 when there is no adapter or it is of another type.
     */
    public int getDataCount() {
        if(getAdapter() != null && getAdapter() instanceof AutoScrollPagerAdapter) {
            return ((AutoScrollPagerAdapter)getAdapter()).getDataCount();
        }
        return 0 ;
    }

    /**
     * With 3 items (pages 0-4): page 1 gives 0 and page 3 gives 2. Page 0 gives -1, which is
     * lifted to 2, and page 4 gives 0. A single item always gives 0, and no adapter gives 0.
     */
    public int getCurrentDataIndex() {
        AutoScrollPagerAdapter adapter = ((AutoScrollPagerAdapter)getAdapter());
        int tmpindex = 0;
        if (adapter != null) {
            if (1 ==  adapter.getData().size()) {
                tmpindex = 0 ;
            } else {
                tmpindex = (mIndex - 1 ) % adapter.getData().size() ;
                if (tmpindex < 0) {
                    tmpindex += (adapter.getData().size());
                }

            }
        }

        return tmpindex;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter type is logged and ignored, and the previous adapter stays in place.
        if (!(adapter instanceof AutoScrollPagerAdapter)) {
            try {
                throw new Exception("illgal param adapter") ;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        super.setAdapter(adapter);
        // Page 1 is the first real item in the looping layout.
        setCurrentItem(1);
        // Any running timer is cancelled first so only one schedule ticks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null ;
        }
        mTimer = new Timer();
        mTimer.schedule(new ScrollTimerTask(), mScrollDelay, mScrollPerid);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach the timer restarts only if an adapter is set and no timer is running.
        if (getAdapter() != null && mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new ScrollTimerTask(), mScrollDelay, mScrollPerid);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the timer thread from posting page changes to a detached
        // view.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
