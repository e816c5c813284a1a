package com.calteno.open.searchimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$searchimpl;
import com.calteno.open.search.SearchActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A category list routed to /search/list_page shows its title and loads its page in the search web view. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    private ActivityController<CategoryListActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static android.webkit.WebView coreOf(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = coreOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRoutedCategoryListShowsItsTitleAndLoadsItsPage() throws Exception {
        RouteTables.load(new ARouter$$Root$$searchimpl());
        String list = "http://127.0.0.1/search/list.html?category=video&q=comet";
        ARouter.getInstance().build("/search/list_page").withString("url", list).withString("title", "Videos")
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(CategoryListActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(SearchActivityTest.texts(root).toString(), SearchActivityTest.texts(root).contains("Videos"));
        assertEquals(list, shadowOf(coreOf(root)).getLastLoadedUrl());
    }
}
