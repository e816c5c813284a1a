package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The feed ad cards' rules: an item of the ad module types takes the ad card's style only when its
 * ad config names an ad type.
 */
public class AdCardRuleTest {

    @Test
    public void adCardsNeedAnAdTypeInTheirSlot() {
        AdTypeFilter start = new AdTypeFilter();
        AdTypeFilter2 end = new AdTypeFilter2();
        assertEquals(AdConfigKeys.MODULE_LOAD_START, start.styleIndex);
        assertEquals(AdConfigKeys.MODULE_LOAD_END, end.styleIndex);

        ArticleItem2 item = new ArticleItem2();
        item.style_type = 78;
        assertFalse("no ad config", start.matchesContent(item));
        item.adConfig = new AdConfig3();
        item.adConfig.ad_type = " ";
        assertTrue(start.matchesContent(item));
        item.style_type = 1002;
        assertFalse("a blank type is no ad in the end slot", end.matchesContent(item));
        item.adConfig.ad_type = "feeds_banner";
        assertTrue(end.matchesContent(item));
        assertFalse("another slot's card", start.matchesContent(item));
    }
}
