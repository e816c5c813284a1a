/*
 * Shrinks bitmaps and image files to fit width, height and byte-size limits, then encodes them as
 * bytes or writes them to a file for sharing. bitmapToByteArray and convertToLimit follow the same
 * path: an optional fit-scale through ImageScaleUtil, a trial encode at COMPRESS_QUALITY, and, if
 * that encode is larger than maxSize, one more scale to a square bound from
 * calculateTargetWHByMaxSize. fileToByteArray instead subsamples while decoding and then lowers
 * the encode quality step by step. The resizing and file methods catch their exceptions and report
 * failure as null or false.
 */
package com.calteno.open.authshareframework.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.IoUtils;

public class BitmapUtil {

    // 默认的压缩质量
    private static final int COMPRESS_QUALITY = 50;

    private BitmapUtil() {
    }

    /**
     * 转换bitmap为byte[]，可以指定要转换的大小。
     *
     * @param src        源文件图片
     * @param maxWidth   最大的宽度，如果图片宽度超过次值，则将图片的宽进行一定压缩，但会按比例压缩
     * @param maxHeight  最大的高度，如果图片的高度超过此值，则将图片的高进行一定压缩，但会按比例压缩
     * @param maxSize    图片的最大容量，设置为0表示不需要对此项进行压缩
     * @param autoRecycle 如果创建了新的Bitmap，是否将传递进来的src进行回收
     * @return 处理好之后的byte数组
     */

