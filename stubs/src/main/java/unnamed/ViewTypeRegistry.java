/* Stand-in for the WindVane H5 container's registry of same-layer (embedded) view types, under the name program B
 * calls it by: a page's embed element of a registered type gets a new view of the registered class. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ViewTypeRegistry {
    private static final Map<String, Class<? extends AbstractEmbedView>> TYPES = new HashMap<>();

    /** The third argument (whether the type is the program's own) is kept by the container only for its own types. */
    public static synchronized void register(String type, Class<? extends AbstractEmbedView> viewClass, boolean own) {
        TYPES.put(type, viewClass);
    }

    /** A new view of the type's class, or null where the type is not registered. */
    public static synchronized AbstractEmbedView create(String type) {
        Class<? extends AbstractEmbedView> viewClass = TYPES.get(type);
        if (viewClass == null) {
            return null;
        }
        try {
            return viewClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
