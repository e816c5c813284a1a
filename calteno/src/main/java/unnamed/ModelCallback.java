package unnamed;

/**
 * Callback of the feeds model: failures, network errors and the user id that keys its caches.
 */
public abstract class ModelCallback {

    public abstract void fail(String msg);

    public abstract void notifyNetError(String msg);

    public abstract String getUid();
}
