package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live room's comment rows take the colours the room serves, and keep their own for a broken one. */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentItemStyleTest {

    private static final String ROOM_STYLE = "{\"commentBgColors\":{"
            + "\"commentBgStart\":{\"color\":\"#FF0000\",\"alpha\":1},"
            + "\"commentBgEnd\":{\"color\":\"#0000FF\",\"alpha\":0.5},"
            + "\"comment\":{\"color\":\"not a colour\",\"alpha\":1},"
            + "\"nickName\":{\"color\":\"#00FF00\",\"alpha\":1}}}";

    @Test
    public void aLightRowTakesTheRoomsColoursAndADarkRowKeepsItsBackground() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        LiveRoom.CommentStyle style = new Gson().fromJson(ROOM_STYLE, LiveRoom.CommentStyle.class);

        LiveEffectCommentItem light = new LiveEffectCommentItem(false);
        light.bindRoom(style);
        assertArrayEquals(new int[]{0xFFFF0000, 0x800000FF}, ((GradientDrawable) light.getBackground()).getColors());
        assertEquals(app.getColor(ColorResources6.cyemotion_222222), light.getTextColor());
        assertEquals(0xFF00FF00, light.getNameColor(new CommentBean()));

        LiveEffectCommentItem dark = new LiveEffectCommentItem(true);
        dark.bindRoom(style);
        assertFalse(dark.getBackground() instanceof GradientDrawable);
        assertEquals(app.getColor(ColorResources6.common_default_white_color), dark.getTextColor());
    }
}
