/*
 * Shows a vertically paged calendar strip in which each page is one week row of seven day cells,
 * topped by a year title. setWeekTo builds an initial list of weeks around a target week and feeds
 * it to a ViewPager2Ex through a BaseAdapter. Page changes flow through onWeekPageSelected, which
 * notifies the IPresidentCalendarModel, refreshes day data flags and the year title, and extends
 * the list at either end. Day clicks keep a single selected day across weeks via mUserClickWeek.
 * The model must be set with setCalendarModel before setWeekTo or any page change, because it is
 * used without null checks.
 */
package com.calteno.open.president.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.widget.ViewPager2;
import androidx.viewpager2ex.widget.ViewPager2Ex;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.IFoldScreenChangedListener;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.newpresident.IPresidentCalendarModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AbstractItemBinder;
import unnamed.CalendarInfo;
import unnamed.CalendarWeek;
import unnamed.CollectionUtils3;
import unnamed.DateInfo;
import unnamed.DateUtils3;
import unnamed.Dimen;
import unnamed.FontLoader;
import unnamed.FoldScreenHelper;
import unnamed.LayoutRes6;
import unnamed.Logger4;
import unnamed.PresidentLogger;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringResourceIds4;
import unnamed.ViewIds6;

/**
 * 垂直方向滚动的自定义日历表
 */
public class VerticalDateWidget extends LinearLayout implements IFoldScreenChangedListener {

    private static final int MAX_WEEKS = 6;
    /**
     * Pixel sizes are resolved once, when the class loads, and are shared by every instance; the
     * normal and min pairs feed the three measure levels in onMeasure.
     */
    private static final int normalYearHeight = ResHelper.getDimenAsInt(Dimen.president_year_container_height);
    private static final int minYearHeight = ResHelper.getDimenAsInt(Dimen.president_year_container_min_height);
    private static final int normalDateItemHeight = ResHelper.getDimenAsInt(Dimen.president_calendar_item_size);
    private static final int minDateItemHeight = ResHelper.getDimenAsInt(Dimen.president_calendar_item_min_size);
    private static final int normalArrowSize = ResHelper.getDimenAsInt(Dimen.president_year_arrow_normal_size);
    private static final int minArrowSize = ResHelper.getDimenAsInt(Dimen.president_year_arrow_min_size);
    /**
     * Bottom margin under each day cell at Level1; Level1 height adds seven of these to the Level2
     * minimum.
     */
    private static final int maxDateItemDividerHeight = ResHelper.getDimenAsInt(Dimen.president_calendar_item_max_margin);

    //  最高
    public static final int Level1 = 1;
    // 次高
    public static final int Level2 = 2;
    // 最低
    public static final int Level3 = 3;

    /**
     * Used without null checks by the week-building, page-change and refresh paths, so it must be
     * set before setWeekTo.
     */
    private IPresidentCalendarModel mCalendarModel;
    @NonNull
    private ViewPager2Ex mDateViewPager2;
    @NonNull
    private BaseAdapter mAdapter;
    @NonNull
    private TextView mTvYear;
    @NonNull
    private Context mContext;
    @Nullable
    private OnYearClickListener mOnYearClickListener;
    /**
     * 直接点击周几的UI
     */
    private CalendarWeek mUserClickWeek;

    /**
     * 当前正在展示的周
     */
    private int mCurrentWeekIndex = -1;

    @Nullable
    private OnSelectDateChangedListener mOnSelectDateChangedListener;

    /**
     * currentYear and currentMonth are the year and month currently shown, and the fallback values
     * passed to OnYearClickListener.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * 周末当天是周几 (1-7) , 默认周日
     */
    private int mEndDayOfWeek = 1;

    /**
     * 不同的模式下会调整高度间距等属性
     */
    private int mDateItemHeight = -1;
    private int mRecyclerViewDividerHeight;
    /**
     * Chooses the sizing branch in onMeasure; any value other than Level1..Level3 triggers
     * AssertUtil.failWith there.
     */
    private int mMeasureLevel = Level1;

    @NonNull
    public View mYearContainer;

    @NonNull
    public View mYearArrowView;

    public VerticalDateWidget(@NonNull Context context) {
        this(context, null);
    }

