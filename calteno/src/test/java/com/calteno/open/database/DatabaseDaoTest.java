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
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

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
