package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The SDK components that have been set up in this process, by name.
 */
public class SdkComponentRegistry {
    public static final Set<String> components = new LinkedHashSet<>();

    public static synchronized void register(String name) {
        components.add(name);
    }
}
