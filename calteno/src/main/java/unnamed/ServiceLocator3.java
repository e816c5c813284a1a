package unnamed;

/**
 * The search module's static service registry: one implementation per interface, kept in
 * ServiceLocator2's instance map.
 */
public class ServiceLocator3 {
    public static void register(Class<?> clazz, Object service) {
        ServiceLocator2.getInstance().register(clazz, service);
    }

    public static void unregister(Class<?> clazz) {
        ServiceLocator2.getInstance().instances.remove(clazz);
    }

    public static Object get(Class<?> clazz) {
        return ServiceLocator2.getInstance().getService(clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) get(clazz);
    }
}
