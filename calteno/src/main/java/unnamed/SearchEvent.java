package unnamed;

/**
 * Posted on the EventBus when a setting flag is written with a new value: its key and the value,
 * a switch's state for a boolean flag.
 */
public class SearchEvent {
    public final String key;
    public final Object value;

    public SearchEvent(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(value);
    }
}
