/*
 * Immutable configuration record built through the nested ConfigBuilder. Callers set key, extras,
 * type, tag and enabled with chained setters, then build() passes the builder to the BundleConfig
 * constructor, which pulls each value out through the builder's static read methods into its own
 * final fields. enabled defaults to true; the other fields stay null or 0 when never set.
 */
package unnamed;

import java.util.Map;

public class BundleConfig {
    public final String key;
    /**
     * The map passed to setExtras is stored by reference, so later changes to that map show
     * through here even though the field is final.
     */
    public final Map<String, Object> extras;
    public final int type;
    public final String tag;
    public final boolean enabled;

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public String getKey() {
        return this.key;
    }

    public int getType() {
        return this.type;
    }

    public String getTag() {
        return this.tag;
    }

    public BundleConfig(ConfigBuilder configBuilder) {
        this.key = ConfigBuilder.readKey(configBuilder);
        this.extras = ConfigBuilder.readExtras(configBuilder);
        this.type = ConfigBuilder.readType(configBuilder);
        this.tag = ConfigBuilder.readTag(configBuilder);
        this.enabled = ConfigBuilder.readEnabled(configBuilder);
    }

    public static class ConfigBuilder {
        public String key;
        public Map<String, Object> extras;
        public int type;
        public String tag;
        public boolean enabled = true;

        public static String readKey(ConfigBuilder configBuilder) {
            return configBuilder.key;
        }

        public static Map readExtras(ConfigBuilder configBuilder) {
            return configBuilder.extras;
        }

        public static int readType(ConfigBuilder configBuilder) {
            return configBuilder.type;
        }

        public static String readTag(ConfigBuilder configBuilder) {
            return configBuilder.tag;
        }

        public static boolean readEnabled(ConfigBuilder configBuilder) {
            return configBuilder.enabled;
        }

        public ConfigBuilder setExtras(Map<String, Object> newExtras) {
            this.extras = newExtras;
            return this;
        }

        /**
         * Each call returns a new BundleConfig from the builder's current values, so one builder
         * can produce several configs, and later setter calls don't change configs already built.
         */
        public BundleConfig build() {
            return new BundleConfig(this);
        }

        public ConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ConfigBuilder setKey(String newKey) {
            this.key = newKey;
            return this;
        }

        public ConfigBuilder setType(int newType) {
            this.type = newType;
            return this;
        }

        public ConfigBuilder setTag(String newTag) {
            this.tag = newTag;
            return this;
        }
    }
}
