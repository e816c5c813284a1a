package com.calteno.open.text.editor;

import static org.junit.Assert.assertEquals;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.service.module.services.draft.MatrixAccountEntity;
import com.calteno.open.service.module.services.editor.ITextEditorService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A draft handed to the text editor service comes back as the preview page's JSON. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorServiceImplTest {

    @Test
    public void aDraftBecomesThePreviewInfoWithItsAuthorAndTimes() throws Exception {
        DraftBean draft = new DraftBean();
        draft.draftTitle = "Harbour at dawn";
        draft.createTime = "2026-12-01 08:00:00";
        draft.manuscriptContent = new ManuscriptEntity();
        draft.manuscriptContent.content = "<p><b>Boats</b></p><!--{divider}--><!--{img:0}--><!--{divider}-->";
        ManuscriptImageEntity image = new ManuscriptImageEntity();
        image.url = "/sdcard/DCIM/harbour.jpg";
        draft.manuscriptContent.images = Arrays.asList(image);
        draft.matrixAccountEntity = new MatrixAccountEntity();
        draft.matrixAccountEntity.matrixId = "m7";
        draft.matrixAccountEntity.name = "Coast desk";
        draft.matrixAccountEntity.logoUrl = "https://img.example/desk.png";

        ITextEditorService service = ServiceManager.INSTANCE.getService(ITextEditorService.class);
        JSONObject preview = new JSONObject(service.toPreviewInfoJson(draft));

        assertEquals("Harbour at dawn", preview.getString("title"));
        assertEquals(draft.manuscriptContent.content, preview.getString("content"));
        assertEquals("/sdcard/DCIM/harbour.jpg", preview.getJSONArray("images").getJSONObject(0).getString("filePath"));
        assertEquals("2026-12-01 08:00:00", preview.getString("grab_time"));
        // No modify time in the draft: the current time, formatted.
        assertEquals(true, preview.getString("modify_timestamp").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        JSONObject author = preview.getJSONObject("related_wm_author");
        assertEquals("m7", author.getString("wm_id"));
        assertEquals("Coast desk", author.getString("name"));
        assertEquals("https://img.example/desk.png", author.getJSONObject("author_icon").getString("url"));
    }
}
