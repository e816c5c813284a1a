package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The implementations registered for a service interface with @AutoService (listed under
 * META-INF/services by its annotation processor), each created once per load.
 */
public final class ExtensionLoader<T> implements Iterable<T> {
    private final List<T> extensions = new ArrayList<>();

    private ExtensionLoader(Class<T> service) {
        for (T extension : ServiceLoader.load(service, ExtensionLoader.class.getClassLoader())) {
            extensions.add(extension);
        }
    }

    public static <T> ExtensionLoader<T> load(Class<T> service) {
        return new ExtensionLoader<>(service);
    }

    public static <T> List<T> getExtensions(Class<T> service) {
        return Collections.unmodifiableList(load(service).extensions);
    }

    public static <T> List<T> loadExtensions(Class<T> service) {
        return getExtensions(service);
    }

    public static <T> List<T> loadServices(Class<T> service) {
        return getExtensions(service);
    }

    public static <T> List<T> getImplementations(Class<T> service) {
        return getExtensions(service);
    }

    public static <T> List<T> getServices(Class<T> service) {
        return getExtensions(service);
    }

    @Override
    public Iterator<T> iterator() {
        return extensions.iterator();
    }
}
