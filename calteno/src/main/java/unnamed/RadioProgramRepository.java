/*
 * Turns a radio station's detail record into a flat, time-ordered list of program entries and
 * works out which entry is current. loadPrograms is the entry point. It serves a list from the
 * per-station cache, or fetches the detail and builds entries through buildProgramsFromDetail and
 * createProgram, then caches them. A refreshing load also replaces the shared programs and
 * guideDates lists that fetchData, getProgramsOnDate and getGuideDateList read. The current entry
 * is found by matching the audio service's playing item id first, then by server time through
 * findNearestProgram, then by falling back to a state-2 or last entry.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.biz.audio.model.IParams;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 电台节目单数据源
 */
public class RadioProgramRepository extends BaseFeedsDataSource<RadioProgramRepository.ProgramParams, ProgramViewData> {

    /**
     * Built program lists and date tags keyed by station id. They are filled on each successful
     * fetch and reused by loadPrograms, so later loads for the same id skip the network.
     */
    @NonNull
    public final Map<String, ProgramGroup> cache = new ConcurrentHashMap<>();
    /**
     * Entries of the station loaded with refresh. The list is cleared and refilled in place, so
     * references already handed out by fetchData see later refreshes.
     */
    @NonNull
    public final List<ProgramViewData> programs = new ArrayList<>();
    /**
     * Guide date labels of the refreshed station, one per guide in guide order, replaced together
     * with programs.
     */
    @NonNull
    public final List<String> guideDates = new ArrayList<>();

    public RadioProgramRepository(@NonNull ProgramParams params) {
        super(params);
    }

    @Override
    public List<ProgramViewData> fetchData() {
        // Returns the shared list itself, not a copy; it stays empty until a refreshing load
        // finishes.
        return programs;
    }

    @Override
    public Observable<ProgramViewData> fetchPage() {
        // Loads the configured station and makes its entries the shared current list.
        return loadPrograms(true, params.radioId);
    }

    @Override
    public Observable<List<ProgramViewData>> fetchPageList() {
        // Paged list loading is not used here; the stream completes without emitting anything.
        return Observable.empty();
    }

    @Override
    public Observable<ProgramViewData> queryByKey(@NonNull String key) {
        // Loads any station by id without touching the shared lists, though the built result still
        // lands in the cache.
        return loadPrograms(false, key);
    }

    /**
     * Flattens every guide's programs into one list, and each entry ends where the following
     * program starts, even across a day boundary. For example, a program at playTime 1000 followed
     * by one at 4600 gets end time 4600 and duration 3600. It returns the entries with one date
     * tag per guide.
     */
    @NonNull
    public final Pair<List<ProgramViewData>, List<String>> buildProgramsFromDetail(@NonNull FeedsDetail data) {
        List<ProgramViewData> programs = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        LiveRoom liveRoom = data.liveRoom;
        if (liveRoom != null && !CollectionUtils3.isCollectionEmpty(liveRoom.tvGuides)) {
            List<LiveRoom.TvGuide> tvGuides = data.liveRoom.tvGuides;

            // Total across all guides, written into every entry as its list size.
            int listSize = 0;
            // 统计所有节目数量
            for (LiveRoom.TvGuide guide : tvGuides) {
                if (guide.tvPrograms != null) listSize += guide.tvPrograms.size();
            }

            for (int guideIndex = 0; guideIndex < tvGuides.size(); guideIndex++) {
                LiveRoom.TvGuide _guide = tvGuides.get(guideIndex);

                List<LiveRoom.TvProgram> tvProgram = _guide.tvPrograms;
                // The tag is added even for a guide with no programs, so tags can outnumber the
                // dates that actually have entries.
                tags.add(_guide.guideDateStr); // 添加标签
                if (!CollectionUtils3.isCollectionEmpty(tvProgram)) { // 判空
                    for (int programIndex = 0; programIndex < tvProgram.size(); programIndex++) {
                        LiveRoom.TvProgram item = tvProgram.get(programIndex);
                        LiveRoom.TvProgram nextItem = null;

                        if (programIndex < tvProgram.size() - 1)
                            nextItem = tvProgram.get(programIndex + 1);
                        // The last program of a day borrows the first program of the directly
                        // following guide as its successor; an empty next guide leaves it with
                        // none.
                        if (nextItem == null && guideIndex < tvGuides.size() - 1
                                && !CollectionUtils3.isCollectionEmpty(tvGuides.get(guideIndex + 1).tvPrograms))
                            nextItem = tvGuides.get(guideIndex + 1).tvPrograms.get(0);

                        ProgramViewData program = createProgram(data);
                        program.setItemId(String.valueOf(item.id));
                        program.setPlayDate(_guide.guideDateStr);
                        program.setName(item.title);
                        program.setStartTime(item.playTime);

                        if (nextItem != null) {
                            program.setEndTime(nextItem.playTime);
                            program.setDuration((int) (nextItem.playTime - item.playTime));
                        } else {
                            // With no successor the entry is open-ended. If its start is already
                            // past by server time, the source item's status is set to 2 here
                            // before it is copied into the entry below.
                            long time = TimeUtils2.getServerTimeMillis();
                            if (item.playTime < time && item.status != 2) {
                                item.status = 2;
                            }
                            program.setEndTime(Long.MAX_VALUE);
                        }
                        // Only states above 2 get the show id added to the share link.
                        if (item.status > 2) {
                            program.setShareUrl(URLUtil.addParamIfAbsent(program.getShareUrl(), "showid", String.valueOf(item.id)));
                        }
                        program.setListSize(listSize);
                        program.setState(item.status);
                        program.setCycleModel(1);
                        programs.add(program);
                    }
                }
            }
        } else {
            // No guides at all gives one placeholder entry with the default program name, keyed by
            // the detail id and put in state 2, so callers still get at least one entry.
            ProgramViewData program = createProgram(data);
            program.setItemId(data.id);
            program.setName(ResHelper.getString3(StringResourceIds9.default_program_name));
            program.setState(2);
            program.setCycleModel(1);
            programs.add(program);
        }

        return Pair.create(programs, tags);
    }

