/*
 * Base for a loadable component that reports the outcome of loading through an optional completion
 * callback.
 */
package com.uc.flutterllvo.adapter;

public abstract class ComponentAdapter implements IComponentInvokeInterface {
    public interface Callback {
        void onCompleted(boolean success);
    }

    public Callback callback;

    public void setCallback(Callback cb) {
        callback = cb;
    }

    /**
     * Does nothing when no callback has been set, so completion can be reported without a
     * listener.
     */
    public void notifyCompleted(boolean success) {
        if (callback != null) {
            callback.onCompleted(success);
        }
    }
}
