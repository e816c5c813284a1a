package com.calteno.open.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.text.editor.pojo.ImageItem;
import com.calteno.open.text.editor.pojo.Item;
import com.calteno.open.text.editor.pojo.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Text written with bold and a picked image are kept in the manuscript, and the draft reopens with them. */
@RunWith(RobolectricTestRunner.class)
public class EditorEntranceViewModelTest {

    @Test
    public void boldTextAndAnImageAreKeptInTheManuscriptAndReopened() {
        EditorEntranceViewModel viewModel = new EditorEntranceViewModel(RuntimeEnvironment.getApplication());
        DraftBean draft = new DraftBean();
        viewModel.setDraftBean(draft);
        ManuscriptEntity[] changed = new ManuscriptEntity[1];
        viewModel.setManuscriptChangeListener(entity -> changed[0] = entity);

        // The add button of the only row, then the rich-text editor's result.
        viewModel.clickInsertItem(0, "text");
        TextItem text = new TextItem();
        text.setData("<p><b>Harbour</b> at dawn</p>");
        viewModel.insertOrUpdateItem(viewModel.clickPos, text);
        ManuscriptImageEntity image = new ManuscriptImageEntity();
        image.url = "/sdcard/DCIM/harbour.jpg";
        ImageItem imageItem = new ImageItem();
        imageItem.setData(image);
        viewModel.insertItemList(1, Arrays.<Item>asList(imageItem));

        assertEquals("<p><b>Harbour</b> at dawn</p><!--{divider}--><!--{img:0}--><!--{divider}-->", changed[0].content);
        assertSame(image, changed[0].images.get(0));
        assertSame(changed[0], draft.manuscriptContent);

        EditorEntranceViewModel reopened = new EditorEntranceViewModel(RuntimeEnvironment.getApplication());
        reopened.setDraftBean(draft);
        List<Item> items = reopened.mItemList;
        assertEquals(3, items.size());
        assertEquals("<p><b>Harbour</b> at dawn</p>", ((TextItem) items.get(0)).getData());
        assertEquals("/sdcard/DCIM/harbour.jpg", ((ManuscriptImageEntity) items.get(1).getData()).url);
        assertEquals("insert", items.get(2).type);
    }
}
