/*
 * Shows a horizontal, centered strip of selectable dates for the bound feed item, plus a calendar
 * button that opens a date picker dialog. bind() loads the item's calendar data into the adapter
 * and scrolls to the selected entry after layout. Taps on enabled rows move the selected flag
 * between DateInfo objects, refresh both rows, scroll, and notify the listener. Picker results are
 * wrapped in a new DateInfo and only forwarded to the listener, leaving the strip's own selection
 * as it was. The selected date and the last scrolled position are shared between bind, tap
 * handling, dialog opening and configuration changes.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.lianbo.calendarpicker.CalendarPickerDialog;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.CenterLayoutManager;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.framework.ui.recyclerview.TouchEnhancedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AbstractItemBinder;
import unnamed.ArticleItem2;
import unnamed.CalendarInfo;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DateInfo;
import unnamed.DateUtils2;
import unnamed.DurationResIds;
import unnamed.FeedItem;
import unnamed.FontLoader;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import unnamed.ReflectionHelper2;
import unnamed.ResHelper;
import unnamed.ViewIds9;

/**
 * 联播频道的日历选择器
 */
public class LianBoDateCarouselWidget142 extends ShadowLayout implements IScrollableTabItem {

    /**
     * Keys of the extra arguments handed to the picker dialog, filled by createBizArgs from the
     * bound item.
     */
    private static final String BIZ_ARGS_TAB_ID = "tabid";
    private static final String BIZ_ARGS_CHANNEL_ID = "cid";

    @NonNull
    private TouchEnhancedRecyclerView mDateRecyclerView;

    @NonNull
    private View mCalendarEntrance;

    /**
     * Owns the list of DateInfo shown in the strip; bind() replaces its data and the getters read
     * its first and last entries.
     */
    @NonNull
    private BaseAdapter mAdapter;

    @Nullable
    private FeedItem mArticle;

    /**
     * Kept as the concrete type so scrollToPosition can adjust the speed of its shared smooth
     * scroller before each scroll.
     */
    @NonNull
    private CustomCenterLayoutManager mCenterLayoutManager;

    // 弱引用持有日历选择弹窗
    @Nullable
    private WeakReference<CalendarPickerDialog> mCalendarPickerDialogRef;

    @Nullable
    private OnDateSelectChangedListener mOnDateSelectChangedListener;

    @Nullable
    private DateInfo mCurrentSelectDate; // 可能有多个DateInfo的selected为true，单独记录当前选中的日期
    /**
     * Index last passed to scrollToPosition, reused to re-center after a configuration change; -1
     * means no scroll has been recorded since the last empty bind.
     */
    private int mCurrentSelectPosition = -1;


