package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ad resources that were downloaded whole in this run, so AdLoader reuses only those
 * files and downloads any other file it finds again.
 */
public final class SdkBootstrap {
    private static final SdkBootstrap INSTANCE = new SdkBootstrap();
    public final Set<String> cachedPaths = Collections.synchronizedSet(new HashSet<>());

    public static SdkBootstrap getInstance() {
        return INSTANCE;
    }

    public void markCached(String path) {
        cachedPaths.add(path);
    }
}
