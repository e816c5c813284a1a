/*
 * Option holder with a private constructor: create() returns the defaults (enabled, 10000 ms
 * timeout), and each setter returns this so calls can be chained.
 */
package unnamed;

public class NetworkOptions {

    public boolean enabled = true;
    public long timeoutMillis = 10000;

    private NetworkOptions() {
    }

    public static NetworkOptions create() {
        return new NetworkOptions();
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public NetworkOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public NetworkOptions setTimeoutMillis(long timeout) {
        this.timeoutMillis = timeout;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
