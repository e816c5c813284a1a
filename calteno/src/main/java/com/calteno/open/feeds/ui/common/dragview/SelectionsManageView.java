/*
 * Runs a grid of fixed, selected and unselected cells where a click selects or unselects an item,
 * and where, in edit mode, a selected cell can be dragged to a new place among the other selected
 * cells. Clicks are routed by the adapter's CellType. The adapter moves the data first, then a
 * one-shot pre-draw listener plays translation animations once the grid has laid out the new
 * order. A drag shows a scaled bitmap of the cell, which dispatchDraw paints over the children
 * while the real child stays hidden. Two header views are drawn by hand rather than added as
 * children. The view disables itself while hover or reorder animations run.
 */
package com.calteno.open.feeds.ui.common.dragview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ViewUtils2;
import unnamed.ViewUtils3;

/**
 * 支持Edit模式下拖动排序，增加边界switch的animation，增加移动cell的放大效果
 */
public class SelectionsManageView extends GridView {

    private static final int[] mAttr = new int[] { android.R.attr.verticalSpacing,
            android.R.attr.horizontalSpacing, android.R.attr.numColumns,};

    /**
     * Filled in by the overridden setters; all the row and column math divides by mNumColumn, so
     * it needs a positive column count, and zero would make those divisions throw.
     */
    private int mVerticalSpacing;
    private int mHorizontalSpacing;
    private int mNumColumn;

    // 拖动中可与之交换的其他可见Cell的id
    private List<Long> mIdList = new ArrayList<>();

    // 选项变化的listener
    private OnSelectionListener mSelectionListener;
    /**
     * Receives the derived vertical scroll offset computed in the constructor's AbsListView scroll
     * listener.
     */
    private SelectionsManageView.OnScrollListener mScrollListener;
    private EditStateChangedListener mEditStateChangedListener;

    // 拖动中Cell的放大比例
    private float mHoverScale = 1.0f;

    // 点击处理的State
    private State mNormalState = new NormalState();
    /**
     * Both states are created once and swapped by setEditable; a click on a SELECTED cell goes to
     * whichever one mCurrentState holds.
     */
    private State mEditState = new EditState();
    private State mCurrentState = mNormalState;

    // 页面竖向滑动时候距离上边界的绝对距离和scroll
    private int mInVisibleItemTotalHeight;
    /**
     * Row heights sampled by onScroll. mSecondaryTitleRowHeight keeps the last value seen and
     * stays 0 until the first secondary fill position has been the first visible item.
     */
    private int mFirstlyTitleRowHeight;
    private int mSecondaryTitleRowHeight;
    /**
     * Drags may start only while this equals SCROLL_STATE_IDLE.
     */
    private int mCurrentScrollState;

    /**
     * These views are never added as children; dispatchDraw measures, lays out and draws them on
     * every frame.
     */
    private View mFirstlyTitleView;
    private View mSecondaryTitleView;

    // 二级标题动画的偏移
    private float mTitleAnimationOffset;

    // 边界Scroll的步伐
    private int mSmoothScrollAmountAtEdge;

    // Hover的Cell的图像和图像的边界
    private BitmapDrawable mHoverCell;
    /**
     * Original bounds are fixed at drag start; current bounds are the original moved by the
     * finger's offset from the down point.
     */
    private Rect mHoverCellCurrentBounds;
    private Rect mHoverCellOriginalBounds;

    // 按下后开始拖动的最短时间(ms)
    private final int TOUCH_ACTION_MOVE_AFTER_DOWN_SLOT = 150;

    private int mLastX;
    private int mLastY;
    /**
     * Down point of the gesture; the cell to drag is picked from it, not from the current point.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Id of the last clicked or dragged item; getChildDrawingOrder uses it to draw that cell last.
     */
    private long mSelectedId;

    // 拖动中的View
    private View mSelectedView;
    /**
     * True from startDragAtPosition until dragEnd; while set, move events drive the hover image.
     */
    private boolean mCellIsMoving;

    // Hover的Animation和switch的Animation动画
    private boolean mReorderAnimation;
    /**
     * Each flag is set for the life of its animator set, and updateEnableState keeps the view
     * disabled while either is true.
     */
    private boolean mHoverAnimation;

    /**
     * Duration in ms for every animator set built here, because each set overrides its children's
     * durations.
     */
    private static final int MOVE_DURATION = 300;
    /**
     * Value in dp, turned into pixels in the constructor.
     */
    private static final int SMOOTH_SCROLL_AMOUNT_AT_EDGE = 4;