    /**
     * Copies the station-level fields shared by every entry: title, share data, cover, play and
     * replay addresses, and stop ranges. For type "radioList" the share link gains the type and
     * channel parameters, and a router link to the radio list page is set. Business 2 matches the
     * business id that getCurrentProgram asks the audio service about.
     */
    @NonNull
    public ProgramViewData createProgram(@NonNull FeedsDetail detail) {
        ProgramViewData data = new ProgramViewData();
        data.setTitle(detail.title);
        data.setRadioId(detail.id);
        data.setShareEnable(detail.shareEnable && !TextUtils.isEmpty(detail.url));
        data.setShareUrl(ShareUtils.getShareUrl(detail));

        if ("radioList".equals(params.type)) {
            data.setShareUrl(URLUtil.addParamIfAbsent(data.getShareUrl(), "type", params.type));
            data.setShareUrl(URLUtil.addParamIfAbsent(data.getShareUrl(), "channelId", params.channelId));
            data.setShareUrl(URLUtil.addParamIfAbsent(data.getShareUrl(), "channelType", params.channelType));
            data.setRouterUrl(String.format("%s?channelId=%s&channelType=%s", RouterUris.getPageUri() + "/audioplayer/radio_list", params.channelId, params.channelType));
        }
        data.setShareTitle(ShareUtils.getShareTitle(detail));
        data.setShareDesc(ShareUtils.getShareDesc(detail));
        data.setShareThumbUrl(ShareUtils.getShareThumbUrl(detail));
        LiveRoom liveRoom = detail.liveRoom;
        if (liveRoom != null) {
            data.setCover(liveRoom.tvIcon);
            data.setRoomLiveStatus(detail.liveRoom.liveStatus);
            // Play and replay addresses come only from the first camera's first pull entry; any
            // other cameras are ignored.
            if (!CollectionUtils3.isCollectionEmpty(detail.liveRoom.liveCameraList) && !CollectionUtils3.isCollectionEmpty(detail.liveRoom.liveCameraList.get(0).pullUrlList)) {
                data.setPlayUrl(detail.liveRoom.liveCameraList.get(0).pullUrlList.get(0).pullAddress);
                data.setReplayUrl(detail.liveRoom.liveCameraList.get(0).pullUrlList.get(0).replayUrl);
            }
            if (!CollectionUtils3.isCollectionEmpty(detail.liveRoom.stopDurationList)) {
                List<TimeRange> stopDurationList = new ArrayList<>();
                for (LiveRoom.StopDuration2 duration : detail.liveRoom.stopDurationList) {
                    TimeRange range = new TimeRange();
                    range.startTime = duration.startTime;
                    range.endTime = duration.endTime;
                    stopDurationList.add(range);
                }
                data.setStopDurationList(stopDurationList);
            }
            // The pause tip text comes from remote dictionary config, with the local string as its
            // default.
            data.setStopDurationTips(AguaManagerImpl.getInstance().getDictValue(
                    "userInfoNameSpace",
                    "radioPauseTipsConfig",
                    ResHelper.getString3(StringResourceIds9.audio_radio_pause_tips_msg)
            ));
        }

        data.setBusiness(2);
        data.setShareEnable(detail.shareEnable && !TextUtils.isEmpty(detail.url));
        data.setItemType(detail.itemType);
        data.setContentSource(detail.contentSource);
        data.setRecoid(detail.recoid);

        return data;
    }