    public VerticalDateWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDateWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflation in initView needs mContext, so it must be assigned first.
        initView();
    }

    @NonNull
    private BaseAdapter createAdapter() {
        BaseAdapter adapter = new BaseAdapter(mContext);
        adapter.addItemBinder(new AbstractItemBinder<CalendarWeek>() {
            @NonNull
            public final View createItemView(@NonNull Context context) {
                // Each day cell is inflated with a null parent; addDayViews attaches it afterwards
                // with its own LayoutParams.
                View view = LayoutInflater.from(context).inflate(LayoutRes6.item_widget_vertical_date, null, false);
                TextView tvDate = view.findViewById(ViewIds6.tv_date);
                AssertUtil.assertNotNull(tvDate);
                if (tvDate != null) {
                    tvDate.setTypeface(FontLoader.getBoldTypeface());
                    // Sets a fixed 20dp line height so the date number does not change the cell
                    // height across fonts.
                    TextViewCompat.setLineHeight(tvDate, ResHelper.dpToPxInt(20.0F));
                }
                TextView tvWeek = view.findViewById(ViewIds6.tv_week);
                AssertUtil.assertNotNull(tvWeek);
                if (tvWeek != null) {
                    tvWeek.setTypeface(FontLoader.getBoldTypeface());
                }
                return view;
            }

            @Override
            public boolean isForViewType(@NonNull Object item, int position) {
                return false;
            }

            @Override
            public int getLayoutResId() {
                return LayoutRes6.item_widget_vertical_date_group;
            }

            @Override
            public void onBindData(@NonNull BaseViewHolder<CalendarWeek> holder, @NonNull CalendarWeek data, int position, int payloadsSize) {
                updateItemView(holder, data);
            }

            @Override
            public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CalendarWeek> holder) {
                LinearLayout rootView = (LinearLayout) holder.getItemView();
                addDayViews(rootView);
            }

            /**
             * 组装一周的UI元素到当前 group 下
             */
            public final void addDayViews(@NonNull LinearLayout rootView) {
                for (int i = 0; i < 7; i++) {
                    View itemView = createItemView(rootView.getContext());
                    // Width uses normalDateItemHeight but weight 1 spreads the seven cells across
                    // the row; the height and the bottom margin come from the values onMeasure
                    // last computed.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalDateItemHeight, mDateItemHeight > 0 ? mDateItemHeight : normalDateItemHeight);
                    params.weight = 1;
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    params.bottomMargin = mRecyclerViewDividerHeight;
                    rootView.addView(itemView, params);
                }
            }
        });
        return adapter;
    }


    /**
     * 自动向左或者向右补充周
     */
    private void fillSideWeeksIfNeeded(boolean right) {

        // Keeps at least three weeks beyond the current page on the side being scrolled toward
        // before more weeks are requested.
        final int weeksJudge = 3;

        if (right) {
            // 填充最右面的数据
            int avaliableCount = mAdapter.getItemCount() - mCurrentWeekIndex - weeksJudge;
            if (avaliableCount < 0) {
                // Tail weeks are built with getPrecedingWeeks from the last item, matching
                // initWeekDataList, which puts the getPrecedingWeeks result after the default
                // week.
                List<CalendarWeek> followingWeeks = CalendarWeek.getPrecedingWeeks((CalendarWeek) mAdapter.getLastItemData(), -avaliableCount, mCalendarModel);
                if (!CollectionUtils3.isCollectionEmpty(followingWeeks)) {
                    PresidentLogger.logDebug("learn_vertical", "append " + followingWeeks.size() + " weeks to list tail.");
                    // Posted so the adapter is not modified while the pager is still dispatching
                    // the page selection.
                    post(() -> mAdapter.addAll(mAdapter.getItemCount(), followingWeeks));
                }
            }
        } else {
            // 填充最左面数据
            int avaliableCount = mCurrentWeekIndex - weeksJudge;
            if (avaliableCount < 0) {
                List<CalendarWeek> precedingWeeks = CalendarWeek.getFollowingWeeks((CalendarWeek) mAdapter.getFirstItemData(), -avaliableCount, mCalendarModel);
                if (!CollectionUtils3.isCollectionEmpty(precedingWeeks)) {
                    PresidentLogger.logDebug("learn_vertical", "insert " + precedingWeeks.size() + " weeks to list head.");
                    // Inserting at position 0 shifts the adapter positions of every existing week
                    // by the number of inserted weeks.
                    post(() -> mAdapter.addAll(0, precedingWeeks));
                }
            }
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(LayoutRes6.widget_vertical_date, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mYearContainer = findViewById(ViewIds6.year_container);
        // The arrow is looked up inside the year container; onMeasure resizes both views.
        mYearArrowView = mYearContainer.findViewById(ViewIds6.iv_year_arrow);

        // 日期周列表
        mDateViewPager2 = findViewById(ViewIds6.date_list);
        mDateViewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps one neighbouring week row built on each side of the current page.
        mDateViewPager2.setOffscreenPageLimit(1);
        mDateViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                PresidentLogger.logDebug("learn_vertical", "onPageSelected, pos:" + position);
                // Every page selection, including the one caused by setCurrentItem in
                // initWeekDataList, goes through onWeekPageSelected.
                onWeekPageSelected(position);
            }
        });
        // The adapter is attached only after the page callback is registered, so the first
        // selection is also reported.
        mAdapter = createAdapter();
        mDateViewPager2.setAdapter(mAdapter);

        // 年份title
        mTvYear = findViewById(ViewIds6.tv_year);
        mTvYear.setTypeface(FontLoader.getBoldTypeface());

        findViewById(ViewIds6.year_container).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click does nothing unless a year listener has been set.
                if (mOnYearClickListener != null) {
                    int year;
                    int month;
                    // Any failure, such as mUserClickWeek still being null or having no default
                    // selection, falls back to the year and month last shown.
                    try {
                        int[] dateParts = DateUtils3.toDateParts(mUserClickWeek.getDefaultSelection().dateTime);
                        year = dateParts[0];
                        month = dateParts[1];
                    } catch (Throwable throwable) {
                        year = currentYear;
                        month = currentMonth;
                    }
                    mOnYearClickListener.onYearMonthClick(year, month);
                }
            }
        });

        int[] todayParts = DateUtils3.getTodayParts();
        // Shows today's year until setWeekTo supplies a real week.
        updateYearMonthTextViews(todayParts[0], todayParts[1]);
    }

    /**
     * Rebuilds the whole week list around defaultweekDates: the getFollowingWeeks result first,
     * then the default week, then the getPrecedingWeeks result, each asking for three weeks.
     */
    private void initWeekDataList(@NonNull List<DateInfo> defaultweekDates) {
        final CalendarWeek defaultWeek = CalendarWeek.newWeek(defaultweekDates, mCalendarModel);

        List<CalendarWeek> weeksToDisplay = new ArrayList<>();
        List<CalendarWeek> futureWeeks = CalendarWeek.getFollowingWeeks(defaultWeek, 3, mCalendarModel);
        if (!CollectionUtils3.isCollectionEmpty(futureWeeks)) {
            weeksToDisplay.addAll(futureWeeks);
        }

        weeksToDisplay.add(defaultWeek);

        List<CalendarWeek> historyWeeks = CalendarWeek.getPrecedingWeeks(defaultWeek, 3, mCalendarModel);
        if (!CollectionUtils3.isCollectionEmpty(historyWeeks)) {
            weeksToDisplay.addAll(historyWeeks);
        }

        // 如果周变化，通知模型
        if (mAdapter.getItemCount() > 0) {
            int oldItems = mDateViewPager2.getCurrentItem();
            CalendarWeek oldWeek = (CalendarWeek) mAdapter.getData(oldItems);
            if (oldWeek != null) {
                // -1 reports the change with false and 1 with true; 0 or any other result means
                // the same week, and the model is not told.
                int weekCompareResult = oldWeek.compareWeek(defaultWeek);
                switch (weekCompareResult) {
                    case -1: {
                        mCalendarModel.onWeekChanged(defaultWeek.days, false);
                        break;
                    }
                    case 1: {
                        mCalendarModel.onWeekChanged(defaultWeek.days, true);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Any earlier user selection is dropped here; the new default week becomes the selection
        // owner.
        mUserClickWeek = defaultWeek;

        mAdapter.setDatas(weeksToDisplay);
        try {
            // Wrapped in a try because an empty date list or a null week list would throw while
            // only building a log message.
            PresidentLogger.logDebug("learn_vertical", "setWeekTo:" + defaultweekDates.get(0).showDateStr.replace("\n", "") + ", 往前" + historyWeeks.size() + "周, 往后" + futureWeeks.size() + "周");
        } catch (Throwable ignore) {
        }

        // The default week's index equals the number of weeks getFollowingWeeks returned, for
        // example 3, and jumping there without animation fires onWeekPageSelected.
        mDateViewPager2.setCurrentItem(weeksToDisplay.indexOf(defaultWeek), false);
    }

    /**
     * 滚到新的一页
     */
    private void onWeekPageSelected(int newPosition) {

        int oldWeekIndex = mCurrentWeekIndex;
        CalendarWeek weekAtNewPosition = (CalendarWeek) mAdapter.getData(newPosition);

        mCurrentWeekIndex = newPosition;
        // 上滑向过去周数据滚动,反之向未来周数据滚动
        if (oldWeekIndex != -1) {
            // A smaller index counts as scrolling back, which is passed to the model as
            // scrollToLast.
            boolean scrollToLast = newPosition < oldWeekIndex;
            mCalendarModel.onWeekChanged(weekAtNewPosition.days, scrollToLast);
        }

        // fillHasData is used as a signal that the week's day data is available, so the row is
        // rebound only when it reports true.
        final boolean weekHasData = mCalendarModel.fillHasData(weekAtNewPosition.days);
        if (weekHasData) {
            if (updateTargetWeekView(newPosition)) {
                PresidentLogger.logDebug("learn_vertical", "切换周从日历填充数据后,更新指定周UI:" + weekAtNewPosition);
            }
        }

        // 更新年月
        DateInfo needShowTime = null;

        // The selected day drives the year title only when this page is the week that owns the
        // selection.
        if (mUserClickWeek == weekAtNewPosition) {
            needShowTime = mUserClickWeek.getSelectedDay();
        }
        if (needShowTime == null) {
            // 没有手动选中日期时，就显示当前周的第一天时间
            needShowTime = (DateInfo) weekAtNewPosition.days.get(0);
        }
        int[] dateParts = DateUtils3.toDateParts(needShowTime.dateTime);
        // Only a year change updates the text, so currentMonth keeps its previous value while
        // scrolling within the same year.
        if (currentYear != dateParts[0]) {
            updateYearMonthTextViews(dateParts[0], dateParts[1]);
        }

        int currentWeekIndex = mCurrentWeekIndex;
        if (currentWeekIndex != oldWeekIndex) {
            // 补充左/右边的周数据
            boolean right = currentWeekIndex > oldWeekIndex;
            fillSideWeeksIfNeeded(right);
        }
    }

    /**
     * 更新最基本的UI
     */
    private void updateDateView(@NonNull View view, @NonNull DateInfo item, boolean selected) {
        // Binds one day cell: text from showDateStr, enabled from hasData, and selection from
        // either the argument or the day's own flag.
        final TextView tvDate = view.findViewById(ViewIds6.tv_date);
        final TextView tvWeek = view.findViewById(ViewIds6.tv_week);

        selected = selected || item.selected;
        view.setSelected(selected);

        String dateNum;
        String dateWeekName;

        // showDateStr must hold at least two lines; "A\nB" puts "A" in the date view and "B" in
        // the week view, while a single line leaves both empty.
        if (TextUtils.isEmpty(item.showDateStr) || item.showDateStr.split("\n").length <= 1) {
            dateNum = "";
            dateWeekName = "";
        } else {
            String[] parts = item.showDateStr.split("\n");
            dateNum = parts[0];
            dateWeekName = parts[1];
        }

        if (tvDate != null) {
            tvDate.setText(dateNum);
            // Days without data are shown disabled, and clicking them shows a toast.
            tvDate.setEnabled(item.hasData);
            tvDate.setSelected(selected);
        }

        if (tvWeek != null) {
            tvWeek.setText(dateWeekName);
            tvWeek.setEnabled(item.hasData);
            tvWeek.setSelected(selected);
        }

        // The DateInfo is kept as a tag on the cell under the date_data id.
        view.setTag(ViewIds6.date_data, item);
    }

    /**
     * 更新一项UI。当前周更新状态, 更新一周的所有日期的UI
     */
    private void updateItemView(@NonNull BaseViewHolder<CalendarWeek> holder, @NonNull final CalendarWeek item) {
        // Weeks that are not complete are left unbound, so the row keeps whatever it showed
        // before.
        if (!item.isComplete()) {
            return;
        }

        // 更新一周日期的UI
        final LinearLayout groupView = (LinearLayout) holder.getItemView();
        // Relies on addDayViews having added exactly seven cells; child i shows item.getDay(i).
        AssertUtil.assertTrue(groupView.getChildCount() == 7);

        for (int i = 0; i < 7; i++) {
            final View dateView = groupView.getChildAt(i);
            DateInfo dateInfo = item.getDay(i);
            final int tmpIndex = i;
            // A cell is marked selected only when the week's user-select index equals its own
            // index; -1 means no user choice in this week.
            updateDateView(dateView, dateInfo, item.getUserSelect() >= 0 && item.getUserSelect() == i);
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Days without data cannot be selected; the previous selection stays
                    // unchanged.
                    if (!dateInfo.hasData) {
                        ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds4.president_date_nont_data_toast), Toast.LENGTH_SHORT);
                        return;
                    }
                    DateInfo oldSelect = null;
                    if (mUserClickWeek != null) {
                        oldSelect = mUserClickWeek.getSelectedDay();
                    }
                    DateInfo newSelect = item.getDay(tmpIndex);
                    // Same week: only the previously selected cell needs clearing. getUserSelect
                    // can be -1, in which case getChildAt returns null and nothing is cleared.
                    if (mUserClickWeek == item) {
                        // 同周内切换
                        int oldIndex = mUserClickWeek.getUserSelect();
                        View oldSelectView = groupView.getChildAt(oldIndex);
                        if (oldSelectView != null) {
                            oldSelectView.setSelected(false);
                        }
                    } else {
                        // 跨周切换
                        if (mUserClickWeek != null) {
                            // 更新旧周UI
                            mUserClickWeek.setUserSelect(-1);
                            // 清除上次选中的一周样式
                            int oldWeekIndex = mAdapter.getDatas().indexOf(mUserClickWeek);
                            if (oldWeekIndex >= 0) {
                                updateTargetWeekView(oldWeekIndex);
                            }
                        }
                    }
                    // Records the new selection in the week data, so that rebinding or
                    // getSelectDate reflect it.
                    item.setUserSelect(tmpIndex);
                    dateView.setSelected(true);
                    mUserClickWeek = item;

                    // 清理非自己元素
                    for (int i = 0; i < groupView.getChildCount(); i++) {
                        View childAt = groupView.getChildAt(i);
                        if (i != tmpIndex) {
                            childAt.setSelected(false);
                        }
                    }
                    if (mOnSelectDateChangedListener != null) {
                        // oldSelect is whatever the previous selection owner reported, and may be
                        // null.
                        mOnSelectDateChangedListener.onSelectDateChanged(oldSelect, newSelect);
                    }
                }
            });
        }
    }

    /**
     * 更新指定周的UI. 复用更新一项UI实现, 解决从模型中拿到新的数据,UI层没有感知的问题
     *
     * @return true成功的更新了一周
     */
    private boolean updateTargetWeekView(int weekIndex) {
        // Rebinds the row at weekIndex using updateItemView; returns false when the index is out
        // of range, the row is not laid out, or no data is found.
        if (weekIndex < 0 || weekIndex >= mAdapter.getItemCount()) {
            return false;
        }
        // ViewPager2 hosts its pages in an internal RecyclerView at child index 0.
        RecyclerView recyclerView = (RecyclerView) mDateViewPager2.getChildAt(0);
        if (recyclerView != null) {
            // findViewHolderForAdapterPosition returns null for rows that are not currently laid
            // out, so off-screen weeks are skipped.
            BaseViewHolder<CalendarWeek> viewHolder = (BaseViewHolder<CalendarWeek>) recyclerView.findViewHolderForAdapterPosition(weekIndex);
            CalendarWeek weekData = (CalendarWeek) mAdapter.getData(weekIndex);
            if (viewHolder != null && weekData != null) {
                updateItemView(viewHolder, weekData);
                return true;
            }
        }
        return false;
    }

    /**
     * 更新年份月份
     */
    @SuppressLint("DefaultLocale")
    private void updateYearMonthTextViews(int year, int month) {
        PresidentLogger.logDebug("learn_vertical", "更新年份:" + year);
        // Stores both values for the year click fallback, though only the year is displayed.
        currentYear = year;
        currentMonth = month;
        mTvYear.setText(String.format("%d年", year));
    }

    /**
     * 获取当前选择的日期
     */
    @Nullable
    public int[] getSelectDate() {
        if (mUserClickWeek != null) {
            DateInfo user = mUserClickWeek.getSelectedDay();
            if (user != null) {
                return DateUtils3.toDateParts(user.dateTime);
            }
        }
        // Assumes the adapter holds a week at the current page.
        CalendarWeek currentWeek = (CalendarWeek) mAdapter.getData(mDateViewPager2.getCurrentItem());
        DateInfo selected = currentWeek.getDefaultSelection();
        if (selected == null) {
            selected = currentWeek.getDay(0);
        }
        if (selected != null) {
            return DateUtils3.toDateParts(selected.dateTime);
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for fold changes only while attached, and the detach path unregisters, so the
        // helper does not keep a detached view.
        FoldScreenHelper.registerFoldListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FoldScreenHelper.unregisterFoldListener(this);
    }

    @Override
    public void onFoldScreenChanged(boolean fold) {
        // 屏幕宽度变化时，全部忽略老的size进行重新填充
        PresidentLogger.logDebug("learn_vertical", "检测到折叠屏操作,通知Adapter数据变更");
        int currentItem = mDateViewPager2.getCurrentItem();
        // Re-setting the adapter discards the built rows, so new rows are created with the current
        // sizes from onMeasure; the page is then restored without animation.
        mDateViewPager2.setAdapter(mAdapter);
        mDateViewPager2.setCurrentItem(currentItem, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the child heights and the cell sizes before super.onMeasure, so the LinearLayout
        // measures with the new values.
        ViewGroup.LayoutParams dateListParams = mDateViewPager2.getLayoutParams();
        ViewGroup.LayoutParams yearParams = mYearContainer.getLayoutParams();
        ViewGroup.LayoutParams yearArrowParams = mYearArrowView.getLayoutParams();

        // Available height inside the vertical padding, used only by Level2.
        int parentSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        switch (mMeasureLevel) {
            case Level1: {
                int tmpHeight1 = calcLevel1Height();
                // Level1 gives the list seven normal cells plus seven maximum margins.
                dateListParams.height = tmpHeight1 - normalYearHeight;
                mDateItemHeight = normalDateItemHeight;
                mRecyclerViewDividerHeight = maxDateItemDividerHeight;
                yearParams.height = normalYearHeight;
                yearArrowParams.height = normalArrowSize;
                break;
            }
            case Level2: {
                int tmpHeight1 = calcLevel2MinHeight();
                mDateItemHeight = normalDateItemHeight;
                // Example: parentSize 700, normal year height 40 and cell 80 give a minimum of
                // 600, so each margin is 100 / 7 = 14 (integer division). A parent smaller than
                // the minimum makes the margin negative.
                mRecyclerViewDividerHeight = (parentSize - tmpHeight1) / 7;
                dateListParams.height = parentSize - normalYearHeight;
                yearParams.height = normalYearHeight;
                yearArrowParams.height = normalArrowSize;
                break;
            }
            case Level3: {
                int tmpHeight1 = calcLevel3Height();
                // Level3 uses the smaller cells and year bar with no margins, giving the most
                // compact layout.
                dateListParams.height = tmpHeight1 - minYearHeight;
                mDateItemHeight = minDateItemHeight;
                mRecyclerViewDividerHeight = 0;
                yearParams.height = minYearHeight;
                yearArrowParams.height = minArrowSize;
                break;
            }
            default:
                AssertUtil.failWith("Invalid level : " + mMeasureLevel);
                break;
        }
        Logger4.debug("VerticalDateWidget", "onMeasure, level:" + mMeasureLevel);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 层级1 总高度计算
     */
    public int calcLevel1Height() {
        // Height needed for Level1: the Level2 minimum plus seven maximum margins.
        return calcLevel2MinHeight() + maxDateItemDividerHeight * 7;
    }

    /**
     * 层级2 总高度计算
     */
    public int calcLevel2MinHeight() {
        // Year bar plus seven normal cells with no margins; Level2 spreads any extra parent height
        // into the margins.
        return normalYearHeight + normalDateItemHeight * 7;
    }


    /**
     * 层级3 总高度计算
     */
    public int calcLevel3Height() {
        return minYearHeight + minDateItemHeight * 7;
    }

    /**
     * 一页数据加载结束,尝试修改页面的ui
     */
    public void onYearDateRequestSuccess(int requestYear) {
        // Refills the hasData flags of every loaded week from the model, then rebinds all rows so
        // enabled states update.
        if (mAdapter != null) {
            List<CalendarWeek> datas = mAdapter.getDatas();
            if (datas != null) {
                for (CalendarWeek data : datas) {
                    mCalendarModel.fillHasData(data.days);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCalendarModel(@NonNull IPresidentCalendarModel calendarModel) {
        mCalendarModel = calendarModel;
    }

    /**
     * 手动修改周末当天是周几
     */
    public void setEndDayOfWeek(int endDayOfWeek) {
        // Values outside 1..7 are ignored and the previous value is kept.
        if (endDayOfWeek >= 1 && endDayOfWeek <= 7) {
            mEndDayOfWeek = endDayOfWeek;
        }
    }

    /**
     * 设置view展示的高度模式
     */
    public void setMeasureLevel(int measureLevel) {
        // Takes effect on the next measure pass; it does not request a new layout by itself.
        mMeasureLevel = measureLevel;
    }

    public void setOnSelectDateChangedListener(@Nullable OnSelectDateChangedListener onSelectDateChangedListener) {
        mOnSelectDateChangedListener = onSelectDateChangedListener;
    }

    /**
     * Shows the week that contains defaultDate, aligned to mEndDayOfWeek, and selects that date in
     * it.
     */
    public void setWeekTo(@NonNull Calendar defaultDate) {
        int year = defaultDate.get(Calendar.YEAR);
        // 月份从0开始
        int month = defaultDate.get(Calendar.MONTH) + 1;
        long defaultTime = defaultDate.getTimeInMillis();
        List<DateInfo> timeInWeek = CalendarWeek.buildWeekDays(CalendarWeek.alignToWeekday(defaultTime, mEndDayOfWeek));
        if (CollectionUtils3.isCollectionEmpty(timeInWeek)) {
            AssertUtil.failWith("week dateList cannot be null." +
                    "dateTime:" + defaultTime + ", endDayOfWeek:" + mEndDayOfWeek);
            return;
        }

        // initWeekDataList sets mUserClickWeek to the new default week, which is the week
        // selectDate marks below.
        initWeekDataList(timeInWeek);
        currentYear = year;
        updateYearMonthTextViews(year, month);
        // 选中这个日期
        if (mUserClickWeek != null) {
            mUserClickWeek.selectDate(defaultTime);
        }
    }

    public void setYearClickListener(@Nullable OnYearClickListener onYearClickListener) {
        this.mOnYearClickListener = onYearClickListener;
    }

    /**
     * Accepts only a week of exactly seven dates; any other list is ignored.
     */
    public void setWeekTo(@NonNull CalendarInfo calendarData) {
        List<DateInfo> weekDates = calendarData.calendarData;
        if (CollectionUtils3.isCollectionEmpty(weekDates)) {
            return;
        }

        if (weekDates.size() != 7) {
            return;
        }

        initWeekDataList(weekDates);

        // 修改日历UI的日期
        DateInfo selected = calendarData.getSelected();
        // The year title changes only when the data carries a selected day; otherwise the title
        // stays as it was.
        if (selected != null) {
            int[] dateParts = DateUtils3.toDateParts(selected.dateTime);
            currentYear = dateParts[0];
            updateYearMonthTextViews(dateParts[0], dateParts[1]);
        }
    }

    public interface OnSelectDateChangedListener {
        /**
         * oldDate is null when no day was selected before the click.
         */
        void onSelectDateChanged(@Nullable DateInfo oldDate, @NonNull DateInfo newDate);
    }

    public interface OnYearClickListener {
        /**
         * Receives the selected day's year and month, or the last shown values when they cannot be
         * read.
         */
        void onYearMonthClick(int currentYear, int currentMonth);
    }
}
