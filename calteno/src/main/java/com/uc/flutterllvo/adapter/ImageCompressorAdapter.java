/*
 * Concrete image compressor carrying an optional callback that receives a list of strings; its
 * compress, clear and dispose methods have empty bodies for subclasses to override.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;

import java.util.ArrayList;

public class ImageCompressorAdapter implements IImageCompressorInterface {

    public interface Callback {
        void onCompleted(ArrayList<String> data);
    }

    /**
     * Public field, so it can be read or replaced directly as well as through setCallback.
     */
    public ImageCompressorAdapter.Callback callback;

    public void setCallback(ImageCompressorAdapter.Callback cb) {
        callback = cb;
    }


    @Override
    public void compress(Context context, ArrayList<String> paths, int maxSize) {

    }

    @Override
    public void clear(Context context) {

    }

    @Override
    public void dispose() {

    }
}
