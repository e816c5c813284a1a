package com.melsatra.insta360.arutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The JSON trailer kept at the end of a media file: written after the media, read back, and rewritten in place. */
@RunWith(RobolectricTestRunner.class)
public class ExtraDataOperatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ExtraDataOperator.Data reread(String path) {
        ExtraDataOperator operator = ExtraDataOperator.getInstace();
        ReflectionHelpers.setField(operator, "dataCache", new HashMap<String, ExtraDataOperator.Data>());
        return operator.getData(path);
    }

    @Test
    public void theTrailerIsAppendedAfterTheMediaReadBackAndRewrittenInItsPlace() throws Exception {
        File media = folder.newFile("pano.mp4");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(new byte[1000]);
        }
        String path = media.getPath();
        ExtraDataOperator operator = ExtraDataOperator.getInstace();
        ExtraDataOperator.Data data = operator.getData(path); // no trailer yet: an empty one to fill
        data.getInfo().setOffset("2_1_2_3_4_5_6_1_2_3_4_5_6_64_32");
        data.getExtraData().setFilter("sepia");
        operator.save(path);

        try (RandomAccessFile file = new RandomAccessFile(media, "r")) {
            int size = operator.getDataLength(file);
            assertEquals(1000 + size + 40, file.length()); // the media stays whole in front
        }
        long written = media.length();
        ExtraDataOperator.Data read = reread(path);
        assertEquals("2_1_2_3_4_5_6_1_2_3_4_5_6_64_32", read.getInfo().getOffset());
        assertEquals("sepia", read.getExtraData().getFilter());

        read.getExtraData().setFilter(null); // shorter: padded into the same place
        operator.save(path);
        assertEquals(written, media.length());
        assertNull(reread(path).getExtraData().getFilter());
    }

    @Test
    public void aFilterNameBeyondAsciiReadsBackAsSaved() throws Exception {
        File media = folder.newFile("pano.jpg");
        String path = media.getPath();
        ExtraDataOperator operator = ExtraDataOperator.getInstace();
        operator.getData(path).getExtraData().setFilter("暖色");
        operator.save(path);
        assertEquals("暖色", reread(path).getExtraData().getFilter());
    }
}
