/*
 * Renders one month as a seven-column grid of day cells and tracks which day is selected.
 * renderData builds the cell list from getMonthDate, which pads the month with neighbouring-month
 * days up to whole weeks. It then creates one FrameLayout per cell tagged with its date, and hides
 * cells outside the month while keeping their grid slots. Cell styling goes through setDayColor,
 * driven by the chosen date and by whether the calendar model has data for each day; a year with
 * no cached data triggers a model request whose success calls refreshDateView. Selection changes
 * arrive as PresidentDateHolder events on the main thread, clicks go to the DayItemClickListener
 * and are posted through EventBusHelper, and destroy releases both the EventBus and model
 * registrations.
 */
package com.calteno.open.newpresident.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.newpresident.ICalendarInfoListener;
import com.calteno.open.newpresident.IPresidentCalendarModel;
import com.calteno.open.newpresident.PresidentDateEntity;
import com.calteno.open.president.calendar.CalendarEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ColorResources;
import unnamed.DrawableIds2;
import unnamed.EventBusHelper;
import unnamed.HolidayUtils;
import unnamed.PresidentDateHolder;
import unnamed.ResHelper;
import unnamed.ViewIds6;

/**
 * 日期月显示view
 */
public class CustomerMonthView extends ViewGroup {
    /**
     * Dispatch hook checked at the top of every method of this class except the constructors: when
     * AndroidInstantRuntime.support returns true for the method's key, the call is handed to this
     * dispatcher and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final int COLUMN = 7;

    private static final int ROW_SIX = 6;

    private static final int ROW_FIVE = 5;

    /**
     * getMonthRows raises a four-row result to five, so no month is drawn with four rows.
     */
    private static final int ROW_FOUR = 4;
    /**
     * Cell count of a five-row month; onLayout compares the child count with it to choose between
     * five and six rows.
     */
    private static final int TOTAL_FIVE = 35;

    /**
     * Items of the displayed grid in order; index i matches child view i, which
     * handleMonthDateChosenEvent relies on to find the view for a date.
     */
    private List<CustomerMonthDayItem> curDates;

    /**
     * textColor is the initial and disabled text colour, textColor2 the clickable one and
     * chooseTextColor the selected one.
     */
    private final int textColor;
    private final int textColor2;
    private final int chooseTextColor;

    /**
     * Kept apart from the views so the selection survives renderData rebuilding every child.
     */
    @Nullable
    private PresidentDateEntity choosingDate;
    /**
     * The cell currently styled as selected; it is put back to the clickable style when the next
     * selection event arrives.
     */
    @Nullable
    private View choosingView;
    //日期点击监听器
    private DayItemClickListener dayItemClickListener;
    public interface DayItemClickListener{
        void onDayClick(PresidentDateEntity dateEntity);
    }
    /**
     * States passed to setDayColor.
     */
    private final int ITEM_STATUS_CLICK_DISABLE = 0;
    private final int ITEM_STATUS_CLICKABLE = 1;
    private final int ITEM_STATUS_CHOOSING = 2;

    /**
     * True while mCalendarInfoListener is registered with the model, so it can be unregistered
     * before being replaced and in destroy.
     */
    private boolean registerInfoListener;

    public CustomerMonthView(Context context) {
        this(context, null);
    }

    public CustomerMonthView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.textColor = ResHelper.getColor(ColorResources.constant_gray20);
        this.textColor2 = ResHelper.getColor(ColorResources.common_fg_dark_color);
        this.chooseTextColor = ResHelper.getColor(ColorResources.common_white_color);
        this.context = context;
        //设置默认颜色为白色背景
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Used by renderData to create the cell views.
     */
    private final Context context;

