/*
 * Builds a period in one fixed time unit, and only when the given spec's unit mask includes that
 * unit.
 */
package unnamed;

import com.ibm.icu.impl.duration.PeriodBuilder;

public class DurationFormatter extends BasePeriodBuilder {
	public TimeUnit2 unit;

	public DurationFormatter(TimeUnit2 unit, BuilderFactory.SpecBuilder inst) {
		super(inst);
		this.unit = unit;
	}

	public static DurationFormatter create(TimeUnit2 unit, BuilderFactory.SpecBuilder fi) {
		// Bit unit.index of unitMask must be set; index 2, for example, needs bit value 4, and
		// otherwise null is returned.
		if (fi != null && (fi.unitMask() & (1 << unit.index)) != 0) {
			return new DurationFormatter(unit, fi);
		}
		return null;
	}

	@Override
	public PeriodValue createCustom(long counter, long delta, boolean runnable) {
		if (unit == null) {
			return null;
		}
		return PeriodValue.of((float) ((double) counter / convert(unit)), unit).inPast(runnable);
	}

	@Override
	public PeriodBuilder withLocaleData(BuilderFactory.SpecBuilder inst) {
		return create(unit, inst);
	}
}
