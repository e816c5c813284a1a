/*
 * An abstract millisecond clock. getSystemClock returns the shared SYSTEM_CLOCK, which reads
 * TimeUtils.currentTimeMillis, and subclasses can supply other readings.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class TimeSource3 {

    public static TimeSource3 getSystemClock() {
        return SYSTEM_CLOCK;
    }

    public static final TimeSource3 SYSTEM_CLOCK = new TimeSource3() {
        @Override
        public long currentTimeMillis() {
            return TimeUtils.currentTimeMillis();
        }
    };

    public abstract long currentTimeMillis();
}
