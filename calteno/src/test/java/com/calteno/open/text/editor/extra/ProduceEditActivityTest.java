package com.calteno.open.text.editor.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$texteditor;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.editor.ITextEditorService;
import com.calteno.produce.flutter.channel.manuscript.ManuscriptUploadPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonUtils;
import unnamed.PathRouterHandler;
import unnamed.R;
import unnamed.RouterHandlerChain;

/**
 * A draft opened through the text editor service shows in the manuscript editor; with a title
 * typed, the end button hands the draft on to the preview page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProduceEditActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aDraftOpenedByTheServiceIsEditedAndHandedToThePreview() throws Exception {
        RouteTables.load(new ARouter$$Root$$texteditor());
        // ... and keeps the application it started with, which an earlier test may have given.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // As the router's start task does.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());

        DraftBean draft = new DraftBean();
        draft.draftId = "d1";
        draft.manuscriptContent = new ManuscriptEntity();
        draft.manuscriptContent.content = "<p><b>Boats</b> leave at six</p><!--{divider}-->";
        // As the manuscript channel does for openTextEditorPage.
        ServiceManager.INSTANCE.getService(ITextEditorService.class).openTextEditor(
                new ManuscriptUploadPlugin().buildEditorConfig("https://preview.example/p", "/mobile_produce/manuscript_upload"), draft);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProduceEditActivity.class.getName(), opened.getComponent().getClassName());

        ProduceEditActivity activity = Robolectric.buildActivity(ProduceEditActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.tv_text);
        assertEquals("Boats leave at six", text.getText().toString().trim());

        // A title under 5 characters keeps the draft on the page.
        ((EditText) activity.findViewById(R.id.et_title)).setText("Dawn");
        activity.findViewById(R.id.tv_more).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_title)).setText("Harbour at dawn");
        activity.findViewById(R.id.tv_more).performClick();

        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProducePreviewActivity.class.getName(), preview.getComponent().getClassName());
        DraftBean handed = JsonUtils.fromJson(preview.getStringExtra("data"), DraftBean.class);
        assertEquals("Harbour at dawn", handed.draftTitle);
        assertEquals(draft.manuscriptContent.content, handed.manuscriptContent.content);
        assertEquals("https://preview.example/p", preview.getStringExtra("previewWebUrl"));
    }
}
