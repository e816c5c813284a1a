/*
 * Measures elapsed time from the system ticker over one or more start and stop intervals.
 * accumulatedNanos holds the finished intervals, and while running, startTick marks the open one;
 * elapsedNanos and toString read both. start is allowed only when stopped and stop only when
 * running; otherwise each throws IllegalStateException.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Ticker;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;

/**
 * 计时器
 */
@GwtCompatible
public final class Stopwatch {

    public final Ticker timeSource;
    public       boolean running;
    public       long    startTick;
    public       long    accumulatedNanos;

    public static Stopwatch createUnstarted() {
        return new Stopwatch();
    }

    public static Stopwatch createStarted() {
        return new Stopwatch().start();
    }

    public Stopwatch() {
        timeSource = Ticker.systemTicker();
    }

    public long elapsed(TimeUnit unit) {
        // convert truncates, so 1,999,999 ns in MILLISECONDS gives 1.
        return unit.convert(elapsedNanos(), NANOSECONDS);
    }

    public final long elapsedNanos() {
        // For example, 2,000 ns accumulated, a start at tick 10,000 and a read at 13,000 give
        // 3,000 + 2,000 = 5,000 ns.
        return running ? timeSource.read() - startTick + accumulatedNanos : accumulatedNanos;
    }

    @CanIgnoreReturnValue
    public Stopwatch start() {
        // 已经启动了，就不能再启动了
        Preconditions.checkState(!running, "This stopwatch is already running.");
        running = true;
        startTick = timeSource.read();
        return this;
    }

    @CanIgnoreReturnValue
    public Stopwatch stop() {
        // The tick is read before the state check, so the time the check takes is not counted in
        // the interval.
        long tick = timeSource.read();
        Preconditions.checkState(running, "This stopwatch is already stopped.");

        running = false;
        accumulatedNanos += tick - startTick;
        return this;
    }

    @Override
    public String toString() {
        long nanos = elapsedNanos();
        TimeUnit unit = chooseUnit(nanos);
        // Divides by the nanos in one unit; for example, 1,500,000 ns picks MILLISECONDS and gives
        // 1.5 before formatCompact formats it.
        double value = (double) nanos / NANOSECONDS.convert(1, unit);

        return TimeUtils.formatCompact(value) + " " + unitAbbreviation(unit);
    }

    // 不同缩写
    public static String unitAbbreviation(TimeUnit unit) {
        switch (unit) {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                return "\u03bcs"; // μs
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
            default:
                // Not reached, since all seven TimeUnit constants have a case above.
                throw new AssertionError();
        }
    }

    // 根据纳秒转换为，天/时/分/秒/毫秒/微秒/纳秒的单位
    public static TimeUnit chooseUnit(long nanos) {
        // Picks the largest unit that holds at least one whole unit; for example, 90 seconds picks
        // MINUTES, and 0 or negative nanos fall through to NANOSECONDS.
        if (DAYS.convert(nanos, NANOSECONDS) > 0) {
            return DAYS;
        }
        if (HOURS.convert(nanos, NANOSECONDS) > 0) {
            return HOURS;
        }
        if (MINUTES.convert(nanos, NANOSECONDS) > 0) {
            return MINUTES;
        }
        if (SECONDS.convert(nanos, NANOSECONDS) > 0) {
            return SECONDS;
        }
        if (MILLISECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MILLISECONDS;
        }
        if (MICROSECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MICROSECONDS;
        }
        return NANOSECONDS;
    }
}
