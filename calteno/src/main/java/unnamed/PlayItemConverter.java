package unnamed;

import com.calteno.open.audio.config.CycleMode;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayShareInfo;
import com.calteno.open.audio.model.PlayType;
import com.calteno.open.audio.model.StopDuration;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.floating.audio.BaseAudioFloatingView;
import com.calteno.open.service.module.services.audio.AudioBusiness;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.ArrayList;

/**
 * Moves an item between the player screens' view data, the audio service's model and the player's item, and shows a
 * playing item in the audio floating window.
 */
public class PlayItemConverter extends BaseAudioFloatingView.Converter2<PlayItem> {

    @Override
    public BaseAudioFloatingView.AudioModel buildModel(PlayItem item) {
        BaseAudioFloatingView.AudioModel model = new BaseAudioFloatingView.AudioModel();
        model.title = item.name;
        model.subtitle = item.subName;
        model.cover = item.cover;
        model.duration = (int) item.duration;
        model.elapsedTime = item.currentPosition;
        return model;
    }

    public static PlayItemModel convert(AudioViewData data) {
        PlayItemModel model = new PlayItemModel();
        model.itemId = data.getItemId();
        model.name = data.getName();
        model.title = data.getTitle();
        model.subName = data.getSubTitle();
        model.cover = data.getCover();
        model.url = data.getPlayUrl();
        model.duration = data.getDuration();
        model.business = data.getBusiness();
        model.cycleMode = data.getCycleModel();
        model.itemType = data.getItemType();
        model.radioId = data.getRadioId();
        model.recoid = data.getRecoid();
        model.routerUrl = data.getRouterUrl();
        model.contentSource = data.getContentSource();
        model.shareEnable = data.isShareEnable();
        model.shareUrl = data.getShareUrl();
        model.shareTitle = data.getShareTitle();
        model.shareDesc = data.getShareDesc();
        model.shareThumbUrl = data.getShareThumbUrl();
        model.shareIcon = data.getShareIcon();
        model.stopDurationList = data.getStopDurationList();
        model.stopDurationTips = data.getStopDurationTips();
        return model;
    }

    /** A radio program: its times, date, replay url and state (live, over, playback) go with it. */
    public static PlayItemModel toPlayItemModel(ProgramViewData data) {
        PlayItemModel model = convert(data);
        model.startTime = data.getStartTime();
        model.endTime = data.getEndTime();
        model.playDate = data.getPlayDate();
        model.replayUrl = data.getReplayUrl();
        model.roomLiveStatus = data.getRoomLiveStatus();
        model.liveStatus = data.getState();
        return model;
    }

    public static ProgramViewData toProgramViewData(PlayItemModel model) {
        ProgramViewData data = new ProgramViewData();
        data.setItemId(model.itemId);
        data.setName(model.name);
        data.setTitle(model.title);
        data.setCover(model.cover);
        data.setPlayUrl(model.url);
        data.setDuration((int) model.duration);
        data.setBusiness(model.business);
        data.setCycleModel(model.cycleMode);
        data.setItemType(model.itemType);
        data.setRadioId(model.radioId);
        data.setRecoid(model.recoid);
        data.setRouterUrl(model.routerUrl);
        data.setContentSource(model.contentSource);
        data.setShareEnable(model.shareEnable);
        data.setShareUrl(model.shareUrl);
        data.setShareTitle(model.shareTitle);
        data.setShareDesc(model.shareDesc);
        data.setShareThumbUrl(model.shareThumbUrl);
        data.setShareIcon(model.shareIcon);
        data.setStopDurationList(model.stopDurationList);
        data.setStopDurationTips(model.stopDurationTips);
        data.setStartTime(model.startTime);
        data.setEndTime(model.endTime);
        data.setPlayDate(model.playDate);
        data.setReplayUrl(model.replayUrl);
        data.setRoomLiveStatus(model.roomLiveStatus);
        data.setState(model.liveStatus);
        return data;
    }

    /** The service's business number (AudioBusiness) as the player's Business; the radio is the time-shift radio. */
    public static Business toBusiness(int business) {
        switch (business) {
            case AudioBusiness.ALL: return Business.ALL;
            case AudioBusiness.RADIO: return Business.RADIO_SHIFT;
            case AudioBusiness.MUSIC: return Business.MUSIC;
            case AudioBusiness.TTS: return Business.TTS;
            case AudioBusiness.ARTICLE_MUSIC: return Business.ARTICLE;
            case AudioBusiness.LIAN_BO: return Business.LIANBO;
            default: return Business.UNKNOWN;
        }
    }

