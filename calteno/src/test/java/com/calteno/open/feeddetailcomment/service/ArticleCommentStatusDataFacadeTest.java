package com.calteno.open.feeddetailcomment.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountForceOfflineEvent;
import unnamed.FlagState;

@RunWith(RobolectricTestRunner.class)
public class ArticleCommentStatusDataFacadeTest {

    @Test
    public void anArticlesCommentCountReachesItsSubscribersAndAForcedLogoutZeroesIt() {
        ArticleCommentStatusDataFacade facade = ArticleCommentStatusDataFacade.getInstance();
        List<Long> seen = new ArrayList<>();
        facade.getArticleCommentStatusSync("article-1").subscribe(state -> seen.add(state.timestamp));

        facade.updateStatus("article-1", true, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, facade.getArticleCommentCount("article-1"));
        assertEquals(0, facade.getArticleCommentCount("article-2"));

        EventBus.getDefault().post(new AccountForceOfflineEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, facade.getArticleCommentCount("article-1"));
        assertEquals(List.of(5L, 0L), seen);
    }
}
