/*
 * Item decoration that paints a pinned section header over a RecyclerView after its items are
 * drawn. For the first visible child it asks the supplied StickyHeaderInterface for the owning
 * header position, obtains and binds a header view, then measures and lays it out at the top
 * against the list's size and padding. If another header row is found touching the pinned header's
 * bottom edge, the pinned header is drawn shifted up so that row pushes it away; otherwise it is
 * drawn at the top. The measured header height is kept in a field between these steps and feeds
 * the overlap test.
 */
package com.calteno.open.framework.ui.widget.letterslide;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private static transient IpChange $ipChange;
    @NonNull
    private StickyHeaderInterface mStickyHeaderInterface;
    /**
     * Set by fixLayoutSize on each draw and read by getChildInContact, so measuring must come
     * before the overlap search.
     */
    private int mStickyHeaderHeight;

    /**
     * @param stickyHeaderInterface 实现类
     */
    public StickHeaderItemDecoration(@NonNull StickyHeaderInterface stickyHeaderInterface) {
        mStickyHeaderInterface = stickyHeaderInterface;
    }

    /**
     * @param c      内容区域绘制
     * @param header 被悬浮Header
     */
    private void drawHeader(Canvas c, View header) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42402")) {
            change.ipc$dispatch("42402", new Object[]{this, c, header});
            return;
        }
        c.save();
        // A zero translation keeps the header at the list's top-left, where fixLayoutSize placed
        // it.
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    /**
     * 对被悬浮Header进行测量和布局
     *
     * @param parent RecyclerView
     * @param header 被悬浮Header
     */
    private void fixLayoutSize(ViewGroup parent, View header) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42405")) {
            change.ipc$dispatch("42405", new Object[]{this, parent, header});
            return;
        }
        if (parent == null || header == null) {
            return;
        }
        // Specs for parent (recyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is fixed to the list's width while height is unspecified, so the header can take
        // its natural height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        // The list's padding is taken off the available size, so a match-parent header gets the
        // list width minus horizontal padding.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidthSpec, childHeightSpec);
        mStickyHeaderHeight = header.getMeasuredHeight();
        // Laid out at the origin; where it appears is decided later by canvas translation.
        header.layout(0, 0, header.getMeasuredWidth(), mStickyHeaderHeight);
    }

    /**
     * @param parent         RecyclerView
     * @param contactPoint   当前要粘附的位置
     * @param currentHeader  当前悬浮的position
     * @return 当前是否可以成为被悬浮Header的View
     */
    @Nullable
    private View getChildInContact(RecyclerView parent, int contactPoint, int currentHeader) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42409")) {
            return (View) change.ipc$dispatch("42409", new Object[]{this, parent, contactPoint, currentHeader});
        }
        View childInContact = null;
        if (parent == null) {
            return childInContact;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int heightTolerance = 0;//容错高度
            // 当前子view与 悬浮View的index不相同 && 是Header
            if (currentHeader != parent.getChildAdapterPosition(child) && mStickyHeaderInterface.isHeader(parent.getChildAdapterPosition(child))) {
                heightTolerance = mStickyHeaderHeight - child.getHeight();
            }
            // 仅当child顶部大于0时才计入容错高度
            int childBottom = child.getTop() > 0 ? child.getBottom() + heightTolerance : child.getBottom();
            // With contact point 60, a header row with top 30 and bottom 70 plus tolerance 20
            // counts as bottom 90 and is chosen; a row whose top is 61 lies below the point and is
            // skipped.
            if (childBottom > contactPoint && child.getTop() <= contactPoint) {
                // This child overlaps the contactPoint
                childInContact = child; //取到（第一个）压住contactPoint点的child
                // Children are visited in layout order, so the first overlapping one wins.
                break;
            }
        }

        return childInContact; //若是为null:没有压住contactPoint的child
    }

    /**
     * 返回指定Header位置的Header View
     *
     * @param parent ViewGroup: RecyclerView in this
     *               case.
     */
    @Nullable //当前位置的Header
    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42411")) {
            return (View) change.ipc$dispatch("42411", new Object[]{this, itemPosition, parent});
        }
        // The decoration keeps no header view between frames, so the interface supplies one each
        // time this runs.
        View header = mStickyHeaderInterface.getHeaderView(parent, itemPosition);
        return header;
    }

    /**
     * @param c             内容区域的绘制
     * @param header        要悬浮的Header元素
     * @param childInContact 当前需要Header元素压制住的view
     */
    private void moveHeader(Canvas c, View header, View childInContact) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42414")) {
            change.ipc$dispatch("42414", new Object[]{this, c, header, childInContact});
            return;
        }
        c.save();
        // Header height 60 and a next header row at top 40 give an offset of -20, hiding the
        // pinned header's top 20 pixels.
        c.translate(0, childInContact.getTop() - header.getHeight()); //向上位移，使悬浮Header底部与childInContact顶部对齐
        header.draw(c); //在指定的位置绘制Header，
        c.restore();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42419")) {
            change.ipc$dispatch("42419", new Object[]{this, c, parent, state});
            return;
        }
        super.onDrawOver(c, parent, state);
        View topChild = parent.getChildAt(0); //当前第一个显示的元素
        if (null == topChild) {
            // 当前无显示元素
            return;
        }
        // A first child without an adapter position ends the frame with nothing pinned.
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = mStickyHeaderInterface.getHeaderPositionForItem(topChildPosition); //悬浮header位置
        View currentHeader = getHeaderViewForItem(headerPosition, parent); //当前悬浮header
        if (null == currentHeader) {
            return;
        }
        mStickyHeaderInterface.bindHeaderData(currentHeader, headerPosition); //给标题赋值
        fixLayoutSize(parent, currentHeader); //重设元素测量值
        // After the layout at the origin this equals the measured height, so the contact point is
        // the pinned header's bottom edge in list coordinates.
        int contactPoint = currentHeader.getBottom(); //悬浮Header底部
        View childInContact = getChildInContact(parent, contactPoint, headerPosition); //压住悬浮header底部的View
        // A content row found at the contact point does not move the header; content simply
        // scrolls beneath it.
        if (null != childInContact && mStickyHeaderInterface.isHeader(parent.getChildAdapterPosition(childInContact))) { //若是即将显示的head，则将悬浮Header顶上去
            moveHeader(c, currentHeader, childInContact); //移动悬浮Header
            return;
        }
        drawHeader(c, currentHeader);
    }
}
