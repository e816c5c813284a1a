/*
 * Lazily caches one object per protocol byte, creating an EfsLogCallback for modules 1 and 2 and
 * logging any other module.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public final class ProtocolCacheRegistry {
    public ConcurrentHashMap<Byte, com.efs.sdk.base.core.c.e> moduleCache;

    public ProtocolCacheRegistry() {
        this.moduleCache = new ConcurrentHashMap();
    }

    @Nullable
    public final com.efs.sdk.base.core.c.e getModule(byte module) {
        // If two threads race, putIfAbsent keeps the first instance and both return that stored
        // one. Module 3, for example, logs "Cache module not support protocol 3" and returns null
        // unless moduleCache was filled from outside.
        if (!this.moduleCache.containsKey(module)) {
            switch (module) {
                case 1: {
                    this.moduleCache.putIfAbsent(module, new EfsLogCallback());
                    return this.moduleCache.get(module);
                }
                case 2: {
                    this.moduleCache.putIfAbsent(module, new EfsLogCallback());
                    return this.moduleCache.get(module);
                }
            }
            WpkLog.log("WPK.Cache", "Cache module not support protocol ".concat(String.valueOf(module)));
            return this.moduleCache.get(module);
        }
        return this.moduleCache.get(module);
    }
}
