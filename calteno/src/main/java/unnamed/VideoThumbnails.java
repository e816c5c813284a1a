package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

/**
 * A frame of a video on this device as its preview, scaled down to fit the given bounds; null
 * when the file gives no frame.
 */
public class VideoThumbnails {

    @Nullable
    public static Bitmap createThumbnail(String videoPath, int maxWidth, int maxHeight) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null || maxWidth <= 0 || maxHeight <= 0) {
                return frame;
            }
            float scale = Math.min(1f, Math.min(maxWidth * 1f / frame.getWidth(), maxHeight * 1f / frame.getHeight()));
            return scale == 1f ? frame : Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
