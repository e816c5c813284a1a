/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): a date picker
 * dialog showing the caller's layout, with year, month and day wheels (NumberPickers) put in its view
 * named "timepicker".
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar date = Calendar.getInstance();
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setBackgroundId(int id) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final View root;
    private final OnTimeSelectListener listener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(Builder b) {
        listener = b.listener;
        dialog = new Dialog(b.context);
        root = LayoutInflater.from(b.context).inflate(b.layoutRes, null);
        int holderId = b.context.getResources().getIdentifier("timepicker", "id", b.context.getPackageName());
        View holder = holderId == 0 ? null : root.findViewById(holderId);
        ViewGroup wheels = holder instanceof ViewGroup ? (ViewGroup) holder : new LinearLayout(b.context);
        year = wheel(b.context, wheels, b.type[0], 1900, 2100, b.date.get(Calendar.YEAR));
        month = wheel(b.context, wheels, b.type[1], 1, 12, b.date.get(Calendar.MONTH) + 1);
        day = wheel(b.context, wheels, b.type[2], 1, 31, b.date.get(Calendar.DAY_OF_MONTH));
        if (b.customListener != null) b.customListener.customLayout(root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
    }

    private static NumberPicker wheel(Context c, ViewGroup parent, boolean shown, int min, int max, int value) {
        NumberPicker p = new NumberPicker(c);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        if (shown) parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the picked day to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(c.getTime(), root);
    }
}
