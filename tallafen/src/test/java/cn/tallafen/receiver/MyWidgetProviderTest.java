package cn.tallafen.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.tallafen.activity.WebActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.Items;

/** A tap on one of the card widget's stories opens that story's article. */
@RunWith(RobolectricTestRunner.class)
public class MyWidgetProviderTest {
    @Test
    public void theSecondStoryTappedOpensItsArticle() {
        ArrayList<Items> stories = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Items story = new Items();
            story.setItemID("w" + i);
            story.setItemTitle("卡片新闻" + i);
            story.setItemType("article_flag");
            story.setDetailUrl("http://127.0.0.1/w" + i + ".html");
            stories.add(story);
        }
        // as the row's pending intent carries it (setIntentValue)
        Intent tap = new Intent("action.widget.two.click").putParcelableArrayListExtra("newTimeLists", stories).putExtra("index", 1);
        Application app = RuntimeEnvironment.getApplication();
        new MyWidgetProvider().onReceive(app, tap);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        Item item = (Item) open.getSerializableExtra(Item.class.getName());
        assertEquals("w2", item.getItemID());
        assertEquals("卡片新闻2", item.getItemTitle());
    }
}
