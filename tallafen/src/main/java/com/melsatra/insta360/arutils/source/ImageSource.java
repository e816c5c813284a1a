package com.melsatra.insta360.arutils.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.melsatra.insta360.arutils.exception.SourceException;
import com.melsatra.insta360.arutils.metadata.ARMetadataRetriever;
import com.melsatra.insta360.arutils.utils.ACallback;
import com.melsatra.insta360.arutils.utils.FileDownloader;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全景图片Source
 */

@NBSInstrumented
public class ImageSource extends Source<String> {

    /**
     * Soft, so the scaled bitmap can be reclaimed under memory pressure. getBitmapByUrl decodes
     * again whenever it has been cleared or the bitmap was recycled.
     */
    private SoftReference<Bitmap> bitmapCache = null;

    /**
     * Static and single-threaded, so background downloads from all ImageSource instances run one
     * at a time in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set by a download in either getBitmapByUrl or checkLocalFile; the checkLocalFile path writes
     * it from the executor thread.
     */
    private File cacheFile = null;

    private FileDownloader downloader = new FileDownloader();
    private String source;

    public ImageSource(String source) {
        super();
        this.source = source;
    }

    public ImageSource(File file) {
        this.source = file.getAbsolutePath();
    }

    /**
     * Resolution happens at most once. After the first call textureVO is non-null, either from the
     * offset or from the default, and offsetFound records which.
     */
    @Override
    public FishEyeMode getTextureVO() {
        if (textureVO == null) {
            String vo = resolveOffset(source);
            applyOffset(vo);
            if (textureVO == null) {
                textureVO = getDefaultTextureVO();
            } else {
                offsetFound = true;
            }
        }
        return textureVO;
    }


    @Override
    public boolean hasOffset() {
        if (textureVO == null) getTextureVO();
        return offsetFound;
    }

    /**
     * Returns a usable offset string or null. Empty metadata gives null. Text that isBase64Data
     * accepts is decoded first, and the result must then pass isOffsetData, or null is returned.
     */
    private String resolveOffset(String filePath) {
        Insta360Log.i("bitmap", "filePath:" + filePath);

        String strOffst = null;

        // Once a downloaded copy exists, metadata is read from that local file rather than the
        // remote URL. getBitmapByUrl deletes the copy after decoding, so later lookups go back to
        // the URL.
        if (cacheFile != null && cacheFile.exists()) {
            strOffst = ARMetadataRetriever.getInstance().getOffset(cacheFile.getAbsolutePath(), getType());
        } else {
            strOffst = ARMetadataRetriever.getInstance().getOffset(filePath, getType());
        }

        Insta360Log.i("bitmap", "strOffset:" + strOffst);

        if (TextUtils.isEmpty(strOffst)) {
            Insta360Log.w("offset", "offset is null!!!!:");
            return null;
        }

        if (isBase64Data(strOffst)) {
            strOffst = new String(Base64.decode(strOffst, Base64.DEFAULT));
        }

        if (isOffsetData(strOffst)) {
            return strOffst;
        } else {
            Insta360Log.w("offset", "是offset数据:" + strOffst);
            return null;
        }
    }

    @Override
    public SOURCE_TYPE getType() {
        return SOURCE_TYPE.IMAGE;
    }

    /**
     * A missing file throws code 101. Decoding is tried up to three times, with subsample factors
     * 1, 2 and 4 after successive OutOfMemoryErrors. Code 102 follows if every attempt fails or
     * the decoder keeps returning null.
     */
    private Bitmap decodeLocalFile(File file) throws SourceException {

        if (!file.exists()) {
            throw new SourceException(101, this);
        }

        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        for (int i = 1; i < 4; i++) {

            try {

                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
                if (bitmap != null) {
                    int mb = bitmap.getByteCount() / 1024 / 1024;
                    Insta360Log.i("xym", "getBitmapByLocalFile MB:" + mb + " W:" + bitmap.getWidth() + " H:" + bitmap.getHeight());
                    break;
                }
            } catch (OutOfMemoryError e) {
                // With i counting from 1, an OutOfMemoryError on attempt i sets the factor to 2^i
                // for attempt i+1; the 8 set after the third attempt is never used.
                options.inSampleSize = (int) Math.pow(2, i);
            }
        }

        if (bitmap == null) {
            throw new SourceException(102, this);
        }

        return bitmap;
    }

    private Bitmap decodeResource(Context context) throws SourceException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream inputStream = null;
        Bitmap bitmap = null;

