package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.framework.ui.recyclerview.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The TV page's channel strip, built as the channel fragment builds it: the playing channel is marked and a tap names its channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelItemBinderTest {

    private static ChannelItem2 channel(String id, boolean selected) {
        ChannelItem2 item = new ChannelItem2();
        item.itemId = id;
        item.title = id;
        item.selected = selected;
        return item;
    }

    @Test
    public void theStripMarksThePlayingChannelAndATapNamesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        BaseAdapter adapter = new BaseAdapter(app);
        adapter.addItemBinder(new ChannelItemBinder());
        adapter.addAll(Arrays.asList(channel("cctv1", false), channel("cctv5", true)));
        List<String> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((parent, holder, position, data) -> tapped.add(((ChannelItem2) data).itemId));

        RecyclerView strip = new RecyclerView(app);
        strip.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(adapter);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 200);

        assertEquals(2, strip.getChildCount());
        assertFalse(strip.getChildAt(0).isSelected());
        assertTrue(strip.getChildAt(1).isSelected());
        strip.getChildAt(1).performClick();
        assertEquals(List.of("cctv5"), tapped);
    }
}
