package com.calteno.open.feeddetailcomment.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.database.UserDatabase;
import com.calteno.open.database.UserDbManager;
import com.calteno.open.database.dao.LikeCommentDao;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.comment.CommentModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class LikeStatusCacheTest {

    @After
    public void tearDown() {
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
        }
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void aCommentsLikeIsKeptApartFromItsRepliesAndStaysInTheUsersDatabaseUntilUnliked() {
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "getUserId":
                        case "getAccountId": return 7L;
                        default: return null;
                    }
                }));
        assertTrue(UserDbManager.getInstance().init(RuntimeEnvironment.getApplication()));
        CommentModel comment = new CommentModel();
        comment.commentId = "c1";
        CommentModel reply = new CommentModel();
        reply.commentId = "c1";
        reply.replyId = "r1";

        offMainThread(() -> {
            LikeStatusCache cache = new LikeStatusCache();
            assertTrue(cache.updateStatus("item-1", comment, false, true).blockingFirst());
            assertTrue(cache.queryLikeStatus("item-1", comment, false));
            assertFalse(cache.queryLikeStatus("item-1", reply, true));
            assertTrue(cache.updateStatus("item-1", reply, true, true).blockingFirst());

            LikeStatusCache reopened = new LikeStatusCache();
            assertTrue(reopened.queryLikeStatus("item-1", comment, false));
            assertTrue(reopened.queryLikeStatus("item-1", reply, true));
            assertFalse(reopened.queryLikeStatus("item-2", comment, false));

            assertTrue(reopened.updateStatus("item-1", reply, true, false).blockingFirst());
            assertFalse(new LikeStatusCache().queryLikeStatus("item-1", reply, true));
            assertTrue(new LikeStatusCache().queryLikeStatus("item-1", comment, false));
            assertEquals(1, ServiceLocator.getService(LikeCommentDao.class).queryByItemId("item-1").size());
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
