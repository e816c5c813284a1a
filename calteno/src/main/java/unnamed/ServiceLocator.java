/*
 * Process-wide registry that maps an interface class to its implementation object. Services are
 * either registered directly or built lazily by a factory registered for the class, with
 * defaultFactory as a fallback. A created instance is cached and returned on later lookups. One
 * instance, held in a nested holder class, owns both maps, and each static method goes through
 * getInstance.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.service.IService;
import com.calteno.open.foundation.utils.service.IServiceFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能描述：服务定位器：所有服务存储
 */
public class ServiceLocator {
    /**
     * Key： Class， 某接口类的类型
     * Value：实现了某接口类
     */
    public final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    public final Map<Class<?>, IServiceFactory> factories = new ConcurrentHashMap<>();
    @SuppressWarnings("FieldCanBeLocal")
    public IServiceFactory defaultFactory = null;

    private ServiceLocator() {
    }

    public static class ServiceLocatorHolder {
        public static ServiceLocator instance = new ServiceLocator();

        private ServiceLocatorHolder() {
        }

        public static ServiceLocator getInstance() {
            return instance;
        }
    }

    public static ServiceLocator getInstance() {
        return ServiceLocatorHolder.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(@NonNull Class<T> clazz) {
        Object obj = getInstance().services.get(clazz);
        if (null != obj) {
            return (T) obj;
        }

        // 如果发现在主线程调用了该方法，输出日志
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Logger4.warn("library-module-api", "get service in UI thread");
        }

        IServiceFactory factory = null;
        factory = getInstance().factories.get(clazz);
        if (null == factory) {
            factory = getInstance().defaultFactory;
        }
        if (null == factory) {
            // With no factory at all this returns null, since obj is still null here.
            return (T) obj;
        }
        synchronized (getInstance().services) {
            obj = getInstance().services.get(clazz);
            if (null != obj) {
                return (T) obj;
            }

            obj = factory.createService(clazz);
            // A null from the factory is not cached, so the next call asks the factory again.
            if (null != obj) {
                getInstance().services.put(clazz, obj);
            }
        }
        return (T) obj;
    }

    /**
     * 注册服务创建工厂
     */
    public static void registerFactory(@NonNull Class<?> clazz, @NonNull IServiceFactory factory) {
        synchronized (getInstance().factories) {
            getInstance().factories.put(clazz, factory);
        }
    }

    /**
     * 注册服务对象
     */
    public static <T extends IService> void registerService(@NonNull Class<T> clazz, @NonNull T service) {
        synchronized (getInstance().services) {
            getInstance().services.put(clazz, service);
        }
    }

    /**
     * Calls unbind on an IService before dropping it. A factory registered for the class stays, so
     * a later getService can build a new instance.
     */
    public static void removeService(@NonNull Class<?> clazz) {
        synchronized (getInstance().services) {
            Object obj = getInstance().services.get(clazz);
            if (obj instanceof IService) {
                ((IService) obj).unbind();
            }
            getInstance().services.remove(clazz);
        }
    }
}
