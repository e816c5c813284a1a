/*
 * A year calendar panel. A header shows the current year with previous and next controls, and a
 * vertical RecyclerView shows that year's twelve months through CalendarAdapter. Changing the year
 * re-renders the adapter and the label, hides the previous control at 2017 or below, and scrolls
 * toward the chosen month. Callers construct the view, call init with a calendar model, then pass
 * the day listener and the tab info provider; both are dropped if sent before init. destroy
 * releases the adapter.
 */
package com.calteno.open.newpresident.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.newpresident.IPresidentCalendarModel;
import com.calteno.open.newpresident.PresidentDateEntity;
import com.calteno.open.service.module.home.IHostTabInfoProvider;

import unnamed.DateUtils3;
import unnamed.FontLoader;
import unnamed.LayoutRes6;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.StringResourceIds4;
import unnamed.ViewIds6;

public class CalendarDrawerView extends FrameLayout {

    /**
     * Checked at the top of each method and listener: when AndroidInstantRuntime.support accepts
     * it for that id, ipc$dispatch handles the call and the body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Year being shown. The two-argument constructor seeds it from DateUtils3.getCurrentYear, the
     * previous button never lowers it below 2017, and scroll2Month can set it to any value.
     */
    private int curYear;
    private RecyclerView calendarRv;
    private CalendarAdapter calendarAdapter;
    private TextView yearView;
    private View prevView;
    private View nextView;

    public CalendarDrawerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CalendarDrawerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Set before initView so the year label starts with this value.
        this.curYear = DateUtils3.getCurrentYear();

