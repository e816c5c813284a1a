package com.calteno.open.scanner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder3;
import unnamed.RouterHandlerChain;
import unnamed.WebUrlRouteHandler;

/** A picture holding a QR code, read through the scan service and its link opened as the scan page does. */
@RunWith(RobolectricTestRunner.class)
public class ScanServiceImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPictureWithAQrCodeOpensItsLinkInTheWebPage() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // The router's web-link handler, as the start registers it; the postcards it gives are kept.
        List<Postcard> opened = new ArrayList<>();
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(url -> {
            Postcard postcard = new WebUrlRouteHandler().handle(url);
            opened.add(postcard);
            return postcard;
        });
        String link = "https://news.example.org/article?id=42";
        ScanServiceImpl service = new ScanServiceImpl();

        Object result = service.identifyImageFileHasQrCode(picture(link).getPath()).blockingFirst();
        assertEquals(link, service.getFirstValidResultContent(result));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        List<String> handled = new ArrayList<>();
        service.handleMaScanResult(activity, result, (type, text) -> handled.add(type + " " + text));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        assertEquals(List.of("1 " + link), handled);
        assertEquals(1, opened.size());
        assertEquals("/biz/web", opened.get(0).getPath());
        assertEquals(link, opened.get(0).getExtras().getString("url"));
        assertEquals("scan", opened.get(0).getExtras().getString("toc_source_id"));
    }

    @Test
    public void aPictureWithoutACodeGivesNoResult() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        ScanServiceImpl service = new ScanServiceImpl();
        Object result = service.identifyImageFileHasQrCode(save(blank).getPath()).blockingFirst();
        assertNull(service.findValidResultList(result));
    }

    private File picture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return save(bitmap);
    }

    private File save(Bitmap bitmap) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
