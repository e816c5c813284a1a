package unnamed;

import java.util.List;

/**
 * A page of a channel's news list as ChannelArticleModel hands it to INewsRepository.insertNewsListData: the
 * channel, the kind of data, its articles and their ids.
 */
public class NewsListEntity {
    public long channelId;
    public int dataType;
    public List<Article> articles;
    public List<String> newsIds;

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setNewsIds(List<String> newsIds) {
        this.newsIds = newsIds;
    }
}
