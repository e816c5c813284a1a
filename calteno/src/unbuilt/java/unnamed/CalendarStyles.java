/*
 * Loads the day, year and range styling of a Material date picker from the theme. The constructor
 * resolves the theme's materialCalendarStyle, reads the MaterialCalendar styleable from that
 * style, passes each style resource id to vn.a, builds rangePaint from the range fill color and
 * then recycles the TypedArray. All fields are final, so the object does not change once built.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyles {

    @NonNull
    public final vn dayStyle;
    @NonNull
    public final vn dayInvalidStyle;
    @NonNull
    public final vn daySelectedStyle;
    @NonNull
    public final vn dayTodayStyle;
    @NonNull
    public final vn yearStyle;
    @NonNull
    public final vn yearSelectedStyle;
    @NonNull
    public final vn yearTodayStyle;
    @NonNull
    public final Paint rangePaint;

    public CalendarStyles(@NonNull Context context) {
        // obtainStyledAttributes is given the resolved style resource, so the attributes come from
        // the calendar style rather than the context's own theme attributes.
        TypedArray calendarStylable =
                context.obtainStyledAttributes(
                        ThemeAttrs.getThemeIntOrThrow(
                                context, materialAttrs.materialCalendarStyle, MaterialCalendar.class.getCanonicalName
                                        ()),
                        CalendarItemStyleable.MaterialCalendar);
        // A missing attribute gives resource id 0, which is passed to vn.a as is.
        dayStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_dayInvalidStyle,
                0));
        daySelectedStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColor = gp.a(context, calendarStylable,
                CalendarItemStyleable.MaterialCalendar_rangeFillColor);
        yearStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_yearSelectedStyle,
                0));
        yearTodayStyle = vn.a(context, calendarStylable.getResourceId(CalendarItemStyleable.MaterialCalendar_yearTodayStyle, 0));
        rangePaint = new Paint();
        // Only the default color is kept, so state-specific colors in the list never reach
        // rangePaint.
        rangePaint.setColor(rangeFillColor.getDefaultColor());
        // Must come after every read, since a TypedArray may not be used once recycled.
        calendarStylable.recycle();
    }
}
