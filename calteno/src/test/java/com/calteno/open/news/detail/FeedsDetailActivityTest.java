package com.calteno.open.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$news;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An article routed to /feeds/detail passes the detail interceptor and opens in the article page, which loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsDetailActivityTest {
    private ActivityController<FeedsDetailActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRoutedArticleOpensInTheArticlePageWhichLoadsIt() throws Exception {
        RouteTables.load(new ARouter$$Root$$news());
        String article = "http://127.0.0.1/news/a3.html?item_id=43";
        Postcard postcard = ARouter.getInstance().build("/feeds/detail").withString("url", article);
        Postcard[] passed = {null};
        new FeedsDetailRouterInterceptor().process(postcard, new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
                passed[0] = p;
            }

            @Override public void onInterrupt(Throwable exception) {
            }
        });
        assertTrue(passed[0] == postcard);
        postcard.navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedsDetailActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(FeedsDetailActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(article, controller.get().getWebPageUrl());
    }
}
