/*
 * Turns text into a black-and-white QR code Bitmap and holds the helpers that this pipeline uses.
 * createQrBitmap checks the input and picks a character-set hint through detectCharset. It then
 * asks QrCodeWriter for a BitMatrix, trims the blank border with cropQrMatrix, paints the bits
 * into an RGB_565 bitmap and round-trips that bitmap through JPEG. Finally it uses needsResize and
 * scaleBitmap to match the requested size. Input and encoding failures send a message to the
 * caller's callback and return null. The class keeps no state, so its static methods can be called
 * on their own.
 */
package com.calteno.open.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.EncodingDetector;
import unnamed.QrCodeWriter;
import unnamed.ResHelper;
import unnamed.ResourceIds;
import unnamed.ResourceItem;
import unnamed.StringUtil;

/**
 * 二维码相关工具类
 */
public class QrCodeUtil {

    /**
     * 二维码生成错误回调接口
     * 用于通知调用方二维码创建过程中发生的错误
     */
    public static interface QrcodeCreateErrorCallback {
        /**
         * 二维码创建失败回调
         *
         * @param msg 错误信息描述
         */
        void onError(String msg);
    }

    /**
     * 通知二维码生成错误
     *
     * @param qrcodeCreateErrorCallback 错误回调接口
     * @param msg                       错误信息
     */
    public static void notifyError(QrcodeCreateErrorCallback qrcodeCreateErrorCallback, String msg) {
        // A null callback is allowed; the error message is then dropped.
        if (qrcodeCreateErrorCallback == null) {
            return;
        }
        qrcodeCreateErrorCallback.onError(msg);
    }

    /**
     * 检测Bitmap是否需要尺寸调整
     * 判断当前Bitmap的宽高是否与目标尺寸一致
     *
     * @param bitmap          位图对象
     * @param targetWidth     目标宽度
     * @param targetHeight    目标高度
     * @return true表示需要调整尺寸，false表示尺寸已匹配或bitmap为null
     */
    public static boolean needsResize(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Bitmap为null时不需要调整
        if (bitmap == null) {
            return false;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 宽高都匹配时不需要调整
        if (bitmapWidth == targetWidth && bitmapHeight == targetHeight) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据文本内容生成二维码图片
     * 黑白两色编码
     *
     * @param content                   二维码文本内容
     * @param width                     二维码宽度（像素）
     * @param height                    二维码高度（像素）
     * @param qrcodeCreateErrorCallback 错误回调接口
     * @return 生成的二维码Bitmap，失败时返回null
     */
    public static Bitmap createQrBitmap(String content, int width, int height,
                                        QrcodeCreateErrorCallback qrcodeCreateErrorCallback) {
        // 内容为空时通知错误
        if (TextUtils.isEmpty(content)) {
            // Empty or null content stops here, before any encoding work; the message comes from a
            // string resource.
            notifyError(qrcodeCreateErrorCallback, ResHelper.getString(ResourceIds.qrcode_content_empty));
            return null;
        }

        // 尺寸合法性校验
        if (width <= 0 || height <= 0) {
            // Zero or negative sizes are rejected, for example width 0 with height 300.
            notifyError(qrcodeCreateErrorCallback, ResHelper.getString(ResourceIds.width_or_height_illegal));
            return null;
        }

        // ZXing二维码编码参数
        Map<EncodeHintType, Object> hints = new HashMap<>(3);
        // 自动检测字符编码
        String encoding = detectCharset(content.getBytes());
        // The charset is detected from the content's bytes in the platform default encoding; an
        // empty result means no CHARACTER_SET hint is added.
        if (!StringUtil.isEmpty(encoding)) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        // 设置纠错级别为M（中等容错）
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M.name());
        // 设置二维码边距为0
        hints.put(EncodeHintType.MARGIN, "0");

        // matrix stays null if encode throws, and the check below uses that as the failure signal;
        // errorMsg keeps the exception message, which may itself be null.
        BitMatrix matrix = null;
        String errorMsg = "";
        try {
            // 生成二维码位矩阵
            QrCodeWriter qrCodeWriter = new QrCodeWriter();
            matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }

        // 生成失败时通知错误并返回null
        if (matrix == null) {
            notifyError(qrcodeCreateErrorCallback, errorMsg);
            // Besides the callback, the same message is also passed to AssertUtil.failWith.
            AssertUtil.failWith(errorMsg);
            return null;
        }
        // 裁剪二维码四周空白
        matrix = cropQrMatrix(matrix);
        // 获取裁剪后的位图尺寸
        int matrixWidth = matrix.getWidth();
        // Sizes are read after cropping, so the bitmap built below covers only the code area, not
        // the requested width and height.
        int matrixHeight = matrix.getHeight();

        // 将位矩阵转换为像素数组
        int[] pixels = new int[matrixWidth * matrixHeight];
        // Pixels are laid out row by row: row i starts at i * matrixWidth, and get takes (x, y) =
        // (j, i). In a 5-wide matrix, row 2 column 3 lands at index 13. Set bits become opaque
        // black and clear bits opaque white.
        for (int i = 0; i < matrixHeight; i++) {
            // next row
            int m = i * matrixWidth;
            for (int j = 0; j < matrixWidth; j++) {
                if (matrix.get(j, i)) {
                    // 黑色像素
                    pixels[m + j] = 0xFF000000;
                } else {
                    // 白色像素
                    pixels[m + j] = 0xFFFFFFFF;
                }
            }
        }
        Bitmap bitmap = null;
        // Bitmap creation can throw, for example when memory runs out; the message is kept for the
        // callback below.
        try {
            // 创建RGB_565格式的位图对象
            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }
        if (bitmap == null) {
            // This path calls the callback directly and, unlike the encode failure, does not call
            // AssertUtil.
            if (null != qrcodeCreateErrorCallback) {
                qrcodeCreateErrorCallback.onError(errorMsg);
            }
            return null;
        }
        // 像素设置到位图
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        // 以JPEG格式压缩位图
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 50 and decoded again, so the image returned
        // is the decoded copy, not the bitmap built above.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        byte[] bytes = bos.toByteArray();

        // 从压缩数据重新解码位图
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // 检查是否需要尺寸调整
        boolean isNeedToResize = needsResize(bitmap, width, height);
        // If decoding returned null, needsResize returns false, so null is returned without a
        // callback. Otherwise a cropped 180x180 code for a 200x200 request is scaled up here.
        if (isNeedToResize) {
            // 缩放位图至请求的尺寸
            bitmap = scaleBitmap(bitmap, width, height);
        }

        return bitmap;
    }

    /**
     * 裁剪二维码矩阵以移除四周空白区域
     *
     * @param matrix 原始二维码位矩阵
     * @return 裁剪后的二维码位矩阵
     */
    public static BitMatrix cropQrMatrix(@NonNull BitMatrix matrix) {
        // 获取二维码内容所在的矩形区域
        int[] rect = matrix.getEnclosingRectangle();
        // getEnclosingRectangle gives {left, top, width, height} of the set bits, or null when no
        // bit is set; in that case the input is returned unchanged.
        if (rect == null || rect.length < 4) {
            return matrix;
        }

        // 裁剪起始位置和尺寸
        int leftX = rect[0], topY = rect[1];
        // Example: a 200x200 matrix whose dark modules span 10..189 on both axes yields {10, 10,
        // 180, 180} and a 180x180 result.
        int resWidth = rect[2], resHeight = rect[3];

        // 创建新的矩阵用于存储裁剪后的二维码
        BitMatrix context = new BitMatrix(resWidth, resHeight);
        // Every cell starts clear, so only the dark source cells need copying.
        context.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // 遍历原始矩阵，设置黑色像素
                if (matrix.get(leftX + i, topY + j)) {
                    context.set(i, j);
                }
            }
        }

