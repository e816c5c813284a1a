package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper (a customised uCrop) that the picker calls ImageCropper; no
 * registry serves it. Its crop screen, where the user moves and zooms the crop window, is not
 * rebuilt: {@link CropActivity} takes the largest centred window of the asked aspect ratio, scales
 * it down to the maximum result size and writes it to the destination in the asked format, then
 * answers as the cropper does (RESULT_OK with the output, or {@link #RESULT_ERROR} with the error).
 */
public final class ImageCropper {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String PREFIX = "unnamed.ImageCropper.";
    private static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    private static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    private static final String EXTRA_ERROR = PREFIX + "Error";
    private static final String EXTRA_ASPECT_RATIO_X = PREFIX + "AspectRatioX";
    private static final String EXTRA_ASPECT_RATIO_Y = PREFIX + "AspectRatioY";
    private static final String EXTRA_MAX_SIZE_X = PREFIX + "MaxSizeX";
    private static final String EXTRA_MAX_SIZE_Y = PREFIX + "MaxSizeY";
    private static final String EXTRA_COMPRESS_FORMAT = PREFIX + "CompressionFormatName";
    private static final String EXTRA_COMPRESS_QUALITY = PREFIX + "CompressionQuality";

    private final Intent mCropIntent = new Intent();
    private final Bundle mCropOptionsBundle = new Bundle();

    private ImageCropper(Uri source, Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withAspectRatio(float x, float y) {
        mCropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public ImageCropper withMaxResultSize(int width, int height) {
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width);
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public ImageCropper withOptions(CropOptionsBuilder options) {
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        startForResult(activity, REQUEST_CROP);
    }

    public void startForResult(Activity activity, int requestCode) {
        mCropIntent.setClass(activity, CropActivity.class);
        mCropIntent.putExtras(mCropOptionsBundle);
        activity.startActivityForResult(mCropIntent, requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * The crop screen's options. The crop screen's look (grid, dimmed layer, toolbar) is kept
     * only; the format and quality are applied to the result.
     */
    public static class CropOptionsBuilder {
        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setCompressFormat(Bitmap.CompressFormat format) {
            mOptionBundle.putString(EXTRA_COMPRESS_FORMAT, format.name());
        }

        public void setCompressQuality(int quality) {
            mOptionBundle.putInt(EXTRA_COMPRESS_QUALITY, quality);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            mOptionBundle.putBoolean(PREFIX + "FreeStyleCrop", enabled);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean(PREFIX + "ShowCropGrid", show);
        }

        public void setDimmedLayer(boolean dimmed) {
            mOptionBundle.putBoolean(PREFIX + "DimmedLayer", dimmed);
        }

        public void setCircleDimmedLayer(boolean circle) {
            mOptionBundle.putBoolean(PREFIX + "CircleDimmedLayer", circle);
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean(PREFIX + "HideBottomControls", hide);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt(PREFIX + "ToolbarColor", color);
        }

        public void setToolbarStyle(int style) {
            mOptionBundle.putInt(PREFIX + "ToolbarStyle", style);
        }

        public void setToolbarWidgetColor(String fontName) {
            mOptionBundle.putString(PREFIX + "ToolbarWidgetFont", fontName);
        }
    }

    /** The crop screen: crops at once and answers. */
    public static class CropActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent in = getIntent();
            Uri output = in.getParcelableExtra(EXTRA_OUTPUT_URI);
            try (InputStream source = open(in.getParcelableExtra(EXTRA_INPUT_URI))) {
                Bitmap bitmap = BitmapFactory.decodeStream(source);
                if (bitmap == null) {
                    throw new IllegalArgumentException("the picture cannot be decoded");
                }
                Bitmap cropped = crop(bitmap, in.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0),
                        in.getIntExtra(EXTRA_MAX_SIZE_X, 0), in.getIntExtra(EXTRA_MAX_SIZE_Y, 0));
                String format = in.getStringExtra(EXTRA_COMPRESS_FORMAT);
                try (OutputStream out = "file".equals(output.getScheme())
                        ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                    cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                            in.getIntExtra(EXTRA_COMPRESS_QUALITY, 90), out);
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
            } catch (Exception e) {
                setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
            }
            finish();
        }

        private InputStream open(Uri uri) throws IOException {
            return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
        }

        /**
         * The largest window of ratio x:y centred in the picture (the whole picture without a
         * ratio), scaled down, keeping its ratio, to fit maxWidth x maxHeight when they are given.
         */
        static Bitmap crop(Bitmap bitmap, float ratioX, float ratioY, int maxWidth, int maxHeight) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap window = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            float scale = 1f;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
            }
            if (scale < 1f) {
                return Bitmap.createScaledBitmap(window, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            return window;
        }
    }
}
