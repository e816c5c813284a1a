/*
 * Gates log output on two shared static fields, enabled and level, which setLevel changes
 * together. Each method first asks AndroidInstantRuntime whether $ipChange supports its key; if
 * so, it hands the call to the dispatcher and skips its own body. Otherwise the one-argument forms
 * use the tag "ImageKnife" and forward to their two-argument form. Only error and warn go on to
 * android.util.Log.
 */
package unnamed;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 实现日志输出功能.
 */
public class DebugLogger2 {
    /**
     * Starts false, so nothing is logged until setLevel accepts a level; no method here sets it
     * back to false.
     */
    public static boolean enabled = false;
    public static int level = Log.INFO;

    public static void verbose(String logString) {
    	// With a supported key, the dispatcher's work replaces the body entirely, including the
    	// enabled check.
    	if(AndroidInstantRuntime.support($ipChange,"28661")){
    		$ipChange.ipc$dispatch("28661",new Object[]{logString});
        	return ;
    	}
        // Forwards only when level is DEBUG (3) or lower, so under the default INFO (4) this call
        // is dropped even after logging is enabled.
        if (enabled && level <= Log.DEBUG) {
            DebugLogger2.verbose("ImageKnife", logString);
        }
    }

    public static void verbose(String tag, String logString) {
    	if(AndroidInstantRuntime.support($ipChange,"28630")){
    		$ipChange.ipc$dispatch("28630",new Object[]{tag,logString});
        	return ;
    	}
        if (enabled) {
            // Nothing is written at this level.
            int currentLevel = level;
        }
    }

    public static void debug(String logString) {
    	if(AndroidInstantRuntime.support($ipChange,"28869")){
    		$ipChange.ipc$dispatch("28869",new Object[]{logString});
        	return ;
    	}
        // Passes at DEBUG or INFO; after setLevel(Log.WARN), for example, level is 5 and the call
        // is dropped.
        if (enabled && level <= Log.INFO) {
            DebugLogger2.debug("ImageKnife", logString);
        }
    }

    public static void debug(String tag, String logString) {
    	if(AndroidInstantRuntime.support($ipChange,"28783")){
    		$ipChange.ipc$dispatch("28783",new Object[]{tag,logString});
        	return ;
    	}
        if (enabled) {
            // Nothing is written at this level.
            int currentLevel = level;
        }
    }

    public static void setLevel(int i) {
    	if(AndroidInstantRuntime.support($ipChange,"28893")){
    		$ipChange.ipc$dispatch("28893",new Object[]{i});
        	return ;
    	}
        // Values above Log.ERROR, such as Log.ASSERT (7), are ignored and leave both fields
        // unchanged; anything up to 6 is taken, including values below Log.VERBOSE.
        if (i <= Log.ERROR) {
            enabled = true;
            level = i;
        }
    }

    public static boolean isEnabled() {
    	if(AndroidInstantRuntime.support($ipChange,"28899")){
    		return (boolean)$ipChange.ipc$dispatch("28899",new Object[]{});
    	}
        return enabled;
    }

    public static void error(String tag, String logString) {
    	if(AndroidInstantRuntime.support($ipChange,"28677")){
    		$ipChange.ipc$dispatch("28677",new Object[]{tag,logString});
        	return ;
    	}
        // setLevel only stores levels up to Log.ERROR, so this test passes whenever logging was
        // turned on through setLevel.
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, logString);
        }
    }

    public static void warn(String logString) {
    	if(AndroidInstantRuntime.support($ipChange,"29018")){
    		$ipChange.ipc$dispatch("29018",new Object[]{logString});
        	return ;
    	}
    	warn("ImageKnife", logString);
    }
    public static void warn(String tag, String logString) {
    	if(AndroidInstantRuntime.support($ipChange,"28963")){
    		$ipChange.ipc$dispatch("28963",new Object[]{tag,logString});
        	return ;
    	}
        // Writes at levels up to WARN (5); after setLevel(Log.ERROR), warnings are dropped.
        if (enabled && level <= Log.WARN) {
            Log.w(tag, logString);
        }
    }

	private static transient IpChange $ipChange;

}
