package com.calteno.open.feedsimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.event.IObserver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ChannelEditAction;
import unnamed.ChannelListResponse;
import unnamed.EventKeys;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;

/**
 * The title bar's edit button (command 201) opens the channel editor on the channel content's
 * channels; a tap on a channel closes it and hands the list and that channel back to the content.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditActivityTest {

    private static final String SERVED = "{\"status\":0,\"message\":\"ok\",\"data\":{\"channel\":["
            + "{\"id\":100,\"name\":\"News\",\"is_default\":true},{\"id\":200,\"name\":\"Sports\",\"is_default\":true}]}}";

    @Test
    public void editButtonOpensTheEditorAndAChannelTapReturnsToIt() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        new FeedsUiEntryImpl.Builder().build();
        List<ChannelItem> channels = ChannelListResponse.fromJson(new JSONObject(SERVED)).getChannels();
        List<Object[]> returned = new ArrayList<>();
        IObserver content = (event, input, output) -> {
            if (event == 11) {
                input.put(EventKeys.CHANNEL_ITEM, channels);
            } else if (event == 278) {
                returned.add(new Object[]{input.getValue(EventKeys.CHANNEL_LIST), input.getValue(EventKeys.CHANNEL_ID)});
            }
            return true;
        };
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        ChannelEditAction action = new ChannelEditAction(content);
        assertTrue(action.processCommand(201, RecyclableBundle.obtain().put(EventKeys.KEY_CONTEXT, home), null));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelEditActivity.class.getName(), started.getComponent().getClassName());

        ChannelEditActivity editor = Robolectric.buildActivity(ChannelEditActivity.class, started).setup().get();
        View sports = find(editor.getWindow().getDecorView(), "Sports");
        assertTrue(find(editor.getWindow().getDecorView(), "News") != null);
        View cell = sports;
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);

        assertEquals(1, returned.size());
        assertEquals(2, ((List<?>) returned.get(0)[0]).size());
        assertEquals(200L, returned.get(0)[1]);
        assertTrue(editor.isFinishing());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
