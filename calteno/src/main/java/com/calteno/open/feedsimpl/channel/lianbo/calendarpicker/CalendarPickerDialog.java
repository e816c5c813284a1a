/*
 * Bottom-sheet month calendar that lets the user pick a past day that has content for a channel,
 * then reports the chosen year, month and day to a listener. A caller opens it through show(),
 * which stores the listeners and the initial date before the fragment builds its views. initView
 * wires the calendar, arrows and buttons, and onViewCreated obtains an activity-scoped
 * CalendarPickerViewModel that loads which days have data. Paging to another month triggers a
 * further request, and each successful response repaints the month through the adapter, which
 * colours days and decides which ones are clickable. mCurrentDate is the shared selection read by
 * the adapter, the header text, the click statistics and the confirm button. Every method first
 * asks AndroidInstantRuntime whether a replacement is registered for its key and, if so, forwards
 * its arguments to ipc$dispatch instead of running its own body.
 */
package com.calteno.open.feedsimpl.channel.lianbo.calendarpicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.framework.ui.widget.calendar.CalendarView;
import com.calteno.open.framework.ui.widget.calendar.CalendarViewAdapter;
import com.calteno.open.framework.ui.widget.calendar.OnPagerChangeListener;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.ColorResources2;
import unnamed.CollectionUtils3;
import unnamed.ViewIds;
import unnamed.DateFormatCache;
import unnamed.LayoutIds3;
import unnamed.StringResIds2;
import unnamed.StyleIds;
import unnamed.ImageInfo;
import unnamed.DateUtils2;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

public class CalendarPickerDialog extends SafeDialogFragment {

    private static transient IpChange $ipChange;
    /**
     * Key under which statClick puts the selected date, formatted as yyyy-M-d, into the click
     * event's business arguments; it overrides a "date" entry copied from mBizArgs.
     */
    private static final String BIZ_TYPE_DATE = "date";
    private static final String ELEMENT = "calendar_btn";
    private static final String MODULE = "calendar_mdl";
    /**
     * Fragment tag passed to the fragment manager in show().
     */
    private static final String TAG = "calendar_picker_dialog";

    @NonNull
    private CalendarView mCalendarView;
    /**
     * Read only in onViewCreated, where it is handed to the view model, so it must be set before
     * the fragment's view is created.
     */
    private long mChannelId;
    /**
     * Selected date as {year, month, day}, with the month counted from 1. setInitDate must fill it
     * before onCreateView, because initView asserts it is non-null and indexes it, and a tap on a
     * day replaces it with that day's dimensions.
     */
    @NonNull
    private int[] mCurrentDate;

    @NonNull
    private TextView mTvBackToToday;

    @NonNull
    private ImageView mIvNext;

    @NonNull
    private ImageView mIvPrevious;

    @Nullable
    private OnDateSelectedListener mOnDateSelectedListener;

    @Nullable
    private DialogInterface.OnDismissListener mOnDismissListener;