    /**
     * Moves the selection highlight: the previously selected cell goes back to the clickable
     * style, then each cell of the shown month (type 1) whose date equals the event's date is
     * styled as selected and becomes choosingView. Padding cells from neighbouring months are
     * never matched. A null date clears both choosingDate and choosingView. choosingDate is stored
     * as a new entity built from the event's year, month and day, not as the event's own object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMonthDateChosenEvent(@NonNull PresidentDateHolder dateHolder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8028")) {
            change.ipc$dispatch("8028", new Object[]{this, dateHolder});
            return;
        }
        if (choosingView != null) {
            setDayColor(choosingView, ITEM_STATUS_CLICKABLE);
        }
        //参数是null
        if (dateHolder.dateEntity == null) {
            choosingDate = null;
            choosingView = null;
        } else {
            choosingDate = new PresidentDateEntity(dateHolder.dateEntity.year, dateHolder.dateEntity.month,
                    dateHolder.dateEntity.day);
            if(curDates != null)
            {
                for (int i = 0; i < curDates.size(); i++) {
                    CustomerMonthDayItem customerMonthDayItem = curDates.get(i);
                    if (customerMonthDayItem != null && customerMonthDayItem.type == 1
                            && customerMonthDayItem.presidentDateEntity.equals(dateHolder.dateEntity)) {
                        View childAt = getChildAt(i);
                        if (childAt != null) {
                            setDayColor(childAt, ITEM_STATUS_CHOOSING);
                        }
                        choosingView = childAt;
                    }
                }
            }
        }
    }

    /**
     * Builds rows times seven items: leading days of the previous month (type 0), every day of
     * this month (type 1), then trailing days of the next month (type 2). Example: with 3 leading
     * cells and a 30-day previous month, the leading items are days 28, 29 and 30.
     */
    private List<CustomerMonthDayItem> getMonthDate(final int year, final int month) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7790")) {
            return (List<CustomerMonthDayItem>) change.ipc$dispatch("7790", new Object[]{this, year, month});
        }
        List<CustomerMonthDayItem> dates = new ArrayList<>();
        //获取当月第一天的星期位置
        int firstDayWeekPosition = HolidayUtils.getFirstWeekdayOfMonth(year, (month - 1));

        // January's previous month wraps to December of the year before.
        int preYear = year;
        int preMonth = month - 1;
        if (month == 1) {
            preYear = year - 1;
            preMonth = 12;
        }
        //获取上个月有多少天
        int totoalDaysOfPreMonth = HolidayUtils.getDaysInMonth(preYear, preMonth);
        //当月有多少天
        int totalDaysOfCurMonth = HolidayUtils.getDaysInMonth(year, month);

        // December's next month wraps to January of the year after.
        int nextYear = year;
        int nextMonth = month + 1;
        if (month == 12) {
            nextYear = year + 1;
            nextMonth = 1;
        }
        for (int j = 0; j < firstDayWeekPosition; j++) {
            CustomerMonthDayItem item = new CustomerMonthDayItem();
            // Counts back from the previous month's last day so the last leading cell is that day.
            item.presidentDateEntity = new PresidentDateEntity(preYear, preMonth, totoalDaysOfPreMonth - firstDayWeekPosition + 1 + j);
            item.type = 0;
            dates.add(item);
        }

        for (int i = 0; i < totalDaysOfCurMonth; i++) {
            CustomerMonthDayItem item = new CustomerMonthDayItem();
            item.presidentDateEntity = new PresidentDateEntity(year, month, i + 1);
            //1表示当前月
            item.type = 1;
            dates.add(item);
        }
        //总共的格子数
        int totalSize = (getMonthRows(year, month)) * 7;
        // Example: a 31-day month with 3 leading cells fills 34 cells, getMonthRows gives 5 rows
        // or 35 cells, so next = 35 - 31 - 3 = 1 trailing day.
        int next = totalSize - totalDaysOfCurMonth - firstDayWeekPosition;
        for (int k = 0; k < next; k++) {
            CustomerMonthDayItem item = new CustomerMonthDayItem();
            item.presidentDateEntity = new PresidentDateEntity(nextYear, nextMonth, k + 1);
            //2表示下个月
            item.type = 2;
            dates.add(item);
        }
        return dates;
    }

    /**
     * Rounds leading cells plus the month's days up to whole weeks, then lifts four to five.
     * Example: 28 days with 0 leading cells is exactly 4 weeks and returns 5; 31 days with 6
     * leading cells is 37, which rounds up to 6. getMonthDate uses the result for its cell count,
     * which in turn sets the child count onLayout checks.
     */
    public static int getMonthRows(int year, int month) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7854")) {
            return (Integer) change.ipc$dispatch("7854", new Object[]{year, month});
        }
        int preMonthRelateDays = HolidayUtils.getFirstWeekdayOfMonth(year, (month - 1));
        //当月有多少天
        int totalDaysOfCurMonth = HolidayUtils.getDaysInMonth(year, month);

        int monthDaySum = totalDaysOfCurMonth + preMonthRelateDays;
        //整数倍
        if (monthDaySum % COLUMN == 0) {
            monthDaySum = monthDaySum / COLUMN;
        } else {
            monthDaySum = monthDaySum / COLUMN + 1;
        }

        // A four-week month therefore gets a whole extra week of next-month days, 35 - 28 - 0 = 7.
        if (monthDaySum == ROW_FOUR) {
            return ROW_FIVE;
        } else {
            return monthDaySum;
        }
    }

    /**
     * Sets the day text background and colour for one of the three states and, in every state,
     * reattaches the click listener from the cell's date tag. A missing day_tv child skips only
     * the styling. Because setOnClickListener makes a view clickable, a caller that wants a
     * disabled cell must call setClickable(false) afterwards, as refreshDateView does.
     */
    private void setDayColor(@NonNull View parent, int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9309")) {
            change.ipc$dispatch("9309", new Object[]{this, parent, type});
            return;
        }
        TextView dayText = parent.findViewById(ViewIds6.day_tv);
        switch (type) {
            //不可点击
            case ITEM_STATUS_CLICK_DISABLE: {
                if (dayText != null) {
                    // Resource 0 clears the selected-day background.
                    dayText.setBackgroundResource(0);
                    dayText.setTextColor(textColor);
                }
                setItemClickListener(parent, (PresidentDateEntity) parent.getTag());
            }
            break;
            //可点击
            case ITEM_STATUS_CLICKABLE: {
                if (dayText != null) {
                    dayText.setBackgroundResource(0);
                    dayText.setTextColor(textColor2);
                }
                setItemClickListener(parent, (PresidentDateEntity) parent.getTag());
            }
            break;
            //正在选中的
            case ITEM_STATUS_CHOOSING: {
                if (dayText != null) {
                    dayText.setBackgroundResource(DrawableIds2.calendar_day_select_bg);
                    dayText.setTextColor(chooseTextColor);
                }
                setItemClickListener(parent, (PresidentDateEntity) parent.getTag());
            }
            break;
            default:
                break;
        }
    }

    /**
     * Installs a click handler only when both the view and the date are non-null. A click first
     * notifies dayItemClickListener when one is set, then posts a new PresidentDateEntity copied
     * from the captured date through EventBusHelper.
     */
    private void setItemClickListener(View parent, PresidentDateEntity entity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9403")) {
            change.ipc$dispatch("9403", new Object[]{this, parent, entity});
            return;
        }
        if (parent != null && entity != null) {
            parent.setOnClickListener(v -> {
                IpChange clickChange = $ipChange;
                if (AndroidInstantRuntime.support(clickChange, "8083")) {
                    clickChange.ipc$dispatch("8083", new Object[]{this, entity, v});
                    return;
                }
                    if(dayItemClickListener != null)
                    {
                        dayItemClickListener.onDayClick(entity);
                    }
                EventBusHelper.postDateEvent(new PresidentDateEntity(entity.year, entity.month, entity.day));
            });
        }
    }

    /**
     * 必须调用否则会内存泄漏
     */
    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7715")) {
            change.ipc$dispatch("7715", new Object[]{this});
            return;
        }
        // The model listener is removed only if renderData registered one; the EventBus
        // registration made by renderData is always released.
        if(registerInfoListener)
        {
            mCalendarModel.unRegisterInfoListener(mCalendarInfoListener);
            registerInfoListener = false;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Places children seven to a row, every cell using the first child's measured size, and
     * spreads leftover width and height evenly over the gaps between columns and rows. GONE
     * padding cells are still positioned, so each day keeps its weekday column. Example: width 700
     * with 90-pixel cells gives widthGap = (700 - 630) / 6 = 11.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8229")) {
            change.ipc$dispatch("8229", new Object[]{this, changed, l, t, r, b});
            return;
        }
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        int childWidth = 0;
        int childHeight = 0;
        View childAt = getChildAt(0);
        if (childAt != null) {
            childWidth = childAt.getMeasuredWidth();
            childHeight = childAt.getMeasuredHeight();
        }
        int widthGap = (getMeasuredWidth() - childWidth * COLUMN) / (COLUMN - 1);
        int heightGap;
        // 35 children means a five-row month; any other count is spaced as six rows.
        if (getChildCount() == TOTAL_FIVE) {
            heightGap = (getMeasuredHeight() - childHeight * ROW_FIVE - 0) / (ROW_FIVE - 1);
        } else {
            heightGap = (getMeasuredHeight() - childHeight * ROW_SIX) / (ROW_SIX - 1);
        }


        int outTopTabMargin = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View viewTemp = getChildAt(i);
            if (viewTemp != null) {
                // i % 7 is the weekday column and i / 7 the row, matching the order built by
                // getMonthDate.
                int left = (childWidth + widthGap) * (i % 7);
                int top = outTopTabMargin + (childHeight + heightGap) * (i / 7);
                int right = left + childWidth;
                int bottom = top + childHeight;
                viewTemp.layout(left, top, right, bottom);
            }
        }
    }

    /**
     * Takes the full given width and caps the height at six rows of width / 7, then measures every
     * child as a square whose side is the smaller of width / 7 and that height / 6. Example: width
     * 700 and height 900 cap the height at 600 and give 100-pixel cells; with height 480 the cap
     * does not apply and cells are 80 pixels.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8513")) {
            change.ipc$dispatch("8513", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int parentWidth = width / COLUMN;
        int parentHeight = height;

        //控制最多只有 6 行
        int maxParentHeight = parentWidth * ROW_SIX;
        if (parentHeight > maxParentHeight) {
            parentHeight = maxParentHeight;
        }

        // Replaces the size recorded by the super call with the capped height.
        setMeasuredDimension(width, parentHeight);

        // parentHeight is reused from here on as the square cell's side length.
        parentHeight = Math.min(parentWidth, parentHeight / ROW_SIX);
        for (int i = 0; i < getChildCount(); i++) {
            View viewTemp = getChildAt(i);
            if (viewTemp != null) {
                viewTemp.measure(MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
            }
        }

    }

    /**
     * Restyles every dated cell without rebuilding it. A visible cell equal to choosingDate
     * becomes selected and choosingView; a visible cell the model has data for becomes clickable;
     * all others, hidden padding days included, are disabled and made non-clickable. It runs when
     * the model reports year data, so cells rendered before that data arrived get their real
     * state. mCalendarModel must already be set.
     */
    public void refreshDateView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8711")) {
            change.ipc$dispatch("8711", new Object[]{this});
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt.getTag() instanceof PresidentDateEntity) {
                //选中的view已经被复用，则需要重新设置为选中样式
                if (childAt.getVisibility() == View.VISIBLE && ( choosingDate != null && choosingDate.equals(childAt.getTag()))) {
                    choosingView = childAt;
                    setDayColor(childAt, ITEM_STATUS_CHOOSING);
                    setItemClickListener(childAt, (PresidentDateEntity) childAt.getTag());
                    continue;
                }
                int year = ((PresidentDateEntity) childAt.getTag()).year;
                int month = ((PresidentDateEntity) childAt.getTag()).month;
                int day = ((PresidentDateEntity) childAt.getTag()).day;
                if (childAt.getVisibility() == View.VISIBLE && mCalendarModel.hasDateByDay(year, month, day)) {
                    setDayColor(childAt, ITEM_STATUS_CLICKABLE);
                    setItemClickListener(childAt, (PresidentDateEntity) childAt.getTag());
                } else {
                    setDayColor(childAt, ITEM_STATUS_CLICK_DISABLE);
                    // Needed after setDayColor, whose listener reattachment would otherwise leave
                    // the disabled cell clickable.
                    childAt.setClickable(false);
                }
            }
        }
    }

    /**
     * Listener registered with the model by renderData; replaced on each render that finds the
     * year's data missing.
     */
    private ICalendarInfoListener mCalendarInfoListener;

    /**
     * Rebuilds all cells for the given month and asks the model for year data when none is cached.
     * Each cell is a FrameLayout holding a centred 26dp TextView with id day_tv, tagged with its
     * date. A cell equal to choosingDate is selected, one the model has data for is clickable, and
     * the rest keep the initial colour and are non-clickable. setCalendarModel must have been
     * called first.
     */
    public void renderData(final int year, final int month) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8808")) {
            change.ipc$dispatch("8808", new Object[]{this, year, month});
            return;
        }
        // Subscribes to selection events on each render; destroy undoes this.
        EventBusHelper.register(this);
        if (getChildCount() > 0) {
            // Old cells are dropped so child indexes line up again with the new curDates.
            removeAllViews();
        }
        this.curDates = getMonthDate(year, month);
        for (int index = 0; index < curDates.size(); index++) {
            CustomerMonthDayItem item = curDates.get(index);
            if (item != null) {
                ViewGroup parent = new FrameLayout(context);
                TextView dayView = new TextView(context);
                dayView.setId(ViewIds6.day_tv);
                FrameLayout.LayoutParams childRlParams = new FrameLayout.LayoutParams(ResHelper.dpToPx(26.0F), ResHelper.dpToPx(26.0F));
                childRlParams.gravity = Gravity.CENTER;
                parent.addView(dayView, childRlParams);
                dayView.setGravity(Gravity.CENTER);
                dayView.setTextColor(textColor);
                dayView.setText(String.valueOf(item.presidentDateEntity.day));
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                parent.setTag(item.presidentDateEntity);

                if (choosingDate != null && choosingDate.equals(item.presidentDateEntity)) {
                    choosingView = parent;
                    setDayColor(parent, ITEM_STATUS_CHOOSING);
                    setItemClickListener(parent, (PresidentDateEntity) parent.getTag());
                } else if (mCalendarModel.hasDateByDay(item.presidentDateEntity.year,
                        item.presidentDateEntity.month, item.presidentDateEntity.day)) {
                    setDayColor(parent, ITEM_STATUS_CLICKABLE);
                    setItemClickListener(parent, (PresidentDateEntity) parent.getTag());
                } else {
                    // No listener is attached on this path, so the cell stays inert until
                    // refreshDateView restyles it.
                    parent.setClickable(false);
                }

                addView(parent, index);
                // Padding days are made GONE rather than left out, keeping their grid index so
                // onLayout still puts each month day in its weekday column.
                if (item.type == 1) {
                    parent.setVisibility(VISIBLE);
                } else {
                    parent.setVisibility(GONE);
                }
            }
        }
        requestLayout();
        //如果当前内存中的日期有，那么就不主动发送获取年历信息
        if(mCalendarModel.getDataByYear(year) == null) {
            // Drops the listener from an earlier render before replacing it, so only one listener
            // from this view stays registered.
            if (registerInfoListener) {
                mCalendarModel.unRegisterInfoListener(mCalendarInfoListener);
            }
            //注册监听接口
            mCalendarInfoListener = new ICalendarInfoListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onYearDateRequestSuccess(int requestYear, CalendarEntity data, int month) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "7384")) {
                        change.ipc$dispatch("7384", new Object[]{this, requestYear, data, month});
                        return;
                    }
                    refreshDateView();
                }

                @Override
                public void onYearDateRequestFailed(int year, int month, int code) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "7290")) {
                        change.ipc$dispatch("7290", new Object[]{this, year, month, code});
                        return;
                    }
                    //请求日数算是失败了

                }
            };
            // Registration comes before the request, so the listener is in place for any reply.
            mCalendarModel.registerInfoListener(mCalendarInfoListener);
            mCalendarModel.requestMonthInfo(year, 1);
            registerInfoListener = true;
        }
    }

    private IPresidentCalendarModel mCalendarModel;

    /**
     * Must be set before renderData or refreshDateView, which call the model without a null check.
     */
    public void setCalendarModel(@NonNull IPresidentCalendarModel calendarModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9026")) {
            change.ipc$dispatch("9026", new Object[]{this, calendarModel});
            return;
        }
        this.mCalendarModel = calendarModel;
    }

    /**
     * Only stores the date; it takes effect on the next renderData or refreshDateView.
     */
    public void setChoosingDate(PresidentDateEntity choosingDate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9164")) {
            change.ipc$dispatch("9164", new Object[]{this, choosingDate});
            return;
        }
        this.choosingDate = choosingDate;
    }

    /**
     * Called on each day click before the date event is posted; null means no callback.
     */
    public void setDayItemClickListener(DayItemClickListener dayItemClickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9398")) {
            change.ipc$dispatch("9398", new Object[]{this, dayItemClickListener});
            return;
        }
        this.dayItemClickListener = dayItemClickListener;
    }
}
