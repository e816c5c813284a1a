package unnamed;

/** The same tracker log as {@link TrackerLogger2}, under the name some callers use. */
public class TrackerLogger extends TrackerLogger2 {
}
