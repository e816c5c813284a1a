/*
 * ILogger that forwards each call to an optional delegate and also records it as a timestamped
 * line in an in-memory queue. Everything is gated by isEnabled, which is true only while a
 * delegate is set and reports itself enabled, so without a delegate nothing is forwarded or
 * queued. Each of v, d, i, w and e has three overloads: plain messages and messages with a
 * throwable go through appendThrowable, format-plus-args calls through appendFormatted. Queuing
 * also needs the public logBuffer field to hold a queue. One shared instance is reached through
 * Companion.getInstance(), which reads it from Holder, and setDelegate connects the real logger to
 * it.
 */
package unnamed;

import com.calteno.open.theme.download.interfaces.ILogger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 带队列日志
 */
public final class QueueLogger implements ILogger {

    /**
     * Static entry point; Companion.getInstance() returns the shared logger.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Receives every forwarded call and, through its own isEnabled, decides whether this logger
     * does anything at all.
     */
    public ILogger delegate;
    /**
     * Created on first use by getDateFormat with Locale.US, so timestamps keep the same digits and
     * layout whatever the device locale.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Lines are only ever added here; while this is null the append methods return at once.
     */
    public Queue<String> logBuffer;

    /**
     * Holds the single shared instance, built when Holder is first loaded, that is on the first
     * getInstance call.
     */
    public static final class Holder {
        @NotNull
        public static final Holder INSTANCE = new Holder();
        @NotNull
        public static final QueueLogger instance = new QueueLogger(null);

        private Holder() {
        }

        @NotNull
        public final QueueLogger getInstance() {
            return instance;
        }
    }

    private QueueLogger() {
    }

    public final SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        }
        SimpleDateFormat simpleDateFormat = dateFormat;
        return simpleDateFormat;
    }

    /**
     * Formats only when args are given, so a message containing "%" with no args is stored as
     * written; a null format becomes "" before String.format. Example: "got %d" with args [3]
     * becomes "got 3".
     */
    public final void appendFormatted(String level, String format, Object... args) {
        if (logBuffer == null) return;
        if (args.length != 0) {
            if (format == null) {
                format = "";
            }
            format = String.format(format, Arrays.copyOf(args, args.length));
        }
        // Line shape is "<timestamp> level: text". The queued line does not record which of v, d,
        // i, w or e was called; only the level argument appears.
        String string = getDateFormat().format(new Date()) + " " + level + ": " + format;
        logBuffer.add(string);
    }

    /**
     * Only the throwable's message is kept, not its stack trace. Example: level "Net", message
     * "done" and an exception with message "timeout" give "<timestamp> Net: done    timeout" with
     * four spaces; a throwable without a message appends "null".
     */
    public final void appendThrowable(String level, String message, Throwable throwable) {
        if (logBuffer == null) return;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getDateFormat().format(new Date()));
        stringBuilder.append(" ");
        stringBuilder.append(level);
        stringBuilder.append(": ");
        stringBuilder.append(message);
        if (throwable != null) {
            stringBuilder.append("    ");
            stringBuilder.append(throwable.getMessage());
        }
        logBuffer.add(stringBuilder.toString());
    }

    @Override
    public void d(@Nullable String level, @Nullable String msg) {
        // The delegate gets the call first, then the same text is queued; every overload below
        // keeps this order.
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.d(level, msg);
            }
            appendThrowable(level, msg, null);
        }
    }

    @Override
    public void d(@Nullable String level, @Nullable String message, @NotNull Object... args) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                // The varargs are copied once for the delegate and once for the queue, so each
                // receives its own array.
                callback.d(level, message, Arrays.copyOf(args, args.length));
            }
            this.appendFormatted(level, message, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public void d(@Nullable String level, @Nullable String message, @Nullable Throwable throwable) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.d(level, message, throwable);
            }
            appendThrowable(level, message, throwable);
        }
    }

    @Override
    public void e(@Nullable String level, @Nullable String msg) {
        // Error-level calls follow the same forward-then-queue steps as the debug ones.
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.e(level, msg);
            }
            appendThrowable(level, msg, null);
        }
    }

    @Override
    public void e(@Nullable String level, @Nullable String message, @NotNull Object... args) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.e(level, message, Arrays.copyOf(args, args.length));
            }
            this.appendFormatted(level, message, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public void e(@Nullable String level, @Nullable String message, @Nullable Throwable throwable) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.e(level, message, throwable);
            }
            appendThrowable(level, message, throwable);
        }
    }

    @Override
    public void i(@Nullable String level, @Nullable String msg) {
        // Info-level calls use the same pattern.
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.i(level, msg);
            }
            appendThrowable(level, msg, null);
        }
    }

    @Override
    public void i(@Nullable String level, @Nullable String message, @NotNull Object... args) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.i(level, message, Arrays.copyOf(args, args.length));
            }
            this.appendFormatted(level, message, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public void i(@Nullable String level, @Nullable String message, @Nullable Throwable throwable) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.i(level, message, throwable);
            }
            appendThrowable(level, message, throwable);
        }
    }

    @Override
    public boolean isEnabled() {
        // False whenever no delegate is set, which also stops queuing, so the buffer only fills
        // while a delegate is attached and enabled.
        ILogger callback = delegate;
        return callback != null && callback.isEnabled();
    }

    @Override
    public void v(@Nullable String level, @Nullable String msg) {
        // Verbose calls use the same gate, forwarding and queuing as the other levels.
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.v(level, msg);
            }
            appendThrowable(level, msg, null);
        }
    }

    @Override
    public void v(@Nullable String level, @Nullable String message, @NotNull Object... args) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.v(level, message, Arrays.copyOf(args, args.length));
            }
            this.appendFormatted(level, message, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public void v(@Nullable String level, @Nullable String message, @Nullable Throwable throwable) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.v(level, message, throwable);
            }
            appendThrowable(level, message, throwable);
        }
    }

    @Override
    public void w(@Nullable String level, @Nullable String msg) {
        // Warning calls follow the same steps.
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.w(level, msg);
            }
            appendThrowable(level, msg, null);
        }
    }

    @Override
    public void w(@Nullable String level, @Nullable String message, @NotNull Object... args) {
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.w(level, message, Arrays.copyOf(args, args.length));
            }
            this.appendFormatted(level, message, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public void w(@Nullable String level, @Nullable String message, @Nullable Throwable throwable) {
        // The delegate receives the throwable object itself, while the queue keeps only its
        // message.
        if (isEnabled()) {
            ILogger callback = delegate;
            if (callback != null) {
                callback.w(level, message, throwable);
            }
            appendThrowable(level, message, throwable);
        }
    }

    /**
     * Passing null turns the whole logger off, queuing included, because isEnabled then returns
     * false.
     */
    public final void setDelegate(@Nullable ILogger delegate) {
        this.delegate = delegate;
    }

    public QueueLogger(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final QueueLogger getInstance() {
            // Every call returns the same instance held in Holder.
            return QueueLogger.Holder.INSTANCE.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
