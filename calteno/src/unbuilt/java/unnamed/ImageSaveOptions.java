/*
 * Carries the settings for saving a bitmap: target size, compression format and quality,
 * destination folder and file name, and the callback. The constructor stores each value as given,
 * with no range or null checks.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageSaveOptions {

    /**
     * Fields are public and mutable, so the getters return whatever was last assigned, not
     * necessarily the constructor's values.
     */
    public int width;
    public int height;
    public Bitmap.CompressFormat format;
    public int quality;
    public String filePath;
    public String fileName;
    public CompressCallback callback;

    public ImageSaveOptions(
            int width,
            int height,
            Bitmap.CompressFormat format,
            int quality,
            String filePath,
            String fileName,
            CompressCallback callback
    ) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.filePath = filePath;
        this.fileName = fileName;
        this.callback = callback;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public CompressCallback getCallback() {
        return callback;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
