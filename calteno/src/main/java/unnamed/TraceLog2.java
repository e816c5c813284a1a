/*
 * Static logging front end: each level method checks the configured minimum level, then writeLog
 * builds a tag from the config tag, process id and thread id, and a body prefixed with the calling
 * frame's location, and hands both to every configured writer. Stack inspection works by creating
 * an Exception and indexing its trace, so the frame offsets in writeLog and getCallerTag depend on
 * the exact call depth of these methods. logConfig is shared static state, filled with defaults
 * when the class loads.
 */
package unnamed;

import android.os.Process;

import androidx.annotation.Nullable;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TraceLog2 {

	public static final StackTraceElement FALLBACK_ELEMENT = new StackTraceElement("ERR", "ERR", "ERR", 10000);

	public static LogConfig2 logConfig = new LogConfig2();

	static {
		logConfig.applyDefaults();
	}

	public static void debug(String tag, String msg) {
		LogExDef.LogLvl lvl = LogExDef.LogLvl.DEBUG;
		if (isLoggable(lvl)) {
			TraceLog2.writeLog(lvl, tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		LogExDef.LogLvl lvl = LogExDef.LogLvl.ERROR;
		if (isLoggable(lvl)) {
			TraceLog2.writeLog(lvl, tag, msg);
		}
	}

	public static String getCallerTag() {
		int nStackIndex = 0;

		StackTraceElement caller = null;
		// skip synthetic frames (lambdas, accessors) whose method names contain '$'
		while (true) {
			// getStackElement(n) reads trace index n+1; with nStackIndex 0 that is index 3:
			// getStackElement, getCallerTag, its caller, then that caller's caller. Frames whose
			// method name has a '$' push one deeper; the fallback element's method name has none,
			// so the loop ends.
			caller = getStackElement(nStackIndex + 2);
			if (caller.getMethodName().contains("$")) {
				nStackIndex++;
				continue;
			}

			break;
		}

		return "[" + caller.getFileName() + ":" + caller.getMethodName() + ":" + caller.getLineNumber() + "]";
	}

	public static String getCallerTag(int depth) {
		int nStackIndex = depth;

		StackTraceElement caller = null;
		while (true) {
			caller = getStackElement(nStackIndex + 2);
			if (caller.getMethodName().contains("$")) {
				nStackIndex++;
				continue;
			}

			break;
		}

		return "[" + caller.getFileName() + ":" + caller.getMethodName() + ":" + caller.getLineNumber() + "]";
	}

	/**
	 * Index 0 of the new trace is this method itself, hence the +1; a depth past the end of the
	 * trace yields FALLBACK_ELEMENT.
	 */
	public static StackTraceElement getStackElement(int nDepth) {
		StackTraceElement caller;
		int depth = nDepth + 1;

		StackTraceElement[] stacks = new Exception().getStackTrace();
		if (stacks.length >= 0 && depth < stacks.length) {
			caller = stacks[depth];
		}
		else {
			caller = FALLBACK_ELEMENT;
		}

		return caller;
	}

	public static String stackTraceToString(@Nullable Throwable t) {
		if (t != null) {
			StringWriter sWriter = new StringWriter();
			PrintWriter wr = new PrintWriter(sWriter);
			t.printStackTrace(wr);
			wr.close();
			return sWriter.toString();
		}
		else {
			return "null param";
		}
	}

	public static void info(String tag, String msg) {
		LogExDef.LogLvl lvl = LogExDef.LogLvl.INFO;
		if (isLoggable(lvl)) {
			TraceLog2.writeLog(lvl, tag, msg);
		}
	}

	public static boolean isLoggable(@Nullable LogExDef.LogLvl log_lvl) {
		// Compares enum ordinals, so a level passes when it is declared at or after the configured
		// one; a null level never logs.
		return log_lvl != null && log_lvl.ordinal() >= logConfig.level.ordinal();
	}

	public static void logException(String msg) {
		warnWithThrowable("", new Exception(msg));
	}

	public static String identityHex(Object o) {
		// Pads the identity hash to eight hex digits, so 255 gives 000000ff.
		return String.format("%08x", System.identityHashCode(o));
	}

	public static String identityHexWithTag(String tag, Object o) {
		return String.format("%s-%08x", tag, System.identityHashCode(o));
	}

	public static void verbose(String tag, String msg) {
		LogExDef.LogLvl lvl = LogExDef.LogLvl.VERBOSE;
		if (isLoggable(lvl)) {
			TraceLog2.writeLog(lvl, tag, msg);
		}

	}

	public static void warn(String tag, String msg) {
		LogExDef.LogLvl lvl = LogExDef.LogLvl.WARN;
		if (isLoggable(lvl)) {
			TraceLog2.writeLog(lvl, tag, msg);
		}
	}

	public static void warnWithThrowable(String tag, Throwable t) {
		LogExDef.LogLvl lvl = LogExDef.LogLvl.WARN;
		if (isLoggable(lvl)) {
			TraceLog2.writeLog(lvl, tag, stackTraceToString(t));
		}
	}

	public static void writeLog(LogExDef.LogLvl lvl, String additional_tag, String log_body) {
		StringBuilder sbTag = new StringBuilder();
		StringBuilder sbBody = new StringBuilder();
		// With config tag app, pid 1234 and thread 5 the tag is app-1234-T5.
		sbTag.append(logConfig.tag)
				.append('-')
				.append(Process.myPid())
				.append("-T")
				.append(Thread.currentThread().getId());

		// Index 3 is, in order after getStackElement, writeLog and the level method, the code that
		// asked to log; for logException the frame reported is logException itself.
		StackTraceElement caller = getStackElement(2);
		sbBody.append('[')
				.append(logConfig.enabled
						? caller.getClassName()
						: caller.getFileName())
				.append(':')
				.append(caller.getMethodName())
				.append(':')
				.append(caller.getLineNumber())
				.append(']');

		if (CommonUtils2.isNotEmpty(additional_tag)) {
			sbBody.append('[')
					.append(additional_tag)
					.append(']');
		}

		sbBody.append(' ')
				.append(log_body);

		for (LogExDef.ILogWriter writer : logConfig.writers) {
			writer.writeLog(lvl, sbTag.toString(), sbBody.toString());
		}
	}
}
