package unnamed;

import android.content.Context;

import com.calteno.open.framework.ui.widget.pickerview.picker.listener.CustomListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnTimeSelectListener;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * Builder that fills a PickerConfig for the date and time wheels and hands it to TimePickerView;
 * every setter returns this for chaining.
 */
public class TimePickerBuilder {
    public final PickerConfig options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerConfig(2);
        options.context = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int layoutId, CustomListener customListener) {
        options.layoutId = layoutId;
        options.customListener = customListener;
        return this;
    }

    /**
     * Which of the year, month, day, hour, minute and second wheels show.
     */
    public TimePickerBuilder setType(boolean[] type) {
        options.typeFlags = type;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        options.itemsVisible = count;
        return this;
    }

    /**
     * Horizontal text offsets of the six wheels; the wheels draw their text centred.
     */
    public TimePickerBuilder setOffsets(int year, int month, int day, int hour, int minute, int second) {
        return this;
    }

    public TimePickerBuilder setCancelable(boolean cancelable) {
        options.isCancelable = cancelable;
        return this;
    }

    /**
     * The wheels' text size in sp.
     */
    public TimePickerBuilder setTextSize(int size) {
        options.centerTextSize = size;
        return this;
    }

    public TimePickerBuilder setSpacing(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) {
        options.dividerType = type;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        options.selectedDate = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