    @NonNull
    private TextView mTvConfirm;
    @NonNull
    private TextView mTvCurrentDate;
    /**
     * Created in onViewCreated from the activity's ViewModelProvider, so it stays null until then;
     * the adapter and pager listener check it for null.
     */
    @Nullable
    public CalendarPickerViewModel mCalendarPickerViewModel;
    /**
     * Extra statistics arguments copied into every confirm-click event.
     */
    @Nullable
    private Map<String, String> mBizArgs;
    /**
     * Tells the calendar how to find the text views of each day cell and how to style a cell for a
     * given {year, month, day}.
     */
    private CalendarViewAdapter mCalendarViewAdapter = new CalendarViewAdapter() {
        private static transient IpChange $ipChange;

        @Override
        public TextView[] convertView(View view, ImageInfo item) {
            IpChange ipChange = $ipChange;
            // Returns the solar day and lunar day text views of the cell, in that order.
            return AndroidInstantRuntime.support(ipChange, "30425") ? (TextView[]) ipChange.ipc$dispatch("30425", new Object[]{this, view, item}) : new TextView[]{(TextView) view.findViewById(ViewIds.solar_day), (TextView) view.findViewById(ViewIds.lunar_day)};
        }

        @Override
        public void setDateViewTextColor(View dateView, @NonNull int[] date) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30434")) {
                ipChange.ipc$dispatch("30434", new Object[]{this, dateView, date});
                return;
            }
            TextView solarDate = (TextView) dateView.findViewById(ViewIds.solar_day);
            if (DateUtils2.isAfterToday(date)) {
                solarDate.setTextColor(ResHelper.getColor(ColorResources2.common_level5_color));
                // Clears any highlight left from earlier drawing, since cells can be redrawn after
                // a selection changes.
                dateView.setBackground(null);
                dateView.setClickable(false);
            } else if (mCalendarPickerViewModel != null && mCalendarPickerViewModel.hasData(date)) {
                if (mCurrentDate != null && Arrays.equals(date, mCurrentDate)) {
                    solarDate.setTextColor(ResHelper.getColor(ColorResources2.common_bt_text_color));
                    dateView.setBackgroundResource(ColorResources2.common_primary1_color);
                } else {
                    solarDate.setTextColor(ResHelper.getColor(ColorResources2.common_level1_color));
                    dateView.setBackground(null);
                }
                dateView.setClickable(true);
            } else {
                solarDate.setTextColor(ResHelper.getColor(ColorResources2.common_level3_color));
                dateView.setBackground(null);
                dateView.setClickable(false);
            }
        }
    };
    /**
     * Runs when the calendar shows a different month; date holds the page's year and month, with
     * the month counted from 1.
     */
    private OnPagerChangeListener mOnPagerChangeListener = new OnPagerChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onPagerChanged(int[] date) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30465")) {
                ipChange.ipc$dispatch("30465", new Object[]{this, date});
                return;
            }
            if (mCalendarPickerViewModel != null) {
                // Builds midnight on the first day of the shown month. For a page of {2023,5} the
                // Calendar month index is 4, so the request covers 1 May 2023. Zeroing the
                // milliseconds keeps the value exact to the day.
                Calendar calendar = DateUtils2.createCalendar();
                calendar.set(date[0], date[1] - 1, 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The second argument is false here, while the initial request in onViewCreated
                // passes true.
                mCalendarPickerViewModel.requestIfNeed(DateUtils2.toDateArray(calendar), false);
            }
            // The header always follows the page, even when no view model exists yet.
            mTvCurrentDate.setText(formatDate(date[0], date[1]));
        }
    };

    /**
     * Header text built from the string resource's format with the year and the 1-based month.
     */
    private String formatDate(int year, int month) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30575") ? (String) ipChange.ipc$dispatch("30575", new Object[]{this, Integer.valueOf(year), Integer.valueOf(month)}) : String.format(getString(StringResIds2.calendar_picker_date_format_content), Integer.valueOf(year), Integer.valueOf(month));
    }

    /**
     * Binds the inflated layout to the calendar, header and buttons. It reads mCurrentDate, so
     * setInitDate must have been called first.
     */
    private void initView(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30668")) {
            ipChange.ipc$dispatch("30668", new Object[]{this, view});
            return;
        }
        AssertUtil.assertNotNull(mCurrentDate);
        mCalendarView = view.findViewById(ViewIds.calendar_view);
        // With swiping turned off, the month changes through the arrow and back-to-today buttons,
        // and each change reaches mOnPagerChangeListener.
        mCalendarView.setSlidingEnable(false);
        mCalendarView.setOnCalendarViewAdapter(LayoutIds3.item_month_layout, mCalendarViewAdapter);
        // The calendar range runs from January 2019 to December 9999, and it opens on the selected
        // month. For example, mCurrentDate {2023,5,17} gives the initial date "2023.5".
        mCalendarView.setStartEndDate("2019." + 1, "9999." + 12).setInitDate(mCurrentDate[0] + "." + mCurrentDate[1]).init();
        mCalendarView.setOnPagerChangeListener(mOnPagerChangeListener);
        // Tapping a clickable day makes it the selection and updates the header. It does not
        // confirm, because only the confirm button notifies the listener.
        mCalendarView.setOnSingleChooseListener((view1, date) -> {
            IpChange ipChange1 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange1, "30693")) {
                ipChange1.ipc$dispatch("30693", new Object[]{this, view1, date});
                return;
            }
            mCurrentDate = date.getDimensions();
            mTvCurrentDate.setText(formatDate(date.getDimensions()[0], date.getDimensions()[1]));
        });

        mIvPrevious = view.findViewById(ViewIds.iv_previous);
        mIvPrevious.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "30268")) {
                    ipChange1.ipc$dispatch("30268", new Object[]{this, v});
                } else {
                    mCalendarView.lastMonth();
                }
            }
        });

        mIvNext = view.findViewById(ViewIds.iv_next);
        mIvNext.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "30302")) {
                    ipChange1.ipc$dispatch("30302", new Object[]{this, v});
                } else {
                    mCalendarView.nextMonth();
                }
            }
        });
        mTvCurrentDate = view.findViewById(ViewIds.tv_current_date);
        mTvCurrentDate.setTypeface(FontLoader.getBoldTypeface());
        // Sets the initial header; after this, the pager and single-choose listeners keep it
        // current.
        mTvCurrentDate.setText(formatDate(mCurrentDate[0], mCurrentDate[1]));

        mTvConfirm = view.findViewById(ViewIds.tv_confirm);
        // Confirm records a click event and passes the selection to the listener, then dismisses
        // the dialog. The dialog is dismissed even when no date is set or no listener exists.
        mTvConfirm.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "30335")) {
                    ipChange1.ipc$dispatch("30335", new Object[]{this, v});
                    return;
                }
                if (mCurrentDate != null) {
                    statClick();
                    if (mOnDateSelectedListener != null) {
                        mOnDateSelectedListener.onSelected(mCurrentDate[0], mCurrentDate[1], mCurrentDate[2]);
                    }
                }
                dismiss();
            }
        });

        mTvBackToToday = view.findViewById(ViewIds.tv_back_to_today);
        mTvBackToToday.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "30381")) {
                    ipChange1.ipc$dispatch("30381", new Object[]{this, v});
                } else {
                    // Lets the calendar move to the current date, which then calls the pager
                    // listener if the month changes.
                    mCalendarView.today();
                }
            }
        });
    }

    /**
     * Opens the picker without a dismiss listener by calling the full overload with null.
     */
    @NonNull
    public static CalendarPickerDialog show(@NonNull FragmentActivity activity, long channelId, int year, int month, int day, @Nullable Map<String, String> bizArgs, @Nullable OnDateSelectedListener onDateSelectedListener) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30950") ? (CalendarPickerDialog) ipChange.ipc$dispatch("30950", new Object[]{activity, Long.valueOf(channelId), Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), bizArgs, onDateSelectedListener}) : show(activity, channelId, year, month, day, bizArgs, onDateSelectedListener, (DialogInterface.OnDismissListener) null);
    }

    /**
     * Creates the dialog and shows it under TAG. The date listener, dismiss listener and initial
     * date are stored before show(). The channel id and business arguments are set right after it,
     * and they are first read when the view is created and on confirm. Rotating to landscape
     * dismisses the dialog automatically.
     */
    @NonNull
    public static CalendarPickerDialog show(@NonNull FragmentActivity activity, long channelId, int year, int month, int day, @Nullable Map<String, String> bizArgs, @Nullable OnDateSelectedListener onDateSelectedListener, @Nullable DialogInterface.OnDismissListener onDismissListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31009")) {
            return (CalendarPickerDialog) ipChange.ipc$dispatch("31009", new Object[]{activity, Long.valueOf(channelId), Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), bizArgs, onDateSelectedListener, onDismissListener});
        } else {
            CalendarPickerDialog dialog = new CalendarPickerDialog();
            dialog.setOnDateSelectedListener(onDateSelectedListener);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setInitDate(year, month, day);
            dialog.setAutoDismissOnLandscape(true);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            dialog.setChannelId(channelId);
            dialog.setBizArgs(bizArgs);
            return dialog;
        }
    }

    /**
     * Formats a date as yyyy-M-d without zero padding, so (2023, 5, 7) becomes "2023-5-7". The
     * month is converted from 1-based to Calendar's 0-based index. A month of zero or less is
     * reported through AssertUtil and passed to Calendar as it is.
     */
    private String formatDate(int year, int month, int day) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30618")) {
            return (String) ipChange.ipc$dispatch("30618", new Object[]{this, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)});
        } else {
            // Fields not set below keep their values from the current moment, but the pattern
            // prints only the date.
            Calendar calendar = Calendar.getInstance();
            if (month > 0) {
                calendar.set(year, month - 1, day);
            } else {
                AssertUtil.failWith("month must > 0, now is " + month);
                calendar.set(year, month, day);
            }
            return DateFormatCache.getDateFormat("yyyy-M-d").format(calendar.getTimeInMillis());
        }
    }

    /**
     * Reports the confirm click under calendar_mdl / calendar_btn. It copies mBizArgs into a new
     * map, so the caller's map is never changed, and then adds the selected date.
     */
    private void statClick() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "31063")) {
            ClickEvent event = new ClickEvent();
            event.setModule(MODULE);
            event.setElement(ELEMENT);
            Map<String, String> bizArgs = new HashMap<>(4);
            if (!CollectionUtils3.isMapEmpty(mBizArgs)) {
                bizArgs.putAll(mBizArgs);
            }
            if (mCurrentDate != null) {
                bizArgs.put(BIZ_TYPE_DATE, formatDate(mCurrentDate[0], mCurrentDate[1], mCurrentDate[2]));
            }
            event.setBizArgs(bizArgs);
            Seer.getTracker().click(event);
            return;
        }
        ipChange.ipc$dispatch("31063", new Object[]{this});
    }

    @Override
    public int getTheme() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30654") ? ((Integer) ipChange.ipc$dispatch("30654", new Object[]{this})).intValue() : StyleIds.calendar_picker_dialog_theme;
    }

    public boolean isShowing() {
        IpChange ipChange = $ipChange;
        // False before the dialog exists or after it is torn down.
        return AndroidInstantRuntime.support(ipChange, "30686") ? ((Boolean) ipChange.ipc$dispatch("30686", new Object[]{this})).booleanValue() : getDialog() != null && getDialog().isShowing();
    }

    /**
     * The dialog's window is anchored to the bottom of the screen with the background dimmed, and
     * a touch outside dismisses it.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30728")) {
            return (Dialog) ipChange.ipc$dispatch("30728", new Object[]{this, savedInstanceState});
        } else {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // bottom gravity, dim behind
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(attributes);
                }
            }

            dialog.setCanceledOnTouchOutside(true);
            // Attaches any dismiss listener set before the dialog existed; setOnDismissListener
            // handles the case where the dialog already exists.
            dialog.setOnDismissListener(mOnDismissListener);
            return dialog;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30740")) {
            return (View) ipChange.ipc$dispatch("30740", new Object[]{this, inflater, container, savedInstanceState});
        } else {
            // initView runs before the view is returned, so every view field is assigned before
            // onViewCreated and before any listener can fire.
            View root = inflater.inflate(LayoutIds3.layout_calendar_picker_dialog, container, false);
            initView(root);
            root.setBackgroundColor(ResHelper.getColor(ColorResources2.common_bg_base_color));
            return root;
        }
    }

    /**
     * The view model belongs to the activity and outlives this dialog, so its cache is cleared
     * here; otherwise data from this session would still be there the next time the picker opens.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30765")) {
            super.onDismiss(dialog);
            if (mCalendarPickerViewModel != null) {
                mCalendarPickerViewModel.cleanCache();
            }

        } else {
            ipChange.ipc$dispatch("30765", new Object[]{this, dialog});
        }
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30792")) {
            super.onStart();
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), set after
                // super.onStart once the dialog window exists, so the sheet spans the screen
                // width.
                getDialog().getWindow().setLayout(-1, -2);
            }
        } else {
            ipChange.ipc$dispatch("30792", new Object[]{this});
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30814")) {
            super.onViewCreated(view, savedInstanceState);
            // Scoped to the activity, so every picker shown in the same activity gets the same
            // view model instance.
            mCalendarPickerViewModel = new ViewModelProvider(getActivity()).get(CalendarPickerViewModel.class);
            mCalendarPickerViewModel.setChannelId(mChannelId);
            // Observed with this fragment as lifecycle owner, so updates stop once it is
            // destroyed. A failed request shows the default error toast. A successful one redraws
            // the current month, which makes the adapter re-run hasData for each cell.
            mCalendarPickerViewModel.getRequestLiveEvent().observe(this, new Observer<RequestEvent<int[]>>() {
                private static transient IpChange $ipChange;

                @Override
                public void onChanged(RequestEvent<int[]> requestEvent) {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "30520")) {
                        ipChange1.ipc$dispatch("30520", new Object[]{this, requestEvent});
                    } else if (requestEvent != null) {
                        if (requestEvent.status == Status.FAILURE) {
                            ToastManager.getInstance().showText(ResHelper.getString3(StringResIds2.default_state_error_message), 0);
                        } else if (requestEvent.status == Status.SUCCESS) {
                            mCalendarView.refreshCurMonthView();
                        }
                    }
                }
            });
            // Starts loading data for the initially selected date, after the observer is
            // registered so its result is seen.
            mCalendarPickerViewModel.requestIfNeed(mCurrentDate, true);

        } else {
            ipChange.ipc$dispatch("30814", new Object[]{this, view, savedInstanceState});
        }
    }

    public void setBizArgs(@Nullable Map<String, String> bizArgs) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30843")) {
            mBizArgs = bizArgs;

        } else {
            ipChange.ipc$dispatch("30843", new Object[]{this, bizArgs});
        }
    }

    public void setChannelId(long channelId) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30856")) {
            mChannelId = channelId;

        } else {
            ipChange.ipc$dispatch("30856", new Object[]{this, Long.valueOf(channelId)});
        }
    }

    public void setInitDate(int year, int month, int day) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30871")) {
            // Stores the month as given, counted from 1, which is how the calendar, the header and
            // formatDate read it.
            mCurrentDate = new int[]{year, month, day};

        } else {
            ipChange.ipc$dispatch("30871", new Object[]{this, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)});
        }
    }

    public void setOnDateSelectedListener(@Nullable OnDateSelectedListener onDateSelectedListener) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30930")) {
            mOnDateSelectedListener = onDateSelectedListener;

        } else {
            ipChange.ipc$dispatch("30930", new Object[]{this, onDateSelectedListener});
        }
    }

    /**
     * Stores the listener for onCreateDialog and, when the dialog already exists, attaches it at
     * once.
     */
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30938")) {
            mOnDismissListener = onDismissListener;
            if (getDialog() != null) {
                getDialog().setOnDismissListener(onDismissListener);
            }

        } else {
            ipChange.ipc$dispatch("30938", new Object[]{this, onDismissListener});
        }
    }

    /**
     * Receives the confirmed date with the month counted from 1, as stored in mCurrentDate.
     */
    public interface OnDateSelectedListener {
        void onSelected(int year, int month, int day);
    }
}
