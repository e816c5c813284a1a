/*
 * Holds the settings for an EventBus instance, and its getters fall back to defaults when no
 * logger or main-thread support was supplied. Main-thread support is built from the Android main
 * Looper when one can be obtained. Logging and sending of subscriber errors default to on, and
 * throwing them defaults to off.
 */
package unnamed;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBusConfig {

    public Logger logger;
    public MainThreadSupport mainThreadSupport;

    public boolean logSubscriberErrors = true;
    public boolean logUnhandledEvents = true;
    public boolean sendSubscriberErrors = true;
    public boolean sendUnhandledEvents = true;
    public boolean throwSubscriberErrors;
    public boolean eventInheritance = true;
    public boolean ignoreGeneratedIndex;
    public boolean strictMethodVerification;
    public List<SubscriberInfoIndex> subscriberInfoIndexes;

    /**
     * Defaults to a single cached thread pool shared by every config that does not replace it.
     */
    public ExecutorService executorService = DEFAULT_EXECUTOR;

    public Logger getLogger() {
        if (logger != null) {
            return logger;
        } else {
            return Logger.Default.get();
        }
    }

    /**
     * An explicit value wins; otherwise, on Android, the main Looper is wrapped in handler-based
     * support, and in every other case the result is null.
     */
    public MainThreadSupport getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else if (AndroidChecks.isAndroid()) {
            Object looperOrNull = getMainLooperOrNull();
            return looperOrNull != null ? new MainThreadSupport.AndroidHandlerMainThreadSupport((Looper) looperOrNull) : null;
        }
        return null;
    }

    public static Object getMainLooperOrNull() {
        // A null return here makes getMainThreadSupport return null instead of failing.
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            // Not really a functional Android (e.g. "Stub!" maven dependencies)
            return null;
        }
    }

    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
}
