/*
 * Decides once, at class load, whether coroutine debug mode and stack-trace recovery are on, and
 * holds a shared sequence counter that starts at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public final class DebugFlags2 {
    /**
     * This is fixed at false, so getAssertionsEnabled always reports false.
     */
    public static final boolean assertionsEnabled = false;

    public static final boolean debugEnabled;

    public static final boolean stacktraceRecoveryEnabled;

    @NotNull
    public static final AtomicLong sequenceNumber = new AtomicLong(0);

    static {
        String property = ConfigKt.getStringOrNull("kotlinx.coroutines.debug");
        boolean recovery = true;
        boolean debug = false;
        if (property != null) {
            // "on" and "" enable debugging, "off" and "auto" leave it disabled, anything else is rejected
            boolean recognized = false;
            // Each hash check only narrows the candidates and equals confirms the match, so a
            // string with a colliding hash still ends as unrecognized.
            int hashCode = property.hashCode();
            if (hashCode != 0) {
                if (hashCode != 3551) {
                    if (hashCode != 109935) {
                        if (hashCode == 3005871 && property.equals("auto")) {
                            recognized = true;
                        }
                    } else if (property.equals("off")) {
                        recognized = true;
                    }
                } else if (property.equals("on")) {
                    debug = true;
                    recognized = true;
                }
            } else if (property.equals("")) {
                debug = true;
                recognized = true;
            }
            if (!recognized) {
                // Because this is thrown from the static initializer, loading the class fails, and
                // every later use of the class fails too.
                throw new IllegalStateException(("System property 'kotlinx.coroutines.debug' has unrecognized value '" + property + '\'').toString());
            }
        }

        debugEnabled = debug;
        // Recovery needs debug on and its own setting not set to false. With the property unset,
        // debug stays off, so recovery is off too.
        if (!debug || !ConfigKt.getBooleanOrDefault("kotlinx.coroutines.stacktrace.recovery", true)) {
            recovery = false;
        }

        stacktraceRecoveryEnabled = recovery;
    }

    public static final boolean getAssertionsEnabled() {
        return assertionsEnabled;
    }

    public static final boolean getDebugEnabled() {
        return debugEnabled;
    }

    public static final boolean getStacktraceRecoveryEnabled() {
        return stacktraceRecoveryEnabled;
    }

    @NotNull
    public static final AtomicLong getSequenceNumber() {
        return sequenceNumber;
    }
}
