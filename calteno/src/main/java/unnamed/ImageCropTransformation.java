/*
 * Bitmap crop transformation that always reports crop type 1; the second constructor sets
 * fillWidth.
 */
package unnamed;

import com.calteno.open.framework.ui.bitmap.CropBitmapTransformation;

/**
 * Description:图片裁剪
 */

public class ImageCropTransformation extends CropBitmapTransformation {

    public ImageCropTransformation() {
    }

    public ImageCropTransformation(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }


    @Override
    public int getCropType() {
        // crop type
        return 1;
    }
}