        // initListener uses prevView and nextView, which initView finds, so it must run second.
        initView(context);
        initListener();
    }

    private void initListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6472")) {
            change.ipc$dispatch("6472", new Object[]{this});
            return;
        }
        if (prevView != null) {
            prevView.setOnClickListener(this::onClick);
        }
        if (nextView != null) {
            nextView.setOnClickListener(v -> {
                IpChange clickChange = $ipChange;
                if (AndroidInstantRuntime.support(clickChange, "6764")) {
                    clickChange.ipc$dispatch("6764", new Object[]{this, v});
                    return;
                }
                // Being offline only shows a toast; the year still advances.
                if (!NetworkStatus.isNetworkConnected()) {
                    ToastManager.getInstance()
                            .showText(ResHelper.getString3(StringResourceIds4.president_net_disconnected), Toast.LENGTH_SHORT);
                }
                // Moves forward one year and re-renders, then scrolls to the chosen month if it
                // falls in the new year, otherwise to January.
                ++curYear;
                renderDate();
                scroll2ChoosingMonth();
            });
        }
    }

    private void initView(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6486")) {
            change.ipc$dispatch("6486", new Object[]{this, context});
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // If no inflater is obtained, all view fields stay null. Later methods null-check them,
        // but init dereferences calendarRv, so init needs a successful inflate.
        if (layoutInflater != null) {
            layoutInflater.inflate(LayoutRes6.layout_calendar_drawer_view, this, true);
            yearView = findViewById(ViewIds6.tv_year);
            if (yearView != null) {
                yearView.setTypeface(FontLoader.getBoldTypeface());
                yearView.setText(String.valueOf(curYear));
            }

            prevView = findViewById(ViewIds6.rl_prev);
            nextView = findViewById(ViewIds6.rl_next);
            calendarRv = findViewById(ViewIds6.rv_calendar);
            if (calendarRv != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                calendarRv.setLayoutManager(layoutManager);
                calendarRv.addItemDecoration(new RecyclerView.ItemDecoration() {

                    private static transient IpChange $ipChange;

                    // Spacing in pixels: 24dp above each month, 16dp above the first month, and
                    // 60dp below the last one.
                    public final int top = ResHelper.dpToPx(24.0F);
                    public final int firstTop = ResHelper.dpToPx(16.0F);
                    public final int lastBottom = ResHelper.dpToPx(60.0F);

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "6096")) {
                            change.ipc$dispatch("6096", new Object[]{this, outRect, view, parent, state});
                            return;
                        }
                        super.getItemOffsets(outRect, view, parent, state);
                        // The position is -1 (RecyclerView.NO_POSITION) for a view being removed,
                        // and that case gets the regular 24dp top.
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = firstTop;
                        } else {
                            outRect.top = top;
                        }
                        // The item count comes from the layout manager; with 12 months, the last
                        // one is position 11.
                        if (parent.getLayoutManager() != null
                                && position == parent.getLayoutManager().getItemCount() - 1) {
                            outRect.bottom = lastBottom;
                        }
                    }
                });
            }
        }
    }

    private void onClick(View v) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6657")) {
            change.ipc$dispatch("6657", new Object[]{this, v});
            return;
        }
        // As with next, being offline shows a toast but does not block the change.
        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance()
                    .showText(ResHelper.getString3(StringResourceIds4.president_net_disconnected),
                            Toast.LENGTH_SHORT);
        }
        // 2017 is the lowest year this button can reach; pressing it there changes nothing.
        if (curYear == 2017) {
            return;
        }
        --curYear;
        renderDate();
        scroll2ChoosingMonth();
    }

    private void renderDate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6789")) {
            change.ipc$dispatch("6789", new Object[]{this});
            return;
        }
        if (calendarAdapter != null) {
            calendarAdapter.renderData(curYear);
            calendarAdapter.notifyDataSetChanged();
        }
        if (yearView != null) {
            yearView.setText(String.valueOf(curYear));
        }
        renderLeftRow();
    }

    private void renderLeftRow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6837")) {
            change.ipc$dispatch("6837", new Object[]{this});
            return;
        }
        if (prevView != null) {
            // INVISIBLE keeps the control's space in the layout, so the header does not shift when
            // it hides.
            prevView.setVisibility(curYear <= 2017 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void scroll2ChoosingMonth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6930")) {
            change.ipc$dispatch("6930", new Object[]{this});
            return;
        }
        // Example: if the chosen date is in month 6 of the shown year, finalMonth is 5. A chosen
        // January gives max(1, 0) = 1. No selection, or a selection in another year, gives 1.
        int finalMonth = 1;
        if (calendarAdapter != null && calendarAdapter.getChoosingDate() != null) {
            PresidentDateEntity entity = calendarAdapter.getChoosingDate();
            if (entity.year == curYear) {
                finalMonth = Math.max(1, entity.month - 1);
            }
        }
        // scroll2Month sets curYear and re-renders again before it scrolls.
        scroll2Month(curYear, finalMonth);
    }

    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6318")) {
            change.ipc$dispatch("6318", new Object[]{this});
            return;
        }
        // Before init there is no adapter and nothing happens. After init, the adapter unregisters
        // from the event bus and destroys each month view.
        if (calendarAdapter != null) {
            calendarAdapter.destroy();
        }
    }

    public void init(@NonNull IPresidentCalendarModel calendarModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6389")) {
            change.ipc$dispatch("6389", new Object[]{this, calendarModel});
            return;
        }
        // The adapter is created here rather than in the constructor, so the setters that forward
        // to it do nothing before init.
        calendarAdapter = new CalendarAdapter(getContext(), curYear);
        calendarRv.setAdapter(calendarAdapter);
        // The model is set after setAdapter but before notifyDataSetChanged. Holders read it when
        // they are created at the next layout.
        calendarAdapter.setCalendarModel(calendarModel);
        calendarAdapter.notifyDataSetChanged();
    }

    public void scroll2Month(int year, int month) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6964")) {
            change.ipc$dispatch("6964", new Object[]{this, year, month});
            return;
        }
        // Accepts any year, including years below the 2017 floor of the previous button.
        // renderLeftRow still hides that control for any year at or below 2017.
        curYear = year;
        renderDate();
        if (calendarRv != null && calendarRv.getLayoutManager() != null) {
            // Month m maps to position m - 1, so m must be 1 to 12. The plain scroll runs first,
            // then scrollToPositionWithOffset places the item: offset 0 for months 1 and 11,
            // otherwise -50dp, which puts the item's top 50dp above the list edge. Example: month
            // 5 goes to position 4 at -50dp. The cast relies on the LinearLayoutManager set in
            // initView.
            calendarRv.scrollToPosition(month - 1);
            LinearLayoutManager layoutManager = (LinearLayoutManager) calendarRv.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(month - 1,
                    (month == 1 || month == 11) ? 0 : -ResHelper.dpToPx(50.0F));
        }
    }

    /**
     * 设置日期选择回调接口
     */
    public void setDayChoseListener(DayChoseListener dayChoseListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7167")) {
            change.ipc$dispatch("7167", new Object[]{this, dayChoseListener});
            return;
        }
        // The listener is dropped if init has not created the adapter yet.
        if (calendarAdapter != null) {
            calendarAdapter.setDayChoseListener(dayChoseListener);
        }
    }

    public void setHostTabInfoProvider(@Nullable IHostTabInfoProvider hostTabInfoProvider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7251")) {
            change.ipc$dispatch("7251", new Object[]{this, hostTabInfoProvider});
            return;
        }
        // The provider is dropped if init has not created the adapter yet.
        if (calendarAdapter != null) {
            calendarAdapter.setHostTabInfoProvider(hostTabInfoProvider);
        }
    }

    /**
     * Receives the year, month and day of a tapped date, after CalendarAdapter has tracked the
     * tap.
     */
    public interface DayChoseListener {
        void onDayChosen(int year, int month, int day);
    }
}
