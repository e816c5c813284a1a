package com.calteno.open.seer.adapter.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calteno.open.seer.adapter.event.AbstractEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.PageViewEvent;
import com.calteno.open.seer.adapter.js.model.JsTrackModel;
import com.calteno.open.seer.adapter.js.wrapper.SeerJsEventWrapper;
import com.calteno.open.seer.port.config.LogCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SeerJsEventTest {
    @Test
    public void pageClickFromJsCarriesItsCategoryArgsModuleAndNextPage() {
        JsTrackModel model = new JsTrackModel();
        model.eventId = "click";
        model.category = LogCategory.RealTime.level;
        model.eventArgs = "{\"module\":\"list\",\"element\":\"item_3\"}";
        model.bizArgs = "{\"article_id\":\"42\"}";
        model.nextBizArgs = "{\"from\":\"list\"}";
        model.bizPage = "news_page";

        AbstractEvent event = SeerJsEventWrapper.createEvent(model.eventId);
        event.handleJsModel(model);

        assertTrue(event instanceof ClickEvent);
        ClickEvent click = (ClickEvent) event;
        assertEquals("click", click.eventId());
        assertEquals(LogCategory.RealTime, click.logCategory());
        assertEquals("list", click.getEventArgs().get("module"));
        assertEquals("item_3", click.getEventArgs().get("element"));
        assertEquals("42", click.getBizArgs().get("article_id"));
        assertEquals("news_page", click.getBizPage());
        assertTrue(click.isRedirect());
    }

    @Test
    public void jsClickWithAnElementButNoModuleKeepsItsElement() {
        JsTrackModel model = new JsTrackModel();
        model.eventArgs = "{\"element\":\"item_3\"}";
        ClickEvent click = (ClickEvent) SeerJsEventWrapper.createEvent("click");
        click.handleJsModel(model);
        assertEquals("item_3", click.getElement());
    }

    @Test
    public void unknownJsEventKeepsItsNameAndAnUnknownLevelIsNormal() {
        JsTrackModel model = new JsTrackModel();
        model.category = 99;
        AbstractEvent event = SeerJsEventWrapper.createEvent("share_done");
        event.handleJsModel(model);
        assertEquals("share_done", event.eventId());
        assertEquals(LogCategory.Normal, event.logCategory());
    }

    @Test
    public void pageViewIsRealTimeWithItsReadingFields() {
        PageViewEvent pv = new PageViewEvent().setDuration(1500).setEndTime(20L).setSpmPre("a.b.0.0");
        assertEquals("pageview", pv.eventId());
        assertEquals(LogCategory.RealTime, pv.logCategory());
        Map<String, String> args = pv.getEventArgs();
        assertEquals("1500", args.get("duration"));
        assertEquals("20", args.get("end_time"));
        assertEquals("a.b.0.0", args.get("spm_pre"));
        assertNull(args.get("read_id"));
    }
}