    public static byte[] bitmapToByteArray(Bitmap src, int maxWidth, int maxHeight, long maxSize, boolean autoRecycle) {
        // A null or already-recycled bitmap yields null, and nothing is recycled.
        if (!isBitmapValid(src)) return null;
        byte[] bytes = null;
        try {
            Bitmap.Config config = src.getConfig();
            Bitmap scaledSrc = src;
            // Scaling happens only when both limits are positive; a single positive limit leaves
            // the bitmap at its own size.
            if (maxWidth > 0 && maxHeight > 0) {
                scaledSrc = ImageScaleUtil.createScaledBitmap(src, maxWidth, maxHeight, ImageScaleUtil.ScalingLogic.FIT);
            }
            // The original is recycled before the scaled copy is encoded. When no copy was made,
            // src is kept here and handled at the end of the method.
            if (autoRecycle && scaledSrc != src) src.recycle();
            if (scaledSrc != null) {
                if (maxSize > 0) {
                    // RGB_565 bitmaps are encoded as JPEG. Every other config, including a null
                    // config, is encoded as PNG.
                    Bitmap.CompressFormat compressFormat = config == Bitmap.Config.RGB_565 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        scaledSrc.compress(compressFormat, COMPRESS_QUALITY, baos);
                        // There is only one retry. After the square rescale the new encoding is
                        // not measured again, so the result can still be larger than maxSize.
                        if (baos.toByteArray().length > maxSize) {
                            // 压缩后仍超过最大容量，则按最大容量缩小尺寸后再压缩
                            int targetW = calculateTargetWHByMaxSize(maxSize, config);         // 在目标图片配置恒定的情况下，宽度和高度一样
                            // The last flag is true whenever autoRecycle is set or the bitmap
                            // being rescaled is already a scaled copy.
                            scaledSrc = ImageScaleUtil.createScaledBitmap(scaledSrc, targetW, targetW, ImageScaleUtil.ScalingLogic.FIT, autoRecycle || scaledSrc != src);
                            // Without the reset, the second encoding would be appended after the
                            // first one in the same stream.
                            baos.reset();
                            scaledSrc.compress(compressFormat, COMPRESS_QUALITY, baos);
                        }
                        bytes = baos.toByteArray();
                    } finally {
                        IoUtils.closeQuietly(baos);
                    }
                } else {
                    // With no size limit, the bitmap is encoded at quality 100 and not recycled
                    // here; recycling is left to the check after the encode.
                    bytes = BitmapUtil.bmpToByteArray(scaledSrc, false, 100);
                }
                // Recycles whatever was encoded. When no resize happened, that is src itself,
                // which is recycled only when autoRecycle is set.
                if (autoRecycle || scaledSrc != src) scaledSrc.recycle();
            }
        } catch (Exception e) {

        }
        // Still null if the input was invalid, if scaling returned null, or if an exception was
        // thrown before the bytes were taken.
        return bytes;
    }

    /**
     * 保存Bitmap到指定的file
     * @param bmp 要保存的Bitmap
     * @param dstFile 目标文件
     * @return 保存成功返回true
     */

    public static boolean bitmapToFile(Bitmap bmp, File dstFile) {
        if (!isBitmapValid(bmp)) return false;
        // The output is PNG or JPEG at quality 100, depending on the bitmap config. The extension
        // of dstFile plays no part in this choice.
        byte[] bytes = bmpToByteArray(bmp, false, 100);
        if(bytes == null) return false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstFile);
            fos.write(bytes);
            fos.flush();
            // Any IOException from opening or writing the file falls through to return false.
            return true;
        } catch (IOException e) {

        } finally {
            IoUtils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * 把图片变成byte
     *
     * @param bmp     要转换的Bitmap
     * @param recycle 如果是false，就不会回收传递进来的bmp资源。反之则会回收。
     * @param quality 二进制流的质量，0-100
     * @return 返回转化后的byte[]数组。
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle, int quality) {
        if (bmp == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Uses the same JPEG-for-RGB_565 rule as the other encoders. For PNG the quality value has
        // no effect, because PNG is lossless.
        Bitmap.CompressFormat format = bmp.getConfig() == Bitmap.Config.RGB_565 ?
                Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        bmp.compress(format, quality, os);
        if (recycle) {
            bmp.recycle();
        }
        // The bytes are taken after any recycle, which is possible because compress has already
        // written everything into the stream.
        byte[] bytes = os.toByteArray();
        IoUtils.closeQuietly(os);
        return bytes;
    }

    /**
     * 将bitmap以PNG格式转成byte
     *
     * @param bmp     要转换的Bitmap
     * @param quality 二进制流的质量，0-100
     * @return 将Bitmap转化成byte对象
     */

    public static byte[] bmpToBytes(Bitmap bmp, int quality) {
        // Always PNG, whatever the config. There is no null check, so a null bmp throws.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, quality, os);
        return os.toByteArray();
    }

    // 在目标图片配置恒定的情况下，宽度和高度一样。按每像素字节数计算目标边长

    private static int calculateTargetWHByMaxSize(long maxSize, Bitmap.Config config) {
        // A maxSize of zero or less gives 0.
        if (maxSize <= 0) return 0;
        double indexOfSize = config == Bitmap.Config.RGB_565 ? 2 : 4;    // RGB565每个像素二字节
        double areaCanDisplay = maxSize / indexOfSize;                      // 其他配置按每像素4字节计算
        // Treats maxSize as a raw pixel budget for a square. For example, 200000 bytes with
        // RGB_565 gives 100000 pixels and a side of 316; with 4 bytes per pixel it gives 50000
        // pixels and a side of 223.
        return (int) Math.sqrt(areaCanDisplay);                             // 面积开方而已
    }

    /**
     * 转换成规定的图片
     *
     * @param src             源文件Bitmap
     * @param maxWidth        按照比例压缩后最大的的宽
     * @param maxHeight       按照比例压缩后最大的高
     * @param maxSize         压缩后的最大体积，单位：字节
     * @param autoRecycle     如果创建了新的Bitmap，是否将传递进来的src进行回收(只有recycle == true，这个过程才会发生）
     * @return 返回处理后的Bitmap
     */

    public static Bitmap convertToLimit(Bitmap src, int maxWidth, int maxHeight, long maxSize, boolean autoRecycle) {
        if (!isBitmapValid(src)) return null;
        try {
            Bitmap.Config config = src.getConfig();
            Bitmap scaledSrc = src;
            if (maxWidth > 0 && maxHeight > 0) {
                scaledSrc = ImageScaleUtil.createScaledBitmap(src, maxWidth, maxHeight, ImageScaleUtil.ScalingLogic.FIT);
            }
            if (autoRecycle && scaledSrc != src) src.recycle();
            if (scaledSrc != null) {
                if (maxSize > 0) {
                    Bitmap.CompressFormat compressFormat = config == Bitmap.Config.RGB_565 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        // The encoding is used only to measure size. The bitmap that is returned
                        // is never compressed.
                        scaledSrc.compress(compressFormat, COMPRESS_QUALITY, baos);
                        if (baos.toByteArray().length > maxSize) {
                            // 压缩后仍超过最大容量，则按最大容量缩小尺寸
                            int targetWH = calculateTargetWHByMaxSize(maxSize, config);         // 在目标图片配置恒定的情况下，宽度和高度一样
                            // Unlike bitmapToByteArray, this flag requires autoRecycle and
                            // requires that the bitmap is already a scaled copy.
                            scaledSrc = ImageScaleUtil.createScaledBitmap(scaledSrc, targetWH, targetWH, ImageScaleUtil.ScalingLogic.FIT, autoRecycle && scaledSrc != src);
                        }
                    } finally {
                        IoUtils.closeQuietly(baos);
                    }
                }
            }
            return scaledSrc;
        } catch (Exception e) {

        }
        // Reached only when an exception was thrown; the invalid-input case returned earlier.
        return null;
    }

    /**
     * 限制并转换图片
     *
     * @param srcPath   源文件路径
     * @param maxWidth  最大的宽度，如果图片宽度超过次值，则将图片的宽进行一定压缩，但会按比例压缩
     * @param maxHeight 最大的高度，如果图片的高度超过此值，则将图片的高进行一定压缩，但会按比例压缩
     * @param maxSize   图片的最大容量，设置为0表示不需要对此项进行压缩
     * @return 返回处理之后的文件字节数组
     */

    public static byte[] fileToByteArray(String srcPath, int maxWidth, int maxHeight, long maxSize) {
        byte[] bytes = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight. No pixels are
        // loaded.
        BitmapFactory.decodeFile(srcPath, ops);
        // 计算压缩比
        if (maxWidth > 0 && maxHeight > 0) {
            int ratioW = 1, ratioH = 1;
            if (ops.outWidth > maxWidth) ratioW = Math.round((ops.outWidth * 1.0f) / maxWidth);
            if (ops.outHeight > maxHeight) ratioH = Math.round((ops.outHeight * 1.0f) / maxHeight);
            // Example: 4000x3000 against 1080x1920 gives round(3.70)=4 and round(1.56)=2, so the
            // sample size is 4. The decoder may round this down to a power of two.
            ops.inSampleSize = Math.max(ratioW, ratioH);// 只提供一个压缩比就是了
        } else {
            ops.inSampleSize = 1;
        }
        ops.inJustDecodeBounds = false;
        // RGB_565 is requested so that bmpToByteArray picks JPEG, where quality actually changes
        // the size.
        if (maxSize > 0) ops.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            Bitmap src = BitmapFactory.decodeFile(srcPath, ops);
            if (src != null && ops.outWidth > 0 && ops.outHeight > 0) {
                bytes = bmpToByteArray(src, false, 100);
                if (maxSize > 0) {
                    int compressQuality = 100;
                    // Quality steps 90, 80, down to 10, so there are at most nine re-encodes. The
                    // loop stops once quality reaches 10 even if the bytes are still too large.
                    while (bytes.length > maxSize) {
                        if (compressQuality <= 10) break;
                        compressQuality -= 10;
                        bytes = bmpToByteArray(src, false, compressQuality);
                    }
                }
                src.recycle();
            }
        } catch (Exception e) {

        }
        return bytes;
    }

    /**
     * 简单判断bitmap是否有效
     */

    public static boolean isBitmapValid(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        return !bitmap.isRecycled();
    }
}
