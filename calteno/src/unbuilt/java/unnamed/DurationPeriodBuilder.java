/*
 * Period builder that expresses a duration with at most two of the time units enabled in its data
 * set's mask, scanning the units in table order.
 */
package unnamed;

import com.ibm.icu.impl.duration.PeriodBuilder;

public class DurationPeriodBuilder extends BasePeriodBuilder {
    public DurationPeriodBuilder(FormatSpecs.SpecBuilder data) {
        super(data);
    }

    @Override
    public PeriodBuilder withLocaleData(FormatSpecs.SpecBuilder data) {
        return create3(data);
    }

    public static DurationPeriodBuilder create3(FormatSpecs.SpecBuilder data) {
        // Null data yields null instead of a builder.
        return data == null ? null : new DurationPeriodBuilder(data);
    }

    @Override
    public PeriodValue createCustom(long millis, long count, boolean modified) {
        short count_mask = this.dataSet.unitMask();

        double val;
        PeriodValue result = null;

        for (int i = 0; i < TimeUnit2.units.length; ++i) {
            // Bit i of the mask enables units[i].
            if (((1 << i) & count_mask) != 0) {
                TimeUnit2 unit = TimeUnit2.units[i];
                long unit_ms = this.convert(unit);

                if (millis < unit_ms && result == null) {
                    continue;
                }
                val = (double) millis / unit_ms;
                if (result != null) {
                    if (val >= 1) result = result.and((float) val, unit);
                    break;
                }
                if (val < 2) {
                    result = PeriodValue.of(1, unit).withModified(modified);
                    millis -= unit_ms;
                    continue;
                }
                result = PeriodValue.of((float) val, unit);
                break;
            }
        }
        return result;
    }
}
