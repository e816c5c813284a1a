package com.calteno.open.news.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
public class FeedsDetailViewModelTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void signOut() {
        UserDbManager.getInstance().initialized = true;
        UserDbManager.getInstance().close();
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void anArticleTheReaderHasFavouredOpensMarkedAsFavourite() throws Exception {
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "getUserId":
                        case "getAccountId": return 8L;
                        default: return null;
                    }
                }));
        assertTrue(UserDbManager.getInstance().init(application));
        Thread writer = new Thread(() -> {
            ArticleFavoriteTable favorite = new ArticleFavoriteTable();
            favorite.id = "item-1";
            favorite.itemId = "item-1";
            favorite.itemType = 1;
            ServiceLocator.getService(ArticleFavoriteDao.class).insert(favorite);
        });
        writer.start();
        writer.join();

        FeedsDetailViewModel viewModel = new FeedsDetailViewModel(application);
        viewModel.mItemId = "item-1";
        assertFalse(viewModel.isFavorite());
        viewModel.asyncInteractionInfo();
        for (int i = 0; i < 100 && !viewModel.isFavorite(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(viewModel.isFavorite());
    }
}
