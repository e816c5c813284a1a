/*
 * Process-wide registry mapping a class to one service object, held in a ConcurrentHashMap of a
 * single instance created by the nested holder class. getEmotionLog returns the registered
 * IEmotionLog, registering an EmotionLogger first when none is present.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.emotionkeyboard.listener.IEmotionLog;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator4 {

    public static class ServiceLocatorHolder {
        public static ServiceLocator4 INSTANCE = new ServiceLocator4();

        private ServiceLocatorHolder() {
        }

        public static ServiceLocator4 getInstance() {
            return INSTANCE;
        }
    }

    public static ServiceLocator4 getInstance() {
        return ServiceLocatorHolder.getInstance();
    }

    @NonNull
    public static IEmotionLog getEmotionLog() {
        IEmotionLog log = getInstance().getService(IEmotionLog.class);
        if (log == null) {
            log = new EmotionLogger();
            getInstance().registerService(IEmotionLog.class, log);
        }
        return log;
    }

    public ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceLocator4() {
        super();
    }

    /**
     * Returns null for a null class or an unregistered one; the cast is unchecked, so it relies on
     * the registered object matching its key.
     */
    public <T> T getService(Class<T> clazz) {
        T result = null;
        try {
            if (clazz != null) {
                result = (T) services.get(clazz);
            }
        } catch (Throwable ex) {
        }
        return result;
    }

    /**
     * A null class or service is ignored, and registering the same class again replaces the
     * earlier object.
     */
    public void registerService(Class<?> clazz, Object service) {
        if (clazz == null || service == null) {
            return;
        }
        services.put(clazz, service);
    }
}
