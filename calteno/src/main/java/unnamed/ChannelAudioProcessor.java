/*
 * Builds the play queue for a channel's continuous-play audio and reacts to player callbacks for
 * it. buildCurrentPlayItemList stores the incoming list as playList, converts every non-null item
 * through transformToPlayItem, and swaps in the clicked item when the list's copy has no playable
 * URL. playList is the shared state: containsArticle reads it to gate onError and
 * checkLastItemComplete, and onAudioPlayListUpdate replaces it. Those callbacks act only when the
 * audio service's current item carries bizScene "201", the value every model built here gets.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.voice.handler.IChannelAudioProcess;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelAudioProcessor implements IChannelAudioProcess {

    /**
     * Null until buildCurrentPlayItemList or onAudioPlayListUpdate runs; while null,
     * containsArticle returns false, so error and completion handling do nothing.
     */
    @Nullable
    public List<FeedItem> playList;    // 频道List

    /**
     * 获取兜底消费的视频链接
     */
    @Nullable
    public String getPlayUrl(@NonNull FeedItem item) {
        // Null results from either lookup fall through to the final null; callers treat a null or
        // empty URL as "no playable link".
        UmsArticleInfo mDefaultVideo = item.getDefaultVideo();
        if (mDefaultVideo != null) {
            VideoDefinition videoDefinition = DateUtils2.findDefaultQuality(mDefaultVideo);
            if (videoDefinition != null) {
                return videoDefinition.getUrl();
            }
        }
        return null;
    }

    public final boolean isLianboScene(@Nullable PlayItemModel itemModel) {
        // Null-safe check against "201", the same scene transformToPlayItem writes and getBizScene
        // returns.
        return itemModel != null && StringUtils5.isEqual(itemModel.bizScene, "201");
    }

    @Override
    @NonNull
    public List<PlayItemModel> buildCurrentPlayItemList(
            @NonNull List<FeedItem> items,
            @NonNull ClickReadData clickReadData
    ) {
        // Keeps the caller's list reference, so the items.set below also changes what playList
        // holds.
        playList = items;
        List<PlayItemModel> playItemModels = new ArrayList<>();
        // Converted once before the loop, so every replaced position receives this same instance.
        FeedItem clickReadItem = ChannelItemConverter.toFeedItem(clickReadData);
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            // Null entries are skipped, so the result can be shorter than items and its indices
            // need not line up with the list.
            if (item == null) {
                continue;
            }

            // Matches ignoring case and only when the list's copy lacks a URL; e.g. list id "ABC"
            // with no default video and clicked id "abc" is replaced, while a list item that has
            // its own URL goes to the else branch.
            if (item.getId() != null && item.getId().equalsIgnoreCase(clickReadData.itemId)
                            && TextUtils.isEmpty(getPlayUrl(item))) {
                // 如果是点击的这条，替换掉item，注入url
                PlayItemModel localAudioModel = transformToPlayItem(clickReadItem);
                // Only models built from the click data are flagged anchorThis here.
                localAudioModel.anchorThis = true;
                playItemModels.add(localAudioModel);
                // 替换原point数据，注入url，解决下拉、回滚播放逻辑
                items.set(i, clickReadItem);
                TrackerLogger2
                        .warn("audio", "iflow_tts_lianbo").message("replace article by local, index:" + i + ", size:" + items.size())
                        .commit();
            } else {
                playItemModels.add(transformToPlayItem(item));
            }
        }

        return playItemModels;
    }

    /**
     * Unlike the match in buildCurrentPlayItemList, ids are compared here without ignoring case;
     * an empty id or an empty or null playList gives false.
     */
    public final boolean containsArticle(@Nullable String itemId) {
        if (!StringUtils5.isEmpty(itemId) && !CollectionUtils3.isCollectionEmpty(playList)) {
            for (FeedItem item : playList) {
                if (item != null && StringUtils5.isEqual(itemId, item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 播放完成的时候，检查是否播放到最后一条item了
     */
    public final void checkLastItemComplete(String itemId) {
        // Checks run in order: service present, current item in scene "201", id in playList, last
        // item; if any fails, the method returns without logging.
        IAudioBizService mService = ServiceManager.instance.getService(IAudioBizService.class);
        if (mService == null) {
            return;
        }

        PlayItemModel itemModel = mService.getCurrentItemModel();
		if (!isLianboScene(itemModel)) {
			return;
		}

        if (!containsArticle(itemId)) {
            return;
        }

        // The only effect on the last item is a debug log entry.
        if (mService.isLastPlayItem(itemId)) {
            TrackerLogger2
                    .debug("audio", "iflow_tts_lianbo").message("show complete toast")
                    .commit();
        }
    }

    @Override
    public void onAudioPlayListUpdate(List<FeedItem> videoList) {
        // Replaces the reference without copying, so later changes to the caller's list are
        // visible here.
        this.playList = videoList;
    }

    @Override
    public void onError(@Nullable String itemId, int code, @Nullable String msg) {
        if (containsArticle(itemId)) {
            IAudioBizService mService = ServiceManager.instance.getService(IAudioBizService.class);
            if (mService == null) {
                return;
            }

            if (!isLianboScene(mService.getCurrentItemModel())) {
                return;
            }

            // 频道连播场景
            if (NetworkStatus.isNetworkConnected()) {
                TrackerLogger2.debug("audio", "iflow_tts_lianbo")
                        .message("lianbo tts play error, code: " + code + " ,msg: " + msg + ", auto play next")
                        .commit();
                mService.playNext();
            }
        }
    }

    @Override
    public void onStateChanged(String itemId, int state) {
        // Only state value 6 triggers the last-item check; every other state is ignored.
        if (state == 6) {
            checkLastItemComplete(itemId);
        }
    }

    @Override
    @NonNull
    public PlayItemModel transformToPlayItem(@NonNull FeedItem item) {
        PlayItemModel itemModel = new PlayItemModel();
        // getContent() is dereferenced without a null check, and its title fills both name and
        // title.
        itemModel.name = item.getContent().title;
        itemModel.business = 6;
        itemModel.itemId = item.getContent().id;
        // Tags the model so isLianboScene recognises it when the service later reports it as the
        // current item.
        itemModel.bizScene = "201";
        itemModel.articleUrl = item.getContent().url;
        itemModel.cycleMode = 1;
        UmsArticleInfo mDefaultVideo = item.getDefaultVideo();
        if (mDefaultVideo != null) {
            itemModel.umsId = mDefaultVideo.ums_id;
        }
        // Null when the item has no default video or no default quality.
        itemModel.url = getPlayUrl(item);
        itemModel.title = item.getContent().title;
        itemModel.channelId = String.valueOf(item.getChannel());
        itemModel.recoid = item.getRecoid();
        itemModel.contentSource = item.getContentSource();
        return itemModel;
    }

    @Override
    @NonNull
    public String getBizScene() {
        return "201";
    }

    /**
     * Left empty; click data only reaches this class through buildCurrentPlayItemList.
     */
    @Override
    public void updateClickReadData(@Nullable ClickReadData data) {
    }
}
