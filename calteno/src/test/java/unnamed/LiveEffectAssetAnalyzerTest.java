package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectAssetAnalyzerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSignedEffectZipIsUnpackedToItsMp4AndAWronglySignedOneIsRefused() throws Exception {
        AppContextHolder.init(app);
        LiveEffectAssetAnalyzer analyzer = new LiveEffectAssetAnalyzer();

        AssetInfo refused = effect(analyzer, "gift-1");
        refused.sign = "not the zip's sign";
        assertFalse(analyzer.processAsset(refused));
        assertTrue(new File(refused.localPath).exists());

        AssetInfo asset = effect(analyzer, "gift-2");
        assertTrue(analyzer.processAsset(asset));
        assertFalse(new File(asset.localPath).exists());
        AssetInfo mp4 = analyzer.transformAsset(asset);
        File unpacked = new File(AssetPaths.getUnzipDir(asset), "effect.mp4");
        assertEquals(unpacked.getAbsolutePath(), mp4.localPath);
        assertEquals("mp4 bytes", new String(FileUtils.readBytes(unpacked)));
        assertEquals(2, mp4.status);
        // the unpacked mp4 is a valid cache entry until it changes on disk
        asset.status = 2;
        asset.lastAccessTime = TimeUtils2.getCurrentServerTime();
        assertTrue(analyzer.isValidCacheAsset(asset));
        unpacked.setLastModified(mp4.lastModifiedTime - 60_000);
        assertFalse(analyzer.isValidCacheAsset(asset));
    }

    private AssetInfo effect(LiveEffectAssetAnalyzer analyzer, String id) throws Exception {
        File zip = new File(app.getCacheDir(), id + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("info.json"));
            out.write("{\"animation_gif\":\"effect.mp4\"}".getBytes());
            out.putNextEntry(new ZipEntry("effect.mp4"));
            out.write("mp4 bytes".getBytes());
        }
        AssetInfo asset = new AssetInfo();
        asset.type = 1;
        asset.id = id;
        asset.version = 3;
        asset.localPath = zip.getPath();
        asset.sign = analyzer.computeSign(zip);
        return asset;
    }
}
