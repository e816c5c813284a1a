/*
 * Builds trace records for the feed statistics and posts the work to a background task through
 * ThreadManager.postTo with argument 0. reportChannelChange joins channel names into one string
 * per list. reportDataDisplay serialises item ids and sub-item ids to JSON, together with the
 * first item's recoid and the cache, banner and header flags of the load task. Both methods look
 * up the stat object through FeedsModelEntryImpl.peekInstance() when the task runs, not when they
 * are called.
 */
package unnamed;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelReporter {
    /**
     * 异步上报展示的频道与接收到的频道
     */
    public static void reportChannelChange(final List<ChannelItem> receivedChannels, final List<ChannelItem> displayedChannels) {
        // The lists are copied on the caller's thread, so later changes the caller makes to its
        // own lists do not change what the background task reports.
        final List<ChannelItem> displayed = new ArrayList<>(displayedChannels);
        final List<ChannelItem> received  = new ArrayList<>(receivedChannels);
        ThreadManager.postTo(0, new Runnable() {
            @Override
            public void run() {
                // Each list is traced separately, and an empty list produces no trace at all.
                if (!CollectionUtils.isCollectionEmpty(displayed)) {
                    StringBuilder buffer = new StringBuilder();
                    for (ChannelItem item : displayed) {
                        // Each name is preceded by "|", so channels A and B give "|A|B".
                        buffer.append("|");
                        buffer.append(((ChannelItem) item).name);
                    }
                    FeedsModelEntryImpl.peekInstance()
                            .getFeedsStat()
                            .trace("channel", "display", buffer.toString());
                }
                if (!CollectionUtils.isCollectionEmpty(received)) {
                    StringBuilder buffer = new StringBuilder();
                    for (ChannelItem item : received) {
                        buffer.append("|");
                        buffer.append(((ChannelItem) item).name);
                    }
                    FeedsModelEntryImpl.peekInstance()
                            .getFeedsStat()
                            .trace("channel", "dataReceive", buffer.toString());
                }
            }
        });
    }

    /**
     * 异步上报列表展示的数据
     */
    public static void reportDataDisplay(final long channelId,
                                         final LoadTask loadTask,
                                         final List<FeedItemWrapper> feedItems) {
        // feedItems and loadTask are not copied, so their contents are read when the task runs.
        ThreadManager.postTo(0, new Runnable() {
            @Override
            public void run() {
                JSONArray jsonArray = new JSONArray();
                // With an empty or null list, the recoid stays "" and an empty JSON array "[]" is
                // still traced.
                String tempRecoId = "";
                if (!CollectionUtils.isCollectionEmpty(feedItems)){
                    // Only the first item's recoid is reported for the whole list.
                    tempRecoId =((FeedItemWrapper) feedItems.get(0)).getRecoid();
                    for (FeedItemWrapper wrapper : feedItems) {
                        JSONObject jsonObject = new JSONObject();
                        // The object is added to the array before its fields are filled. If a put
                        // throws, that partial object stays in the output.
                        jsonArray.put(jsonObject);
                        try {
                            jsonObject.put("id",wrapper.getId());
                            // A "subItem" array is added only when the content is an ArticleItem
                            // with non-empty sub_items.
                            if (wrapper.getContent() instanceof ArticleItem) {
                                List<ArticleItem> subItems = ((ArticleItem)wrapper.getContent()).sub_items;
                                if (!CollectionUtils.isCollectionEmpty(subItems)) {
                                    JSONArray array = new JSONArray();
                                    jsonObject.put("subItem", array);
                                    for (ArticleItem subItem : subItems) {
                                        array.put(subItem.id);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON error on one item is reported, and the loop goes on with the
                            // next item.
                            AssertUtil.reportFatal(e);
                        }
                    }
                }
                String recoId = tempRecoId;

                // getDetail() is called three times while the task runs, once for each flag.
                FeedsModelEntryImpl.peekInstance()
                        .getFeedsStat()
                        .trace("list", "dataDisplay ",
                                String.format("recoid:%s, channelId:%s, is_clean_cache:%s, is_clean_banner:%s, is_clean_header:%s ",recoId, channelId, loadTask.getDetail().isCleanCache(), loadTask.getDetail().isCleanBanner(), loadTask.getDetail().isCleanHeader()),
                                jsonArray.toString());
            }
        });
    }
}
