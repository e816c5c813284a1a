package com.calteno.open.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$mediapicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.ImageCropper;

/**
 * /image/pick_cropper with a picture from the album: the picture is cropped to the asked ratio
 * within the asked size, and its path is handed to the page that asked (the start page's cover).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerCropperActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anAlbumPictureIsCroppedToTheAskedRatio() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$mediapicker());
        File picture = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> handedOn = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handedOn.add(intent.getStringExtra("path"));
            }
        }, new IntentFilter("FlutterActivityFinishAction"), Context.RECEIVER_NOT_EXPORTED);

        ARouter.getInstance().build("/image/pick_cropper").withString("source", "album")
                .withString("mediaPath", picture.getAbsolutePath()).withString("lockAspectRatio", "16:9")
                .withString("width", "320").withString("height", "320").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickerCropperActivity picker = Robolectric.buildActivity(PickerCropperActivity.class, started).setup().get();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(ImageCropper.CropActivity.class, crop.intent).setup().get();
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, handedOn.size());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(handedOn.get(0), bounds);
        assertEquals(320, bounds.outWidth);
        assertEquals(180, bounds.outHeight);
    }

    /** A camera picture asked on a device with no camera app closes the (blank) picker at once. */
    @Test
    public void aCameraPictureAskedWithoutACameraAppClosesThePicker() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$mediapicker());

        ARouter.getInstance().build("/image/pick_cropper").withString("source", "camera")
                .withString("width", "320").withString("height", "320").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickerCropperActivity picker = Robolectric.buildActivity(PickerCropperActivity.class, started).setup().get();

        assertTrue(picker.isFinishing());
    }
}
