/*
 * Holds a fixed set of request options copied from a Builder, substituting defaults for a missing
 * handler or listener.
 */
package unnamed;

public class RequestOptions2 {

    public final boolean debug;
    public final boolean verbose;
    public final boolean skipCache;
    public final boolean strict;
    public final int level;
    public final BasePresenter handler;
    public final Listener listener;
    public final boolean enabled;

    public RequestOptions2(Builder builder) {

        skipCache = Builder.getSkipCache(builder);
        // getStrict returns builder.verbose and getVerbose returns builder.strict, so despite the
        // crossed getter names, each field receives the builder field of the same name.
        verbose = Builder.getStrict(builder);
        debug = Builder.getDebug(builder);
        strict = Builder.getVerbose(builder);
        level = Builder.getLevel(builder);
        // A null handler is replaced by one from DefaultSessionFactory.create(), and a null
        // listener by DefaultListeners.getDefault().
        handler = Builder.getHandler(builder) == null ? DefaultSessionFactory.create()
                : Builder.getHandler(builder);
        listener = Builder.getListener(builder) == null ? DefaultListeners.getDefault()
                : Builder.getListener(builder);
        enabled = Builder.getEnabled(builder);
    }

    /**
     * Fields are assigned directly. Unset ones stay false, 0 or null, except enabled, which starts
     * true.
     */
    public static final class Builder {
        public boolean debug = false;
        public boolean verbose;
        public boolean strict;
        public boolean skipCache = false;
        public int level;
        public BasePresenter handler;
        public Listener listener;
        public boolean enabled = true;

        public static boolean getDebug(Builder builder) {
            return builder.debug;
        }

        public static boolean getStrict(Builder builder) {
            return builder.verbose;
        }

        public static boolean getVerbose(Builder builder) {
            return builder.strict;
        }

        public static boolean getSkipCache(Builder builder) {
            return builder.skipCache;
        }

        public static int getLevel(Builder builder) {
            return builder.level;
        }

        public static BasePresenter getHandler(Builder builder) {
            return builder.handler;
        }

        public static Listener getListener(Builder builder) {
            return builder.listener;
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

    }
}
