package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void literalHolderIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("color/common_level4_color", typeAndName(res, ColorIds.common_level4_color));
        assertEquals("string/loop_playing_is_set", typeAndName(res, StringResources2.loop_playing_is_set));
        assertEquals("anim/abc_fade_in", typeAndName(res, AnimRes2.abc_fade_in));
        // DimenResIds names the same dimens as the other dimen holders.
        assertEquals("dimen/h_feed_padding2", typeAndName(res, DimenResIds.h_feed_padding2));
        assertTrue(res.getDimensionPixelSize(DimenResIds.h_feed_padding2) > 0);
    }

    @Test
    public void styleableHolderReadsItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.looping, "true")
                .addAttribute(R.attr.screenScaleType, "3")
                .build();
        TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(attrs, StyleableAttrs.VideoView);
        assertTrue(array.getBoolean(StyleableAttrs.VideoView_looping, false));
        assertEquals(3, array.getInt(StyleableAttrs.VideoView_screenScaleType, 0));
        array.recycle();
    }

    private static String typeAndName(Resources res, int id) {
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
