package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ResHelperTest {
    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dpAndPxConversionsRoundToTheNearestWholeUnit() {
        // Density 2: 1.25 dp is 2.5 px, rounded up to 3; 35 px is 17.5 dp, rounded up to 18.
        assertEquals(3, ResHelper.dpToPx(1.25f));
        assertEquals(18, ResHelper.pxToDp(35));
    }

    @Test
    public void colorWithAlphaReplacesTheColorsAlphaWithTheInteger() {
        // audio_player_bg_color is #FFF5F5F5 and alpha_10 is 26 (0x1A).
        assertEquals(0x1AF5F5F5, ResHelper.getColorWithAlpha(R.integer.alpha_10, R.color.audio_player_bg_color));
    }
}