    public LianBoDateCarouselWidget142(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Row refresher used for partial updates: it re-reads the DateInfo at the position and applies
     * its selected flag. It always passes enabled as true, because it is only applied to the rows
     * gaining or losing a tap selection.
     */
    private BaseAdapter.SingleValueUpdater<BaseViewHolder<DateInfo>> singleUpdater = (baseViewHolder, position) -> {
        DateInfo dateInfo = (DateInfo) mAdapter.getData(position);
        if (dateInfo != null) {
            updateItemView(baseViewHolder, dateInfo.selected, true);
        }
    };

    /**
     * Returns true when the raw screen point of the event falls inside the visible on-screen
     * rectangle of the date list, so touches elsewhere in the widget report no priority.
     */
    @Override
    public boolean determineTouchEventPriority(MotionEvent ev) {
        Rect rect = new Rect();
        mDateRecyclerView.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /**
     * 关闭日历选择弹窗
     */
    private void closeDatePickerDialog() {
        // The dialog is dismissed only if it is still reachable through the weak reference and
        // still attached. The reference is cleared in every case, so the next calendar click can
        // open a fresh dialog.
        if (mCalendarPickerDialogRef != null) {
            CalendarPickerDialog dialog = mCalendarPickerDialogRef.get();
            if (dialog != null && dialog.isAdded()) {
                Logger4.log("LianBo-DateCarouselWidget", "onChannelExit, close dialog");
                dialog.dismiss();
            }
        }
        mCalendarPickerDialogRef = null;
    }

    @NonNull
    private BaseAdapter createAdapter(@NonNull Context context) {
        BaseAdapter adapter = new BaseAdapter(context);
        adapter.addItemBinder(new AbstractItemBinder<DateInfo>() {
            @Override
            public int getLayoutResId() {
                return LayoutRes7.feeds_lianbo_date_item;
            }

            @Override
            public boolean isForViewType(@NonNull Object item, int viewType) {
                // Returning false here leaves type matching to the adapter; this binder is the
                // only one registered.
                return false;
            }

            @Override
            public void onBindView(@NonNull RecyclerView rvParent, @NonNull BaseViewHolder<DateInfo> holder) {
                TextView tvCalendar = holder.getView(ViewIds9.tv_date);
                if (tvCalendar != null) {
                    tvCalendar.setTypeface(FontLoader.getBoldTypeface());
                    // Applies the bold typeface and a fixed 17dp line height once per created
                    // view, not on every data bind.
                    TextViewCompat.setLineHeight(tvCalendar, ResHelper.dpToPxInt(17.0F));
                } else {
                    AssertUtil.assertNotNull(tvCalendar);
                }
            }

            @Override
            public void onBindData(@NonNull BaseViewHolder<DateInfo> holder, @NonNull DateInfo dateInfo, int position, int viewType) {
                // A null display string leaves whatever text the recycled view already held.
                if (dateInfo.showDateStr != null) {
                    holder.setText(ViewIds9.tv_date, dateInfo.showDateStr);
                }

                // Rows without data are disabled, and the click listener below ignores disabled
                // rows.
                updateItemView(holder, dateInfo.selected, dateInfo.hasData);
            }
        }).setOnItemClickListener((parent, holder, position, data) -> {
            TextView textView = holder.getView(ViewIds9.tv_date);
            if (textView != null && textView.isEnabled()) {
                // Code 0 marks a change coming from the list rather than from the dialog.
                handleSelectDateChanged((DateInfo) data, 0);
            }
        });

        return adapter;
    }

    @Nullable
    private Map<String, String> createBizArgs() {
        // Without a bound item there is nothing to describe, so the dialog receives null
        // arguments.
        if (mArticle == null) {
            return null;
        }
        Map<String, String> bizArgs = new HashMap<>(4);
        // The tab id value is taken from the item's priority, and the channel id from its channel
        // id.
        bizArgs.put(BIZ_ARGS_TAB_ID, String.valueOf(mArticle.getPriority()));
        bizArgs.put(BIZ_ARGS_CHANNEL_ID, String.valueOf(mArticle.getChannelId()));

        return bizArgs;
    }

    /**
     * Linear scan matching on the dateTime value alone, so a DateInfo built elsewhere (for example
     * by the picker) can still be located. It returns the first matching index, or -1 when none
     * matches; with dates at midnight of three days and a champion equal to the third, it returns
     * 2.
     */
    private int findCalendarDataPosition(@NonNull List<DateInfo> dateInfos, @NonNull DateInfo champion) {
        for (int i = 0; i < dateInfos.size(); i++) {
            if (dateInfos.get(i).dateTime == champion.dateTime) {
                return i;
            }
        }

        return -1;
    }

    /**
     * @param selectedChangedFrom 0：点击日期列表项；其他：来自日历选择弹窗
     */
    private void handleSelectDateChanged(@NonNull DateInfo newSelectChannel, int selectedChangedFrom) {
        // Tap path: clear the old selection, mark the tapped row, scroll to it, then notify.
        if (selectedChangedFrom == 0) {
            DateInfo oldSelectDate = mCurrentSelectDate;
            // 清除原有的选中状态
            if (mCurrentSelectDate != null) {
                // The old selection is looked up again by its time in the current data, because
                // after a rebind the stored object may not be in the list. If it isn't found, no
                // row is refreshed but the reference is still dropped.
                int originPos = findCalendarDataPosition(mAdapter.getDatas(), mCurrentSelectDate);
                if (originPos >= 0) {
                    mCurrentSelectDate = (DateInfo) mAdapter.getData(originPos);
                    if (mCurrentSelectDate != null) {
                        mCurrentSelectDate.selected = false;
                        mAdapter.updateSingle(originPos, singleUpdater);
                    }
                }
                mCurrentSelectDate = null;
            }

            // 选中点击的日期
            int newSelectPos = findCalendarDataPosition(mAdapter.getDatas(), newSelectChannel);
            if (newSelectPos >= 0) {
                mCurrentSelectDate = (DateInfo) mAdapter.getData(newSelectPos);
                if (mCurrentSelectDate != null) {
                    mCurrentSelectDate.selected = true;
                    mAdapter.updateSingle(newSelectPos, singleUpdater);
                    scrollToPosition(newSelectPos, false);
                }
            }

            if (mOnDateSelectChangedListener != null) {
                // oldSelectDate holds the date that was selected before this tap.
                mOnDateSelectChangedListener.onSelectDateChanged(oldSelectDate, newSelectChannel, false, selectedChangedFrom);
            }
        } else {
            // 日历弹窗中选中的日期
            if (mOnDateSelectChangedListener != null) {
                // Dialog path: the strip is not changed here, so the listener gets the current
                // strip selection as the old date and the picker's date as the new one.
                mOnDateSelectChangedListener.onSelectDateChanged(mCurrentSelectDate, newSelectChannel, true, selectedChangedFrom);
            }
        }
    }

    private void initShadowInfo() {
        int height = ResHelper.dpToPxInt(16.0F);
        int mRadius = ResHelper.dpToPxInt(10.0F);
        // 10dp corner radius with no shadow offset, drawn in the common black color at a reduced
        // alpha.
        setShadowInfoNoPaddingRadius(mRadius, 0.0F, 0.0F,
                ResHelper.getColorWithAlpha(DurationResIds.alpha_3, ColorResources5.common_default_black_color));
        // Adds 16dp of top shadow padding and pulls the bottom in by the radius.
        setShadowPadding(0, height, 0, -mRadius);

    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(LayoutRes7.feeds_lianbo_date_carousel_widget, this, true);

        mDateRecyclerView = findViewById(ViewIds9.date_list);
        // Keeps parents from stealing horizontal drags while the date list is scrolled.
        mDateRecyclerView.setAlwaysDisallowParentInterceptTouch(true);
        mCenterLayoutManager = new CustomCenterLayoutManager(context);
        mDateRecyclerView.setLayoutManager(mCenterLayoutManager);

        int dividerSize = ResHelper.dpToPxInt(4.0F);
        int dividerSize2 = ResHelper.dpToPxInt(16.0F);
        // For spacing type 2, the first item gets 16dp and every following item 4dp; any other
        // type gets no space.
        mDateRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 2,
                (type, position, itemCount) -> {
                    if (type == 2) {
                        if (position == 0) {
                            return dividerSize2;
                        }

                        return dividerSize;
                    }

                    return 0;
                }));

        mAdapter = createAdapter(context);
        mDateRecyclerView.setAdapter(mAdapter);
        // 点击日历
        TextView textView = findViewById(ViewIds9.tv_calendar);
        textView.setTypeface(FontLoader.getBoldTypeface());
        mCalendarEntrance = findViewById(ViewIds9.calendar_entrance);
        mCalendarEntrance.setOnClickListener(v -> {
            // The picker needs a FragmentActivity, and the channel id comes from the bound item,
            // so both are checked before anything is shown.
            if (!(getContext() instanceof FragmentActivity)) {
                AssertUtil.failWith("context非FragmentActivity");
                return;
            }

            if (mArticle == null) {
                AssertUtil.failWith("mArticle is null");
                return;
            }

            // Ignores repeat clicks while an earlier dialog is still showing.
            if (mCalendarPickerDialogRef != null && mCalendarPickerDialogRef.get() != null && mCalendarPickerDialogRef.get().isShowing()) {
                return;
            }

            // The dialog opens only when a date is selected, since that day seeds the picker from
            // the first three values of the date array.
            if (mCurrentSelectDate != null) {
                Calendar warmCalendar = DateUtils2.createCalendar();
                warmCalendar.setTimeInMillis(mCurrentSelectDate.dateTime);
                int[] date = DateUtils2.toDateArray(warmCalendar);

                CalendarPickerDialog dialog = CalendarPickerDialog.show((FragmentActivity) getContext(), mArticle.getChannelId(), date[0], date[1], date[2], createBizArgs(), (year, month, dayOfMonth) -> onDateSelectedFromPickerDialog(year, month, dayOfMonth));
                // Held weakly so this view does not keep a dismissed dialog alive.
                mCalendarPickerDialogRef = new WeakReference<>(dialog);
            }
        });

        initShadowInfo();
    }

