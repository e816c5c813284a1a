package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * A dialog with year, month and day wheels (those its type flags turn on) inside the layout's
 * "timepicker" container, bounded by the range dates. returnData hands the picked day to the time
 * select listener.
 */
public class TimePickerView {
    public final PickerConfig options;
    public final ViewGroup contentView;
    public final Dialog dialog;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    private View clickView;

    public TimePickerView(@NonNull PickerConfig options) {
        this.options = options;
        contentView = (ViewGroup) LayoutInflater.from(options.context).inflate(options.layoutId, null);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        ViewGroup wheels = contentView.findViewById(ViewIds.timepicker);
        yearWheel = addWheel(wheels, 0);
        monthWheel = addWheel(wheels, 1);
        dayWheel = addWheel(wheels, 2);
        Calendar selected = options.selectedDate != null ? options.selectedDate : Calendar.getInstance();
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        setRange(yearWheel, startYear, options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100,
                selected.get(Calendar.YEAR));
        updateMonths(selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
        yearWheel.setOnItemSelectedListener(index -> updateMonths(valueOf(monthWheel), valueOf(dayWheel)));
        monthWheel.setOnItemSelectedListener(index -> updateDays(valueOf(dayWheel)));
        FrameLayout dialogView = new FrameLayout(options.context);
        dialogView.addView(contentView);
        dialog = new Dialog(options.context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(options.isCancelable);
    }

    private WheelView addWheel(ViewGroup parent, int type) {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.centerTextSize);
        wheel.setTextColorCenter(options.centerTextColor);
        wheel.setTextColorOut(options.outerTextColor);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        if (options.itemsVisible > 0) {
            wheel.setItemsVisibleCount(options.itemsVisible);
        }
        if (options.typeFlags[type]) {
            parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return wheel;
    }

    private static int valueOf(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /**
     * Shows first..last and selects value, kept within them.
     */
    private static void setRange(WheelView wheel, int first, int last, int value) {
        wheel.setAdapter(new NumberWheelAdapter(first, last));
        wheel.setCurrentItem(Math.max(first, Math.min(last, value)) - first);
    }

    private boolean isStartYear() {
        return options.startDate != null && valueOf(yearWheel) == options.startDate.get(Calendar.YEAR);
    }

    private boolean isEndYear() {
        return options.endDate != null && valueOf(yearWheel) == options.endDate.get(Calendar.YEAR);
    }

    private void updateMonths(int month, int day) {
        setRange(monthWheel, isStartYear() ? options.startDate.get(Calendar.MONTH) + 1 : 1,
                isEndYear() ? options.endDate.get(Calendar.MONTH) + 1 : 12, month);
        updateDays(day);
    }

    private void updateDays(int day) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(valueOf(yearWheel), valueOf(monthWheel) - 1, 1);
        int first = 1;
        int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (isStartYear() && valueOf(monthWheel) == options.startDate.get(Calendar.MONTH) + 1) {
            first = options.startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (isEndYear() && valueOf(monthWheel) == options.endDate.get(Calendar.MONTH) + 1) {
            last = options.endDate.get(Calendar.DAY_OF_MONTH);
        }
        setRange(dayWheel, first, last, day);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The picker's layout as the dialog holds it, in a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentView;
    }

    public void show(View clickView) {
        this.clickView = clickView;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hands the picked day, at midnight, to the time select listener.
     */
    public void returnData() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(valueOf(yearWheel), valueOf(monthWheel) - 1, valueOf(dayWheel));
        options.timeSelectListener.onTimeSelect(date.getTime(), clickView);
    }
}
