package com.calteno.open.hybrid.webview.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.calteno.open.hybrid.webview.adapter.agua.AguaWebViewConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.ScanResultHandler;
import unnamed.WebViewInitializer;

/** A scanned compass:// code starts the web core's remote debugging only while the web config allows it. */
@RunWith(RobolectricTestRunner.class)
public class WebRemoteDebuggingTest {

    @Test
    public void aScannedDebugCodeIsTakenByTheWebCoreOnlyWhenRemoteDebuggingIsAllowed() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Field field = WebViewInitializer.class.getDeclaredField("mAguaWebViewConfig");
        field.setAccessible(true);
        AguaWebViewConfig config = (AguaWebViewConfig) field.get(WebViewInitializer.getInstance());
        MaScanResult code = new MaScanResult();
        code.text = "compass://127.0.0.1:9222/page";
        MultiMaScanResult scanned = new MultiMaScanResult();
        scanned.maScanResults = new MaScanResult[]{code};
        List<Integer> handled = new ArrayList<>();

        config.mEnableRemoteDebugging = false;
        ScanResultHandler.handleScanResult(activity, scanned, (type, content) -> handled.add(type));
        assertTrue(handled.toString(), !handled.contains(2));

        handled.clear();
        config.mEnableRemoteDebugging = true;
        ScanResultHandler.handleScanResult(activity, scanned, (type, content) -> handled.add(type));
        assertEquals("[2]", handled.toString());
    }
}