    private void onDateSelectedFromPickerDialog(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The dialog's month is treated as 1-based, so month 3 becomes Calendar index 2. Time
        // fields are zeroed to midnight in the default time zone so dateTime can match list
        // entries by value.
        calendar.set(year, month - 1, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        DateInfo mInnerDateInfo = new DateInfo();
        mInnerDateInfo.selected = true;
        mInnerDateInfo.hasData = true;
        mInnerDateInfo.dateTime = calendar.getTimeInMillis();

        // Code 1 routes this through the dialog branch.
        handleSelectDateChanged(mInnerDateInfo, 1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int position = mCurrentSelectPosition;
        // Skipped when no position is recorded or the list has no width yet. Posting defers the
        // scroll until the new layout has run.
        if (position >= 0 && mDateRecyclerView.getWidth() > 0) {
            post(() -> {
                scrollToPosition(position, true);
            });
        }
    }

    private void scrollToPosition(int position, boolean isSmooth) {
        AssertUtil.assertTrue(position >= 0);
        // Resets to the default 100 ms per inch before every scroll. The isSmooth case then drops
        // it to 1 ms per inch: at 480 dpi the cost per pixel becomes 1/480 ≈ 0.002 ms instead of
        // 100/480 ≈ 0.21 ms, so the jump finishes almost at once.
        mCenterLayoutManager.getSmoothScroller().resetScrollDuration();
        if (isSmooth) {
            mCenterLayoutManager.getSmoothScroller().setMilliSecondsPreInch(1);
        }
        mDateRecyclerView.smoothScrollToPosition(position);
        mCurrentSelectPosition = position;
    }

    private void updateItemView(@NonNull BaseViewHolder<DateInfo> holder, boolean selected, boolean enable) {
        int dateViewId = ViewIds9.tv_date;
        holder.setSelected(dateViewId, selected);
        holder.setEnable(dateViewId, enable);
        // Selects the whole row view as well as the text, so row-level selected state follows the
        // date.
        holder.itemView.setSelected(selected);
    }

    public void bind(FeedItem article) {
        mArticle = article;
        ArticleItem2 articleItem = (ArticleItem2) article.getItem();

        CalendarInfo relatedCalendar = articleItem.relatedCalendar;
        // With no calendar data the list is hidden and the selection state cleared; the adapter
        // keeps its previous data.
        if (relatedCalendar == null || CollectionUtils3.isCollectionEmpty(relatedCalendar.calendarData)) {
            mCurrentSelectDate = null;
            mCurrentSelectPosition = -1;
            mDateRecyclerView.setVisibility(GONE);
            return;
        } else {
            mDateRecyclerView.setVisibility(VISIBLE);
        }

        DateInfo selectedDate = null;
        int selectPos = -1;
        // Scans from the end because several entries may be flagged selected; the last flagged one
        // wins.
        for (int i = relatedCalendar.calendarData.size() - 1; i >= 0; --i) {
            DateInfo date = relatedCalendar.calendarData.get(i);
            if (date.selected) {
                selectPos = i;
                selectedDate = date;
                break;
            }
        }

        // If no entry is flagged, the previously recorded date is kept.
        if (selectedDate != null) {
            mCurrentSelectDate = selectedDate;
        }

        mAdapter.setDatas(relatedCalendar.calendarData);

        // 滚动到选中的日期
        int finalSelectPos = selectPos;
        if (finalSelectPos >= 0) {
            // Posted so the scroll runs after the adapter's new data has been laid out.
            mDateRecyclerView.post(() -> {
                scrollToPosition(finalSelectPos, true);
            });
        }

    }


    public void unbind() {
        closeDatePickerDialog();
    }

    /**
     * 退出频道时关闭日历选择弹窗
     */
    public void onChannelExit() {
        closeDatePickerDialog();
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public void onTabIndexUpdated(int oldIndex, int newIndex) {

    }

    @Nullable
    public DateInfo getBeginDate() {
        if (mAdapter.getItemCount() > 0) {
            return (DateInfo) mAdapter.getData(0);
        }

        return null;
    }

    @Nullable
    public DateInfo getEndDate() {
        if (mAdapter.getItemCount() > 0) {
            return (DateInfo) mAdapter.getData(mAdapter.getItemCount() - 1);
        }

        return null;
    }

    public void setOnDateSelectChangedListener(@Nullable OnDateSelectChangedListener onDateSelectChangedListener) {
        mOnDateSelectChangedListener = onDateSelectChangedListener;
    }

    public interface OnDateSelectChangedListener {
        /**
         * selectedChangedFrom is 0 for list taps and 1 for picker results; fromCalendarDialog is
         * true only for the picker.
         */
        void onSelectDateChanged(@Nullable DateInfo oldSelectedDate, @NonNull DateInfo newSelectDate, boolean fromCalendarDialog, int selectedChangedFrom);
    }

    /**
     * Horizontal, non-reversed layout whose smooth scrolls all reuse one scroller instance, so
     * speed changes made through getSmoothScroller apply to the next scroll.
     */
    public static class CustomCenterLayoutManager extends CenterLayoutManager {
        @NonNull
        public CustomCenterSmoothScroller mCustomCenterSmoothScroller;

        public CustomCenterLayoutManager(Context context) {
            super(context, RecyclerView.HORIZONTAL, false);
            mCustomCenterSmoothScroller = new CustomCenterSmoothScroller(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            mCustomCenterSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mCustomCenterSmoothScroller);
        }

        @NonNull
        public CustomCenterSmoothScroller getSmoothScroller() {
            return mCustomCenterSmoothScroller;
        }
    }

    public static class CustomCenterSmoothScroller extends CenterLayoutManager.CenterSmoothScroller {
        private static final float DEFAULT_MILLISECONDS_PER_INCH = 100f;
        private float mMilliSecondsPreInch = DEFAULT_MILLISECONDS_PER_INCH;

        public CustomCenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return mMilliSecondsPreInch / displayMetrics.densityDpi;
        }

        public void resetScrollDuration() {
            mMilliSecondsPreInch = DEFAULT_MILLISECONDS_PER_INCH;
            // 通过反射重置父类的计算标记，使新的速度重新生效
            ReflectionHelper2.setInheritedFieldValue(this, "mHasCalculatedMillisPerPixel", false);
        }

        /**
         * Values below 1 are excluded by the annotation; the new speed applies once
         * resetScrollDuration has cleared the parent's cached value.
         */
        public void setMilliSecondsPreInch(@IntRange(from = 1) int milliSeconds) {
            mMilliSecondsPreInch = milliSeconds;
        }
    }
}