    public SelectionsManageView(Context context, AttributeSet attrs) {
        // The edge scroll step is rounded from dp to px, e.g. 4 dp at density 1.5 gives 6.5,
        // truncated to 6 px, and at density 2.0 gives 8.5, truncated to 8 px.
        super(context, attrs);

        // 自定义子View的绘制顺序，让拖动中的View最后绘制
        setChildrenDrawingOrderEnabled(true);

        // 关闭垂直方向的滚动线条的展示
        setVerticalScrollBarEnabled(false);

        // Scroll的步伐
        mSmoothScrollAmountAtEdge = (int)(SMOOTH_SCROLL_AMOUNT_AT_EDGE * context.getResources().getDisplayMetrics().density + 0.5f);

        // 子View的OnItemClickListener的监听
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are routed by the adapter's cell type: FIXED goes straight to the
                // listener, SELECTED goes to the current State, and UNSELECTED is selected at
                // once.
                CellType type = getAdapterInterface().getType(position);
                switch (type) {
                    case FIXED:
                        if (mSelectionListener != null) {
                            // Reports the index within the fixed block, e.g. with fixed cells
                            // starting at 0, a click on position 2 reports 2.
                            mSelectionListener.onFixedClick(position - getAdapterInterface().getFirstFixPos());
                        }
                        break;
                    case SELECTED:
                        // The id is stored before the state handles the click, so the drawing
                        // order puts this cell on top during its animation.
                        mSelectedId = getId(position);
                        mCurrentState.handleClick(position);
                        break;
                    case UNSELECTED:
                        mSelectedId = getId(position);
                        // The adapter changes first and the listener then gets the new lists; the
                        // animation runs only on the next pre-draw, after the grid has laid out
                        // the new order.
                        getAdapterInterface().select(position);
                        if (mSelectionListener != null) {
                            mSelectionListener.onSelectionChanged(getAdapterInterface().getSelectedList(), getAdapterInterface().getUnselectedList());
                        }

                        new SelectTrigger().scheduleSelectAnimation(position);
                        break;
                    default:
                        break;
                }
            }
        });

        // 竖向滚动的监听，主要是做标题栏的位置移动
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Works out how many pixels of content lie above the first visible row, assuming a
                // first title row, normal rows, and one secondary title row of its own height.
                View firstView = getChildAt(0);

                if (firstView != null) {
                    if (firstVisibleItem == 0) {
                        // At the top, the first visible row is the title row, so its real height
                        // is sampled for later use.
                        mInVisibleItemTotalHeight = 0;
                        // 注意计算出按顶部地方真实的最有一行的高度。
                        mFirstlyTitleRowHeight = getChildAt(0).getHeight();
                    } else if (firstVisibleItem < getAdapterInterface().getFirstSecondaryFillPos()) {
                        // 首个分割线不在第一行的情况
                        int itemRows = getNormalRowHeight();

                        // Hidden height is the title row plus one normal row for each hidden row
                        // after it, e.g. 4 columns and first item 12 is row 3, giving title + 2
                        // normal rows.
                        mInVisibleItemTotalHeight = mFirstlyTitleRowHeight + (firstVisibleItem / getColumnCount() - 1) * getNormalRowHeight();
                    } else if (firstVisibleItem == getAdapterInterface().getFirstSecondaryFillPos()) {
                        // 如果位置在首个分割线上
                        mSecondaryTitleRowHeight = getChildAt(0).getHeight();
                        // Same sum as above, and this is the only place where the secondary title
                        // row height is sampled.
                        mInVisibleItemTotalHeight = mFirstlyTitleRowHeight + (firstVisibleItem / getColumnCount() - 1) * getNormalRowHeight();
                    } else {
                        // Past the secondary title, one normal row is swapped for the secondary
                        // row height, e.g. 4 columns and first item 20 gives title + 3 normal +
                        // secondary.
                        mInVisibleItemTotalHeight = mFirstlyTitleRowHeight + (firstVisibleItem / getColumnCount() - 2) * getNormalRowHeight() + mSecondaryTitleRowHeight;
                    }

                    if (mScrollListener != null) {
                        // Adds in vertical spacing once per hidden row, e.g. top -30, hidden 400,
                        // row 3 and spacing 10 give -30 - 400 - 30 = -460, so the value falls as
                        // the grid scrolls down.
                        int offsetY = firstView.getTop() - mInVisibleItemTotalHeight - firstVisibleItem / getColumnCount() * getVerticalSpacing();
                        mScrollListener.onScroll(offsetY);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Recorded so onTouchEvent starts a drag only while the grid is not scrolling.
                mCurrentScrollState = scrollState;
            }
        });
    }

    public SelectionsManageView(Context context) {
        this(context, null);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);

        // Cached so getColumnCount can return it at every API level.
        mNumColumn = numColumns;
    }

    public int getColumnCount() {
        return mNumColumn;
    }

    @Override
    public int getHorizontalSpacing() {
        // GridView offers this getter only from API 16; below that, the value cached by the setter
        // is used.
        if (ViewUtils2.isApi16OrHigher()) {
            return super.getHorizontalSpacing();
        } else {
            return mHorizontalSpacing;
        }
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);

        mHorizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        super.setVerticalSpacing(verticalSpacing);

        mVerticalSpacing = verticalSpacing;
    }

    /**
     * The view is only stored here; it is painted at the top of the grid while position 0 is
     * visible.
     */
    public void setFirstlyTitleView(View titleView) {
        mFirstlyTitleView = titleView;
    }

    public View getFirstlyTitleView() {
        return mFirstlyTitleView;
    }

    public void setSecondaryTitleView(View titleView) {
        mSecondaryTitleView = titleView;
    }

    public View getSecondaryTitleView() {
        return mSecondaryTitleView;
    }

    @Override
    public int getVerticalSpacing() {
        // Same API 16 split as getHorizontalSpacing, using the cached spacing below that level.
        if (ViewUtils2.isApi16OrHigher()) {
            return super.getVerticalSpacing();
        } else {
            return mVerticalSpacing;
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Draws the selected item last and shifts the children after it down by one. For example,
        // with 5 children and the selected one at index 2, the order is 0, 1, 3, 4, 2.
        int position = getPositionForID(mSelectedId);
        int selectedViewIndex = position - getFirstVisiblePosition();
        // getPositionForID gives -1 when the item is not on screen, so the index goes negative and
        // the default order is used.
        if (selectedViewIndex < 0) {
            return super.getChildDrawingOrder(childCount, i);
        }

        if (i == childCount - 1) {
            return selectedViewIndex;
        }

        if (selectedViewIndex <= i) {
            return i + 1;
        }

        return i;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the hover bitmap, then the headers, so the dragged image
        // and the headers sit above the cells.
        super.dispatchDraw(canvas);

        if (mHoverCell != null) {
            mHoverCell.draw(canvas);
        }

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // If the first item is not visible then don't draw the sticky header
        if (mFirstlyTitleView != null && mFirstlyTitleView.getVisibility() == View.VISIBLE && getFirstVisiblePosition() == 0) {
            // The first title follows the first child's top, so it scrolls with the first row and
            // is skipped once position 0 leaves the screen.
            View firstView = getChildAt(0);
            int titleOffset = firstView != null ? firstView.getTop() : 0;

            mFirstlyTitleView.measure(widthMeasureSpec, heightMeasureSpec);
            mFirstlyTitleView.layout(getLeft(), 0, getRight(), getBottom());

            canvas.save();
            canvas.translate(0, titleOffset);
            mFirstlyTitleView.draw(canvas);
            canvas.restore();
        }

        if (mSecondaryTitleView != null && mSecondaryTitleView.getVisibility() == View.VISIBLE) {
            // 二级标题画在未选中区域首行的上一行位置
            int selectedViewPos = getAdapterInterface().getFirstUnselectedPos() - getColumnCount();
            // The secondary title is drawn at the top of the cell one row before the first
            // unselected position, e.g. with 4 columns and first unselected at 12, at position 8,
            // and only while that cell is visible.
            if (selectedViewPos >= getFirstVisiblePosition() && selectedViewPos <= getLastVisiblePosition()) {
                View selectedView = getChildAt(selectedViewPos - getFirstVisiblePosition());

                // mTitleAnimationOffset is eased to 0 by the select and unselect animations, so
                // the title slides into its new row.
                float titleOffset = selectedView.getTop() + mTitleAnimationOffset;

                canvas.save();
                canvas.translate(0, titleOffset);

                mSecondaryTitleView.measure(widthMeasureSpec, heightMeasureSpec);
                mSecondaryTitleView.layout(getLeft(), getTop(), getRight(), getBottom());
                mSecondaryTitleView.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Ignored because the constructor installs its own click listener through super, and replacing
     * it would stop the type-based routing.
     */
    @Override
    @Deprecated
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // 点击由内部处理，外部设置无效
    }

    /**
     * The adapter must be non-null and implement ISelectionAdapter, or the cast fails. It gets
     * this grid before super.setAdapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        ((ISelectionAdapter) adapter).setGridView(this);
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored even while the view is disabled; returning false then
                // refuses the gesture during animations.
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                if (!isEnabled()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mLastX = (int) ev.getX();
                mLastY = (int) ev.getY();
                // A drag needs an idle scroll state and at least 150 ms since the down event, so
                // quick swipes still scroll the grid.
                if (mCurrentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ev.getEventTime() - ev.getDownTime() >= TOUCH_ACTION_MOVE_AFTER_DOWN_SLOT) {
                    // Any movement at all, measured as |dx| + |dy| > 0, is enough once the time
                    // gate is passed, but only in edit mode.
                    if (!mCellIsMoving && mCurrentState instanceof EditState && isEnabled() && Math.abs(mLastX - mDownX) + Math.abs(mLastY - mDownY) > 0) {
                        int currentPos = pointToPosition(mDownX, mDownY);
                        // 只有选中的View才支持长按拖动
                        if(getAdapterInterface().getType(currentPos) == CellType.SELECTED) {
                            startDragAtPosition(currentPos);
                        }
                    }

                    if (mCellIsMoving) {
                        // The hover image moves by the finger's offset from the down point, e.g.
                        // original left 100, down x 120 and last x 150 give left 130.
                        mHoverCellCurrentBounds.offsetTo(mHoverCellOriginalBounds.left + (mLastX - mDownX), mHoverCellOriginalBounds.top + (mLastY - mDownY));
                        mHoverCell.setBounds(mHoverCellCurrentBounds);

                        invalidate();
                        handleCellSwitch();

                        // 触发的是否边界移动
                        handleMobileCellScroll(mHoverCellCurrentBounds);

                        // While dragging, super.onTouchEvent is skipped, so the grid does not
                        // scroll or click from these moves.
                        return false;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every drag ends on the up or cancel event, which clears the hover image and
                // animates the view back.
                if(mCellIsMoving) {
                    // Without dragEnd the hover image would stay drawn and the dragged cell would
                    // stay hidden.
                    dragEnd();
                }

                break;

            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * This listener takes the derived offset; the AbsListView listener set in the constructor
     * still does the work.
     */
    public void setOnScrollListener(SelectionsManageView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Hover bounds grow right and down by this factor from the cell's top-left, and dragEnd scales
     * the real view back from it to 1.
     */
    public void setHoverScale(float hoverScale) {
        mHoverScale = hoverScale;
    }

    public void setOnSelectionListener(OnSelectionListener selectionListener) {
        mSelectionListener = selectionListener;
    }

    // 获取Adapter的接口
    private ISelectionAdapter getAdapterInterface() {
        // Cast on every call, relying on setAdapter having accepted an ISelectionAdapter.
        return (ISelectionAdapter) getAdapter();
    }

    public void setEditStateChangedListener(EditStateChangedListener listener) {
        mEditStateChangedListener = listener;
    }

    // 获取当前是否处在edit模式
    public boolean isEditable() {
        return mCurrentState instanceof EditState;
    }

    // 设置属性的接口
    public void setEditable(boolean editable) {
        // Edit mode stops the parent from taking touches so drags are not stolen. The listener is
        // told only when the mode really changes.
        boolean isChangingEditState = editable != isEditable();

        if (editable) {
            mCurrentState = mEditState;
            requestParentDisallowInterceptTouchEvent(true);
        } else {
            mCurrentState = mNormalState;
            requestParentDisallowInterceptTouchEvent(false);
        }

        if (isChangingEditState && mEditStateChangedListener != null) {
            mEditStateChangedListener.onEditStateChanged(editable);
        }
    }

    private boolean handleMobileCellScroll(Rect r) {
        // Scroll offset, extent and range are compared to tell whether there is more content above
        // or below.
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        int hoverViewTop = r.top;
        int hoverHeight = r.height();

        // The hover top at or above the view's top edge scrolls up one step, but only if content
        // is already scrolled.
        if (hoverViewTop <= 0 && offset > 0) {
            smoothScrollBy(-mSmoothScrollAmountAtEdge, 0);
            return true;
        }

        // The hover bottom at or past the view's height scrolls down one step while content
        // remains below. It runs once per move event, so edge scrolling continues only while the
        // finger keeps moving.
        if (hoverViewTop + hoverHeight >= height && (offset + extent) < range) {
            smoothScrollBy(mSmoothScrollAmountAtEdge, 0);
            return true;
        }

        return false;
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        // A detached view has no parent, and then nothing is requested.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    // 拖动中的View与覆盖到的已选Cell交换位置
    private void handleCellSwitch() {

        // The dragged view is looked up by id each time, because every reorder changes which child
        // shows the item.
        mSelectedView = getViewForId(mSelectedId);

        View targetView = null;
        // The first neighbor whose bounds contain the hover image's center and that is still
        // SELECTED becomes the target; centers over other cell types are ignored.
        for (Long id : mIdList) {
            View view = getViewForId(id);
            if (view != null) {
                if (mHoverCellCurrentBounds.centerX() >= view.getLeft() && mHoverCellCurrentBounds.centerY() >= view.getTop() &&
                        mHoverCellCurrentBounds.centerX() <= view.getRight() && mHoverCellCurrentBounds.centerY() <= view.getBottom()) {
                    if(getAdapterInterface().getType(getPositionForID(id)) == CellType.SELECTED) {
                        targetView = view;
                        break;
                    }
                }
            }
        }

        if (targetView != null && targetView != mSelectedView) {
            int startPosition = getPositionForView(mSelectedView);
            int endPosition = getPositionForView(targetView);

            // The adapter swaps first and the listener hears the new order. Neighbor ids are then
            // rebuilt because positions moved, and the slide animation waits for the next layout.
            getAdapterInterface().reorderCells(startPosition, endPosition);
            if(mSelectionListener != null) {
                mSelectionListener.onSelectionChanged(getAdapterInterface().getSelectedList(), getAdapterInterface().getUnselectedList());
            }

            updateNeighborViewsForId(mSelectedId);

            new SwitchTrigger().scheduleSwitchAnimation(startPosition, endPosition);
        }
    }

    private void dragEnd() {
        // Gives touch handling back to the parent and leaves drag mode before the view is animated
        // back.
        requestParentDisallowInterceptTouchEvent(false);
        mCellIsMoving = false;

        // The hover bitmap is recycled and the reference cleared, so dispatchDraw stops painting
        // it.
        if (mHoverCell != null && mHoverCell.getBitmap() != null) {
            // 回收Hover图像
            mHoverCell.getBitmap().recycle();
        }
        mHoverCell = null;
        mIdList.clear();

        // If the item is no longer on screen, no return animation runs.
        final View movingView = getViewForId(mSelectedId);
        if (movingView != null) {
            movingView.setVisibility(View.VISIBLE);

            AnimatorSet moveAnimator = new AnimatorSet();
            // The real view starts at the hover scale and offset and eases back to its slot, e.g.
            // hover center (230, 340) and view center (200, 300) give a start offset of (30, 40).
            moveAnimator.playTogether(
                    ObjectAnimator.ofFloat(movingView, "scaleX" , mHoverScale, 1.0f ),
                    ObjectAnimator.ofFloat(movingView, "scaleY" , mHoverScale, 1.0f),
                    ViewUtils2.createTranslationAnimator(movingView, mHoverCellCurrentBounds.centerX() - centerX(movingView), 0, mHoverCellCurrentBounds.centerY() - centerY(movingView), 0)
            );
            moveAnimator.setDuration(MOVE_DURATION);
            moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // Keeps the view disabled for the whole 300 ms return.
            moveAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mHoverAnimation = true;
                    updateEnableState();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mHoverAnimation = false;
                    updateEnableState();
                }
            });

            moveAnimator.start();
        }
    }

    // -------------非touch变动引起的动画--------------
    public class SelectTrigger {
        /**
         * Defers the select animation until the grid has laid out the adapter's new order.
         */
        private SelectTrigger() {
        }

        public void scheduleSelectAnimation(int position) {
            ViewTreeObserver observer = getViewTreeObserver();
            // Each call adds a new listener, so several quick selections schedule several
            // animations.
            observer.addOnPreDrawListener(new SelectPreDrawListener(position));
        }

        public class SelectPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            public int position;

            public SelectPreDrawListener(int position) {
                this.position = position;
            }

            /**
             * Removes itself first so it runs only once, and returns true so this frame still
             * draws.
             */
            public boolean onPreDraw() {
                ViewTreeObserver observer = getViewTreeObserver();
                observer.removeOnPreDrawListener(this);

                // 增加特定cell从unselect到select后的出现动画
                animateSelect(position);

                return true;
            }
        }
    }

    public class UnselectTrigger {
        private UnselectTrigger() {
        }

        /**
         * Same one-shot pre-draw scheme as the select animation, but for the unselect animation.
         */
        public void scheduleUnselectAnimation(int position) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new UnselectPreDrawListener(position));
        }

        public class UnselectPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            public int position;

            public UnselectPreDrawListener(int position) {
                this.position = position;
            }

            public boolean onPreDraw() {
                ViewTreeObserver observer = getViewTreeObserver();
                observer.removeOnPreDrawListener(this);

                // 增加特定cell从select到unselect后的动画
                animateUnselect(position);

                return true;
            }
        }
    }

    // 普通模式下的点击处理
    public class NormalState implements State {
        /**
         * In normal mode, a click on a selected cell is only reported.
         */
        private NormalState() {
        }

        public void handleClick(int position) {
            if (mSelectionListener != null) {
                // Index within the selected block, e.g. first selected at 4 and a click on 6
                // reports 2.
                mSelectionListener.onSelectedClick(position - getAdapterInterface().getFirstSelectedPos());
            }
        }
    }

    // 编辑模式下的点击处理
    public class EditState implements State {
        private EditState() {
        }

        /**
         * The adapter may refuse to unselect; then neither the listener nor the animation is
         * triggered.
         */
        public void handleClick(int position) {
            boolean ret = getAdapterInterface().unSelect(position);
            if (!ret) {
                return;
            }

            if (mSelectionListener != null) {
                mSelectionListener.onSelectionChanged(getAdapterInterface().getSelectedList(), getAdapterInterface().getUnselectedList());
            }

            // 增加特定cell从select到unselect后的消失动画
            new UnselectTrigger().scheduleUnselectAnimation(position);
        }
    }

    public interface OnScrollListener {
        /**
         * offsetY is the negative pixel distance scrolled, as computed in the constructor's scroll
         * listener.
         */
        void onScroll(int offsetY);
    }

    public interface State {
        /**
         * Handles a click on a SELECTED cell; it is given the adapter position.
         */
        void handleClick(int position);
    }

    // 拖动交换后的动画触发逻辑
    public class SwitchTrigger {
        /**
         * Defers neighbor slide animations after a drag swap until the new layout is in place.
         */
        private SwitchTrigger() {
        }

        // 交换动画的触发
        public void scheduleSwitchAnimation(int startPosition, int endPosition) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new SwitchPreDrawListener(startPosition, endPosition));
        }

        public class SwitchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            public final int fromPosition, toPosition;

            public SwitchPreDrawListener(int fromPosition, int toPosition) {
                this.fromPosition = fromPosition;
                this.toPosition = toPosition;
            }

            public boolean onPreDraw() {
                ViewTreeObserver observer = getViewTreeObserver();
                observer.removeOnPreDrawListener(this);
                // After the swap the dragged item sits at a new position shown by another child,
                // so that child is hidden again while the drag goes on.
                animateSwitch(fromPosition, toPosition);

                if (mCellIsMoving) {
                    View movingView = getViewForId(mSelectedId);
                    if (movingView != null) {
                        movingView.setVisibility(View.INVISIBLE);
                    }
                }

                return true;
            }
        }
    }

    // 编辑状态变化的listener
    public interface EditStateChangedListener {
        /**
         * Called only when setEditable really changes the mode.
         */
        void onEditStateChanged(boolean isEdit);
    }

    private void updateEnableState() {
        // A disabled view refuses new gestures in onTouchEvent, so no clicks or drags start
        // mid-animation.
        setEnabled(!mHoverAnimation && !mReorderAnimation);
    }

    private int getPositionForID(long itemID) {
        // Gives -1 when the item is not among the visible children.
        View v = getViewForId(itemID);
        if (v == null) {
            return -1;
        } else {
            return getPositionForView(v);
        }
    }

    private View getViewForId(long itemID) {
        // Matches ids by adapter position firstVisible + i for each child, so it finds only
        // on-screen items; with duplicate ids, the first match wins.
        int firstVisiblePosition = getFirstVisiblePosition();
        ListAdapter adapter = getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (adapter.getItemId(firstVisiblePosition + i) == itemID) {
                return v;
            }
        }
        return null;
    }

    private int centerX(View v) {
        // Center in parent coordinates, using integer division.
        return (v.getRight() + v.getLeft()) / 2;
    }

    private int centerY(View v) {
        return (v.getTop() + v.getBottom()) / 2;
    }

    private BitmapDrawable getAndAddHoverView(View v) {
        // The bitmap is taken from the view as it is now, and its bounds keep the view's top-left,
        // e.g. a 200x100 cell at scale 1.2 gets 240x120 bounds.
        int w = v.getWidth();
        int h = v.getHeight();
        int top = v.getTop();
        int left = v.getLeft();
        Bitmap b = ViewUtils2.captureViewBitmap(v);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

        mHoverCellOriginalBounds = new Rect(left, top, left + (int) (w * mHoverScale), top + (int) (h * mHoverScale));
        // A separate copy, so moving the current bounds never changes the original.
        mHoverCellCurrentBounds = new Rect(mHoverCellOriginalBounds);
        drawable.setBounds(mHoverCellCurrentBounds);

        return drawable;
    }

    private long getId(int pos) {
        return getAdapter().getItemId(pos);
    }

    private View getVisibleNormalView() {
        // Finds any visible ordinary cell to measure: the first fixed, else the first selected,
        // else the first unselected, else null.
        View v = getViewForId(getId(getAdapterInterface().getFirstFixPos()));

        if (v == null) {
            v = getViewForId(getId(getAdapterInterface().getFirstSelectedPos()));
        }

        if (v == null) {
            v = getViewForId(getId(getAdapterInterface().getFirstUnselectedPos()));
        }

        return v;
    }

    private int getNormalColumnWidth() {
        View normalView = getVisibleNormalView();
        if (normalView == null) {
            return 0;
        }

        // Column pitch is cell width plus spacing; with no sample cell visible it is 0, and then
        // all horizontal offsets become 0.
        return normalView.getWidth() + getHorizontalSpacing();
    }

    private int getNormalRowHeight() {
        View normalView = getVisibleNormalView();
        if (normalView == null) {
            return 0;
        }

        // Row pitch is cell height plus spacing, and 0 when no sample cell is visible.
        return normalView.getHeight() + getVerticalSpacing();
    }

    private int getSecondaryTitleRowHeight() {
        // Height of the row holding the first secondary fill position plus spacing, or 0 when that
        // row is off screen.
        View tabView = getViewForId(getId(getAdapterInterface().getFirstSecondaryFillPos()));

        if (tabView == null) {
            return 0;
        }

        return tabView.getHeight() + getVerticalSpacing();
    }

    // ----Animation相关的变量的计算逻辑----
    private int cellOffsetX(int startColumn, int endColumn) {
        // Takes positions and gives the column difference, e.g. 4 columns, 5 to 10 gives 2 - 1 =
        // 1.
        return endColumn % getColumnCount() - startColumn % getColumnCount();
    }

    private int cellOffsetY(int startColumn, int endColumn) {
        // Row difference of two positions, e.g. 4 columns, 5 to 10 gives 2 - 1 = 1.
        return endColumn / getColumnCount() - startColumn / getColumnCount();
    }

    private void startDragAtPosition(int position) {
        // Runs the parent block, bitmap capture, hiding of the real view, then the neighbor list,
        // in that order, so the image exists before the cell disappears.
        requestParentDisallowInterceptTouchEvent(true);

        mSelectedView = getChildAt(position - getFirstVisiblePosition());
        mSelectedId = getId(position);
        mHoverCell = getAndAddHoverView(mSelectedView);

        mSelectedView.setVisibility(View.INVISIBLE);

        mCellIsMoving = true;
        updateNeighborViewsForId(mSelectedId);
    }

    private void animateSwitch(int fromPosition, int toPosition) {
        // After a move from 3 to 6, cells 3 to 5 came from one slot later and get forward
        // animators. After a move from 6 to 3, cells 6 to 4 came from one slot earlier and get
        // backward animators. The dragged position itself is skipped, and both ranges are clipped
        // to visible positions.
        boolean moveForward = toPosition > fromPosition;
        List<Animator> animators = new LinkedList<Animator>();

        if (moveForward) {
            int startPos = Math.max(Math.min(fromPosition, toPosition), getFirstVisiblePosition());
            int endPos = Math.min(Math.max(fromPosition, toPosition), getLastVisiblePosition());
            for (int pos = startPos; pos < endPos; pos++) {
                animators.add(createForwardAnimator(pos, 0));
            }
        } else {
            int startPos = Math.min(Math.max(fromPosition, toPosition), getLastVisiblePosition());
            int endPos = Math.max(Math.min(fromPosition, toPosition), getFirstVisiblePosition());
            for (int pos = startPos; pos > endPos; pos--) {
                animators.add(createBackwardAnimator(pos, 0));
            }
        }

        startReorderAnimatorSet(animators);
    }

    private Animator createForwardAnimator(int position, int stickyOffset) {
        View view = getViewForId(getId(position));
        // The cell now at position came from position + 1. In the last column that is the next
        // row's first column, e.g. 4 columns and position 3 give offsetX -3 widths and offsetY +1
        // row.
        int offsetX = (position + 1) % getColumnCount() == 0 ? -getNormalColumnWidth() * (getColumnCount() - 1) : getNormalColumnWidth();
        int offsetY = 0;
        if ((position + 1) % getColumnCount() == 0) {
            offsetY = getNormalRowHeight();
        }

        // Every shown caller passes 0.
        offsetY += stickyOffset;

        return ViewUtils2.createTranslationAnimator(view, offsetX, 0, offsetY, 0);
    }

    private Animator createBackwardAnimator(int position, int stickyOffset) {
        View view = getViewForId(getId(position));
        // The cell now at position came from position - 1. In the first column that is the
        // previous row's last column, e.g. 4 columns and position 4 give offsetX +3 widths and
        // offsetY -1 row.
        int offsetX = (position + getColumnCount()) % getColumnCount() == 0 ? getNormalColumnWidth() * (getColumnCount() - 1) : -getNormalColumnWidth();
        int offsetY = 0;
        if ((position + getColumnCount()) % getColumnCount() == 0) {
            offsetY = -getNormalRowHeight();
        }

        offsetY += stickyOffset;

        return ViewUtils2.createTranslationAnimator(view, offsetX, 0, offsetY, 0);
    }

    private void startReorderAnimatorSet(List<Animator> animators) {
        AnimatorSet set = new AnimatorSet();
        // All animators run together for 300 ms, and the flag keeps the view disabled meanwhile.
        set.playTogether(animators);
        set.setDuration(MOVE_DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mReorderAnimation = true;
                updateEnableState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mReorderAnimation = false;
                updateEnableState();
            }
        });

        set.start();
    }

    private void animateUnselect(int position) {
        List<Animator> animators = new LinkedList<Animator>();

        int titleOffset = 0;

        // 表头位置发生改变
        int selectedTitlePos = getAdapterInterface().getFirstUnselectedPos();
        if (selectedTitlePos >= getFirstVisiblePosition() && selectedTitlePos <= getLastVisiblePosition()) {
            View itemView = getViewForId(getId(selectedTitlePos));
            int offsetX = -cellOffsetX(position, selectedTitlePos) * getNormalColumnWidth();

            int offsetY = -(cellOffsetY(position, selectedTitlePos) - 1) * getNormalRowHeight();
            offsetY -= getSecondaryTitleRowHeight();

            animators.add(ViewUtils2.createTranslationAnimator(itemView, offsetX, 0, offsetY, 0));
        }

        // 移除位置之后的view移动
        int fromPos = Math.max(position, getFirstVisiblePosition());
        int lastPosition = Math.min(getAdapterInterface().getLastSelectedPos(), getLastVisiblePosition());
        for (int pos = fromPos; pos <= lastPosition; pos++) {
            animators.add(createForwardAnimator(pos, 0));
        }

        // 补全表头位置
        fromPos = Math.max(getAdapterInterface().getFirstUnselectedPos(), getFirstVisiblePosition());
        for (int pos = fromPos; pos <= getLastVisiblePosition(); pos++) {
            // When the selected block now ends on a full row, e.g. 4 columns and last selected 7,
            // the unselected region moved up a row. Each visible cell there then starts one row
            // lower, and the title offset is set.
            if ((getAdapterInterface().getLastSelectedPos() + 1) % getColumnCount() == 0) {

                titleOffset = getNormalRowHeight();

                View itemView = getViewForId(getId(pos));

                animators.add(ViewUtils2.createTranslationAnimator(itemView, 0, 0, titleOffset, 0));
            }
        }

        if (titleOffset != 0) {
            // Eases mTitleAnimationOffset from the title offset to 0, redrawing each frame so the
            // secondary title slides in step with the cells.
            ValueAnimator boundAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            boundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            final int finalTitleOffset = titleOffset;

            boundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTitleAnimationOffset = finalTitleOffset * (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            animators.add(boundAnimator);
        }

        startReorderAnimatorSet(animators);
    }

    private void animateSelect(int position) {
        List<Animator> animators = new LinkedList<Animator>();

        // Select之后的自然顺延
        int titleOffset = 0;

        // 表头补位置发生改变
        int selectedTitlePos = getAdapterInterface().getLastSelectedPos();
        if (selectedTitlePos >= getFirstVisiblePosition() && selectedTitlePos <= getLastVisiblePosition()) {
            View itemView = getViewForId(getId(selectedTitlePos));
            int offsetX = -cellOffsetX(position, selectedTitlePos) * getNormalColumnWidth();

            int offsetY = -(cellOffsetY(position, selectedTitlePos) + 1) * getNormalRowHeight();
            offsetY += getSecondaryTitleRowHeight();

            animators.add(ViewUtils2.createTranslationAnimator(itemView, offsetX, 0, offsetY, 0));
        }

        // 选中位置之后的view移动
        int lastVisiblePosition = getLastVisiblePosition();
        // When the last selected cell starts a new row, the whole unselected region moved down a
        // row. Its visible cells start one row higher, and those before position + columns get a
        // plain shift.
        if (selectedTitlePos % getColumnCount() == 0) {
            // 选中的元素处在行首的位置
            int fromPos = Math.max(getAdapterInterface().getFirstUnselectedPos(), getFirstVisiblePosition());
            for (int pos = fromPos; pos <= lastVisiblePosition; pos++) {
                View itemView = getViewForId(getId(pos));

                // The title gets the same upward start offset, animated to 0 below.
                titleOffset = -getNormalRowHeight();

                if (pos < position + getColumnCount()) {
                    animators.add(ViewUtils2.createTranslationAnimator(itemView, 0, 0, titleOffset, 0));
                } else {
                    // 直接下移动画
                    Animator animator = createStayAnimator(pos, titleOffset);
                    animators.add(animator);
                }
            }
        } else {
            // 普通的前移动画，对于本层级之后的元素都前移动
            int fromPos = Math.max(position, getFirstVisiblePosition());
            // Otherwise each visible cell from the clicked position onward gets the stay animator
            // with no extra offset.
            for (int pos = fromPos; pos <= lastVisiblePosition; pos++) {
                Animator animator = createStayAnimator(pos, 0);
                animators.add(animator);
            }
        }

        if (titleOffset != 0) {
            // Same title easing as in animateUnselect, here from minus one row to 0.
            ValueAnimator boundAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            boundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            final int finalTitleOffset = titleOffset;

            boundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTitleAnimationOffset = finalTitleOffset * (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            animators.add(boundAnimator);
        }

        startReorderAnimatorSet(animators);
    }

    private Animator createStayAnimator(final int position, int stickyOffset) {
        View view = getViewForId(getId(position));
        // Same start offsets as createForwardAnimator plus stickyOffset, e.g. 4 columns, position
        // 7, row 120 and sticky -120 give offsetY 0.
        int offsetX = (position + 1) % getColumnCount() == 0 ? -getNormalColumnWidth() * (getColumnCount() - 1) : getNormalColumnWidth();
        int offsetY = 0;

        if ((position + 1) % getColumnCount() == 0) {
            offsetY = getNormalRowHeight();
        }
        offsetY += stickyOffset;

        // Second Y value handed to the translation animator: one row for a last-column cell, else
        // 0.
        int actualOffsetY = 0;
        if ((position + 1) % getColumnCount() == 0) {
            actualOffsetY = getNormalRowHeight();
        }

        AnimatorSet alphaAnimator = ViewUtils2.createTranslationAnimator(view, offsetX, offsetX, offsetY, actualOffsetY);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // When it ends, every visible cell from position onward has its translation reset
                // to 0, so no leftover offset stays on recycled children.
                for (int pos = position; pos <= getLastVisiblePosition(); pos++) {
                    View child = getViewForId(getId(pos));

                    if (child != null) {
                        ViewUtils3.setTranslationX(child, 0);
                        ViewUtils3.setTranslationY(child, 0);
                    }
                }
            }
        });

        return alphaAnimator;
    }

    private void updateNeighborViewsForId(long itemID) {
        // Rebuilt from scratch: every visible position except the item's own, or every visible
        // position when the item is off screen.
        mIdList.clear();

        int beforePos = getPositionForID(itemID);
        for (int pos = getFirstVisiblePosition(); pos <= getLastVisiblePosition(); pos++) {
            if (beforePos != pos) {
                mIdList.add(getId(pos));
            }
        }
    }
}