        return context;
    }

    /**
     * 检测字节数组内容的字符编码
     * 使用EncodingDetector进行自动编码检测
     *
     * @param bytes 待检测的字节数组
     * @return 检测到的字符编码名称，失败时返回空字符串
     */
    public static String detectCharset(byte[] bytes) {
        // Null input gives an empty string, which createQrBitmap treats as "no charset hint".
        if (bytes == null) {
            return "";
        }
        // 创建编码检测器
        EncodingDetector detector = new EncodingDetector();
        // 设置输入数据
        detector.setInput(bytes);
        // 检测第一个编码
        ResourceItem match = detector.detectFirst();

        // Only the first match is used; no match also maps to an empty string.
        return null == match ? "" : match.getName();
    }

    /**
     * 缩放Bitmap到指定尺寸
     * 使用Matrix进行尺寸调整
     *
     * @param bitmap       待缩放的Bitmap
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     * @return 缩放后的Bitmap，bitmap为null时返回null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Null passes through as null; needsResize never asks for a null bitmap to be scaled.
        if (bitmap == null) {
            return null;
        }
        // 获取原始尺寸
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // 创建变换矩阵，计算缩放比例
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio may change: 180x180 to 200x300 scales
        // by about 1.11 and 1.67. Passing false as the filter flag means no bilinear smoothing is
        // applied.
        matrix.postScale((float) targetWidth / width, (float) targetHeight / height);

        // 应用变换生成新的Bitmap
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // 回收原始Bitmap内存
        if (!bitmap.isRecycled()) {
            // The source bitmap is recycled, so callers must not use the bitmap they passed in
            // once this returns.
            bitmap.recycle();
        }
        return result;
    }
}
