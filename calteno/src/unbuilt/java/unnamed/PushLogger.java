/*
 * Wraps the push SDK's logger in a lazily created process-wide instance that forwards every
 * interface call unchanged to getValue(). The first call to init or initWithDir configures the
 * wrapped logger with the app's debuggable flag and a log directory; any later call is ignored.
 * getInstance creates the instance on first use with a DefaultLogger, using double-checked locking
 * on the class.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;

/**
 * 推送 SDK 日志代理（单例），调用转发给被代理的日志实现。
 */
public class PushLogger extends ProxyValue<com.meizu.d.f> implements com.meizu.d.f {
    public static PushLogger instance;

    public boolean initialized = false;

    public PushLogger(com.meizu.d.f logger) {
        super(logger);
    }

    public static PushLogger getInstance() {
        if (null == instance) {
            synchronized (PushLogger.class) {
                if (null == instance) {
                    instance = new PushLogger(new DefaultLogger());
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        initWithDir(context, null);
    }

    /**
     * The flag is set before the configuration calls, so if either one throws, later calls still
     * return early and configuration is never retried. With a null dir the path is the documents
     * path plus "/pushSdk/" plus the package name, e.g. for package x.y it ends in /pushSdk/x.y.
     */
    public void initWithDir(Context context, String dir) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Passes true only when FLAG_DEBUGGABLE is set in the app's ApplicationInfo flags.
        a((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        a(dir == null ? MzSystemUtils.getDocumentsPath(context) + "/pushSdk/" + context.getPackageName() : dir);
    }

    @Override
    public void b(String s, String s1) {
        getValue().b(s, s1);
    }

    @Override
    public void c(String s, String s1) {
        getValue().c(s, s1);
    }

    @Override
    public void d(String s, String s1) {
        getValue().d(s, s1);
    }

    @Override
    public void a(String s, String s1) {
        getValue().a(s, s1);
    }

    @Override
    public void a(String s, String s1, Throwable throwable) {
        getValue().a(s, s1, throwable);
    }

    @Override
    public void a(boolean b) {
        getValue().a(b);
    }

    @Override
    public void a(String s) {
        getValue().a(s);
    }

    @Override
    public boolean a() {
        return getValue().a();
    }

    @Override
    public void b(boolean b) {
        getValue().b(b);
    }
}
