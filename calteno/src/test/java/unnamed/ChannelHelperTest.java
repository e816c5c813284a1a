package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel of an APK: read from its v2 signing block when it has one, else from the zip comment of a v1 APK.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void forgetChannel() {
        ChannelHelper.channel = null;
    }

    private static byte[] zip(String comment) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        return out.toByteArray();
    }

    private File write(byte[] bytes) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void v1ApkChannelIsTheZipComment() throws IOException {
        File apk = write(zip("vivo"));

        assertEquals("vivo", ChannelHelper.getChannelFromApk(apk.getPath()));
    }

    @Test
    public void v2ApkChannelIsTheSigningBlockValue() throws IOException {
        byte[] zip = zip(null);
        ByteBuffer eocd = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        int centralDirectory = eocd.getInt(16);
        byte[] value = "xiaomi".getBytes(StandardCharsets.UTF_8);
        int pairs = 8 + 4 + value.length;
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(pairs + 8 + 16).putLong(4 + value.length).putInt(0x7109871f).put(value)
                .putLong(pairs + 8 + 16).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        eocd.putInt(16, centralDirectory + block.capacity());
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write(zip, 0, centralDirectory);
        apk.write(block.array());
        apk.write(zip, centralDirectory, zip.length - centralDirectory);

        assertEquals("xiaomi", ChannelHelper.getChannelFromApk(write(apk.toByteArray()).getPath()));
    }
}
