package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's generated registrant registers the recorder plug-in, whose channel answers a record page. */
@RunWith(RobolectricTestRunner.class)
public class RecordPluginTest {

    @Test
    public void aRecordPageIsRefusedTheRecorderWithoutALicenceAndKeepsItsLocalData() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        FlutterPluginChannelTest.Answers init = FlutterPluginChannelTest.call(engine, "app/record", "initRecord", Map.of(
                "videoWidth", 720, "videoHeight", 1280, "videoBitrate", 2000000, "minDuration", 3, "maxDuration", 60));
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK registers first, and its licence check refuses: no recorder is set up.
        assertEquals(List.of(Map.of("result", false)), init.replies);

        FlutterPluginChannelTest.call(engine, "app/record", "saveLocalData", Map.of("localDataKey", "draft", "localDataValue", "{\"t\":1}"));
        Map<?, ?> data = (Map<?, ?>) FlutterPluginChannelTest.call(engine, "app/record", "getLocalData", Map.of("localDataKey", "draft")).replies.get(0);
        assertEquals("{\"t\":1}", data.get("localData"));
    }

    /** A picture whose compressed copy cannot be written, here for a file where its folder goes, gets no path. */
    @Test
    public void aCompressedPictureThatCannotBeWrittenGivesNoPath() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new File(RecordUploadFileUtil.getCacheDir(), "compressImg").createNewFile();

        assertEquals("", RecordUploadFileUtil.compressImage(picture.getAbsolutePath(), true));
    }
}
