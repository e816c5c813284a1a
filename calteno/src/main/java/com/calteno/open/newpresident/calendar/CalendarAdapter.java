/*
 * Backs a vertical list of twelve month cards for one year. Each card's CustomerMonthView is bound
 * to that year and month, the shared calendar model, and the date chosen most recently, which
 * arrives as PresidentDateHolder events on the main thread. Day taps are tracked with the current
 * host tab's id and title and then passed to a DayChoseListener. Every holder that is created is
 * kept, so destroy can unregister from the event bus and destroy each month view.
 */
package com.calteno.open.newpresident.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.newpresident.IPresidentCalendarModel;
import com.calteno.open.newpresident.PresidentDateEntity;
import com.calteno.open.service.module.home.IHostTabInfoProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtils3;
import unnamed.EventBusHelper;
import unnamed.CalendarTracker;
import unnamed.FontLoader;
import unnamed.LayoutRes6;
import unnamed.PresidentDateHolder;
import unnamed.ViewIds6;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support accepts it for the
     * method's id, the call is forwarded through ipc$dispatch and the body below it does not run.
     */
    private static transient IpChange $ipChange;

    @NonNull
    private List<Integer> months = new ArrayList<>();

    private int year;
    private CalendarDrawerView.DayChoseListener dayChoseListener;

    @Nullable
    private PresidentDateEntity choosingDate;

    private IPresidentCalendarModel mCalendarModel;

    @NonNull
    private final List<ViewHolder> holders = new ArrayList<>();

    private final Context context;

    @Nullable
    private IHostTabInfoProvider mHostTabInfoProvider;

    public CalendarAdapter(Context context, int year) {
        this.context = context;
        // renderData fills months before the first layout. Registering makes this adapter receive
        // PresidentDateHolder events until destroy unregisters it.
        renderData(year);
        EventBusHelper.register(this);
    }

    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5148")) {
            change.ipc$dispatch("5148", new Object[]{this});
            return;
        }
        // Unregisters first, then destroys every month view that was ever created, including views
        // on holders that are currently recycled.
        EventBusHelper.unregister(this);
        for (ViewHolder holder : holders) {
            if (holder != null && holder.calendarView != null) {
                holder.calendarView.destroy();
            }
        }
    }

    @Nullable
    public PresidentDateEntity getChoosingDate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5161")) {
            return (PresidentDateEntity) change.ipc$dispatch("5161", new Object[]{this});
        }
        return choosingDate;
    }

    @Override
    public int getItemCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5310")) {
            return (Integer) change.ipc$dispatch("5310", new Object[]{this});
        }
        return months.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAdapterDateChosenEvent(@NonNull PresidentDateHolder presidentDateHolder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5325")) {
            change.ipc$dispatch("5325", new Object[]{this, presidentDateHolder});
            return;
        }
        // An event without a date clears the selection.
        if (presidentDateHolder.dateEntity == null) {
            choosingDate = null;
            return;
        }
        // A new entity is built instead of keeping the event's object, so later changes to that
        // object do not alter the stored selection.
        choosingDate = new PresidentDateEntity(presidentDateHolder.dateEntity.year,
                presidentDateHolder.dateEntity.month,
                presidentDateHolder.dateEntity.day);
    }

    @SuppressLint("DefaultLocale")
    public void renderData(int year) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5821")) {
            change.ipc$dispatch("5821", new Object[]{this, year});
            return;
        }
        // Only year and the fixed 1..12 list change here. The caller must call
        // notifyDataSetChanged afterwards, as CalendarDrawerView.renderDate does.
        this.year = year;
        this.months = new ArrayList<>();
        for (int i = 0; i < 12; ++i) {
            months.add(i + 1);
        }
    }

    public void setCalendarModel(@NonNull IPresidentCalendarModel calendarModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5924")) {
            change.ipc$dispatch("5924", new Object[]{this, calendarModel});
            return;
        }
        // onCreateViewHolder reads this field when it creates a holder, so holders that already
        // exist keep the model they received.
        this.mCalendarModel = calendarModel;
    }

    /**
     * 设置日期点击回调接口
     */
    public void setDayChoseListener(CalendarDrawerView.DayChoseListener dayChoseListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5998")) {
            change.ipc$dispatch("5998", new Object[]{this, dayChoseListener});
            return;
        }
        this.dayChoseListener = dayChoseListener;
    }

    public void setHostTabInfoProvider(@Nullable IHostTabInfoProvider hostTabInfoProvider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6056")) {
            change.ipc$dispatch("6056", new Object[]{this, hostTabInfoProvider});
            return;
        }
        this.mHostTabInfoProvider = hostTabInfoProvider;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5518")) {
            change.ipc$dispatch("5518", new Object[]{this, holder, position});
            return;
        }
        // Holders built from the blank fallback view have no calendarView or titleView, so both
        // steps are skipped for them.
        if (holder.calendarView != null) {
            // A null selection is not passed on, so the view keeps any date it was given before.
            if (choosingDate != null) {
                holder.calendarView.setChoosingDate(choosingDate);
            }
            // Position 0 maps to month 1 and position 11 maps to month 12.
            Integer month = this.months.get(position);
            if (month != null) {
                holder.calendarView.renderData(year, month);
            }
            // A new listener is set on each bind and replaces the one from the holder's previous
            // position.
            holder.calendarView.setDayItemClickListener(entity -> {
                IpChange itemChange = $ipChange;
                if (AndroidInstantRuntime.support(itemChange, "5420")) {
                    itemChange.ipc$dispatch("5420", new Object[]{this, entity});
                    return;
                }
                // Tab id and title stay null when no provider is set or the provider has no
                // current tab; tracking still happens in that case.
                String tabInfoId = null;
                String title = null;
                if (mHostTabInfoProvider != null) {
                    IHostTabInfoProvider.TabInfo tabInfo = mHostTabInfoProvider.getCurrentTabInfo();
                    if (tabInfo != null) {
                        tabInfoId = tabInfo.tabId;
                        title = tabInfo.title;
                    }
                }
                // Tracking runs before the listener is called, so every tap is recorded even when
                // no DayChoseListener is set.
                CalendarTracker.trackCalendar(tabInfoId, title,
                        DateUtils3.formatDateFromParts(entity.year, entity.month, entity.day));
                if (dayChoseListener != null) {
                    dayChoseListener.onDayChosen(entity.year, entity.month, entity.day);
                }
            });
        }
        if (holder.titleView != null) {
            holder.titleView.setTypeface(FontLoader.getBoldTypeface());
            // Uses position + 1, which equals months.get(position) as long as months holds 1..12.
            holder.titleView.setText(DateUtils3.getMonthName(position + 1));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5740")) {
            return (CalendarAdapter.ViewHolder) change.ipc$dispatch("5740", new Object[]{this, parent, viewType});
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder;
        View view = null;
        // If the inflater or the inflated view is null, a plain View takes its place. Its
        // findViewById lookups return null, so binding leaves that row blank.
        if (inflater != null) {
            view = inflater.inflate(LayoutRes6.item_calendar_drawer, parent, false);
        }
        if (view == null) {
            viewHolder = new ViewHolder(new View(context));
        } else {
            viewHolder = new ViewHolder(view);
        }
        // The model set at this moment is handed to the month view.
        if (viewHolder.calendarView != null) {
            viewHolder.calendarView.setCalendarModel(mCalendarModel);
        }
        // Recorded so destroy can reach this holder's month view later.
        holders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5813")) {
            change.ipc$dispatch("5813", new Object[]{this, holder});
            return;
        }
        super.onViewRecycled(holder);
        if (holder.calendarView != null) {
            // The month view is destroyed when recycled. RecyclerView can bind the same holder
            // again later, which calls renderData on that view.
            holder.calendarView.destroy();
        }
    }

    /**
     * Looks up the title and the month view once. Either one is null when the inflated layout
     * lacks that id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public CustomerMonthView calendarView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds6.tv_title);
            calendarView = itemView.findViewById(ViewIds6.calendar);
        }
    }
}
