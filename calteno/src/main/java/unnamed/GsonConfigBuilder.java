package unnamed;

import com.google.gson.GsonBuilder;

/**
 * Makes the GsonBuilder that the tracker's shared Gson is built from.
 */
public class GsonConfigBuilder {
    public GsonBuilder configure() {
        return new GsonBuilder();
    }
}
