package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Once the engine has started, the listener InitMineTask hands the boost manager registers the app's plug-ins, which answer a page. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginRegistryTest {

    private static FlutterPluginChannelTest.Answers callAndWait(String channel, String method, Object arguments) throws InterruptedException {
        FlutterPluginChannelTest.Answers answers = FlutterPluginChannelTest.call(FlutterBoost.instance().g(), channel, method, arguments);
        for (int i = 0; i < 200 && answers.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers;
    }

    @Test
    public void theRegisteredPluginsAnswerAPage() throws InterruptedException {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        new EngineInitSuccessListener().onEngineInitSuccess();

        assertEquals(List.of(Map.of("result", true, "data", false)), callAndWait("app/skin_method", "isNightMode", null).replies);
        // Without the storage permissions no media storage is built.
        assertEquals(List.of(Map.of("result", false)), callAndWait("app/local_media", "initMediaStorage", null).replies);

        // The user report page's draft is kept on disk and read back.
        assertEquals(List.of(Map.of("result", true)), callAndWait("app/userReport", "saveDraft", Map.of("draftContent", "a report")).replies);
        assertEquals(List.of(Map.of("result", true, "draftContent", "a report")), callAndWait("app/userReport", "loadDraft", null).replies);
    }

    @Test
    public void aPictureThumbnailIsSampledToCoverItsBounds() throws Exception {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        new EngineInitSuccessListener().onEngineInitSuccess();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1800, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Map<?, ?> reply = (Map<?, ?>) callAndWait("app/local_media", "loadThumbnail",
                Map.of("mediaPath", picture.getPath(), "mediaType", ThumbnailUtil.TYPE_IMAGE)).replies.get(0);
        assertEquals(true, reply.get("result"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile((String) reply.get("loadThumbnail"), bounds);
        // Sampled by the smaller of the two sides' ratios to 450 x 450, so it still covers that square.
        assertEquals(900, bounds.outWidth);
        assertEquals(450, bounds.outHeight);

        Map<?, ?> missing = (Map<?, ?>) callAndWait("app/local_media", "loadThumbnail",
                Map.of("mediaPath", picture.getPath() + ".gone", "mediaType", ThumbnailUtil.TYPE_IMAGE)).replies.get(0);
        assertEquals(-1, missing.get("errorCode"));
    }

    @Test
    public void locationCountsAsOnWithEitherProvider() throws InterruptedException {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        new EngineInitSuccessListener().onEngineInitSuccess();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        assertEquals(false, ((Map<?, ?>) callAndWait("app/location", "inspectionGPS", null).replies.get(0)).get("result"));
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals(List.of(Map.of("result", true)), callAndWait("app/location", "inspectionGPS", null).replies);
    }
}
