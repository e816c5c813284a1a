/*
 * Puts a content view and a drag indicator in a horizontal row and lets the user pull the row left
 * past the content's end to reveal the indicator, then springs back on release. dispatchTouchEvent
 * watches each gesture. Once a leftward, mostly horizontal move passes the touch slop while the
 * content cannot scroll further, it blocks parent interception, cancels the children's gesture and
 * scrolls itself through performTouchDrag, clamped between 0 and mDragRange. On release the
 * indicator gets dragReleased, then a Scroller animates back to 0 through computeScroll. onMeasure
 * derives mDragRange from the indicator width, and the indicator turns scroll offsets into text
 * and arrow rotation and fires OnDragReleasedListener.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds;
import unnamed.ResHelper;
import unnamed.StringResources;

@Deprecated
public class STSideSlipContainer extends LinearLayout {
    /**
     * 最大拉动宽度
     */
    private static final int MAX_DRAG_RANGE = ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_max_width);
    /**
     * 最小拉动宽度
     */
    private static final int MIN_DRAG_RANGE = ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_min_width);
    /**
     * 内容布局
     */
    private View mTargetView;
    /**
     * 拉动状态布局
     */
    private AbstractDragIndicatorView mDragStatusView;
    /**
     * x轴手指触碰点
     */
    private float mDownX;
    /**
     * y轴手指触碰点
     */
    private float mDownY;
    /**
     * x轴滑动的数据
     */
    private float mPreX = -1;
    /**
     * 最小滑动宽度
     */
    private int mTouchSlop;
    private Scroller mScroller;
    /**
     * 是否进入拉动模式
     */
    private boolean mEnterDragModel;
    /**
     * Furthest scroll offset allowed; starts at MIN_DRAG_RANGE and is recomputed on each measure
     * once an indicator exists.
     */
    private int mDragRange = MIN_DRAG_RANGE;
    private boolean mDragEnabled = true;
    private OnDragReleasedListener mDragReleasedListener;

    public STSideSlipContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * 内容view是否可以向左滚动
     */
    private boolean canTargetScrollToLeft() {
        // canScrollHorizontally(1) asks whether more content lies to the right; drag mode is
        // entered only when it doesn't or there is no content view.
        return mTargetView != null && mTargetView.canScrollHorizontally(1);
    }

    /**
     * 禁止父布局拦截touch事件
     */
    private void disallowParentInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void init(Context context) {
        // Clickable, so super.dispatchTouchEvent consumes ACTION_DOWN even when no child does, and
        // later moves keep arriving here.
        setClickable(true);
        setOrientation(LinearLayout.HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * Resets state before animating so the next gesture starts clean; startScroll runs from the
     * current offset back to 0 with Scroller's default duration, and invalidate makes
     * computeScroll drive it. At offset 0 nothing animates.
     */
    private void performReleaseDrag() {
        resetDragStatus();
        int currentX = getScrollX();
        if (currentX > 0) {
            mScroller.startScroll(currentX, 0, -currentX, 0);
            invalidate();
        }
    }

    private void performTouchDrag(MotionEvent ev) {
        // deltaX is previous minus current x, so a finger moving left gives a positive delta and
        // scrolls further into the indicator. Example with mDragRange 200: scroll 180 plus a 40 px
        // move is 220, above 200, so the row pins at 200.
        int deltaX = (int) (mPreX - ev.getX());
        int scrollX = getScrollX();
        if (deltaX > 0 && scrollX + deltaX > mDragRange) {
            scrollTo(mDragRange, 0);
            mPreX = ev.getX();
            scrollChanged(getScrollX());
            return;
        }

        // Moving right past the start pins at 0 and leaves drag mode; this same event then reaches
        // super, and a later move can re-enter because xDiff is still measured from the down
        // point.
        if (deltaX < 0 && scrollX + deltaX < 0) {
            scrollTo(0, 0);
            resetDragStatus();
        } else {
            scrollBy(deltaX, 0);
            mPreX = ev.getX();
        }
        // The indicator receives the scroll value after this move.
        scrollChanged(getScrollX());
    }

    private void resetDragStatus() {
        mPreX = -1;
        mEnterDragModel = false;
    }

    /**
     * The parameter receives the current offset: every caller passes getScrollX() read after the
     * scroll changed.
     */
    private void scrollChanged(int oldScrollX) {
        if (mDragStatusView != null) {
            mDragStatusView.dragChanged(mDragRange, oldScrollX);
        }
    }

    public void addContentView(@NonNull View contentView, @NonNull LinearLayout.LayoutParams layoutParams) {
        AssertUtil.assertNotNull(contentView);
        AssertUtil.assertNotNull(layoutParams);
        // Replaces any earlier content view and inserts the new one at index 0 so it stays ahead
        // of the indicator in the row.
        if (mTargetView != null && mTargetView.getParent() != null) {
            removeView(mTargetView);
        }
        this.mTargetView = contentView;
        addView(contentView, 0, layoutParams);
    }

    public void addDragStatusView(@NonNull AbstractDragIndicatorView dragStatusView,
                                  @NonNull LinearLayout.LayoutParams layoutParams) {
        AssertUtil.assertNotNull(dragStatusView);
        AssertUtil.assertNotNull(layoutParams);
        // Replaces any earlier indicator and appends the new one after the content.
        if (mDragStatusView != null && mDragStatusView.getParent() != null) {
            removeView(mDragStatusView);
        }
        this.mDragStatusView = dragStatusView;
        addView(dragStatusView, layoutParams);
        // 如果是后添加的dragStatusView，将之前的监听事件丢进去
        if (mDragReleasedListener != null) {
            mDragStatusView.setOnDragReleasedListener(mDragReleasedListener);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's position and tells the indicator, so text and arrow
        // unwind with the spring-back; invalidate keeps frames coming until computeScrollOffset
        // returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            scrollChanged(getScrollX());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, events take plain LinearLayout dispatch and no drag state is touched.
        if (!mDragEnabled) {
            return super.dispatchTouchEvent(ev);
        }

        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Parent interception is released at every gesture end, not only after a drag.
                disallowParentInterceptTouchEvent(false);
                if (mEnterDragModel) {
                    if (mDragStatusView != null) {
                        // Notified before performReleaseDrag so the indicator sees the final drag
                        // offset; handled keeps this end event from children, which already got a
                        // cancel.
                        mDragStatusView.dragReleased(mDragRange, getScrollX());
                    }
                    performReleaseDrag();
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = ev.getX() - mDownX;
                float yDiff = ev.getY() - mDownY;
                // Entry needs all of: leftward movement beyond the slop from the down point, more
                // horizontal than vertical movement, content that can't scroll further, and no
                // drag being tracked. mPreX starts at this event, so drag distance counts from
                // here, not from the down point.
                if (!mEnterDragModel && xDiff < -mTouchSlop
                    && Math.abs(xDiff) > Math.abs(yDiff)
                    && !canTargetScrollToLeft() && mPreX < 0) {
                    mPreX = ev.getX();
                    mEnterDragModel = true;
                    disallowParentInterceptTouchEvent(true);
                    // Children get a synthetic ACTION_CANCEL copy so they drop the press or scroll
                    // they started; it is recycled because obtain allocated it.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (mEnterDragModel) {
                    performTouchDrag(ev);
                }
                break;
            default:
                break;
        }

        // Short-circuit: in drag mode, or after a handled release, super is not called, so the
        // children see none of these events beyond the cancel sent on entering drag mode.
        return mEnterDragModel || handled || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mDragStatusView == null) {
            return;
        }
        // Example: with MIN 100 and MAX 300 px, a measured width of 50 gives 100 and 400 gives
        // 300. The indicator is then remeasured at exactly that width and the container height
        // minus its vertical margins; the cast needs LinearLayout.LayoutParams, as
        // addDragStatusView takes.
        mDragRange = Math.min(Math.max(mDragStatusView.getMeasuredWidth(), MIN_DRAG_RANGE), MAX_DRAG_RANGE);
        int width = MeasureSpec.makeMeasureSpec(mDragRange, MeasureSpec.EXACTLY);

        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) mDragStatusView.getLayoutParams();
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - statusParams.topMargin
            - statusParams.bottomMargin, MeasureSpec.EXACTLY);
        mDragStatusView.measure(width, height);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setOnDragReleasedListener(OnDragReleasedListener listener) {
        mDragReleasedListener = listener;
        // A null listener is forwarded too, so the status view drops any earlier one.
        if (mDragStatusView != null) {
            mDragStatusView.setOnDragReleasedListener(listener);
        }
    }

    /**
     * 定义一些拉动事件处理
     */
    public abstract static class AbstractDragIndicatorView extends FrameLayout {
        /**
         * Public so subclasses can fire it when a release counts; set through
         * setOnDragReleasedListener.
         */
        public OnDragReleasedListener mDragReleasedListener;

        public AbstractDragIndicatorView(@NonNull Context context) {
            super(context);
        }

        public abstract void onDispatchReleaseEvent(int maxDragRange, int currentScrollX);

        public abstract void onDragStatusChanged(int maxDragRange, int currentScrollX);

        /**
         * The container calls dragChanged and dragReleased; subclasses supply the behaviour
         * through the two abstract hooks.
         */
        public void dragChanged(int maxDragRange, int currentScrollX) {
            onDragStatusChanged(maxDragRange, currentScrollX);
        }

        public void dragReleased(int maxDragRange, int currentScrollX) {
            onDispatchReleaseEvent(maxDragRange, currentScrollX);
        }

        public void setOnDragReleasedListener(OnDragReleasedListener listener) {
            mDragReleasedListener = listener;
        }
    }

    public static class SimpleDragIndicatorView extends AbstractDragIndicatorView {
        /**
         * Scroll distance in px past half the drag range over which the arrow turns a full 180
         * degrees.
         */
        private static final int ANIM_RANGE = 80;
        private static final int ROTATION_DEGREE_180 = 180;
        private TextView mStatusText;
        private ImageView mStatusArrowImg;
        private String mViewMore;
        private String mReleaseToView;

        public SimpleDragIndicatorView(@NonNull Context context) {
            super(context);
            mViewMore = ResHelper.getString(StringResources.st_side_slip_status_view_more);
            mReleaseToView = ResHelper.getString(StringResources.st_side_slip_status_release_to_view);

            inflate(context);
        }

        private void inflate(Context context) {
            setBackgroundColor(ResHelper.getColor(ColorResources.common_default_gray10_color));
            mStatusText = new TextView(context);
            mStatusText.setGravity(Gravity.CENTER);
            mStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_text_size));
            mStatusText.setTextColor(ResHelper.getColor(ColorResources.common_default_gray75_color));
            mStatusText.setText(mViewMore);
            FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_text_width),
                LayoutParams.WRAP_CONTENT);
            statusParams.gravity = Gravity.CENTER;
            statusParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_text_margin_right);
            addView(mStatusText, statusParams);

            mStatusArrowImg = new ImageView(context);
            mStatusArrowImg.setImageResource(DrawableResourceIds.st_slide_drag_status_arrow);
            int iconSize = ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_icon_size);
            FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            arrowParams.gravity = Gravity.CENTER;
            arrowParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds.st_side_slip_status_icon_margin_right);
            addView(mStatusArrowImg, arrowParams);
        }

        @Override
        public void onDispatchReleaseEvent(int maxDragRange, int currentScrollX) {
            // A release counts only when the displayed text equals the release string, i.e. the
            // last dragChanged put the offset past the threshold; with no listener nothing
            // happens.
            if (mReleaseToView.equals(mStatusText.getText()) && mDragReleasedListener != null) {
                mDragReleasedListener.onDragReleased();
            }
        }

        @Override
        public void onDragStatusChanged(int maxDragRange, int currentScrollX) {
            // Example with range 200: half is 100, offsets above 180 show the release text and a
            // flipped arrow, and offsets below 100 show the view-more text with no rotation.
            int halfDragRange = maxDragRange >> 1;
            if (currentScrollX > halfDragRange + ANIM_RANGE) {
                mStatusText.setText(mReleaseToView);
                mStatusArrowImg.setRotation(ROTATION_DEGREE_180);
            } else if (currentScrollX < halfDragRange) {
                mStatusText.setText(mViewMore);
                mStatusArrowImg.setRotation(0);
            } else {
                // Integer arithmetic runs before the float conversion: offset 140 gives 40*180/80
                // = 90 degrees with view-more text, and offset exactly 180 gives 180 degrees and
                // already shows the release text.
                float degree = (currentScrollX - halfDragRange) * ROTATION_DEGREE_180 / ANIM_RANGE;
                mStatusText.setText(degree >= ROTATION_DEGREE_180 ? mReleaseToView : mViewMore);
                mStatusArrowImg.setRotation(degree);
            }
        }
    }

    /**
     * Fired by an indicator when a release counts; SimpleDragIndicatorView fires it only past its
     * threshold.
     */
    public interface OnDragReleasedListener {
        void onDragReleased();
    }
}
