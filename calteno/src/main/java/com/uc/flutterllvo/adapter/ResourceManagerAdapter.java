/*
 * Resource manager adapter with an optional callback that reports success and a resource type;
 * loading and disposal have empty bodies for subclasses to fill.
 */
package com.uc.flutterllvo.adapter;

public class ResourceManagerAdapter implements IResourceManagerInterface {
    public interface Callback {
        void onCompleted(boolean success, String resType);
    }

    public Callback callback;

    public void setCallback(Callback cb) {
        callback = cb;
    }

    @Override
    public void loadFilterResource() {

    }

    @Override
    public void dispose() {

    }
}
