/*
 * Contract for loading an image URL into an ImageView, reporting the outcome through a callback.
 */
package com.dalvofen.ads;

import android.content.Context;
import android.widget.ImageView;

public interface ImageHelperI {
    void initImage(Context context,ImageView mImageView,String url,int defaultRes,int errorRes , ImageLoadCallback imageLoadCallback);
}
