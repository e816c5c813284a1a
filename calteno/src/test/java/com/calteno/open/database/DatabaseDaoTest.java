package com.calteno.open.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calteno.open.database.dao.ArticleFavoriteDao;
import com.calteno.open.database.dao.VideoHistoryDao;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.VideoPositionRecordTable;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.FeedsInitTask;
import unnamed.FeedsModelEntryImpl;
import unnamed.NewsListItem;
import unnamed.NewsListRoomDao;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DatabaseDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        CommonDbManager.getInstance().unregisterServiceFactories();
        if (CommonDatabase.getInstance() != null) {
            CommonDatabase.getInstance().close();
        }
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
        }
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void commonDatabaseDaoStoresAndReplacesAVideoPosition() {
        assertTrue(CommonDbManager.getInstance().initialize(context, false));
        VideoHistoryDao dao = ServiceLocator.getService(VideoHistoryDao.class);
        // The program reaches its DAOs off the main thread, as Room requires.
        offMainThread(() -> {
        VideoPositionRecordTable record = new VideoPositionRecordTable();
        record.id = "v1";
        record.position = 1200;
        record.title = "first";
        dao.insert(record);
        record.position = 3400;
        dao.insert(record);

        assertEquals(3400, dao.getVideoHistoryById("v1").position);
        assertEquals(1, dao.getAll().size());
        assertEquals(1, dao.deleteByVideoID("v1"));
        assertNull(dao.getVideoHistoryById("v1"));
        });
    }

    @Test
    public void userDatabaseOpensOnlyForALoggedInUserAndKeepsTheirFavorites() {
        assertThrows(IllegalStateException.class, () -> UserDatabase.init(context, false));
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "getUserId":
                        case "getAccountId": return 7L;
                        default: return null;
                    }
                }));
        assertTrue(UserDbManager.getInstance().init(context));
        assertEquals("c_user_7", DatabaseUtils.getUserDbName());

        ArticleFavoriteDao dao = ServiceLocator.getService(ArticleFavoriteDao.class);
        offMainThread(() -> {
        ArticleFavoriteTable favorite = new ArticleFavoriteTable();
        favorite.id = "f1";
        favorite.itemId = "item-1";
        favorite.title = "A story";
        dao.insert(favorite);

        assertEquals("A story", dao.getDetail("item-1").title);
        assertEquals(1, dao.getCount());
        dao.deleteByItemId("item-1");
        assertFalse(dao.getCount() > 0);
        });
    }

    private static ChannelItem channel(long id, String name, int order) {
        ChannelItem item = new ChannelItem();
        item.id = id;
        item.name = name;
        item.setOrder(order);
        return item;
    }

    @Test
    public void feedsDbKeepsTheChannelListAndEachChannelsRefreshTime() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        // The feed's start task hands the feed model its DAO factory, which opens FeedsDb for the user.
        new FeedsInitTask().call();
        IChannelListDao dao = FeedsModelEntryImpl.peekInstance().getDaoFactory().createChannelListDao("feeds");
        offMainThread(() -> {
        dao.clearAndBatchInsert(Arrays.asList(channel(7, "Sport", 1), channel(3, "News", 0)));
        List<ChannelItem> read = dao.queryChannelList();
        assertEquals("News", read.get(0).name);
        assertEquals(7, read.get(1).id);

        // The channel list repository saves a channel's refresh time as (channel id, time).
        dao.updateChannelArticlesRefreshTime(7, 1700000000000L);
        assertEquals(1700000000000L, dao.queryChannelArticlesRefreshTime(7));
        assertEquals(0, dao.queryChannelArticlesRefreshTime(3));
        });
        FeedsModelEntryImpl.setInstance(null);
    }

    private static NewsListItem news(long channelId, String newsId, String aggId) {
        NewsListItem row = new NewsListItem();
        row.chlId = channelId;
        row.newsId = newsId;
        row.aggId = aggId;
        return row;
    }

    @Test
    public void feedsDbDeletesNewsOfOneChannelOnly() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        new FeedsInitTask().call();
        NewsListRoomDao dao = (NewsListRoomDao) FeedsModelEntryImpl.peekInstance().getDaoFactory().createNewsListDao("feeds");
        offMainThread(() -> {
        dao.insertRows(Arrays.asList(news(21, "n21", ""), news(22, "n22", "n21")));
        // Removing an item of channel 21 keeps channel 22's row, though it names the item as its aggregate.
        dao.deleteNewsData(Arrays.asList("n21"), 21);
        assertEquals(0, dao.queryRowsByChannel(21).size());
        assertEquals(1, dao.queryRowsByChannel(22).size());
        });
        FeedsModelEntryImpl.setInstance(null);
    }

    private static void offMainThread(Runnable body) {
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }
}
