/*
 * Sticky header of the timeline that shows an item's day, weekday and month.year, and holds a
 * filter checkbox. updateFilterLabelList stores the labels and picks the one whose title labels
 * the checkbox; checking passes the whole list to the filter listener, unchecking passes an empty
 * list. When the widget is not for a single channel, the check state is copied from
 * FilterLabelManager with the listener detached, so syncing never fires callbacks. Clicks on the
 * date container go to the top-date listener, while clicks on the background are swallowed.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.ArrayRes;
import unnamed.ColorResources5;
import unnamed.DateFilterUtils;
import unnamed.FeedItemWrapper;
import unnamed.FilterLabelManager;
import unnamed.FilterLabelSelector;
import unnamed.FontLoader;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringUtils5;
import unnamed.ViewIds9;

/**
 * 24小时时间轴的日期信息部件（吸顶）
 */
public class TimeLineTopDateWidget extends FrameLayout implements ITimelineDateWidget {
    @NonNull
    private ViewGroup mDateContainer;
    @NonNull
    private TextView mTvDay;
    @NonNull
    private TextView mTvWeek;
    @NonNull
    private TextView mTvMonthAndYear;
    @NonNull
    private ImageView mIvStickyArrow;
    @NonNull
    private CheckBox mCbFilter;

    @Nullable
    private FeedItemWrapper mData;
    @Nullable
    private View.OnClickListener mOnClickTopDateListener;
    @Nullable
    private List<FilterLabel> mFilterLabelList;
    @Nullable
    private FilterLabel mShowFilterLabel;
    @Nullable
    private IOnFilterCheckChangedListener mOnFilterCheckChangedListener;
    /**
     * Builds a new list on each change, so the listener gets the full stored labels when checked
     * and an empty list when unchecked, without sharing mFilterLabelList itself.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mOnFilterCheckChangedListener != null) {
                List<FilterLabel> filterLabelList = new ArrayList<>();
                if (isChecked) {
                    filterLabelList.addAll(mFilterLabelList);
                }
                mOnFilterCheckChangedListener.onFilterCheckChanged(filterLabelList);
            }
        }
    };
    private boolean isBelongsToSingleChannel;

    public TimeLineTopDateWidget(Context context, boolean isBelongsToSingleChannel) {
        super(context);
        this.isBelongsToSingleChannel = isBelongsToSingleChannel;
        init();
    }

    @NonNull
    private static String getDayOfWeekInChinese(@NonNull Calendar calendar, long date) {
        calendar.setTimeInMillis(date);
        int dateNum = calendar.get(Calendar.DAY_OF_WEEK);
        Context context = AppContextHolder3.getContext();
        String[] weekArray = context.getResources().getStringArray(ArrayRes.week_array);
        if (weekArray != null && weekArray.length >= dateNum && dateNum > 0) {
            return weekArray[dateNum - 1];
        }
        // Basically not traffic to here
        return "";
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes7.time_line_top_date_widget, this, true);
        // The empty listener consumes background clicks so they do not reach views underneath.
        setOnClickListener((view) -> {
        });//空实现，避免点击背景，事件穿透到下层
        mDateContainer = findViewById(ViewIds9.date_container);
        mDateContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mOnClickTopDateListener != null) {
                    mOnClickTopDateListener.onClick(v);
                }
            }
        });
        mTvDay = findViewById(ViewIds9.tv_day);
        mTvWeek = findViewById(ViewIds9.tv_week);
        mTvMonthAndYear = findViewById(ViewIds9.tv_month_year);
        mIvStickyArrow = findViewById(ViewIds9.iv_date_arrow);
        mCbFilter = findViewById(ViewIds9.cb_filter);
        mCbFilter.setTypeface(FontLoader.getBoldTypeface());
        ColorStateList colorStateList = ResHelper.getColorStateList(ColorResources5.feeds_channel_filter_tint_selector);
        // Index 0 of the relative compound drawables is the start drawable, tinted by the selector
        // so it follows the checked state.
        DrawableCompat.setTintList(mCbFilter.getCompoundDrawablesRelative()[0], colorStateList);
    }

    /**
     * Detaching the listener before setChecked keeps these programmatic changes from reporting a
     * filter change; it is reattached on every call, so single-channel widgets keep the user's own
     * state yet still report later clicks.
     */
    private void updateCheckState() {
        if (!isBelongsToSingleChannel) {
            mCbFilter.setOnCheckedChangeListener(null);
            if (FilterLabelManager.getInstance().isLabelSelected(mShowFilterLabel)) {
                mCbFilter.setChecked(true);
            } else {
                mCbFilter.setChecked(false);
            }
        }
        mCbFilter.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void bind(@NonNull FeedItemWrapper feedItem) {
        this.mData = feedItem;
        long date = DateFilterUtils.getItemTime(mData);
        // A time of zero or less leaves every text from the previous bind unchanged and skips the
        // check-state sync.
        if (date > 0) {
            Calendar calendar = Calendar.getInstance();
            // "dd" pads to two digits, so day 5 shows "05", while "M.yyyy" leaves the month
            // unpadded, giving "3." followed by the year.
            SimpleDateFormat dayDateFormat = new SimpleDateFormat("dd");
            dayDateFormat.setCalendar(calendar);
            mTvDay.setText(dayDateFormat.format(date));

            SimpleDateFormat monthYearDateFormat = new SimpleDateFormat("M.yyyy");
            monthYearDateFormat.setCalendar(calendar);
            mTvMonthAndYear.setText(monthYearDateFormat.format(date));
            mTvWeek.setText(TimeLineTopDateWidget.getDayOfWeekInChinese(calendar, date));

            updateCheckState();

            // If bind runs during a layout pass, layout requests made now may not lead to
            // re-measuring, so the children are forced to lay out again on a later message-loop
            // turn to fit the new text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isInLayout()) {
                post(() -> {
                    for (int i = 0; i < mDateContainer.getChildCount(); i++) {
                        View child = mDateContainer.getChildAt(i);
                        // make each child to be measured and laid out again
                        child.forceLayout();
                        child.requestLayout();
                    }
                });
            }
        }
    }

