package unnamed;

import android.graphics.Bitmap;

/**
 * One thumbnail to render by ThumbnailUtil: the source file, where the thumbnail goes, whether the
 * source is a video or an image (ThumbnailUtil's types), the bounds the picture is decoded within
 * and the format it is saved in (null: ThumbnailUtil saves JPEG).
 */
public class ThumbnailRequest {
    public String sourcePath;
    public String targetPath;
    public int type;
    public int width;
    public int height;
    public Bitmap.CompressFormat format;

    public ThumbnailRequest(String sourcePath, String targetPath, int type, int width, int height) {
        this(sourcePath, targetPath, type, width, height, null);
    }

    public ThumbnailRequest(String sourcePath, String targetPath, int type, int width, int height, Bitmap.CompressFormat format) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.type = type;
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
