package com.calteno.open.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$scanner;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import unnamed.AppContextHolder3;
import unnamed.RouterHandlerChain;
import unnamed.WebUrlRouteHandler;

/** The scan page opened by its route reads a QR code in a camera frame and opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aQrCodeInTheCameraFrameOpensItsLink() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$scanner());
        List<Postcard> opened = new ArrayList<>();
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(url -> {
            Postcard postcard = new WebUrlRouteHandler().handle(url);
            opened.add(postcard);
            return postcard;
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());

        // The route's page, started by ARouter.
        ARouter.getInstance().build("/scan/qrcode").navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, started).setup();
        ScanActivity activity = controller.get();

        Field service = ScanActivity.class.getDeclaredField("bqcScanService");
        service.setAccessible(true);
        Camera camera = ((MPaasScanService) service.get(activity)).getCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        String link = "https://news.example.org/article?id=7";
        shadowOf(camera).invokePreviewCallback(frame(link, 640, 480));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        assertEquals(1, opened.size());
        assertEquals("/biz/web", opened.get(0).getPath());
        assertEquals(link, opened.get(0).getExtras().getString("url"));
        assertEquals("scan", opened.get(0).getExtras().getString("toc_source_id"));
    }

    /** An NV21 preview frame showing the QR code of the text in its middle on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 128);
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && y >= top && x < left + matrix.getWidth() && y < top + matrix.getHeight()
                        && matrix.get(x - left, y - top);
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }
}
