package com.calteno.open.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.PageTracer;

@RunWith(RobolectricTestRunner.class)
public class RouterRecordServiceImplTest {

    @Test
    public void theRegisteredServiceKeepsTheFlutterPagesTrailUntilItIsUploaded() {
        // asked as the Flutter pages ask it when they open and close
        IRouterRecordService service = ServiceManager.instance.getService(IRouterRecordService.class);
        PageTracer.history.clear();
        service.pushPage("/flutter/mine", Collections.singletonMap("id", 3));
        service.pushPage("", null);
        service.popPage("/flutter/mine");
        assertEquals(Arrays.asList("pushPage: /flutter/mine &param:id:3 ", "popPage: /flutter/mine"), PageTracer.history);

        service.uploadFlutterPageDefaultInfo("flutter_default");
        assertTrue(PageTracer.history.isEmpty());
    }
}
