/*
 * Builds the channel grid's header row (title, hint, edit button) and the header of the second
 * area, and sets the grid's spacing in code. Edit mode goes through the adapter's updateEditState,
 * which calls setEditable on the managing view; the override here then restyles the button and
 * titles through the view factory and reports the change to the tracker. dispatchTouchEvent widens
 * the edit button's touch area and uses the scroll offset kept by onScroll to test touches against
 * it.
 */
package com.calteno.open.feeds.ui.biz.channeledit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calteno.open.feeds.ui.common.dragview.SelectionsManageView;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorIds;
import unnamed.DimenIds;
import unnamed.FeedsUiEntryImpl;
import unnamed.ResHelper;

@SuppressLint("RtlHardcoded")
public class ChannelGridView extends SelectionsManageView implements SelectionsManageView.OnScrollListener {
    private TextView mFirstHintView;
    private TextView mFirstTitleView;

    private TextView mEditBtnView;

    private int mItemPadding;
    private int mVerticalSpacing;
    /**
     * Last offset reported by onScroll; it is subtracted from touch y before the hit test against
     * the edit button.
     */
    private int mScrollY;

    /**
     * Reused on every touch so dispatchTouchEvent creates no objects.
     */
    private Rect mHitRect = new Rect();

    public ChannelGridView(Context context) {
        super(context);
        initial();
    }

