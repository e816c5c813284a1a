/*
 * Stand-in for the Alipay scan engine (com.alipay.mobile.mascanengine, not served by any registry here): the
 * picture engine, decoding with the ZXing core library. The type and flag arguments are not used here.
 */
package com.alipay.mobile.mascanengine.impl;

import android.graphics.Bitmap;

import com.alipay.mobile.mascanengine.MaPictureEngineService;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.Collections;

public class MaPictureEngineServiceImpl implements MaPictureEngineService {
    @Override
    public MultiMaScanResult processMultiMa(Bitmap bitmap, int type, boolean flag) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result[] found;
        try {
            found = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return null;
        }
        MultiMaScanResult multi = new MultiMaScanResult();
        multi.maScanResults = new MaScanResult[found.length];
        for (int i = 0; i < found.length; i++) {
            multi.maScanResults[i] = new MaScanResult();
            multi.maScanResults[i].text = found[i].getText();
        }
        return multi;
    }
}
