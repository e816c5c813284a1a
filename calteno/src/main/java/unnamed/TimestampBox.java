package unnamed;

/**
 * The event a tapped tips view posts: the channel stamp of the tips, which the channel's pager
 * item checks before it refreshes.
 */
public class TimestampBox {
    public final long timestamp;

    public TimestampBox(long timestamp) {
        this.timestamp = timestamp;
    }
}
