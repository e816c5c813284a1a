package unnamed;

import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feeds.model.database.dao.INewsListDao;
import com.calteno.open.feeds.model.database.manager.api.INewsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The news list cache of one channel type over its DAO: the articles are kept as the DAO's rows (ModelConverter),
 * keyed by their channel.
 */
public class NewsListRepository implements INewsRepository {

    public INewsListDao newsDao;

    public NewsListRepository(INewsListDao newsDao) {
        this.newsDao = newsDao;
    }

    @Override
    public void readChannelData(long channelId, int reservePage, DataCallback<ItemListHolder> callback) {
        ItemListHolder holder = new ItemListHolder();
        holder.setItems((List) ModelConverter.toModels(newsDao.queryNewsDataList(channelId)));
        callback.onDataCallback(holder);
    }

    @Override
    public void replaceChannelData(List<Article> articles, long channelId) {
        newsDao.clearAndBatchInsert(ModelConverter.toEntityList(channelId, articles == null ? new ArrayList<>() : (List) articles), channelId);
    }

    /**
     * The answer's items that are stored already are replaced by their new rows.
     */
    @Override
    public void insertNewsListData(NewsListEntity entity) {
        if (!CollectionUtils3.isCollectionEmpty(entity.newsIds)) {
            newsDao.deleteNewsData(entity.newsIds, entity.channelId);
        }
        newsDao.batchInsertOrReplace(ModelConverter.toEntityList(entity.channelId, (List) entity.articles));
    }

    @Override
    public void updateNewsData(long channelId, Article info) {
        newsDao.updateNewsData(channelId, ModelConverter.toEntity(channelId, (FeedItemWrapper) info));
    }

    @Override
    public void saveReadStatus(String cmsId, int readStatus) {
        newsDao.updateNewsDataReadStatus(cmsId, readStatus);
    }

    /**
     * Writes the "expose" mark that Article.convertFrom reads back from a row's config.
     */
    @Override
    public void markArticlesExposed(List<Article> exposedList) {
        List<String> ids = new ArrayList<>();
        for (Article article : exposedList) {
            ids.add(article.getId());
        }
        newsDao.serializeToExt(ids, Collections.nCopies(ids.size(), "expose"), Collections.nCopies(ids.size(), "1"));
    }

    @Override
    public void deleteNotExistChannels(List<Long> channelIds) {
        newsDao.deleteChannelsNotIn(toArray(channelIds));
    }

    @Override
    public void cleanChannelsData(long[] channelIds) {
        newsDao.deleteChannelDataIn(channelIds);
    }

    @Override
    public void deleteChannelDataInDatabase(long channelId) {
        newsDao.deleteChannelDataIn(new long[]{channelId});
    }

    public static long[] toArray(List<Long> ids) {
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return array;
    }
}
