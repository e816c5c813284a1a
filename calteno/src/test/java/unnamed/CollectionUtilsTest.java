package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionUtilsTest {

    @Test
    public void nullCountsAsEmpty() {
        assertTrue(CollectionUtils.isEmpty((List<?>) null));
        assertTrue(CollectionUtils.isMapEmpty(null));
        assertTrue(CollectionUtil.isCollectionEmpty(new ArrayList<>()));
    }

    @Test
    public void outOfRangeOrEmptyGivesNull() {
        List<String> list = Arrays.asList("a", "b");
        assertNull(CollectionUtils6.getOrNull(list, 2));
        assertNull(CollectionUtils6.getOrNull(list, -1));
        assertNull(CollectionUtils6.lastOrNull(Collections.<String>emptyList()));
        assertEquals("b", CollectionUtils6.last(list));
        assertEquals(Arrays.asList("a"), CollectionUtils.filterNotNull(Arrays.asList("a", null)));
    }
}
