package unnamed;

import static org.junit.Assert.assertEquals;

import com.calteno.open.downloadx.database.IDownloadDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {

    @Test
    public void aTasksSegmentsAreStoredChainedAndReadBack() {
        IDownloadDatabase database = new DownloadDatabaseCustomizer().createDownloadDatabase(RuntimeEnvironment.getApplication());
        SegmentInfo first = SegmentInfo.create("task", 0, 100, 0);
        SegmentInfo second = SegmentInfo.create("task", 100, 100, 1);
        SegmentInfo third = SegmentInfo.create("task", 200, 50, 2);

        assertEquals(0, database.addBatchDSegInfo(Arrays.asList(first, second, third)));

        List<SegmentInfo> read = database.fetchAllDSegInfoList();
        assertEquals(3, read.size());
        // Stored last first: each segment is linked to the one stored before it, the last to none.
        SegmentInfo readThird = read.get(0);
        SegmentInfo readSecond = read.get(1);
        SegmentInfo readFirst = read.get(2);
        assertEquals(200, readThird.getOffset());
        assertEquals(50, readThird.getSegSize());
        assertEquals(0, readThird.getAssistId());
        assertEquals(readThird.getSegId(), readSecond.getAssistId());
        assertEquals(readSecond.getSegId(), readFirst.getAssistId());
        assertEquals("task", readFirst.getUniqueId());
    }
}