    private LinearLayout.LayoutParams getSecondaryTitleLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        return layoutParams;
    }

    private void initial() {
        mItemPadding = ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_hot_text_padding);
        // Half of 9dp, cut to whole pixels: at 27px for 9dp the vertical spacing is 13. The
        // horizontal spacing also takes off the item padding, so it can be negative.
        mVerticalSpacing = (int) (ResHelper.dpToPxInt(9f) / 2f);
        int horizontalSpacing = (int) (ResHelper.dpToPxInt(9f) / 2f - mItemPadding);

        // The title builders read mItemPadding and mVerticalSpacing, so those must be set first.
        initialFirstTitle();
        initialSecondTitle();

        setVerticalSpacing(mVerticalSpacing);
        setHorizontalSpacing(horizontalSpacing);
        // setEditable is overridden to call changeEditState, which styles mEditBtnView and the
        // title views, so this call must come after initialFirstTitle has created them. No adapter
        // is attached yet, so no tracking happens here.
        setEditable(false);
        setOnScrollListener(ChannelGridView.this);
        // 取消上下的阴影
        setVerticalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void initialFirstTitle() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_margin_top);
        // Twice the vertical spacing is taken from the 20dp gap, as the secondary title padding
        // also does.
        layoutParams.bottomMargin = ResHelper.dpToPxInt(20f) - mVerticalSpacing * 2;
        layoutParams.leftMargin = mItemPadding;

        LinearLayout firstTitleLayout = new LinearLayout(getContext());
        firstTitleLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        firstTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        firstTitleLayout.setLayoutParams(layoutParams);

        mFirstTitleView = new TextView(getContext());
        mFirstTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mFirstTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mFirstTitleView.setTextColor(ResHelper.getColor(ColorIds.common_level1_color));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ResHelper.dpToPxInt(12);
        firstTitleLayout.addView(mFirstTitleView, params);

        mFirstHintView = new TextView(getContext());
        mFirstHintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mFirstHintView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mFirstHintView.setTextColor(ResHelper.getColor(ColorIds.common_level4_color));

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the hint take the free width, which pushes the edit button to the right
        // end of the row.
        params.weight = 1;

        firstTitleLayout.addView(mFirstHintView, params);

        final FrameLayout.LayoutParams btnParams;
        btnParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.RIGHT | Gravity.TOP;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            btnParams.topMargin = ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_margin_top);
            btnParams.bottomMargin = ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_title_margin_bottom) - mVerticalSpacing * 2;
        }

        btnParams.rightMargin = mItemPadding;

        mEditBtnView = new TextView(getContext());
        mEditBtnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mEditBtnView.setPadding(ResHelper.dpToPxInt(15), 0, ResHelper.dpToPxInt(15), 0);
        mEditBtnView.setGravity(Gravity.CENTER);
        mEditBtnView.setLayoutParams(btnParams);
        // Taps are not handled by a click listener; dispatchTouchEvent checks them against the
        // widened hit rect.
        mEditBtnView.setClickable(true);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ResHelper.dpToPxInt(28));

        firstTitleLayout.addView(mEditBtnView, params);

        FrameLayout wrapLayout = new FrameLayout(getContext());
        wrapLayout.addView(firstTitleLayout);
        // The header row is wrapped in a FrameLayout with AbsListView params before it is handed
        // to setFirstlyTitleView.
        wrapLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        setFirstlyTitleView(wrapLayout);
    }

    private void initialSecondTitle() {
        final TextView secondaryTitle = new TextView(getContext());
        secondaryTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondaryTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        secondaryTitle.setTextColor(ResHelper.getColor(ColorIds.feeds_default_gray50_color));

        final TextView secondaryHint = new TextView(getContext());
        secondaryHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondaryHint.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        secondaryHint.setTextColor(ResHelper.getColor(ColorIds.feeds_default_gray50_color));

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        // Both vertical paddings also subtract twice the vertical spacing from their base gap.
        layout.setPadding(
                mItemPadding,
                ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_area_margin) - mVerticalSpacing * 2,
                0,
                ResHelper.dpToPxInt(16f) - mVerticalSpacing * 2);
        layout.addView(secondaryTitle, getSecondaryTitleLayoutParams());

        LinearLayout.LayoutParams params = getSecondaryTitleLayoutParams();
        params.leftMargin = ResHelper.dpToPxInt(12);
        layout.addView(secondaryHint, params);

        setSecondaryTitleView(layout);

        IChannelEditViewFactory factory = FeedsUiEntryImpl.obtainInstance().getChannelEditViewFactory();
        // The factory fills in the secondary title and hint texts after the layout is built.
        factory.configMoreChannel(secondaryTitle, secondaryHint);
    }

    private void onEditClick() {
        // Without a ChannelGridAdapter a tap on the edit button does nothing.
        if (getAdapter() instanceof ChannelGridAdapter) {
            ((ChannelGridAdapter) getAdapter()).updateEditState(!isEditable(), true);
        }
    }

    /**
     * Runs from setEditable after the base class has stored the new flag, so isEditable() here
     * already gives the new mode. The factory sets the button and the first title row from that
     * flag.
     */
    public void changeEditState() {
        boolean newState = !isEditable();

        IChannelEditViewFactory factory = FeedsUiEntryImpl.obtainInstance().getChannelEditViewFactory();

        factory.configEditBtn(mEditBtnView, isEditable());
        factory.configMyChannel(mFirstTitleView, mFirstHintView, isEditable());

        invalidate();

        // Tracking needs the adapter's dirty flag, so it is skipped while no ChannelGridAdapter is
        // attached, as during construction.
        if (getAdapter() instanceof ChannelGridAdapter) {
            ChannelGridAdapter adapter = (ChannelGridAdapter) getAdapter();
            IChannelEditTracker tracker = TrackerManager.getInstance().getTracker(IChannelEditTracker.class);
            if (tracker != null) {
                tracker.trackEditClick(adapter.isNeedUpdateList(), newState);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        mEditBtnView.getHitRect(mHitRect);
        float density = this.getResources().getDisplayMetrics().density;
        // 扩大编辑按钮的点击区域
        mHitRect.inset((int) (-10 * density), (int) (-22F * density));

        // Only ACTION_DOWN toggles edit mode, so a tap toggles once and not again on release. The
        // event is still passed to super, so the grid sees it too.
        if (mHitRect.contains((int) ev.getX(), (int) ev.getY() - mScrollY) && ev.getAction() == MotionEvent.ACTION_DOWN) {
            onEditClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScroll(int scrollY) {
        mScrollY = scrollY;
    }

    @Override
    public void setEditable(boolean editable) {
        // The base class stores the flag first, because changeEditState reads it back through
        // isEditable().
        super.setEditable(editable);

        changeEditState();
    }
}
