package unnamed;

/**
 * Told how one prefetch of a resource went. Every step does nothing unless a caller overrides it.
 */
public class PrefetchCallback {
    /** Stands in for a missing callback. */
    public static final PrefetchCallback EMPTY = new PrefetchCallback();

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }

    public void onNotModified() {
    }

    public void onReadFailed() {
    }

    public void onMd5Failed() {
    }
}
