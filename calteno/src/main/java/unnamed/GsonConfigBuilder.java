package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the tracker's shared Gson: configure, then build.
 */
public class GsonConfigBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public GsonConfigBuilder configure() {
        return this;
    }

    public Gson build() {
        return builder.create();
    }
}
