/*
 * Pairs a FeedItemWrapper with the start time recorded for it.
 */
package unnamed;

public class TimedTask {
    public long startTime;

    public FeedItemWrapper task;

    public TimedTask(long startTime, FeedItemWrapper task) {
        this.startTime = startTime;
        this.task = task;
    }
}