    /**
     * 获取当前播放的节目，没有则按当前时间匹配节目信息
     */
    @Nullable
    public final ProgramViewData getCurrentProgram(List<ProgramViewData> programs) {
        // If the audio service's current item is in this list, that entry wins and gets the play
        // position. Otherwise the time-based fallback is used, and its play flags are cleared
        // unless it is in state 2. A zero duration, which covers open-ended last entries, forces
        // state 2. Play state 1 marks the entry as playing; any nonzero state marks it as the play
        // item.
        if (CollectionUtils3.isCollectionEmpty(programs)) return null;

        String itemId = null;
        int playState = 0;
        long position = 0;
        // Without the service, itemId stays null, no id can match, and the fallback path is taken.
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (audioBizService != null) {
            itemId = audioBizService.getCurrentPlayItemId(2);
            playState = audioBizService.getPlayState(itemId);
            position = audioBizService.getCurrentPosition();
        }

        ProgramViewData currentProgram = findProgramById(programs, itemId);

        if (currentProgram == null) {
            currentProgram = getFallbackProgram(programs);
            if (currentProgram.getState() != 2) {
                playState = 0;
            }
        } else {
            currentProgram.setPosition((int) position);
        }
        if (currentProgram.getDuration() == 0) {
            currentProgram.setState(2);
        }
        currentProgram.setPlaying(playState == 1);
        currentProgram.setPlayItem(playState != 0);
        return currentProgram;
    }

    /**
     * 获取所有时间标签
     */
    @NonNull
    public List<String> getGuideDateList() {
        return guideDates;
    }

    /**
     * 获取当前时间节目信息，如果没有匹配的节目，则取最后一个节目
     */
    @NonNull
    public final ProgramViewData getFallbackProgram(@NonNull List<ProgramViewData> programs) {
        if (CollectionUtils3.isCollectionEmpty(programs)) return null;

        // Prefers a program running now, then any entry already in state 2; failing both, the last
        // entry is taken and set to state 2.
        ProgramViewData status = findLiveProgram(programs);
        if (status == null) {
            status = programs.get(programs.size() - 1);
            status.setState(2);
        }

        return status;
    }

    @Nullable
    public final ProgramViewData findLiveProgram(@NonNull List<ProgramViewData> programs) {
        // findNearestProgram returns null only for an empty list, so the state-2 scan below runs
        // only in that case.
        ProgramViewData item = findNearestProgram(programs);
        if (item == null) {
            for (ProgramViewData d : programs) {
                if (d.getState() == 2) {
                    return d;
                }
            }
        }

        return item;
    }

    @Nullable
    public final ProgramViewData findNearestProgram(@NonNull List<ProgramViewData> programs) {
        if (CollectionUtils3.isCollectionEmpty(programs)) return null;

        // An entry counts as running when now lies strictly between its start and end; it is then
        // marked state 2 and returned at once.
        long now = TimeUtils2.getCurrentServerTime();

        ProgramViewData nearestItem = null;
        long nearestTime = 0;

        for (ProgramViewData item : programs) {
            if (now > item.getStartTime() && now < item.getEndTime()) {
                item.setState(2);

                return item;
            } else {
                // Distance is measured to whichever edge is closer. A smaller distance replaces
                // the pick, while an equal distance replaces it and ends the scan, so ties go to
                // the later entry. Example: with now at 500, an entry from 100 to 400 and one from
                // 600 to 900 both give 100, so the second wins.
                long diff = Math.min(Math.abs(now - item.getStartTime()), Math.abs(now - item.getEndTime()));
                if (nearestTime != 0 && diff > nearestTime) continue;

                if (diff == nearestTime) {
                    nearestItem = item;
                    break;
                } else {
                    nearestItem = item;
                    nearestTime = diff;
                }
            }
        }

        // If the nearest entry is the last in the list, it is put in state 2.
        if (nearestItem != null && programs.indexOf(nearestItem) == programs.size() - 1)
            nearestItem.setState(2);

        return nearestItem;
    }

