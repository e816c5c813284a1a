package com.calteno.open.media.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.renvino.media.LLVOFilter;
import com.renvino.media.LLVOInstructionSettingConst;
import com.renvino.media.LLVOInternal;
import com.renvino.media.service.LLVOIMediaConnectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.FalconFilter;
import unnamed.LlvoFilterProtocolBridge;

/**
 * The media editor service, bound as the engine binds it, gives the engine its filters: the text and
 * picture filters on its one effect processor, the picture transitions their own; with no effect
 * engine loaded a frame goes through them as it came.
 */
@RunWith(RobolectricTestRunner.class)
public class UCMediaServiceTest {

    @Test
    public void theBoundEditorServiceMakesTheEnginesFilters() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<UCMediaService> controller = Robolectric.buildService(UCMediaService.class).create();
        UCMediaService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UCMediaService.class),
                service.onBind(new Intent(app, UCMediaService.class)));
        boolean[] connected = new boolean[1];
        LLVOInternal.bindService(app, UCMediaService.class, new LLVOIMediaConnectListener() {
            @Override
            public void onServiceConnected() {
                connected[0] = true;
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        assertSame(service.mediaService, LLVOInternal.MediaService);

        LLVOFilter text = LLVOInternal.getFilterGenerator().create(LLVOInstructionSettingConst.LVTSettingVideoText);
        LLVOFilter pic = LLVOInternal.getFilterGenerator().create(LLVOInstructionSettingConst.LVTSettingVideoPic);
        assertSame(service.getFalcon(), ((LlvoFilterProtocolBridge) text).effectHandle);
        assertSame(service.getFalcon(), ((LlvoFilterProtocolBridge) pic).effectHandle);
        assertEquals("text/falcon.json", ((LlvoFilterProtocolBridge) text).effectResource);
        assertTrue(LLVOInternal.getFilterGenerator().create(LLVOInstructionSettingConst.LVTSettingPicTransitionType)
                instanceof FalconFilter);
        assertNull(LLVOInternal.getFilterGenerator().create(LLVOInstructionSettingConst.LVTSettingAudioVolumeType));

        text.onViewPortChanged(720, 1280);
        assertEquals(7, text.render(7, 40L));
        assertEquals(7, text.render(7, 80L));

        service.onUnbind(new Intent());
        assertNull(service.mediaService);
    }
}
