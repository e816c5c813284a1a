package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardRuleTest {

    private static ArticleItem2 item(int styleType, String title) {
        ArticleItem2 item = new ArticleItem2();
        item.style_type = styleType;
        item.title = title;
        return item;
    }

    @Test
    public void contentPassTakesTheCardsOwnStyleWhenItsCheckAccepts() {
        CardRule titled = new CardRule(CardType.CARD_28, 28) {
            @Override
            public boolean matches(ArticleItem2 item) {
                return item.title != null;
            }
        };
        assertTrue(titled.matchesContent(item(28, "t")));
        assertFalse(titled.matchesContent(item(28, null)));
        assertFalse(titled.matchesContent(item(29, "t")));
        // A rule that checks under another name, or under none, is asked through it.
        CardRule filter = new CardRule(150, 150) {
            @Override
            public boolean accept(ArticleItem2 item) {
                return false;
            }
        };
        assertFalse(filter.matchesContent(item(150, "t")));
        assertTrue(new CardRule(58, 58).matchesContent(item(58, null)));
    }
}
