package unnamed;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

/**
 * The item that a read-aloud (voice) click starts from: the article, its place in the channel and what the play
 * list request and the click tracking send about it.
 */
public class ClickReadData {
    public String itemId;
    public String articleId;
    public int index;
    public long dateIndex;
    public int itemType;
    public String recoId;
    public String itemTitle;
    public String url;
    public String itemUrl;
    public String umsId;
    public int contentSource;
    public String wmId;
    public ChannelItem localChannel;
    public String localAdcode;
    public String aggregatedId;
    public String transferInfo;
    public String relatedCardId;
    public ArticleItem article;
    public long chId;
    public long channelId;
    public int tab;
    public int tabId;
}
