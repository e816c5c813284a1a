/*
 * Shows a date picker dialog pinned to the bottom of the screen and remembers the user's choice in
 * the "feeds_time_line" preferences. showTimePicker builds the picker with a range from a clamped
 * start calendar up to the current server time. It preselects the last saved date only when that
 * date was picked within the past hour, and otherwise the current server time. A confirmed choice
 * goes from the picker callback into handleTimeSelect, which writes the date and the action time
 * before it notifies the caller.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.CustomListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnTimeSelectListener;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {
    /**
     * Each method first asks AndroidInstantRuntime.support whether its id is registered on this
     * field. If it is, ipc$dispatch gets the arguments packed in an array and the body here is
     * skipped.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = ("pf" + '1');
    /**
     * Null until showTimePicker builds a picker, and each call replaces it with a new instance.
     * The submit and cancel handlers read this field at click time, so they act on whichever
     * picker is stored then.
     */
    public TimePickerView pickerView;

    public static TimePickerView getPickerView(DatePickerHelper helper) {
        return helper.pickerView;
    }

    /**
     * The date is saved before the listener runs, so a listener that calls getLatestSelectDate
     * already sees the new value. The listener always gets null in place of the view argument.
     */
    private void handleTimeSelect(OnTimeSelectListener listener, Date date, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16599")) {
            ipChange.ipc$dispatch("16599", new Object[]{this, listener, date, view});
            return;
        }
        saveSelectedDate(date);
        if (listener != null) {
            listener.onTimeSelect(date, null);
        }
    }

    /**
     * Returns 0 when nothing was saved, so showTimePicker sees a gap equal to the whole server
     * time, far beyond one hour, and falls back to the current date.
     */
    public final long getLatestSelectActionTime() {
        return !AndroidInstantRuntime.support($ipChange, "16414") ? SharedPrefsProvider.getPreferencesByName("feeds_time_line").getLong("latest_select_date_action_time", 0) : ((Long) $ipChange.ipc$dispatch("16414", new Object[]{this})).longValue();
    }

    /**
     * Epoch milliseconds of the last picked date, or 0 when none is stored; showTimePicker treats
     * 0 as no saved date.
     */
    public final long getLatestSelectDate() {
        return !AndroidInstantRuntime.support($ipChange, "16526") ? SharedPrefsProvider.getPreferencesByName("feeds_time_line").getLong("latest_select_date", 0) : ((Long) $ipChange.ipc$dispatch("16526", new Object[]{this})).longValue();
    }

    public void saveSelectedDate(Date date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16638")) {
            ipChange.ipc$dispatch("16638", new Object[]{this, date});
            return;
        }
        saveLatestSelectDate(date);
        saveSelectActionTime();
    }

    /**
     * The action time is server time, the same clock showTimePicker subtracts it from, so device
     * clock changes do not shift the one-hour window.
     */
    public final void saveSelectActionTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16645")) {
            ipChange.ipc$dispatch("16645", new Object[]{this});
        } else {
            SharedPrefsProvider.getPreferencesByName("feeds_time_line").putLong("latest_select_date_action_time", TimeUtils2.getCurrentServerTime());
        }
    }

    /**
     * A null date throws a NullPointerException in calendar.setTime before anything is written.
     */
    public final void saveLatestSelectDate(@NonNull Date date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16665")) {
            ipChange.ipc$dispatch("16665", new Object[]{this, date});
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SharedPrefsProvider.getPreferencesByName("feeds_time_line").putLong("latest_select_date", date.getTime());
    }

    public void showTimePicker(@NonNull View view, @Nullable OnTimeSelectListener listener, @Nullable DialogInterface.OnShowListener showListener, @Nullable DialogInterface.OnDismissListener dismissListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16669")) {
            ipChange.ipc$dispatch("16669", new Object[]{this, view, listener, showListener, dismissListener});
            return;
        }
        Calendar startDate = DateFilterUtils.getClampedCalendar();
        Calendar endDate = DateFilterUtils.getServerTimeCalendar();
        // Resets the end calendar to server time in milliseconds, so both the range end and the
        // fallback preselection follow the server clock.
        endDate.setTimeInMillis(TimeUtils2.getCurrentServerTime());
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(view.getContext(), (date, selectedView) -> handleTimeSelect(listener, date, selectedView)).setLayoutRes(LayoutRes7.feeds_date_picker_view, new CustomListener() {
            private static transient IpChange $ipChange;

            @Override
            public void customLayout(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "16219")) {
                    ipChange.ipc$dispatch("16219", new Object[]{this, v});
                    return;
                }
                // Clears clicks on the layout root and wires the two buttons; the casts require
                // both ids to be TextViews in this layout.
                v.setOnClickListener(null);
                ((TextView) v.findViewById(ViewIds9.btnSubmit)).setOnClickListener(clicked -> handleSubmit(clicked));
                ((TextView) v.findViewById(ViewIds9.btnCancel)).setOnClickListener(clicked -> handleCancel(clicked));
            }

            private void handleSubmit(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "16297")) {
                    ipChange.ipc$dispatch("16297", new Object[]{this, v});
                    return;
                }
                DatePickerHelper datePickerHelper = DatePickerHelper.this;
                // The check skips clicks that arrive while pickerView is still null.
                if (DatePickerHelper.getPickerView(datePickerHelper) != null) {
                    DatePickerHelper datePickerHelper2 = DatePickerHelper.this;
                    // Submit delivers the current selection and then closes the dialog, while
                    // cancel below only closes it, so cancel itself saves nothing.
                    DatePickerHelper.getPickerView(datePickerHelper2).returnData();
                    DatePickerHelper datePickerHelper3 = DatePickerHelper.this;
                    DatePickerHelper.getPickerView(datePickerHelper3).dismiss();
                }
            }

            private void handleCancel(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "16335")) {
                    ipChange.ipc$dispatch("16335", new Object[]{this, v});
                    return;
                }
                DatePickerHelper datePickerHelper = DatePickerHelper.this;
                if (DatePickerHelper.getPickerView(datePickerHelper) != null) {
                    DatePickerHelper datePickerHelper2 = DatePickerHelper.this;
                    DatePickerHelper.getPickerView(datePickerHelper2).dismiss();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setItemVisibleCount(16).setOffsets(0, 0, 0, 0, 0, 0).setCancelable(true).setTextSize(7).setSpacing(2.0f).setDividerType(WheelView.DividerType.FILL).setRangeDate(startDate, endDate);
        AppLogger.debug(TAG, "show timePicker, latestSelectActionTime: " + getLatestSelectActionTime());
        // Restore the last selected date only if it was chosen within the last hour
        if (TimeUtils2.getCurrentServerTime() - getLatestSelectActionTime() <= 3600000) {
            long latestSelectDate = getLatestSelectDate();
            AppLogger.debug(TAG, "show timePicker, latestSelectDate: " + getLatestSelectDate());
            // Inside the window but with nothing stored, no date is set and the builder keeps its
            // own default.
            if (latestSelectDate > 0) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(latestSelectDate);
                pickerBuilder.setDate(c);
            }
        } else {
            // Reached for stale actions, e.g. saved at server time T and shown at T plus 61
            // minutes gives 3660000 ms, above 3600000.
            pickerBuilder.setDate(endDate);
        }
        this.pickerView = pickerBuilder.build();
        Dialog dialog = this.pickerView.getDialog();
        // With no dialog, the layout changes are skipped and showListener and dismissListener are
        // never attached.
        if (dialog != null) {
            // The arguments -1, -2 and 80 are MATCH_PARENT, WRAP_CONTENT and Gravity.BOTTOM, so
            // the container is full width and as tall as its content, at the bottom with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(AnimRes.picker_view_slide_anim);
                dialogWindow.setLayout(-1, -2);
                dialogWindow.setGravity(80);
                dialogWindow.setDimAmount(0.5f);
            }
            // Both listeners are attached before show below, so the show callback fires for this
            // display.
            dialog.setOnShowListener(showListener);
            dialog.setOnDismissListener(dismissListener);
        }
        this.pickerView.show(view);
    }
}
