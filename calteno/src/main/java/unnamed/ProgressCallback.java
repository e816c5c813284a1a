/*
 * Progress callback in which only onItemProgress must be implemented; the other hooks do nothing
 * by default.
 */
package unnamed;

public abstract class ProgressCallback<T> {
    public void onStatusMessage(int progress, String message) {}

    public abstract void onItemProgress(T item, int updateProgress);

    public void onCountChanged(int number) {}

    public void onFinished() {}
}
