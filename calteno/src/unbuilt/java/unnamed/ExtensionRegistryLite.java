/*
 * Holds a map of protobuf-lite extensions: an immutable empty map for the shared emptyRegistry, or
 * a fresh HashMap for a registry made with the no-arg constructor. At class load, extensionClass
 * is set to com.google.protobuf.Extension when that class is found, and to null otherwise.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistryLite {
    public static final Class<?> extensionClass = loadExtensionClass();
    public static final ExtensionRegistryLite emptyRegistry = new ExtensionRegistryLite(true);

    /**
     * Each call goes to RegistryFactory.create; nothing is cached here.
     */
    public static ExtensionRegistryLite getGeneratedRegistry() {
        return RegistryFactory.create();
    }
    public static Class<?> loadExtensionClass() {
        Class<?> cls;
        try {
            cls = Class.forName("com.google.protobuf.Extension");
        } catch (final ClassNotFoundException e) {
            cls = null;
        }
        return cls;
    }

    public ExtensionRegistryLite(final boolean empty) {
        super();
        this.extensionsByKey = Collections.emptyMap();
    }

    public final Map<?, GeneratedMessageLite.f<?, ?>> extensionsByKey;

    public ExtensionRegistryLite() {
        super();
        this.extensionsByKey = new HashMap<Object, GeneratedMessageLite.f<?, ?>>();
    }
}
