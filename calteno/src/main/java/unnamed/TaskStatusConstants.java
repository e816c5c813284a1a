/*
 * Integer codes 0, 1 and 2 for pending, running and done task states.
 */
package unnamed;

public class TaskStatusConstants {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;
}
