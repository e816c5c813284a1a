package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    static class Item {
        String id;
        int count;
        List<String> tags;
    }

    @Test
    public void objectSurvivesRoundTripByClassAndByType() {
        Item item = new Item();
        item.id = "a1";
        item.count = 3;
        item.tags = Arrays.asList("x", "y");
        Item back = JsonUtils.fromJson(JsonUtils.toJson(item), Item.class);
        assertEquals("a1", back.id);
        assertEquals(3, back.count);
        assertEquals(item.tags, back.tags);

        List<Item> list = JsonUtils.fromJsonByType(JsonUtils.toJson(Arrays.asList(item)), new TypeToken<List<Item>>() { }.getType());
        assertEquals("a1", list.get(0).id);
    }

    @Test
    public void textThatDoesNotParseGivesNull() {
        assertNull(JsonUtils.fromJson("{not json", Item.class));
        assertNull(JsonUtils.parseJsonObject("[1,"));
        assertNull(JsonUtils.toJson(null));
    }

    @Test
    public void mapsKeepTextAndWriteOtherValuesAsJson() {
        Map<String, String> parsed = JsonUtils.parseMap("{\"k\":\"v\"}");
        assertEquals("v", parsed.get("k"));

        Map<String, Object> args = new HashMap<>();
        args.put("s", "text");
        args.put("n", 5);
        args.put("l", Arrays.asList(1, 2));
        Map<String, String> flat = JsonUtils.toStringMap(args);
        assertEquals("text", flat.get("s"));
        assertEquals("5", flat.get("n"));
        assertEquals("[1,2]", flat.get("l"));
    }
}
