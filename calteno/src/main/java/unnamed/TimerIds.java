package unnamed;

/**
 * The ids of the Timer tasks (the messages the Timer's handler schedules).
 */
public class TimerIds {
    public static final int CAROUSEL = 1;
    public static final int POSITIVE_UPLOAD_LOG = 2;
}
