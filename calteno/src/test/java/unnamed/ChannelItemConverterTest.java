package unnamed;

import static org.junit.Assert.assertEquals;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The read-aloud click item carries the article under the names its readers use, and an item without
 * the stored article is rebuilt from those names.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelItemConverterTest {

    @Test
    public void clickItemCarriesTheArticleUnderTheReadersNamesAndRebuildsIt() {
        ArticleItem article = new ArticleItem();
        article.id = "a17";
        article.title = "Tea harvest";
        article.url = "https://news.example/a17";
        article.recoid = "r9";

        ClickReadData data = ChannelItemConverter.toClickRead(3L, 2, article, ChannelItemType.ARTICLE.type);
        assertEquals("a17", data.itemId);
        assertEquals("a17", data.articleId);
        assertEquals("r9", data.recoId);
        assertEquals("Tea harvest", data.itemTitle);
        assertEquals("https://news.example/a17", data.itemUrl);

        data.article = null;
        FeedItem rebuilt = ChannelItemConverter.toFeedItem(data);
        ArticleItem content = rebuilt.getContent();
        assertEquals("a17", content.id);
        assertEquals("r9", content.recoid);
        assertEquals("Tea harvest", rebuilt.getTitle());
        assertEquals("https://news.example/a17", rebuilt.getUrl());
    }
}
