package com.calteno.open.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.permission.view.PermissionGuideFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RxPermissionsTest {

    @Test
    public void aHeldPermissionIsGrantedWithoutAsking() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> results = new ArrayList<>();
        RxPermissions.newInstance(activity).ensure(List.of(Manifest.permission.CAMERA)).subscribe(results::add);
        assertEquals(List.of(true), results);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aRefusedPermissionGivesFalseAndOpensTheGuide() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        List<Boolean> results = new ArrayList<>();
        RxPermissions.newInstance(activity).setPermissionGuideTitle("camera")
                .ensure(List.of(Manifest.permission.CAMERA)).subscribe(results::add);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(false), results);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PermissionGuideDialog")
                instanceof PermissionGuideFragmentDialog);
    }
}
