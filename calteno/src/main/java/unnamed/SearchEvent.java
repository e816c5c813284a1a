package unnamed;

/** Posted on the EventBus by FlagStore when a flag changes: the flag's key and whether it is on. */
public class SearchEvent {

    public final String key;
    public final boolean enabled;

    public SearchEvent(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    /** A string flag counts as on when its value is "true". */
    public SearchEvent(String key, String value) {
        this(key, Boolean.parseBoolean(value));
    }

    public boolean isEnabled() {
        return enabled;
    }
}
