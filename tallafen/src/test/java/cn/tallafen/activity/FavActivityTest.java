package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.tallafen.R;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.Item;
import cn.tallafen.util.MainConfig;

/** Favourites: the article page's star saves the article, and the favourites screen the Mine tab opens lists it. */
@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void anArticleStarredOnItsPageIsListedAmongTheFavouritesAndASecondTapRemovesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainConfig.setMainConfig(new HashMap<String, String>());
        Item article = new Item();
        article.setItemID("91");
        article.setItemType("news_flag");
        article.setItemTitle("收藏的稿件");
        article.setDetailUrl("http://127.0.0.1:1/article.html");
        WebActivity page = start(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(Item.class.getName(), article));
        page.findViewById(R.id.fav_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // as MineFragment opens it
        Intent favourites = new Intent(RuntimeEnvironment.getApplication(), FavActivity.class).putExtra("FROM", Fav.class.getName());
        ListView list = start(FavActivity.class, favourites).findViewById(R.id.list_fav);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("收藏的稿件", ((TextView) list.getChildAt(0).findViewById(R.id.tv_fav_title)).getText().toString());

        page.findViewById(R.id.fav_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FavActivity again = start(FavActivity.class, favourites);
        assertTrue(again.findViewById(R.id.layout_fav).getVisibility() == View.VISIBLE);
    }
}
