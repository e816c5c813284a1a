package com.calteno.open.seer.upload.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadCombineManagerTest {
    private static EventItem item(long id, String log, String staticParams) {
        EventItem item = new EventItem();
        item.id = id;
        item.log = log;
        item.staticParams = staticParams;
        return item;
    }

    @Test
    public void batchCarriesTheIdsThatAreRemovedWhenTheServerAnswers() {
        LogTriggerInfo info = LogTriggerInfo.create(LogCategory.Normal, 10);
        info.setEventItems(new ArrayList<>(Arrays.asList(item(7, "{\"e\":1}", "{\"s\":1}"), item(9, "{\"e\":2}", "{\"s\":2}"))));

        LogBean bean = UploadCombineManager.combine(info);
        assertEquals(Arrays.asList(7L, 9L), bean.ids);
        assertEquals(Arrays.asList("{\"e\":1}", "{\"e\":2}"), bean.logs);
        assertEquals("{\"s\":1}", bean.staticParams);

        bean.clearLogs();
        assertNull(bean.logs);
        assertEquals(Arrays.asList(7L, 9L), bean.ids);
    }

    @Test
    public void emptyBatchSendsNothing() {
        LogTriggerInfo info = LogTriggerInfo.create(LogCategory.Assemble, 10);
        info.setEventItems(new ArrayList<EventItem>());
        assertNull(UploadCombineManager.combine(info));
    }
}
