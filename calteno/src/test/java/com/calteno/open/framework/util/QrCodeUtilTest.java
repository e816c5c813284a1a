package com.calteno.open.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppContextHolder3;

/** The QR code a poster carries: drawn from its text, read back by a scanner (real pixels, so native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilTest {

    @Test
    public void aQrCodeOfALinkWithChineseTextReadsBackTheSameText() throws Exception {
        String content = "https://news.example.org/article?id=42&title=今日要闻";
        List<String> errors = new ArrayList<>();
        Bitmap bitmap = QrCodeUtil.createQrBitmap(content, 240, 240, errors::add);

        assertEquals(List.of(), errors);
        assertEquals(240, bitmap.getWidth());
        assertEquals(240, bitmap.getHeight());
        int[] pixels = new int[240 * 240];
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals(content, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void emptyContentOrNoSizeGivesNoBitmapAndTellsWhy() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        List<String> errors = new ArrayList<>();
        assertNull(QrCodeUtil.createQrBitmap("", 100, 100, errors::add));
        assertNull(QrCodeUtil.createQrBitmap("https://a.example", 0, 100, errors::add));
        assertEquals(List.of("qrcode content empty", "width or height illegal"), errors);
    }

    @Test
    public void theCharsetOfTheTextIsDetected() {
        assertEquals("UTF-8", QrCodeUtil.detectCharset("标题：今日要闻，天气晴朗".getBytes(Charset.forName("UTF-8"))));
        assertEquals("Shift_JIS", QrCodeUtil.detectCharset(
                "今日は良い天気ですね。明日も晴れるでしょう。ニュースをお届けします。".getBytes(Charset.forName("Shift_JIS"))));
    }
}
