package unnamed;

import rx.plugins.RxJavaHooks;

/**
 * Render objects safely.
 */
public abstract class SafeRenderer<T> {

    public final String renderSafely(T key) {
        try {
            return render(key);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then falls through to the fallback string.
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            RxJavaHooks.onError(e);
        }
        // A null key throws NullPointerException here. A render that returns null is passed back
        // as null, not this fallback.
        return key.getClass().getName() + ".errorRendering";
    }

    /**
     * @param key input object
     * @return String form of the object, or null
     */
    public String render(T key) throws InterruptedException {
        return null;
    }

    /**
     * @param e output error.
     */
    @Deprecated
    public void onRenderError(Throwable e) {
        // ignore.
    }
}
