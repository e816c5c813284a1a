package com.calteno.open.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/** The live room's notice folds to its set lines and unfolds from its toggle. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeViewTest {

    @Test
    public void theToggleUnfoldsAndFoldsTheNotice() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        LiveNoticeView notice = new LiveNoticeView(app);
        List<String> events = new ArrayList<>();
        notice.setOnCollapseExpandListener(new LiveNoticeView.OnCollapseExpandListener() {
            @Override
            public void onCollapse() {
                events.add("collapse");
            }

            @Override
            public void onExpand() {
                events.add("expand");
            }
        });
        notice.setTitle("Tonight's final");
        notice.setContent("The match starts at eight; the studio opens at half past seven.");
        notice.setCollapseMaxLines(2);
        notice.setCollapse(true);
        TextView content = notice.findViewById(ViewIds.tv_content);
        TextView toggle = notice.findViewById(ViewIds.tv_expand_text);
        assertEquals(2, content.getMaxLines());
        assertEquals(app.getString(StringResourceIds.live_notice_expand), toggle.getText().toString());

        notice.findViewById(ViewIds.expand_container).performClick();
        assertFalse(notice.isCollapse());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals(app.getString(StringResourceIds.live_notice_collapse), toggle.getText().toString());

        notice.findViewById(ViewIds.expand_container).performClick();
        assertTrue(notice.isCollapse());
        assertEquals(2, content.getMaxLines());
        assertEquals(List.of("collapse", "expand", "collapse"), events);
    }
}
