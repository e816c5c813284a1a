package com.calteno.torch.feeds.favorite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calteno.open.database.UserDbManager;
import com.calteno.open.database.dao.ArticleFavoriteDao;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FavoriteModelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void signOut() {
        // The manager is a process-wide singleton: an earlier test may have left it marked open.
        UserDbManager.getInstance().initialized = true;
        UserDbManager.getInstance().close();
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void aSignedInUsersStoredFavoriteIsReportedAsAddedAndNothingIsWithoutTheirDatabase() throws Exception {
        FavoriteModel model = new FavoriteModel();
        assertFalse(model.isAdd("item-1").blockingFirst());

        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "getUserId":
                        case "getAccountId": return 8L;
                        default: return null;
                    }
                }));
        assertTrue(UserDbManager.getInstance().init(context));
        // The favourites list that getList stores, as the server sent it.
        Thread writer = new Thread(() -> {
            ArticleFavoriteTable favorite = new ArticleFavoriteTable();
            favorite.id = "item-1";
            favorite.itemId = "item-1";
            favorite.itemType = 1;
            favorite.title = "A story";
            ServiceLocator.getService(ArticleFavoriteDao.class).insert(favorite);
        });
        writer.start();
        writer.join();

        assertTrue(model.isAdd("item-1").blockingFirst());
        assertFalse(model.isAdd("item-2").blockingFirst());
    }
}
