/*
 * Base for ICU PeriodBuilder implementations that turn a millisecond delta into a Duration through
 * a FormatSpecs.SpecBuilder. The data set's createDuration is tried first, then the subclass's
 * createCustom, then one of the data set's default unit. withLocale creates a new builder only
 * when the locale changes the data set.
 */
package unnamed;

import com.ibm.icu.impl.duration.PeriodBuilder;

import java.util.TimeZone;

public abstract class BasePeriodBuilder implements PeriodBuilder {
    public FormatSpecs.SpecBuilder dataSet;

    @Override
    public PeriodBuilder withTimeZone(TimeZone tz) {
        return this;
    }

    public BasePeriodBuilder(FormatSpecs.SpecBuilder dataSet) {
        this.dataSet = dataSet;
    }

    public long convert(TimeUnit2 unit) {
        return FormatSpecs.durationOf(unit);
    }

    @Override
    public Duration create(long timeDelta) {
        return this.createWithReferenceDate(timeDelta, System.currentTimeMillis());
    }

    @Override
    public PeriodBuilder withLocale(String locName) {
        FormatSpecs.SpecBuilder newset = this.dataSet.forLocale(locName);
        return newset != this.dataSet ? this.withLocaleData(newset) : this;
    }

    @Override
    public Duration createWithReferenceDate(long timeDiff, long refDate) {
        // A delta such as -90000 is passed on as 90000 with inPast true.
        boolean inPast = timeDiff < 0L;
        if (inPast) {
            timeDiff = -timeDiff;
        }

        Duration result = this.dataSet.createDuration(timeDiff, inPast);
        if (result == null) {
            result = this.createCustom(timeDiff, refDate, inPast);
            if (result == null) {
                // The last fallback ensures a non-null result even when both the data set and the
                // subclass produce nothing.
                result = Duration.of(1.0F, this.dataSet.getDefaultUnit()).inPast(inPast);
            }
        }

        return result;
    }

    public abstract Duration createCustom(long timeDiff, long refDate, boolean inPast);

    public abstract PeriodBuilder withLocaleData(FormatSpecs.SpecBuilder dataSet);
}
