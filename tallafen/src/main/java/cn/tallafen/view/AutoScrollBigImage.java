/*
 * Pairs an AutoScrollViewPager with an "n/m" index label and a title. Zoom mode makes the pager
 * 16:9 with side margins and visible neighbouring pages. Simple mode shows the title bar, and
 * shows the index only for more than one item; otherwise both are hidden. The page listener
 * updates both labels from the pager's data index. While a finger is down or moving, the
 * swipe-back layout found on attach is told to hold its gesture. setIsSimpleLayout must come
 * before setAdapter, which reads it; setIsZoomLayout reapplies the layout at once.
 */
package cn.tallafen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.AutoScrollPagerAdapter;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.autolayout.utils.AutoUtils;

public class AutoScrollBigImage extends FrameLayout {

    public TextView mIndex;
    public TextView mTitle;
    public AutoScrollViewPager mViewPager;
    private SwipeBackLayout mSwipeBackLayout;
    private boolean mIsZoomLayout;
    private boolean mIsSimpleLayout ;
    private Context mContext;

    public AutoScrollBigImage(Context context){
        this(context, null);
    }

    public AutoScrollBigImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollBigImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with a null root and then calling addView gives the content FrameLayout's
        // default match-parent params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_auto_bigimg, null, false);
        addView(view);

        mViewPager = (AutoScrollViewPager) findViewById(R.id.vp_big_img);
        // mIsZoomLayout is still false here, so this does nothing until setIsZoomLayout(true).
        setViewPagerLayout();
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIndex = (TextView) findViewById(R.id.tv_index);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Skips the update with no adapter or no pages. Labels use the data index, not the
                // page position, e.g. data index 0 of 3 items shows "1/3".
                if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() >  0) {
                    mIndex.setText((mViewPager.getCurrentDataIndex() + 1) + "/" + mViewPager.getDataCount());
                    mTitle.setText(mViewPager.getAdapter().getPageTitle(mViewPager.getCurrentDataIndex()));
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setViewPagerLayout() {
        int width = Utils.getWidthPixels(mContext) ;
        if (mIsZoomLayout) {
            mViewPager.setPageMargin(AutoUtils.getPercentWidthSize(15));
            mViewPager.setOffscreenPageLimit(3);

            // This cast needs the pager's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            fp.leftMargin = AutoUtils.getPercentWidthSize(25);
            fp.rightMargin = AutoUtils.getPercentWidthSize(25);
            fp.width = width - fp.leftMargin - fp.rightMargin ;
            // Height is 9/16 of the width left after two page margins, in integer math. For
            // example, width 1000 and margin 20 give (1000-40)*9/16 = 540.
            fp.height = (fp.width - mViewPager.getPageMargin() * 2) * 9 / 16;
            mViewPager.setLayoutParams(fp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookup result may be null, which dispatchTouchEvent checks before using it.
        mSwipeBackLayout = SwipeBackLayout.checkIfInSwipeBackLayout(this);
    }

    public void setAdapter(AutoScrollPagerAdapter adapter) {
        if(adapter == null)
            return;
        mViewPager.setAdapter(adapter);
        // The index label appears only when there is more than one data item.
        if (mIsSimpleLayout) {
            if (adapter.getDataCount() > 1) {
                mIndex.setVisibility(View.VISIBLE);
            } else {
                mIndex.setVisibility(View.GONE);
            }
            ((View)mTitle.getParent()).setVisibility(View.VISIBLE);
        } else {
            mIndex.setVisibility(View.GONE);
            ((View)mTitle.getParent()).setVisibility(View.GONE);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == ev.getAction()) {
            if (mSwipeBackLayout != null) {
                // Runs before normal dispatch on every down and move; the event is always passed
                // on unchanged.
                mSwipeBackLayout.setEnableGestureInterim(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setIsSimpleLayout(boolean isSimpleLayout) {
        mIsSimpleLayout = isSimpleLayout ;
    }

    public void setIsZoomLayout(boolean isZoomLayout) {
        mIsZoomLayout = isZoomLayout ;
        setViewPagerLayout();
    }
}
