package cn.tallafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.tallafen.engine.AppService;
import cn.tallafen.entity.Item;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsAppServiceToFetchTheMainConfig() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(AppService.class.getName(), started.getComponent().getClassName());
        assertEquals(AppService.CMD_GETMAIN_CONFIG, started.getAction());
    }

    @Test
    public void saveByWhereStoresAnItemOnlyOnce() {
        App app = (App) RuntimeEnvironment.getApplication();
        Item item = Item.getSimpleItem("title", "42", "http://example.invalid/a.json", "news_flag");
        assertFalse(app.isExistWhere(Item.class, "itemID='42'"));
        app.saveByWhere(item, "itemID='42'");
        app.saveByWhere(item, "itemID='42'");
        assertTrue(app.isExistWhere(Item.class, "itemID='42'"));
        assertEquals(1, app.Db().findAll(Item.class).size());
        assertEquals("title", app.Db().findAll(Item.class).get(0).getItemTitle());
    }
}
