/*
 * Crop transformation of type 0; fillWidth can be set through the second constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.calteno.open.framework.ui.bitmap.CropBitmapTransformation;

import java.security.MessageDigest;

public class TaggedCropTransformation extends CropBitmapTransformation {

    public static final String TAG = "h52";
    public TaggedCropTransformation() {
    }

    public TaggedCropTransformation(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    @Override
    public int getCropType() {
        return 0;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is the bytes of TAG in Glide's key charset, so changing TAG changes the
        // key of cached results.
        messageDigest.update(TAG.getBytes(Key.CHARSET));
    }
}
