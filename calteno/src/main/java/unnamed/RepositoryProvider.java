package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Service instances by the interface they serve, as a ServiceRegistry builder registered them.
 */
public class RepositoryProvider {
    private final Map<Class<?>, Object> services;

    public RepositoryProvider(Map<Class<?>, Object> services) {
        this.services = new HashMap<>(services);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) services.get(type);
    }
}
