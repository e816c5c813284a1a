/*
 * A lazily created singleton, built with double-checked locking on a volatile field, that looks
 * services up by class name in a static concurrent map shared by every caller; an unknown name
 * returns null.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry2 {

    public static final Map<String, Service2> services = new ConcurrentHashMap<>();

    public static volatile ServiceRegistry2 instance = null;

    private ServiceRegistry2() {
    }

    public static ServiceRegistry2 getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry2.class) {
                if (instance == null) {
                    instance = new ServiceRegistry2();
                }
            }
        }
        return instance;
    }

    public Service2 getService(final String serviceClassName) {
        return services.get(serviceClassName);
    }
}
