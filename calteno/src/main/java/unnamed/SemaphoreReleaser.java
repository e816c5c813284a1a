/*
 * Thread whose run releases the holder's mediaPlayer and discards any exception, so calling
 * start() does the release off the caller's thread.
 */
package unnamed;

public class SemaphoreReleaser extends Thread {
    public final unnamed.VideoPlayerEngine holder;

    public SemaphoreReleaser(unnamed.VideoPlayerEngine holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        try {
            holder.mediaPlayer.release();
        } catch (Exception ignored) {
        }
    }

}
