/*
 * Contract for a screen-lock control: visibility and lock state, lifecycle hooks, full-screen and
 * cutout queries.
 */
package player.controller.ui;

public interface LockControl {

    boolean isShowing();
    boolean isLocked();
    void onResume();
    void onStart();
    void release();
    void onConfigChanged();
    void setLocked(boolean locked);
    int getCutoutHeight();
    boolean isFullScreen();
    void showLock();
    void hideLock();
}
