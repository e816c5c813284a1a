/*
 * Loads one album's feed detail, turns its sub-items into AudioViewData rows and keeps them in the
 * items cache. Both page methods go through requestFeedsDetail and then buildAudioList.
 * fetchPageList returns the cached list without a request when it is non-empty. fetchPage always
 * requests again, replaces the cache and emits the row flagged as playing. buildAudioList flags
 * the row whose id matches playingItemId, or the first row when no id is given.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.model.IParams;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AudioListRepository extends BaseFeedsDataSource<AudioListRepository.AudioListParams, AudioViewData> {
    /**
     * Shared by fetchData, fetchPage and fetchPageList; each mapped response replaces the whole
     * list rather than appending to it.
     */
    public List<AudioViewData> items;

    public AudioListRepository(@NonNull AudioListParams params) {
        super(params);
        this.items = new ArrayList();
    }

    @Override
    public List<AudioViewData> fetchData() {
        return this.items;
    }

    @Override
    public Observable<AudioViewData> fetchPage() {
        // The params held by the base class are cast back to AudioListParams; albumId goes in as
        // the first request argument and sourceId as the second.
        return this.requestFeedsDetail(((AudioListParams) this.params).albumId, ((AudioListParams) this.params).sourceId).map(new Function<FeedsDetail, AudioViewData>() {
            @Override
            @Nullable
            public AudioViewData apply(FeedsDetail detail) throws Throwable {
                // The cache is replaced as a side effect, so a later fetchPageList call can return
                // these rows without another request.
                items = buildAudioList(detail);
                if (CollectionUtils3.isCollectionEmpty(items)) {
                    return null;
                } else {
                   // Emits the first row flagged as playing; when no row is flagged, the lambda
                   // returns null.
                   for (AudioViewData data : items) {
                      if (data.isPlaying()) {
                         return data;
                      }
                   }
                }
                return null;
            }
        });
    }

    @Override
    public Observable<List<AudioViewData>> fetchPageList() {
        List<AudioViewData> data = this.fetchData();
        // An empty cache, including one left by a response with no sub-items, makes this path
        // request the detail again.
        if (!CollectionUtils3.isCollectionEmpty(data)) {
            return Observable.just(data);
        } else {
            return this.requestFeedsDetail(((AudioListParams) this.params).albumId, ((AudioListParams) this.params).sourceId).map(new Function<FeedsDetail, List<AudioViewData>>() {
                @Override
                public List<AudioViewData> apply(FeedsDetail detail) throws Throwable {
                    items = buildAudioList(detail);
                    return items;
                }
            });
        }
    }

    /**
     * Every row gets the parent's first thumbnail as its cover, and this happens after
     * toAudioViewData has set the item's own cover. When the parent has no thumbnails, each row's
     * cover becomes "". Each row's list size is the total sub-item count.
     */
    public final List<AudioViewData> buildAudioList(FeedsDetail detail) {
        int index = 0;
        List<AudioViewData> list = new ArrayList();
        String cover = "";
        if (!CollectionUtils3.isCollectionEmpty(detail.thumbnails)) {
            cover = detail.thumbnails.get(0).getUrl();
        }

        if (!CollectionUtils3.isCollectionEmpty(detail.subItems)) {
            for (FeedsDetail item : detail.subItems) {
                AudioViewData data = toAudioViewData(item);
                data.setCover(cover);
                data.setListSize(detail.subItems.size());
                // With an empty playingItemId and three sub-items, only index 0 is flagged. With
                // playingItemId "b", only the row whose item id equals "b" is flagged.
                if (TextUtils.isEmpty(((AudioListParams) params).playingItemId) && index == 0) {
                    data.setPlaying(true);
                } else if (TextUtils.equals(data.getItemId(), ((AudioListParams) params).playingItemId)) {
                    data.setPlaying(true);
                }

                list.add(data);
                ++index;
            }
        }

        return list;
    }

    /**
     * Maps one sub-item to a row with playing set to false; buildAudioList decides which row
     * plays.
     */
    public final AudioViewData toAudioViewData(FeedsDetail detail) {
        AudioViewData audioViewData = new AudioViewData();
        audioViewData.setItemId(detail.id);
        audioViewData.setName(detail.title);
        if  ((!CollectionUtils3.isCollectionEmpty(detail.thumbnails)) && (!TextUtils.isEmpty(detail.thumbnails.get(0).getUrl()))) {
            audioViewData.setCover(detail.thumbnails.get(0).getUrl());
        }

        // Sharing is enabled only when the item's flag is set and its url is non-empty.
        audioViewData.setShareEnable(detail.shareEnable && !TextUtils.isEmpty(detail.url));
        audioViewData.setShareUrl(ShareUtils.getShareUrl(detail));
        audioViewData.setShareTitle(ShareUtils.getShareTitle(detail));
        audioViewData.setShareDesc(ShareUtils.getShareDesc(detail));
        audioViewData.setShareThumbUrl(ShareUtils.getShareThumbUrl(detail));
        if (!CollectionUtils3.isCollectionEmpty(detail.audios)) {
            audioViewData.setPlayUrl((detail.audios.get(0)).url);
            // The cast binds to length alone, so a fractional length is truncated before it is
            // scaled, e.g. 12.7 gives 12000.
            audioViewData.setDuration((int) detail.audios.get(0).length * 1000);
        }

        audioViewData.setBusiness(3);
        audioViewData.setPlaying(false);
        return audioViewData;
    }

    public final Observable<FeedsDetail> requestFeedsDetail(String type, String deviceId) {
        return ArticleRequests.fetchArticleDetail(type, deviceId);
    }

    /**
     * Holds the request ids and the item to mark as playing; an empty playingItemId selects the
     * first row.
     */
    public static class AudioListParams implements IParams {
        public final String albumId;
        public final String playingItemId;
        public final String sourceId;

        public AudioListParams(String albumId, String playingItemId, String sourceId) {
            this.albumId = albumId;
            this.playingItemId = playingItemId;
            this.sourceId = sourceId;
        }
    }
}
