/*
 * Turns a channel's articles into a text-to-speech play queue and reacts to playback callbacks
 * from the audio service. buildCurrentPlayItemList puts the clicked article first, keeps the list
 * in feedItems and converts each non-null entry with transformToPlayItem, which stamps scene
 * "107". Callbacks act only when the service's current item has that scene and the item id is in
 * feedItems. They then show a completion or offline toast, or skip to the next item.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.voice.handler.IChannelAudioProcess;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelAudioProcessor2 implements IChannelAudioProcess {

    /**
     * Same list object handed to buildCurrentPlayItemList, after the clicked item is inserted, or
     * the last list from onAudioPlayListUpdate; containsItem searches it.
     */
    @Nullable
    public List<FeedItem> feedItems;

    /**
     * Set only by updateClickReadData; onError compares its itemId to choose the toast branch.
     */
    @Nullable
    public ClickReadData clickReadData;

    /**
     * Stops at the first entry whose id equals clickId, logs a warning with its id, title and
     * index, and reports through AssertUtil; the list itself is left unchanged.
     */
    public void checkDuplicateClickItem(String clickId, @NonNull List<FeedItem> articlesWithoutClick) {
        for (int i = 0; i < articlesWithoutClick.size(); i++) {
            FeedItem item = articlesWithoutClick.get(i);
            if (item != null && StringUtils.isEqual(item.getId(), clickId)) {
                String errorMessage = "duplicate article with click item, id:" + item.getId() + ", " +
                        item.getTitle() + ", index:" + i;
                TrackerLogger2.warn("audio", "iflow_tts")
                        .message(errorMessage)
                        .send();
                AssertUtil.failWith(errorMessage);
                return;
            }
        }
    }

    public final boolean isTtsBizScene(@Nullable PlayItemModel item) {
        return item != null && StringUtils.equals(item.bizScene, "107");
    }

    @Override
    @NonNull
    public List<PlayItemModel> buildCurrentPlayItemList(@NonNull List<FeedItem> articlesWithoutClick, @NonNull ClickReadData clickReadData) {
        // Runs before insertion, so the clicked item is compared only with the other articles.
        checkDuplicateClickItem(clickReadData.itemId, articlesWithoutClick);
        // Mutates the caller's list, which feedItems then shares. Example: articles [A, null, B]
        // with click C become [C, A, null, B], and the result holds items for C, A and B since
        // nulls are skipped.
        articlesWithoutClick.add(0, ChannelItemConverter.toFeedItem(clickReadData));
        feedItems = articlesWithoutClick;
        List<PlayItemModel> result = new ArrayList<>();
        for (FeedItem item : articlesWithoutClick) {
            if (item != null) {
                result.add(transformToPlayItem(item));
            }
        }
        return result;
    }

    /**
     * False for an empty id or an empty or null play list, else true at the first matching id.
     */
    public final boolean containsItem(@Nullable String itemId) {
        if (StringUtils.isEmpty(itemId) || CollectionUtils.isCollectionEmpty(feedItems)) {
            return false;
        }
        for (FeedItem item : feedItems) {
            if (item != null && StringUtils.equals(itemId, item.getId())) {
                return true;
            }
        }
        return false;
    }

    public final void showPlayCompleteTips(String itemId) {
        IAudioBizService audioBizService = ServiceManager.instance.getService(IAudioBizService.class);
        if (audioBizService == null) {
            return;
        }
        if (!isTtsBizScene(audioBizService.getCurrentItemModel())) {
            return;
        }
        // Reached only with an audio service present and a current item in this scene; the toast
        // also needs the id in feedItems and the service to report it as the last item.
        if (containsItem(itemId) && audioBizService.isLastPlayItem(itemId)) {
            ToastManager.getInstance().showText(ResHelper.getString(StringResources.tts_play_complete_tips),
                    Toast.LENGTH_SHORT);
            TrackerLogger2.debug("audio", "iflow_tts")
                    .message("show complete toast itemid:" + itemId)
                    .send();
        }
    }

    @Override
    public void onAudioPlayListUpdate(List<FeedItem> itemList) {
        feedItems = itemList;
    }

    @Override
    public void onError(@Nullable String itemId, int errorCode, @Nullable String errorMessage) {
        // Only this code, together with an id found in feedItems, leads anywhere; any other error
        // is ignored.
        int NETWORK_ERROR = -210;
        if (errorCode == NETWORK_ERROR && containsItem(itemId)) {
            IAudioBizService audioBizService = ServiceManager.instance.getService(IAudioBizService.class);
            if (audioBizService == null) {
                return;
            }
            if (!isTtsBizScene(audioBizService.getCurrentItemModel())) {
                return;
            }
            // Without a reported connection nothing happens, so the toast or skip below occurs
            // only while the device reports being connected.
            if (!NetworkStatus.isNetworkConnected()) {
                return;
            }

            // The clicked article gets the offline toast and no skip is requested; another item
            // skips ahead unless it is the last, where nothing happens.
            if (clickReadData != null && StringUtils.equals(itemId, clickReadData.itemId)) {
                ToastManager.getInstance().showText(ResHelper.getString(StringResources.feeds_tts_offline_error_tips),
                        Toast.LENGTH_SHORT);
                TrackerLogger2.debug("audio", "iflow_tts")
                        .message("show tts offline error toast itemid:" + itemId)
                        .send();
            } else if (!audioBizService.isLastPlayItem(itemId)) {
                audioBizService.playNext();
                TrackerLogger2.debug("audio", "iflow_tts")
                        .message("tts offline error play next")
                        .send();
            }
        }
    }

    @Override
    public void onStateChanged(String itemId, int state) {
        // state 6 triggers the play-complete tip
        if (state == 6) {
            showPlayCompleteTips(itemId);
        }
    }

    @NonNull
    @Override
    public PlayItemModel transformToPlayItem(@NonNull FeedItem feedItem) {
        PlayItemModel result = new PlayItemModel();
        // The content must be an ArticleItem, or the cast throws.
        result.name = ((ArticleItem) feedItem.getContent()).title;
        result.business = 4;
        result.itemId = ((ArticleItem) feedItem.getContent()).id;
        // Must stay equal to getBizScene so isTtsBizScene recognises items built here.
        result.bizScene = "107";
        result.articleUrl = ((ArticleItem) feedItem.getContent()).url;
        result.cycleMode = 1;
        result.title = ((ArticleItem) feedItem.getContent()).title;
        result.channelId = String.valueOf(feedItem.getChannelId());
        result.recoid = feedItem.getRecoid();
        result.contentSource = feedItem.getContentSource();

        return result;
    }

    @Override
    public void updateClickReadData(@Nullable ClickReadData clickReadData) {
        this.clickReadData = clickReadData;
    }

    @NonNull
    @Override
    public String getBizScene() {
        return "107";
    }
}
