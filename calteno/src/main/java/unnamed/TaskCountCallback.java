package unnamed;

/**
 * Told the number of download tasks its matcher finds, each time the task list changes.
 */
public interface TaskCountCallback {
    void onTaskCountChanged(int count);
}
