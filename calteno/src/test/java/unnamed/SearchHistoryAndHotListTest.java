package unnamed;

import static org.junit.Assert.assertEquals;

import com.calteno.open.search.convert.ConvertInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the search history and the middle page's hot list rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryAndHotListTest {
    @Test
    public void aRepeatedSearchMovesToTheFrontAndHistoryKeepsTheLatestThirty() {
        HistoryList history = new HistoryList();
        history.moveToFront("a");
        history.moveToFront("b");
        history.moveToFront("a");
        assertEquals(Arrays.asList("a", "b"), words(history.copyItems()));

        for (int i = 0; i < 40; i++) {
            history.moveToFront("w" + i);
        }
        List<String> words = words(history.copyItems());
        assertEquals(30, words.size());
        assertEquals("w39", words.get(0));
        assertEquals("w10", words.get(29));
    }

    @Test
    public void theHotListIsTrimmedAndBuiltTopTopicsOthersUnderItsHeader() {
        ServiceLocator3.register(ConvertInterface.IMiddlePageElementController.class, new MiddlePageElementController());
        MiddlePageModel served = new MiddlePageModel(params(5), params(1), params(10));
        MiddlePageModel trimmed = HotSearchHelper.trimHotSearchData(served);
        // Three top entries stay; one topic is too few, and without topics the others go too.
        assertEquals(3, trimmed.topList.size());
        assertEquals(0, trimmed.topicList.size());
        assertEquals(0, trimmed.otherList.size());

        List<GroupItem> rows = HotSearchHelper.buildHotSearchList(HotSearchHelper.trimHotSearchData(
                new MiddlePageModel(params(3), params(2), params(4))));
        // A header, three top rows (type 2), one topics row (type 3), four other rows (type 4).
        assertEquals(9, rows.size());
        int[] types = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            types[i] = rows.get(i).getDepth();
        }
        assertEquals(Arrays.toString(new int[]{types[0], 2, 2, 2, 3, 4, 4, 4, 4}), Arrays.toString(types));
        assertEquals(2, rows.get(3).getKind());
    }

    private static List<SearchParams> params(int count) {
        List<SearchParams> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new SearchParams("k" + i));
        }
        return list;
    }

    private static List<String> words(List<SearchParams> items) {
        List<String> words = new ArrayList<>();
        for (SearchParams item : items) {
            words.add(item.getKeyWord());
        }
        return words;
    }
}
