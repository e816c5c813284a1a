package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.model.IParams;

/**
 * The player page's data: the radios of a channel for the radio list page ("radioList", launched with radioId, channelId
 * and channelType, as the programme list and the programmes' own router urls name them), an album's tracks for the
 * audio page.
 */
public class AudioDataRepositoryFactory {

    @NonNull
    public static IParams buildLoadParams(@NonNull Bundle arguments, @NonNull String pageType) {
        if ("radioList".equals(pageType)) {
            return new RadioProgramRepository.ProgramParams(arguments.getString("radioId"),
                    arguments.getString("channelId"), arguments.getString("channelType"), pageType);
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
        return null;
    }
}
