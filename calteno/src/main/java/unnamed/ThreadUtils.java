/*
 * Tells whether code runs on the Android main thread, and lets a caller record its thread in a
 * token to check later calls against it.
 */
package unnamed;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static ThreadToken createThreadToken() {
        return new ThreadToken();
    }

    public static class ThreadToken {
        public long threadId;

        private ThreadToken() {
            threadId = Thread.currentThread().getId();
        }

        public boolean isOwnerThread() {
            // Compares numeric thread ids, so a later thread that reuses the id of a finished
            // owner would also match.
            return Thread.currentThread().getId() == threadId;
        }
    }
}
