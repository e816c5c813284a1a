/*
 * Loads an image URI for a CropImageView on a background thread. The constructor sizes the decode
 * request from the screen. doInBackground decodes through BitmapCropper.loadBitmap and passes that
 * result to BitmapCropper.cropImage. It packs the bitmap, sample size and rotation, or a caught
 * exception, into a BitmapResult. onPostExecute delivers that result to the view if the view still
 * exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class CropImageLoadTask extends AsyncTask<Void, Void, CropImageLoadTask.BitmapResult> {

    public final WeakReference<CropImageView> viewRef;
    public final Context context;
    public final Uri uri;
    public final int reqWidth;
    public final int reqHeight;

    public CropImageLoadTask(CropImageView cropImageView,Uri uri) {
        this.context = cropImageView.getContext();
        this.uri = uri;
        this.viewRef = new WeakReference<>(cropImageView);

        DisplayMetrics metrics = cropImageView.getResources().getDisplayMetrics();
        // On screens denser than 1, the requested size is the screen size divided by the density,
        // so 1080x1920 pixels at density 3 gives 360x640. At density 1 or below the full pixel
        // size is used.
        double densityAdj = metrics.density > 1 ? 1 / metrics.density : 1;
        reqWidth = (int) (densityAdj * metrics.widthPixels);
        reqHeight = (int) (densityAdj * metrics.heightPixels);
    }

    @Override
    public BitmapResult doInBackground(Void... params) {
        try {
            // Cancellation is checked before decoding and again before cropping, and the method
            // returns null if cancelled; onPostExecute ignores a null result.
            if (!isCancelled()) {
                BitmapCropper.LoadResult decodeResult =
                        BitmapCropper.loadBitmap(context, uri, reqWidth, reqHeight);
                if (!isCancelled()) {
                    BitmapCropper.CropResult cropResult =
                            BitmapCropper.cropImage(decodeResult.uri, context, uri);
                    return new BitmapResult(
                            uri,
                            cropResult.bitmap,
                            decodeResult.sampleSize,
                            cropResult.rotation);
                }
            }
            return null;
        } catch (Exception e) {
            return new BitmapResult(uri, e);
        }
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onPostExecute(BitmapResult result) {
        boolean completeCalled = false;

        if (result != null) {
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.onSetImageUriAsyncComplete(result);
                }
            }
            // If the task was cancelled or the view was collected, no view received the bitmap, so
            // it is recycled here.
            if (!completeCalled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }

    public static final class BitmapResult {
        public final Uri uri;

        public final Bitmap bitmap;

        public final int sampleSize;

        public final int rotation;

        public final Exception error;

        public BitmapResult(Uri uri, Bitmap bitmap, int sampleSize,int rotation) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.rotation = rotation;
            this.error = null;
        }
        public BitmapResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.rotation=0;
            this.error = error;
        }
    }
}