        for (int i = 1; i < 4; i++) {

            try {
                inputStream = context.getResources().openRawResource(Integer.parseInt(source.replace(SourceFactory.RESOURCE_PREFIX, "")));
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);
                inputStream.close();

                if (bitmap != null) {
                    int mb = bitmap.getByteCount() / 1024 / 1024;
                    Insta360Log.i("xym", "getBitmapByResource MB:" + mb + " W:" + bitmap.getWidth() + " H:" + bitmap.getHeight());
                    break;
                }
            } catch (OutOfMemoryError e) {
                options.inSampleSize = (int) Math.pow(2, i);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                // The stream is closed and cleared on every path, including after an
                // OutOfMemoryError, so the next attempt reopens it from the start.
                closeQuietly(inputStream);
                inputStream = null;
            }
        }

        if (bitmap == null) {
            throw new SourceException(102, this);
        }

        return bitmap;
    }

    private Bitmap decodeAsset(Context context) throws SourceException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream inputStream = null;
        Bitmap bitmap = null;

        for (int i = 1; i < 4; i++) {

            try {
                inputStream = context.getAssets().open(source.replace(SourceFactory.ASSET_PREFIX, ""));
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);
                inputStream.close();

                if (bitmap != null) {
                    int mb = bitmap.getByteCount() / 1024 / 1024;
                    Insta360Log.i("xym", "getBitmapFromAsset MB:" + mb + " W:" + bitmap.getWidth() + " H:" + bitmap.getHeight());
                    break;
                }
            } catch (OutOfMemoryError e) {
                options.inSampleSize = (int) Math.pow(2, i);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                closeQuietly(inputStream);
                inputStream = null;
            }
        }

        if (bitmap == null) {
            throw new SourceException(102, this);
        }

        return bitmap;
    }

    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Parses the source as a Uri and loads it through MediaStore. Any failure, including a null
     * bitmap, is caught and reaches the caller as code 101.
     */
    private Bitmap decodeUri(Context context) throws SourceException {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(source));
            if (bitmap == null) {
                throw new SourceException(102, this);
            }
            return bitmap;
        } catch (Exception e) {

            Insta360Log.e("[Android]", e.getMessage());
            ThrowableExtension.printStackTrace(e);
            throw new SourceException(101, this);
        }
    }

    public Bitmap getBitmapByUrl(Context context) throws SourceException {

        if (bitmapCache == null || bitmapCache.get() == null || bitmapCache.get().isRecycled()) {
            Bitmap bitmap;
            if (source.toLowerCase().startsWith("/")) {
                Insta360Log.i("bitmap", "getBitmapByLocalFile");
                bitmap = decodeLocalFile(new File(source));
                if (bitmap != null)
                    Insta360Log.i("bitmap", "bitmap:" + bitmap.getWidth() + " " + bitmap.getHeight());
            } else if (source.toLowerCase().startsWith("file://")) {
                Insta360Log.i("bitmap", "getBitmapFromUri");
                bitmap = decodeUri(context);
                if (bitmap != null)
                    Insta360Log.i("bitmap", "bitmap:" + bitmap.getWidth() + " " + bitmap.getHeight());

            } else if (source.startsWith(SourceFactory.RESOURCE_PREFIX)) {
                Insta360Log.i("bitmap", "getBitmapFromResource");
                bitmap = decodeResource(context);
                if (bitmap != null)
                    Insta360Log.i("bitmap", "bitmap:" + bitmap.getWidth() + " " + bitmap.getHeight());
            } else if (source.startsWith(SourceFactory.ASSET_PREFIX)) {
                Insta360Log.i("bitmap", "getBitmapFromAsset");
                bitmap = decodeAsset(context);
                if (bitmap != null)
                    Insta360Log.i("bitmap", "bitmap:" + bitmap.getWidth() + " " + bitmap.getHeight());
            } else if (source.toLowerCase().startsWith("http://")) {
                Insta360Log.i("bitmap", "getBitmapByNetwork");

                // A file already fetched by checkLocalFile is reused here; otherwise the download
                // runs on the calling thread.
                if (cacheFile == null || !(cacheFile.exists())) {
                    Insta360Log.i("download", "downloadFileOnGLThread...................." + Thread.currentThread().getName());
                    cacheFile = downloader.download(context, source);

                }

                if (cacheFile != null && cacheFile.exists()) {
                    try {
                        Insta360Log.i("bitmap", "downloadFileFromNetwork succeed");
                        bitmap = decodeLocalFile(cacheFile);
                    } finally {
                        Insta360Log.i("bitmap", "decode network cache file " + cacheFile.getAbsolutePath());
                        cacheFile.delete();
                    }
                    if (bitmap != null) {
                        Insta360Log.i("bitmap", "bitmap:" + bitmap.getWidth() + " " + bitmap.getHeight());
                    }

                } else {
                    throw new SourceException(102, this);
                }

            } else {
                throw new SourceException(103, this);
            }

            Bitmap scaleBitmap = null;

            if (bitmap != null) {
                scaleBitmap = scaleBitmap(bitmap);
            }

            if (scaleBitmap == null) {
                return null;
            }

            bitmapCache = new SoftReference<>(scaleBitmap);
        }

        // The soft reference may already be cleared here, in which case null is returned.
        return bitmapCache.get() != null ? bitmapCache.get() : null;
    }

    public void checkLocalFile(final Context context, final ACallback callback) {

        if (this.source.toLowerCase().startsWith("http://") && cacheFile == null) {

            executor.execute(new Runnable() {

                @Override
                public void run() {

                    Insta360Log.i("download", "downloadFileOnThread...................." + Thread.currentThread().getName());

                    cacheFile = downloader.download(context, source);

                    if (callback != null) {
                        callback.callback();
                    }
                }
            });
        } else if (callback != null) {

            callback.callback();
        }
    }
}
