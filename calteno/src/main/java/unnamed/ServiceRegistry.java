package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a lookup of service instances by the interface they serve: builder().create() gives an empty builder,
 * register adds an instance under its interface, build hands the lookup out as a RepositoryProvider.
 */
public class ServiceRegistry {

    public static ServiceRegistry builder() {
        return new ServiceRegistry();
    }

    public Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Class<?>, Object> services = new HashMap<>();

        public <T> Builder register(Class<T> type, T service) {
            services.put(type, service);
            return this;
        }

        public RepositoryProvider build() {
            return new RepositoryProvider(services);
        }
    }
}