    @Nullable
    public final ProgramViewData findProgramById(@NonNull List<ProgramViewData> programs, String itemId) {
        // An empty or null id never matches anything.
        if (TextUtils.isEmpty(itemId)) return null;

        for (ProgramViewData item : programs) {
            if (TextUtils.equals(item.getItemId(), itemId)) {
                return item;
            }
        }

        return null;
    }

    /**
     * @return 当天播放的所有节目列表
     */
    @NonNull
    public List<ProgramViewData> getProgramsOnDate(@NonNull String date) {
        // Filters the shared list by exact play date label, as written by buildProgramsFromDetail.
        List<ProgramViewData> list = new ArrayList<>();
        for (ProgramViewData program : programs) {
            if (TextUtils.equals(date, program.getPlayDate())) {
                list.add(program);
            }
        }

        return list;
    }

    /**
     * @param refresh true开始刷新数据，false查询数据
     * @param itemId  电台 id，同时作为缓存的键
     */
    public final Observable<ProgramViewData> loadPrograms(boolean refresh, @Nullable String itemId) {
        ProgramGroup group = null;
        // A null id skips the cache and goes straight to the fetch.
        if (itemId != null) group = cache.get(itemId);

        if (group != null && !CollectionUtils3.isCollectionEmpty(group.programs)) {
            // 命中缓存，直接使用缓存的节目列表
            final ProgramGroup itemGroup = group;
            // On a cache hit, a refresh copies the cached entries and tags into the shared lists
            // and reports the current entry. A plain query only reports the time-based fallback,
            // without checking the audio service. The work runs on a new thread.
            return Observable.just(group.programs).subscribeOn(RxSchedulers.getNewThread()).map(new Function<List<ProgramViewData>, ProgramViewData>() {
                @Override
                public ProgramViewData apply(@NonNull List<ProgramViewData> programs) throws Throwable {
                    if (refresh) {
                        RadioProgramRepository.this.programs.clear();
                        RadioProgramRepository.this.programs.addAll(itemGroup.programs);
                        guideDates.clear();
                        guideDates.addAll(itemGroup.tags);

                        // Here programs is the lambda parameter, the cached list, not the field.
                        return getCurrentProgram(programs);
                    } else {
                        return getFallbackProgram(programs);
                    }
                }
            });
        }

        // On a cache miss, the fetched detail is built into entries and cached under the id even
        // when not refreshing, and the current entry is returned. A missing detail fails the
        // stream with the offline message when refreshing.
        return FeedsDetailLoader.fetchDetailById(itemId, params.channelId)
                .map(new Function<FeedsDetail, ProgramViewData>() {
                    @Override
                    @Nullable
                    public ProgramViewData apply(FeedsDetail data) throws Throwable {
                        if (data != null) {
                            final Pair<List<ProgramViewData>, List<String>> pair = buildProgramsFromDetail(data);
                            if (pair.first != null && pair.second != null) {
                                if (refresh) {
                                    programs.clear();
                                    programs.addAll(pair.first);
                                    guideDates.clear();
                                    guideDates.addAll(pair.second);
                                }
                                cache.put(itemId, new ProgramGroup(itemId, pair.first, pair.second));

                                return getCurrentProgram(pair.first);
                            }
                        } else if (refresh) {
                            throw new Throwable(ResHelper.getString3(StringResourceIds9.content_offline));
                        }

                        return null;
                    }
                });
    }

    /**
     * Query settings: the station id, channel id and channel type, plus a type that switches on
     * radio-list share and router links.
     */
    public static class ProgramParams implements IParams {
        public String radioId;
        public final String channelId;
        public final String channelType;
        public String type;

        public ProgramParams(String radioId, String channelId) {
            this(radioId, channelId, null, null);
        }

        public ProgramParams(String radioId, String channelId, String channelType, String type) {
            this.radioId = radioId;
            this.channelId = channelId;
            this.channelType = channelType;
            this.type = type;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getType() {
            return type;
        }
    }
}
