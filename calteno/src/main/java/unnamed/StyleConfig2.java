/*
 * Holds a type, a name and an untyped payload; the private constructor leaves the nested builder
 * as the only way to create one.
 */
package unnamed;

public class StyleConfig2 {
    public String type;
    public String name;
    public Object payload;

    public Object getPayload() {
        return payload;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    private StyleConfig2() {
    }

    public static class StyleConfigBuilder {
        /**
         * Each builder owns one instance from the start, and build returns that same object, so
         * setters called afterwards still change it.
         */
        public final StyleConfig2 config = new StyleConfig2();

        public StyleConfig2 build() {
            return config;
        }

        public StyleConfigBuilder setPayload(Object payload) {
            config.payload = payload;
            return this;
        }

        public StyleConfigBuilder setType(String type) {
            config.type = type;
            return this;
        }

        public StyleConfigBuilder setName(String name) {
            config.name = name;
            return this;
        }
    }
}