    @Nullable
    public List<FilterLabel> getCurrentFilterLabels() {
        // Returns the stored list itself when checked, and null rather than an empty list when
        // unchecked.
        final boolean isCheckedChannels = mCbFilter.isChecked();
        return isCheckedChannels ? mFilterLabelList : null;
    }

    /**
     * 设置吸顶日期箭头的朝向
     *
     * @param isExpanded 为true时箭头旋转-180度，否则复位
     */
    public void playStickyArrowAnimation(boolean isExpanded) {
        if (mIvStickyArrow == null) {
            return;
        }
        // Sets the rotation at once with no animation: -180 degrees when expanded, 0 otherwise.
        mIvStickyArrow.setRotation(isExpanded ?
                -180.0f : 0.0f);
    }

    public void resetFilterBtnToLastSelectionState() {
        // Flips the check state back; once updateCheckState has attached the listener, this also
        // reports the reverted selection.
        mCbFilter.setChecked(!mCbFilter.isChecked());
    }

    public void setFilterBtnEnable(boolean b) {
        // Only clickability changes, so the checkbox keeps its enabled look.
        mCbFilter.setClickable(b);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setOnClickTopDateListener(@NonNull OnClickListener onClickTopDateListener) {
        mOnClickTopDateListener = onClickTopDateListener;
    }

    public void setOnFilterCheckChangedListener(@NonNull IOnFilterCheckChangedListener listener) {
        mOnFilterCheckChangedListener = listener;
    }

    public void updateFilterLabelList(@Nullable List<FilterLabel> filterLabelList) {
        mFilterLabelList = filterLabelList;
        // A null selection or a label with an empty title hides the checkbox entirely.
        mShowFilterLabel = FilterLabelSelector.getShowLabel(filterLabelList);
        if (mShowFilterLabel != null && StringUtils5.isNotEmpty(mShowFilterLabel.title)) {
            mCbFilter.setText(mShowFilterLabel.title);
            mCbFilter.setVisibility(VISIBLE);
        } else {
            mCbFilter.setVisibility(GONE);
        }

        // The label shown may have changed, so the check state is synced to the new label before
        // the listener is reattached.
        updateCheckState();
    }
}
