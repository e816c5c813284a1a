/*
 * Helpers for tall images and large bitmap files. They decide whether an image is taller than the
 * screen once fitted to screen width, and compute a power-of-two sample size limited by the target
 * size and the GL texture limit. They also re-encode oversized JPEG or PNG files: the header
 * format is read first, then the file is decoded, re-encoded at quality 80 to a sibling file, and
 * whichever file is smaller is handed back. decodeBitmap measures the bounds, then samples and
 * decodes the same stream.
 */
package com.calteno.open.common.photoview.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.calteno.open.common.photoview.api.bean.BrowserImageBean;
import com.calteno.open.common.photoview.api.bean.PhotoBrowserConfig;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.DisplayUtils3;
import unnamed.GlUtils2;
import unnamed.Logger4;
import unnamed.SystemInfoHolder;

public class LongImageUtil {


    private LongImageUtil() {
    }


    /**
     * Starts at 1 and doubles while half the source size divided by the sample still exceeds the
     * target in both dimensions, so the decoded bitmap stays larger than the target. For example,
     * 4000x3000 to 1000x750 halves to 2000x1500; at 1, 1500>750 and 2000>1000 hold, so the sample
     * becomes 2; then 750>750 fails and 2 is kept.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        IpChange change = $ipChange;
        // When the runtime reports a registered replacement for this method id, the call is handed
        // to it and the body below is not run; every public and private method here repeats this
        // guard.
        if (AndroidInstantRuntime.support(change, "17290")) {
            return (int) change.ipc$dispatch("17290", new Object[]{width, height, reqWidth, reqHeight});
        }
        // 源图片的高度和宽度
        // 计算出实际宽高和目标宽高的比率
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int widthRatio = width / 2;
            final int heightRatio = height / 2;
            // 在保证解析出的bitmap宽高分别大于目标尺寸宽高的前提下，取可能的inSampleSize的最大值
            while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        // A second pass keeps doubling until the sampled height fits the maximum GL texture size,
        // and a non-positive size skips it. With a 4096 limit and a first result of 2, height
        // 20000 gives 10000, then 5000 at 4, then 2500 at 8, so 8 is returned.
        int textureSize = GlUtils2.getMaxTextureSize();
        while (textureSize > 0
                && textureSize < height / inSampleSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 是否需要压缩图像，一方面如果尺寸过大，解码时内存压力过大，需要压缩
     */
    public static boolean enableCompressBitmapFile(@NonNull File bitmapFile) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17430")) {
            return (boolean) change.ipc$dispatch("17430", new Object[]{bitmapFile});
        }
        long threshold = PhotoBrowserConfig.getLongBitmapFileSizeCompressThreshold();
        // Only files strictly larger than the configured threshold qualify; a file at exactly the
        // threshold does not, and neither does a missing file, whose length reads as 0.
        return bitmapFile.length() > threshold;
    }

    /**
     * 读取文件头，判断图片的压缩格式，仅识别JPEG和PNG，其余返回null
     */
    @Nullable
    private static Bitmap.CompressFormat getCompressFormat(@NonNull File bitmapFile) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17478")) {
            return (Bitmap.CompressFormat) change.ipc$dispatch("17478", new Object[]{bitmapFile});
        }
        ImageHeaderParser.ImageType imageType = null;
        try (FileInputStream is = new FileInputStream(bitmapFile)) {
            ImageHeaderParser headerParser = new DefaultImageHeaderParser();

            // The parser classifies the type from the leading bytes, and try-with-resources closes
            // the stream.
            imageType = headerParser.getType(is);
        } catch (IOException e) {
            AssertUtil.e(e);
            // 文件异常 直接返回null，外部使用原文件做解码
            return null;
        }

        Bitmap.CompressFormat compressFormat = null;
        if (imageType == ImageHeaderParser.ImageType.JPEG) {

            compressFormat = Bitmap.CompressFormat.JPEG;
        } else if (imageType == ImageHeaderParser.ImageType.PNG) {

            compressFormat = Bitmap.CompressFormat.PNG;
        }
        // Any type other than JPEG or PNG leaves null, so the caller falls back to the original
        // file.
        return compressFormat;
    }

    /**
     * Returns an open stream that the caller must close. It is on the original file when the
     * format is not JPEG or PNG, when decoding fails, when writing fails, or when the re-encoded
     * copy is not smaller; otherwise it is on the copy.
     */
    @NonNull
    public static FileInputStream getCompressedBitmapStream(@NonNull File bitmapFile) throws FileNotFoundException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17551")) {
            return (FileInputStream) change.ipc$dispatch("17551", new Object[]{bitmapFile});
        }

        Bitmap.CompressFormat compressFormat = getCompressFormat(bitmapFile);
        if (compressFormat == null) {
            return new FileInputStream(bitmapFile);
        }

        Bitmap sourceBitmap = BitmapFactory.decodeFile(bitmapFile.getPath());
        if (sourceBitmap == null) {
            return new FileInputStream(bitmapFile);
        }
        // The scale keeps the original width and height, so any size reduction comes from
        // re-encoding at quality 80 in the detected format; PNG encoding ignores the quality
        // value.
        Bitmap compressedBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                sourceBitmap.getWidth() / 1,
                sourceBitmap.getHeight() / 1,
                true);
        FileInputStream fileInputStream = null;
        try {
            // The copy sits beside the source, with a suffix appended to its path, and is
            // overwritten on each call.
            File target = new File(bitmapFile.getPath() + "compressed");
            boolean written = false;
            try (FileOutputStream fos = new FileOutputStream(target)) {
                written = compressedBitmap.compress(compressFormat, 80, fos);
                fos.flush();
            } catch (IOException e) {
                // A failed write is logged and the original file is used below.
                written = false;
                AssertUtil.e(e);
            }

            // The copy is used only if it was written and is strictly smaller: a 5 MB source that
            // re-encodes to 3 MB yields the copy, while a 2 MB source that re-encodes to 3 MB
            // falls back to the original.
            if (written && target.length() < bitmapFile.length()) {
                fileInputStream = new FileInputStream(target);
            } else {
                fileInputStream = new FileInputStream(bitmapFile);
            }
        } finally {
            // Both bitmaps are recycled even if opening the chosen stream throws, so neither can
            // be used after this method returns.
            sourceBitmap.recycle();
            compressedBitmap.recycle();
        }
        return fileInputStream;
    }


    /**
     * 获取长图的展示高度，按屏幕的高宽比换算
     */
    public static int getLongImageDisplayHeight(int width) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17700")) {
            return (int) change.ipc$dispatch("17700", new Object[]{width});
        }
        // Multiplying before dividing keeps integer precision: width 1080 on a 1080x2340 screen
        // gives 1080*2340/1080 = 2340.
        return width * DisplayUtils3.getResourcesHeight()
                / DisplayUtils3.getResourcesWidth();
    }

    public static boolean isLongImage(BrowserImageBean imageBean) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17792")) {
            return (boolean) change.ipc$dispatch("17792", new Object[]{imageBean});
        }
        // A null bean is logged and treated as not long.
        if (imageBean == null) {
            Logger4.warn(TAG, "ifUseRegionDecoderWhenImageLong:NULL");
            return false;
        }

        return isLongImage(imageBean.width,
                imageBean.height);

    }

    public static boolean isLongImage(int width, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17801")) {
            return (boolean) change.ipc$dispatch("17801", new Object[]{width, height});
        }
        // Non-positive sizes count as not long.
        if (width <= 0 || height <= 0) {
            // 异常
            return false;
        }

        // The image is scaled to screen width and compared with the screen height minus the status
        // bar. On a 1080x2340 screen with an 80 px bar the limit is 2260, so 1000x3000 maps to
        // 3240 and is long, while 1000x2000 maps to 2160 and is not.
        int displayHeight = DisplayUtils3.getResourcesWidth()
                * height
                / width;
        // 状态栏高度不计入图片长图判定
        if (displayHeight <= DisplayUtils3.getResourcesHeight() - DisplayUtils3.getStatusBarHeight()) {
            return false;
        }

        return true;
    }

    public Bitmap decodeBitmap(Context context, InputStream inputStream) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17318")) {
            return (Bitmap) change.ipc$dispatch("17318", new Object[]{this, context, inputStream});
        }
        try {
            // 先读取尺寸再解码，需要能回到流的起点
            InputStream source = inputStream != null && !inputStream.markSupported()
                    ? new BufferedInputStream(inputStream) : inputStream;
            // Streams without mark support are wrapped in a buffer, and the mark limit is
            // unbounded, so reset still works however much the bounds pass reads.
            if (source != null) {
                source.mark(Integer.MAX_VALUE);
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(source, null, options);
            float widthHeightPixelRatio = (float) options.outHeight / options.outWidth;
            int targetWidth = SystemInfoHolder.systemInfo.getScreenWidth(context);
            // The target height follows the source aspect ratio at screen width. A 2000x6000 image
            // on a 1080 px wide screen asks for 1080x3240, and since 3000>3240 fails the first
            // loop stays at 1, leaving only the texture limit to raise it.
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, targetWidth, (int) (targetWidth * widthHeightPixelRatio));
            options.inJustDecodeBounds = false;
            if (source != null) {
                // Rewinding to the mark lets the same bytes be decoded for real with the chosen
                // sample size.
                source.reset();
            }
            return BitmapFactory.decodeStream(source, null, options);
        } catch (Exception e) {
            AssertUtil.e(e);
        }
        return null;
    }


    private static transient IpChange $ipChange;

    /**
     * Log tag used when isLongImage receives a null bean.
     */
    private static final String TAG = "LongImageUtil";
}
