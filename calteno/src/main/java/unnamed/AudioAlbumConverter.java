/*
 * Converts audio album data between the feed detail model, the audio album model, the article
 * interaction table and the player's play item model, and also pads a status bar placeholder view.
 * Every method first checks AndroidInstantRuntime.support with $ipChange and its own key. When
 * that check is true, the call goes through ipc$dispatch and the body below is skipped. The
 * AudioAlbumData that toAudioAlbumData builds is the input type of toArticleInteractionTable and
 * toPlayItemModel, and toPlayItemModels maps a list through toPlayItemModel. All methods are
 * static and keep no state besides $ipChange.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.album.model.bean.AudioAlbumData;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件之间的数据转换
 */
public class AudioAlbumConverter {
    private static transient IpChange $ipChange;

    public static void applyStatusBarPadding(@NonNull Context context, @NonNull View statusBarPlaceHolder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3745")) {
            change.ipc$dispatch("3745", new Object[]{context, statusBarPlaceHolder});
            return;
        }
        int statusBarHeight = SystemUtil.getStatusBarHeight(context);
        // Adds the status bar height to the existing top padding rather than replacing it, so
        // calls stack: a top padding of 8 with a status bar of 63 becomes 71, and a second call
        // makes it 134. Left, right and bottom padding are kept.
        statusBarPlaceHolder.setPadding(statusBarPlaceHolder.getPaddingLeft(), statusBarPlaceHolder.getPaddingTop() + statusBarHeight,
                statusBarPlaceHolder.getPaddingRight(), statusBarPlaceHolder.getPaddingBottom());
    }

    public static BaseArticleInteractionTable toArticleInteractionTable(@NonNull AudioAlbumData audioAlbumData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3815")) {
            return (BaseArticleInteractionTable) change.ipc$dispatch("3815", new Object[]{audioAlbumData});
        }
        BaseArticleInteractionTable baseArticleInteractionTable = new BaseArticleInteractionTable();
        // id and the text fields fall back to "" when StringUtils5.isEmpty is true, while itemId
        // below copies audioAlbumId unchanged, so a null album id gives id "" but itemId null.
        baseArticleInteractionTable.id = StringUtils5.isEmpty(audioAlbumData.audioAlbumId) ? "" : audioAlbumData.audioAlbumId;
        // opTime is stamped with TimeUtils2.getCurrentServerTime at conversion time and is not
        // taken from the album.
        baseArticleInteractionTable.opTime = TimeUtils2.getCurrentServerTime();
        baseArticleInteractionTable.itemId = audioAlbumData.audioAlbumId;
        baseArticleInteractionTable.title = StringUtils5.isEmpty(audioAlbumData.audioAlbumTitle) ? "" : audioAlbumData.audioAlbumTitle;
        baseArticleInteractionTable.url = StringUtils5.isEmpty(audioAlbumData.audioAlbumPlayUrl) ? "" : audioAlbumData.audioAlbumPlayUrl;
        baseArticleInteractionTable.source = StringUtils5.isEmpty(audioAlbumData.audioAlbumSource) ? "" : audioAlbumData.audioAlbumSource;
        baseArticleInteractionTable.thumbnail = StringUtils5.isEmpty(audioAlbumData.audioAlbumThumbnailUrl) ? "" : audioAlbumData.audioAlbumThumbnailUrl;
        // For an album built by toAudioAlbumData, this is the raw feedsDetail.showTime, not the
        // formatted audioAlbumShowTime.
        baseArticleInteractionTable.publishTime = audioAlbumData.audioAlbumPublishTime;
        return baseArticleInteractionTable;
    }

    public static AudioAlbumData toAudioAlbumData(@NonNull FeedsDetail feedsDetail) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3824")) {
            return (AudioAlbumData) change.ipc$dispatch("3824", new Object[]{feedsDetail});
        }
        AudioAlbumData audioAlbumData = new AudioAlbumData();
        audioAlbumData.audioAlbumId = feedsDetail.id;
        audioAlbumData.audioItemType = feedsDetail.itemType;
        // Only the first entry of audios is used; an empty audios list gives an empty play URL
        // here and a duration of 0 below.
        audioAlbumData.audioAlbumPlayUrl = CollectionUtil.isEmpty(feedsDetail.audios) ? "" : feedsDetail.audios.get(0).url;
        audioAlbumData.audioAlbumTitle = feedsDetail.title;
        audioAlbumData.audioAlbumDesc = feedsDetail.summary;
        // showTime is kept twice: formatted by TimeUtils2.formatDateChinese for display, and raw
        // in audioAlbumPublishTime.
        audioAlbumData.audioAlbumShowTime = TimeUtils2.formatDateChinese(feedsDetail.showTime, true);
        audioAlbumData.audioAlbumPublishTime = feedsDetail.showTime;
        audioAlbumData.audioAlbumThumbnailUrl = CollectionUtil.isEmpty(feedsDetail.thumbnails) ? "" : feedsDetail.thumbnails.get(0).getUrl();
        // The first audio's length is multiplied by 1000L, so a length of 95 gives 95000; the long
        // literal keeps the product in long arithmetic.
        audioAlbumData.audioAlbumDuration = CollectionUtil.isEmpty(feedsDetail.audios) ? 0L : feedsDetail.audios.get(0).length * 1000L;
        audioAlbumData.audioAlbumSource = feedsDetail.siteLogo != null ? feedsDetail.siteLogo.desc : "";
        // Editor names are joined with "/" and no trailing separator, so [A, B, C] becomes
        // "A/B/C". With no siteLogo or no names, audioAlbumEditor keeps the new object's default.
        if (feedsDetail.siteLogo != null && !CollectionUtil.isEmpty(feedsDetail.siteLogo.editorsName)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < feedsDetail.siteLogo.editorsName.size(); i++) {
                if (i > 0) {
                    stringBuilder.append("/");
                }
                stringBuilder.append(feedsDetail.siteLogo.editorsName.get(i));
            }
            audioAlbumData.audioAlbumEditor = stringBuilder.toString();
        }
        audioAlbumData.audioAlbumFavoriteEnable = feedsDetail.favEnable;
        audioAlbumData.audioAlbumShareEnable = feedsDetail.shareEnable;
        // Each sub item is converted by a recursive call to this same method, in order, so nested
        // sub items become nested audioAlbumItemList entries. With no sub items the list is never
        // created.
        if (!CollectionUtil.isEmpty(feedsDetail.subItems)) {
            audioAlbumData.audioAlbumItemList = new ArrayList<>(feedsDetail.subItems.size());
            for (int i = 0; i < feedsDetail.subItems.size(); i++) {
                AudioAlbumData audioAlbumData1 = AudioAlbumConverter.toAudioAlbumData(feedsDetail.subItems.get(i));
                audioAlbumData.audioAlbumItemList.add(audioAlbumData1);
            }
        }
        // Share fields are computed from the whole FeedsDetail by ShareUtils; toPlayItemModel
        // later copies them onto the play item.
        audioAlbumData.shareTitle = ShareUtils.getShareTitle(feedsDetail);
        audioAlbumData.shareDesc = ShareUtils.getShareDesc(feedsDetail);
        audioAlbumData.shareThumbUrl = ShareUtils.getShareThumbUrl(feedsDetail);
        audioAlbumData.shareUrl = ShareUtils.getShareUrl(feedsDetail);
        return audioAlbumData;
    }

    public static PlayItemModel toPlayItemModel(@NonNull AudioAlbumData audioAlbumData, boolean isList, String cover) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3900")) {
            return (PlayItemModel) change.ipc$dispatch("3900", new Object[]{audioAlbumData, isList, cover});
        }
        PlayItemModel playItemModel = new PlayItemModel();
        // Null id, title and play URL become "" here, and empty strings pass through unchanged.
        // cover is stored as given, null included.
        playItemModel.itemId = audioAlbumData.audioAlbumId == null ? "" : audioAlbumData.audioAlbumId;
        playItemModel.name = audioAlbumData.audioAlbumTitle == null ? "" : audioAlbumData.audioAlbumTitle;
        // subName and desc are always blank, whatever the album holds.
        playItemModel.subName = "";
        playItemModel.desc = "";
        playItemModel.cover = cover;

        // duration is copied as is; for an album from toAudioAlbumData it is the first audio's
        // length times 1000.
        playItemModel.duration = audioAlbumData.audioAlbumDuration;
        // bizScene "102" and business 3 are fixed for every item this method builds.
        playItemModel.bizScene = "102";
        playItemModel.url = audioAlbumData.audioAlbumPlayUrl == null ? "" : audioAlbumData.audioAlbumPlayUrl;
        playItemModel.business = 3;
        // Share settings are taken over unchanged from the album, so null values stay null.
        playItemModel.shareEnable = audioAlbumData.audioAlbumShareEnable;
        playItemModel.shareUrl = audioAlbumData.shareUrl;
        playItemModel.shareTitle = audioAlbumData.shareTitle;
        playItemModel.shareDesc = audioAlbumData.shareDesc;
        playItemModel.shareThumbUrl = audioAlbumData.shareThumbUrl;
        return playItemModel;
    }


    public static List<PlayItemModel> toPlayItemModels(@NonNull List<AudioAlbumData> audioAlbumDataList, boolean isList, String cover) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4060")) {
            return (List<PlayItemModel>) change.ipc$dispatch("4060", new Object[]{audioAlbumDataList, isList, cover});
        }
        // Builds a new list in input order with one PlayItemModel per album, each given the same
        // isList and cover; an empty input yields an empty list.
        List<PlayItemModel> playItemModelList = new ArrayList<>();
        for (int i = 0; i < audioAlbumDataList.size(); i++) {
            playItemModelList.add(AudioAlbumConverter.toPlayItemModel(audioAlbumDataList.get(i), isList, cover));
        }
        return playItemModelList;
    }


}
