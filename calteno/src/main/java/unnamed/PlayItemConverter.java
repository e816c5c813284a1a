package unnamed;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.floating.audio.BaseAudioFloatingView;
import com.calteno.open.service.module.services.audio.PlayItemModel;

/**
 * Moves an item between the player screens' view data and the audio service's model, and shows a playing item in
 * the audio floating window.
 */
public class PlayItemConverter extends BaseAudioFloatingView.Converter2<PlayItem> {

    @Override
    public BaseAudioFloatingView.AudioModel buildModel(PlayItem item) {
        BaseAudioFloatingView.AudioModel model = new BaseAudioFloatingView.AudioModel();
        model.title = item.name;
        model.subtitle = item.subName;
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
}
