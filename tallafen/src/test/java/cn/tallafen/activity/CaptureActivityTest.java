package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.DiscoverFragment;
import cn.tallafen.util.FragUtils;

/** Discover's scan opens the QR page; a scanned link opens as a web page, other text is dropped. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void aScannedLinkOpensAsAWebPageAndOtherTextDoesNot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbDiscover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_swipe).performClick();
        Intent toScan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.ll_capture_root).isAdded());

        shadowOf(main).receiveResult(toScan, DiscoverFragment.SCAN_CODE, new Intent().putExtra("result", "二维码里的文字"));
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.ll_swipe).performClick();
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(again, DiscoverFragment.SCAN_CODE, new Intent().putExtra("result", "http://example.com/qr?id=5"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivityH5.class.getName(), opened.getComponent().getClassName());
        Item item = (Item) opened.getSerializableExtra(Item.class.getName());
        assertEquals("http://example.com/qr?id=5", item.getDetailUrl());
        assertEquals("扫一扫", item.getHeaderBarTitle());
    }

    @Test
    public void theScanFragmentIsAddedAgainUnderAnotherTag() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Fragment fragment = scan.getSupportFragmentManager().findFragmentById(R.id.ll_capture_root);
        FragUtils.add(FragUtils.getFragTran(scan), fragment, "a").commitNow();
        FragUtils.add(FragUtils.getFragTran(scan), fragment, "b").commitNow();
        assertSame(fragment, scan.getSupportFragmentManager().findFragmentByTag("b"));
    }
}
