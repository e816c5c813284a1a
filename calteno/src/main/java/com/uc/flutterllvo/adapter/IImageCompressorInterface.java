/*
 * Contract for compressing a list of image paths against a maximum size, clearing, and disposing.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;

import java.util.ArrayList;

public interface IImageCompressorInterface {
    public void compress(Context context, ArrayList<String> paths, int maxSize);
    public void clear(Context context);
    public void dispose();
}
