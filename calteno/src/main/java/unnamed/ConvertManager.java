/*
 * Keeps one shared instance that looks up services by interface type in ServiceLocator3. On its
 * first init, it registers default implementations for the three convert interfaces that have
 * nothing registered yet. A caller that wants its own implementation must register it before init.
 * Init only fills the gaps and ignores later calls.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.convert.ConvertSearchWebViewImpl;

public class ConvertManager {

    public static volatile ConvertManager sInstance;

    public Context appContext;

    public volatile boolean initialized;

    private ConvertManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock stops two threads from each building an instance.
     */
    public static ConvertManager getInstance() {
        if (sInstance == null) {
            synchronized (ConvertManager.class) {
                if (sInstance == null) {
                    sInstance = new ConvertManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * The cast is unchecked, so a registered object of the wrong type fails only where the caller
     * uses it. When nothing is registered, AssertUtil is called and null is returned.
     */
    public <T> T getService(Class<? super T> typeCls) {
        Object service = ServiceLocator3.get(typeCls);
        if (service == null) {
            AssertUtil.d(String.format("%s 没有实现类", typeCls));
        }
        return (T) service;
    }



    /**
     * The body runs once, and later calls return at once and keep the first context.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        appContext = context;
        //未注册时使用默认实现
        if (ServiceLocator3.get(ConvertInterface.Tools.class) == null) {
            ServiceLocator3.register(ConvertInterface.Tools.class, new ConvertToolsImpl());
        }
        if (ServiceLocator3.get(ConvertInterface.LocalCache.class) == null) {
            ServiceLocator3.register(ConvertInterface.LocalCache.class, new SharedPrefsLocalCache());
        }

        if (ServiceLocator3.get(ConvertInterface.ISearchWebViewProvider.class) == null) {
            ServiceLocator3.register(ConvertInterface.ISearchWebViewProvider.class, new ConvertSearchWebViewImpl());
        }

        initialized = true;
    }
}
