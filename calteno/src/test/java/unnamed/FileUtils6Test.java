package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtils6Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenBytesReadBackAndAppend() {
        File file = new File(tmp.getRoot(), "a/b/data.bin");
        assertTrue(FileUtils6.writeBytes(file, new byte[]{1, 2, 3}, 1, 2, false));
        assertTrue(FileUtils6.writeBytes(file, new byte[]{9}, 0, 1, true));
        assertArrayEquals(new byte[]{2, 3, 9}, FileUtils6.readBytes(file.getPath()));
        assertNull(FileUtils6.readBytes(new File(tmp.getRoot(), "missing").getPath()));
    }

    @Test
    public void foldersAreCopiedListedAndDeletedWithWhatTheyHold() {
        File src = new File(tmp.getRoot(), "src");
        FileUtils6.writeBytes(new File(src, "x.json"), new byte[]{1}, 0, 1, false);
        FileUtils6.writeBytes(new File(src, "sub/y.json"), new byte[]{2}, 0, 1, false);
        FileUtils6.writeBytes(new File(src, "z.txt"), new byte[]{3}, 0, 1, false);

        assertEquals(1, FileUtils6.listFiles(src, new String[]{"json"}, false).size());
        List<File> all = FileUtils6.listFiles(src, null, true);
        assertEquals(3, all.size());

        File copy = new File(tmp.getRoot(), "copy");
        assertTrue(FileUtils6.copyDirectory(src, copy));
        assertTrue(FileUtils6.isFileValid(new File(copy, "sub/y.json").getPath()));

        assertTrue(FileUtils6.deleteFile(src));
        assertFalse(src.exists());
        FileUtils6.deleteChildren(copy);
        assertTrue(copy.isDirectory());
        assertEquals(0, copy.list().length);
    }
}