    /** 2 one item in a loop, 3 the list in a loop, 4 at random; any other number plays the list once, in order. */
    public static CycleMode toCycleMode(int cycleMode) {
        switch (cycleMode) {
            case 2: return CycleMode.SingleCycle;
            case 3: return CycleMode.AllCycle;
            case 4: return CycleMode.Random;
            default: return null;
        }
    }

    public static PlayItem toPlayItem(PlayItemModel model) {
        PlayItem item = new PlayItem();
        item.itemId = model.itemId;
        item.title = model.title;
        item.name = model.name;
        item.subName = model.subName;
        item.desc = model.desc;
        item.cover = model.cover;
        item.duration = model.duration;
        item.url = model.url;
        item.timeLineUrl = model.replayUrl;
        item.umsId = model.umsId;
        item.business = toBusiness(model.business);
        // Read aloud by the speech player, the radio through its time-shift player, the rest played on demand.
        item.playType = item.business == Business.TTS ? PlayType.TTS
                : item.business == Business.RADIO_SHIFT ? PlayType.LIVE_SHIFT : PlayType.REPLAY;
        item.radioId = model.radioId;
        item.itemType = model.itemType;
        item.startTime = model.startTime;
        item.endTime = model.endTime;
        item.startDate = model.startDate;
        item.playDate = model.playDate;
        item.liveStatus = model.liveStatus;
        item.roomLiveStatus = model.roomLiveStatus;
        item.isAppointed = model.isAppointed;
        item.channelId = model.channelId;
        item.bizScene = model.bizScene;
        item.articleId = model.articleId;
        item.articleUrl = model.articleUrl;
        item.recoid = model.recoid;
        item.routerUrl = model.routerUrl;
        item.contentSource = model.contentSource;
        item.floatingType = model.floatingType;
        item.offline = model.offline;
        item.audioStreamType = model.audioStreamType;
        item.stopDurationTips = model.stopDurationTips;
        if (model.stopDurationList != null) {
            item.stopDurationList = new ArrayList<>();
            for (TimeRange range : model.stopDurationList) {
                StopDuration duration = new StopDuration();
                duration.startTime = range.startTime;
                duration.endTime = range.endTime;
                item.stopDurationList.add(duration);
            }
        }
        if (model.shareEnable) {
            item.shareInfo = new PlayShareInfo();
            item.shareInfo.url = model.shareUrl;
            item.shareInfo.title = model.shareTitle;
            item.shareInfo.desc = model.shareDesc;
            item.shareInfo.thumbUrl = model.shareThumbUrl;
            item.shareInfo.iconUrl = model.shareIcon;
        }
        return item;
    }

    /** The player's item back as the service's model, in the service's current scene. */
    public static PlayItemModel toPlayItemModel(PlayItem item, String bizScene) {
        PlayItemModel model = new PlayItemModel();
        model.itemId = item.itemId;
        model.title = item.title;
        model.name = item.name;
        model.subName = item.subName;
        model.desc = item.desc;
        model.cover = item.cover;
        model.duration = item.duration;
        model.url = item.url;
        model.replayUrl = item.timeLineUrl;
        model.umsId = item.umsId;
        model.business = AudioBusiness.UNKNOWN;
        for (int business = AudioBusiness.ALL; business <= AudioBusiness.LIAN_BO; business++) {
            if (toBusiness(business) == item.business) {
                model.business = business;
            }
        }
        model.radioId = item.radioId;
        model.itemType = item.itemType;
        model.startTime = item.startTime;
        model.endTime = item.endTime;
        model.startDate = item.startDate;
        model.playDate = item.playDate;
        model.liveStatus = item.liveStatus;
        model.roomLiveStatus = item.roomLiveStatus;
        model.isAppointed = item.isAppointed;
        model.channelId = item.channelId;
        model.bizScene = bizScene;
        model.articleId = item.articleId;
        model.articleUrl = item.articleUrl;
        model.recoid = item.recoid;
        model.routerUrl = item.routerUrl;
        model.contentSource = item.contentSource;
        model.floatingType = item.floatingType;
        model.offline = item.offline;
        model.audioStreamType = item.audioStreamType;
        model.stopDurationTips = item.stopDurationTips;
        if (item.stopDurationList != null) {
            model.stopDurationList = new ArrayList<>();
            for (StopDuration duration : item.stopDurationList) {
                TimeRange range = new TimeRange();
                range.startTime = duration.startTime;
                range.endTime = duration.endTime;
                model.stopDurationList.add(range);
            }
        }
        if (item.shareInfo != null) {
            model.shareEnable = true;
            model.shareUrl = item.shareInfo.url;
            model.shareTitle = item.shareInfo.title;
            model.shareDesc = item.shareInfo.desc;
            model.shareThumbUrl = item.shareInfo.thumbUrl;
            model.shareIcon = item.shareInfo.iconUrl;
        }
        return model;
    }
}
