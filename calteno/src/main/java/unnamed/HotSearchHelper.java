/*
 * Shapes a middle page model into a hot-search list. trimHotSearchData caps or empties each of the
 * three source lists by size. buildHotSearchList turns a model into items: top entries wrapped
 * with type 2, topics folded into one HotSubjectItem, and other entries wrapped with type 4. A
 * header from the element controller goes first when any item was produced. getHotSearchText picks
 * the text shown for one entry.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotSearchHelper {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * The model must be non-null, since its lists are read directly.
     */
    public static List<GroupItem> buildHotSearchList(MiddlePageModel model) {
        if (AndroidInstantRuntime.support($ipChange, "28517")) {
            return (List)$ipChange.ipc$dispatch("28517", new Object[]{model});
        }
        List<GroupItem> items = new ArrayList<>();
        if (CollectionUtil2.isNotEmpty(model.topList)) {
            items.addAll(wrapAsElements(model.topList, 2));
        }
        if (CollectionUtil2.isNotEmpty(model.topicList)) {
            items.add(new HotSubjectItem(model.topicList));
        }

        // No emptiness check is needed here, because wrapAsElements turns a null list into an
        // empty one.
        items.addAll(wrapAsElements(model.otherList, 4));
        // The header is added only when at least one item exists and a controller is registered,
        // so an empty model yields an empty list.
        if (CollectionUtil2.isNotEmpty(items)) {
            ConvertInterface.IMiddlePageElementController controller = ServiceLocator3.getService(ConvertInterface.IMiddlePageElementController.class);
            if (controller != null) {
                items.add(0, new DefaultTokenizer(controller.getMiddlePageHotString()));
            }
        }

        return items;
    }

    @Nullable
    public static String getHotSearchText(@Nullable SearchParams item) {
        if (AndroidInstantRuntime.support($ipChange, "28542")) {
            return (String)$ipChange.ipc$dispatch("28542", new Object[]{item});
        }
        if (item == null) {
            return null;
        }
        // The query wins when it has text. Otherwise the keyword is returned as it is, even if it
        // is null or empty itself.
        if (!TextUtils.isEmpty(item.getQuery())) {
            return item.getQuery();
        }
        return item.getKeyWord();
    }

    public static List<GroupItem> wrapAsElements(List<SearchParams> list, int type) {
        if (AndroidInstantRuntime.support($ipChange, "28561")) {
            return (List)$ipChange.ipc$dispatch("28561", new Object[]{list, Integer.valueOf(type)});
        }
        List<GroupItem> items = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each wrapper carries the given type plus its position in the source list, so the
                // third entry gets value 2.
                BoundedValue item = new BoundedValue(type, list.get(i));
                item.setValue(i);
                items.add(item);
            }
        }

        return items;
    }

    public static MiddlePageModel trimHotSearchData(MiddlePageModel model) {
        if (AndroidInstantRuntime.support($ipChange, "28581")) {
            return (MiddlePageModel)$ipChange.ipc$dispatch("28581", new Object[]{model});
        }
        List<SearchParams> topList = model.topList;
        List<SearchParams> topicList = model.topicList;
        List<SearchParams> otherList = model.otherList;

        // A list that fails isNotEmpty passes through unchanged. Top entries are kept only as a
        // full set of three: size 5 keeps the first 3, size 3 stays, and size 2 becomes empty.
        if (CollectionUtil2.isNotEmpty(topList)) {
            int size = topList.size();
            if (size > 3) {
                topList = topList.subList(0, 3);
            } else if (size < 3) {
                topList = Collections.emptyList();
            }
        }

        // Topics keep 2 to 6 entries, so 8 become the first 6 and a single topic is dropped.
        if (CollectionUtil2.isNotEmpty(topicList)) {
            int size = topicList.size();
            if (size > 6) {
                topicList = topicList.subList(0, 6);
            } else if (size < 2) {
                topicList = Collections.emptyList();
            }
        }

        // Other entries keep 3 to 7, so 10 become 7 and 2 are dropped.
        if (CollectionUtil2.isNotEmpty(otherList)) {
            int size = otherList.size();
            if (size > 7) {
                otherList = otherList.subList(0, 7);
            } else if (size < 3) {
                otherList = Collections.emptyList();
            }
        }

        // This runs on the trimmed lists. Top 4, topics 1 and other 10 yields top 3 with topics
        // and others both empty. An empty topList leaves the others as they are.
        if (CollectionUtil2.isNotEmpty(topList) && CollectionUtil2.isCollectionEmpty(topicList)) {
            otherList = Collections.emptyList();
        }

        return new MiddlePageModel(topList, topicList, otherList);
    }
}
