/*
 * Forwards log calls to the shared static sink field. Each method reads sink once into a local, so
 * the null check and the call use the same reference. While sink is null, every call does nothing.
 */
package unnamed;

public final class LogFacade {
    public static com.efs.sdk.base.b.b.b_2 sink;

    public static void flush() {
        final com.efs.sdk.base.b.b.b_2 s = sink;
        if (s != null) {
            s.c();
        }
    }

    public static void logMessage(String event) {
        final com.efs.sdk.base.b.b.b_2 s = sink;
        if (s != null) {
            s.b(event);
        }
    }

    public static void logEvent(String event,
                                String label, String param) {
        final com.efs.sdk.base.b.b.b_2 s = sink;
        if (s != null) {
            s.a(event, label, param);
        }
    }

    public static void setEnabled(boolean enabled) {
        final com.efs.sdk.base.b.b.b_2 s = sink;
        if (s != null) {
            s.a(enabled);
        }
    }
}
