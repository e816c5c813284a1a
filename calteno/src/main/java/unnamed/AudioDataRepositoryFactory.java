package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.model.IParams;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The player page's data: the radios of a channel for the radio list page ("radioList", launched with radioId, channelId
 * and channelType, as the programme list and the programmes' own router urls name them), an album's tracks for the
 * audio page; the audio service (its floating bar, its notification) opens the audio page on the item it plays
 * ("play_item_wrapper"), which the page shows in the player's list.
 */
public class AudioDataRepositoryFactory {

    @NonNull
    public static IParams buildLoadParams(@NonNull Bundle arguments, @NonNull String pageType) {
        if ("radioList".equals(pageType)) {
            return new RadioProgramRepository.ProgramParams(arguments.getString("radioId"),
                    arguments.getString("channelId"), arguments.getString("channelType"), pageType);
        }
        PlayItemWrapper wrapper = arguments.getParcelable("play_item_wrapper");
        if (wrapper != null && wrapper.playItem != null) {
            return new PlayingParams(wrapper.playItem);
        }
        return new AudioListRepository.AudioListParams(arguments.getString("albumId"),
                arguments.getString("playingItemId"), arguments.getString("sourceId"));
    }

    /** Null for parameters of no known page: the page then loads nothing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    public static BaseFeedsDataSource<IParams, AudioViewData> create(@Nullable IParams params) {
        if (params instanceof RadioProgramRepository.ProgramParams) {
            return (BaseFeedsDataSource) new RadioProgramListPresenter((RadioProgramRepository.ProgramParams) params);
        }
        if (params instanceof AudioListRepository.AudioListParams) {
            return (BaseFeedsDataSource) new AudioListRepository((AudioListRepository.AudioListParams) params);
        }
        if (params instanceof PlayingParams) {
            return (BaseFeedsDataSource) new PlayingSource((PlayingParams) params);
        }
        return null;
    }

    public static class PlayingParams implements IParams {
        public final PlayItem item;

        public PlayingParams(PlayItem item) {
            this.item = item;
        }
    }

    /** The item the audio service sent, with the player's list as it stands when the page loads. */
    public static class PlayingSource extends BaseFeedsDataSource<PlayingParams, AudioViewData> {
        private final List<AudioViewData> items = new ArrayList<>();

        public PlayingSource(@NonNull PlayingParams params) {
            super(params);
        }

        @Override
        public List<AudioViewData> fetchData() {
            return items;
        }

        @Override
        public Observable<AudioViewData> fetchPage() {
            IAudioBizService service = ServiceManager.instance.getService(IAudioBizService.class);
            items.clear();
            if (service != null) {
                for (PlayItemModel model : service.filterOverItemModelList()) {
                    items.add(PlayItemConverter.toProgramViewData(model));
                }
            }
            return Observable.just(PlayItemConverter.toProgramViewData(PlayItemConverter.toPlayItemModel(params.item, params.item.bizScene)));
        }

        @Override
        public Observable<List<AudioViewData>> fetchPageList() {
            return Observable.just(items);
        }
    }
}
