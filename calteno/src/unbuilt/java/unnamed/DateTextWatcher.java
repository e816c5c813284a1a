package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * A base text watcher that parses a date from the entered text and reports it through
 * {@link #onDateChanged(Long)}. It shows an error on the {@link TextInputLayout} if the text is not
 * a valid date or the date is outside the allowed date range.
 */
public abstract class DateTextWatcher extends SimpleTextWatcher {

    public final String outOfRangeText;
    @NonNull
    public final TextInputLayout layout;
    public final DateFormat format;
    public final CalendarConstraints constraints;
    public final Runnable invalidFormatRunnable;
    /**
     * Latest out-of-range error task; replaced on each out-of-range edit and removed on the next
     * text change.
     */
    public Runnable pendingRunnable;

    /**
     * Initialize an instance of {@link DateTextWatcher}.
     *
     * @param pattern the pattern shown in the invalid format error
     * @param format a {@link DateFormat} used for parsing a {@link Date} from user input
     * @param layout the {@link TextInputLayout} which displays text errors
     * @param constraints the {@link CalendarConstraints}
     */
    public DateTextWatcher(
            String pattern, DateFormat format, @NonNull TextInputLayout layout, CalendarConstraints constraints) {
        this.format = format;
        this.layout = layout;
        this.constraints = constraints;
        this.outOfRangeText =
                layout.getContext().getString(MaterialStrings.mtrl_picker_out_of_range);

        // Built once and reused, so removeCallbacks can cancel it by identity.
        this.invalidFormatRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        TextInputLayout layout = DateTextWatcher.this.layout;
                        // Replace the current error so it includes the date format pattern in its message.


                        DateFormat format = DateTextWatcher.this.format;
                        Context context = layout.getContext();

                        String formatHintText = String.format(
                                context.getString(MaterialStrings.mtrl_picker_invalid_format_use), pattern);

                        String startText =
                                context.getString(MaterialStrings.mtrl_picker_invalid_format);
                        // The example formats today's date with the same DateFormat, showing the
                        // expected input shape.
                        String example = String.format(
                                context.getString(MaterialStrings.mtrl_picker_invalid_format_example),
                                format.format(new Date(CalendarUtils.today().getTimeInMillis())));
                        layout.setError(startText + "\n" + formatHintText + "\n" + example);

                        // It's still an invalid date.
                        onInvalidDate();
                    }
                };
    }

    /**
     * Called with {@code null} whenever the text changes, and with the parsed date when the text
     * holds a valid date within the allowed range.
     */
    public abstract void onDateChanged(@Nullable Long date);

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
        // Remove any pending error callbacks so that they don't overwrite the error later.
        layout.removeCallbacks(invalidFormatRunnable);
        layout.removeCallbacks(pendingRunnable);
        // When text changes, clear the error. It will be set if the text is the wrong format.
        layout.setError(null);
        // Listeners drop any earlier date before parsing, so a later invalid edit never leaves a
        // stale value.
        onDateChanged(null);

        // Empty text shows no error and stays reported as null.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        try {
            Date calendarDate = format.parse(s.toString());
            layout.setError(null);
            long milliseconds = calendarDate.getTime();
            // The date must pass both the validator and the bounds check to be reported.
            if (constraints.getDateValidator().isValid(milliseconds)
                    && constraints.isWithinBounds(milliseconds)) {
                onDateChanged(calendarDate.getTime());
            } else {
                // It's out of range.
                pendingRunnable = createOutOfRangeRunnable(milliseconds);
                // A new task per edit captures this edit's milliseconds for the error text.
                postWithDelay(layout, pendingRunnable);
            }
        } catch (ParseException e) {
            // Delayed so the format error appears only after the user pauses; the next edit
            // cancels it.
            postWithDelay(layout, invalidFormatRunnable);
        }
    }

    /**
     * Called when Text changes to an invalid date entry.
     */
    public void onInvalidDate() {
    }

    public final Runnable createOutOfRangeRunnable(final long milliseconds) {
        return new Runnable() {
            @Override
            public void run() {
                // outOfRangeText is a format string filled with the rejected date.
                layout.setError(String.format(outOfRangeText, DateFormatUtils.formatDateAuto(milliseconds)));
                onInvalidDate();
            }
        };
    }

    public void postWithDelay(View view, Runnable runnable) {
        // Errors show 1000 ms after the last edit that produced them.
        view.postDelayed(runnable, 1000);
    }
}
