/*
 * Turns live-room data into the player's line and definition model and answers small status
 * questions about rooms and cameras. Server camera lists are mapped to LiveRoom cameras by
 * convertCameras. createStream then builds one line per camera from its DRM or non-DRM stream
 * entries. buildLiveVideoSource gathers those lines, picks the current one and fills a VideoSource
 * builder; buildVideoSourceWithExtras wraps it and adds stat headers. prepareStreams checks every
 * line before it applies any pending values, and applyStreamToEnv with notifyStreamReady push a
 * chosen line into a running player environment.
 */
package unnamed;

import com.calteno.open.common.adapter.util.ConfigUtil;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.comment.CommonMark;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播 VideoSource 适配
 */

public class LiveVideoSourceHelper {

    /**
     * Log tag used by shouldShowCameras; kept as it stands.
     */
    public static final String logTag = "t93";

    /**
     * Returns false for a null room, an empty camera id or a room LiveRoomStatusHelper marks
     * unavailable. Past that it returns false only when the page index is non-zero, the camera is
     * found and it is neither cut nor interrupted. It is true when the page index is 0, when no
     * camera matches, or when the matched camera is cut or interrupted.
     */
    public static boolean isRoomPlayable(@Nullable String cameraId, @Nullable LiveRoom room) {
        if (room == null || StringUtils5.isEmpty(cameraId) || LiveRoomStatusHelper.isUnavailable(room)) {
            return false;
        }

        LiveRoom.LiveCamera camera = findStreamByName(cameraId, room.getLiveCameraList());
        return !(room.getPageIndex() != 0 && camera != null && !isCuttingStream(camera));
    }

    /**
     * Same shape as isRoomPlayable, but over the raw camera message: false for an empty id, and
     * false when the camera is found and isCameraCutting is false. An id that is missing from the
     * message gives true.
     */
    public static boolean shouldShowCameras(@Nullable String currentCameraId, @NonNull RoomCameraListResponse message) {
        Logger4.log(logTag, "onLiveRoomCamerasMessage: message=" + message);

        if (StringUtils5.isEmpty(currentCameraId)) {
            return false;
        }

        LiveRoomCameraInfo camera = findCameraByNumber(currentCameraId, message.roomCameras);
        return !(camera != null && !isCameraCutting(camera));
    }

    public static boolean isVrStream(LiveRoom.LiveCamera camera) {
        // A null camera is not VR; only a streamType of exactly 2 is.
        return camera != null && camera.streamType == 2;
    }

    /**
     * Wraps the line in a one-item list so the all-or-nothing check and reset in prepareStreams
     * can run on it. A true result means the pending values were already applied.
     */
    public static boolean checkSingleStream(@NonNull ItemInfo4 line) {
        List<ItemInfo4> lines = new ArrayList<>();
        lines.add(line);
        return prepareStreams(lines);
    }

    /**
     * Runs in two passes so a list is changed only if every line passes. An empty list, a line
     * that is not a LiveStreamWithLine, or any line reporting isNotReadyToPlay gives false with
     * nothing changed. Otherwise every line's pending values are applied and the result is true.
     */
    public static boolean prepareStreams(@NonNull List<ItemInfo4> lines) {
        if (CollectionUtils3.isCollectionEmpty(lines)) {
            return false;
        }
        for (ItemInfo4 line : lines) {
            if (!(line instanceof LiveStreamWithLine) || ((LiveStreamWithLine) line).isNotReadyToPlay()) {
                return false;
            }
        }
        // After the first pass every element is a LiveStreamWithLine, so this loop resets all of
        // them.
        for (ItemInfo4 line : lines) {
            if (line instanceof LiveStreamWithLine) {
                ((LiveStreamWithLine) line).resetStreamItems();
            }
        }
        return true;
    }

    /**
     * Sets the same level on every non-null line; a null or empty list is a no-op.
     */
    public static void setStreamsType(@Nullable List<ItemInfo4> streams, int type) {
        if (!CollectionUtils3.isCollectionEmpty(streams)) {
            for (ItemInfo4 stream : streams) {
                if (stream != null) {
                    stream.setLevel(type);
                }
            }
        }
    }

    /**
     * The line is written into the environment first, so handlers of event 10069 already see its
     * definitions on the VideoSource. The bundle is recycled as soon as handleEvent returns, so
     * handlers must not keep it.
     */
    public static void notifyStreamReady(ItemInfo4 stream, IVideoEnv env, IObserver observer) {
        applyStreamToEnv(env, stream);
        RecyclableBundle params = RecyclableBundle.obtain();
        params.put(EventKeys2.KEY_VIDEO_LINE, stream);
        observer.handleEvent(10069, params, null);
        params.recycle();
    }

    public static boolean isPlayingStream(@Nullable ItemInfo4 currentStream) {
        // Levels 2 and 4 are the statuses that buildLiveVideoSource treats as live-now and as the
        // LIVE_BACK case. A line whose status createStream rewrote to 3 or 5 is therefore not
        // playing.
        return currentStream != null && (currentStream.getLevel() == 2 || currentStream.getLevel() == 4);
    }

    public static boolean isVideoPlaybackEnabled(@NonNull LiveRoom room) {
        // Requires both an available room and the global playback switch from LivePlaybackConfig.
        return !LiveRoomStatusHelper.isUnavailable(room) && LivePlaybackConfig.isEnabled();
    }

    @NonNull
    public static VideoSource.VideoSourceBuilder buildDefaultVideoSource(@NonNull LiveRoom room) {
        // A null line id makes selectStream fall back to the first line.
        return buildVideoSourceWithUrl(room, null);
    }

    @NonNull
    public static VideoSource.VideoSourceBuilder buildVideoSourceWithUrl(@NonNull LiveRoom room, @Nullable String lineId) {
        return buildVideoSourceWithExtras(room, lineId, null);
    }

    @NonNull
    public static VideoSource.VideoSourceBuilder buildVideoSourceWithExtras(
            @NonNull LiveRoom room, @Nullable String lineId, @Nullable MediaStatInfo statInfo) {
        // An unavailable room gets the placeholder source from LiveRoomStatusHelper; otherwise the
        // full line list is built.
        VideoSource.VideoSourceBuilder b =
                LiveRoomStatusHelper.isUnavailable(room)
                        ? LiveRoomStatusHelper.buildUnavailableSource(room)
                        : buildLiveVideoSource(room, lineId);

        // Stat data is optional; without it the builder is returned untouched.
        if (statInfo != null) {
            Map<String, String> map = statInfo.extras;
            // Creates the extras map and stores it back into statInfo, so the caller's object is
            // changed too.
            if (map == null) {
                statInfo.extras = map = new HashMap<>();
            }
            // Builds a throwaway VideoSource only to read the time-shift flag, which
            // buildLiveVideoSource sets from isVrContent. A VR current line therefore reports
            // "vr_live" and anything else reports "live".
            VideoSource s = b.build();
            if (s != null && s.isTimeShiftEnabled()) {
                map.put("multimedia_type", "vr_live");
            } else {
                map.put("multimedia_type", "live");
            }
            // Headers are taken from statInfo after the type was added, so they include
            // multimedia_type.
            b.withHeaders(MediaStatInfo.toMap(statInfo));
        }

        return b;
    }

    @NonNull
    public static List<LiveRoom.LiveCamera> convertCameras(@NonNull RoomCameraListResponse response) {
        List<LiveRoom.LiveCamera> cameras = new ArrayList<>();
        List<LiveRoomCameraInfo> roomCameras = response.roomCameras;
        if (!CollectionUtils3.isCollectionEmpty(roomCameras)) {
            for (LiveRoomCameraInfo roomCamera : roomCameras) {
                LiveRoom.LiveCamera camera = new LiveRoom.LiveCamera();
                camera.setBroadcastAddress(roomCamera.getBroadcastAddress());
                camera.setCameraLocationName(roomCamera.getCameraLocationName());
                camera.setCoverImage(roomCamera.getCoverImage());
                // Narrowing cast; a delay beyond int range is truncated.
                camera.setDelayedSecond((int) roomCamera.getDelayedSecond());
                camera.setForbidden(roomCamera.getForbidden());
                camera.setLiveCameraNumber(roomCamera.getLiveCameraNumber());
                // The boolean replay flag becomes 1 or 0, the form createStream and
                // buildLiveVideoSource test with getReviewIs.
                camera.setReviewIs(roomCamera.getReplayableStatus() ? 1 : 0);
                camera.setIsCut(roomCamera.getStreamIscut());
                camera.setIsInterrupt(roomCamera.getStreamState());
                camera.setIsAllowTvAudio(roomCamera.getIsAllowTvAudio());
                camera.setTvAudioUrl(roomCamera.getTvAudioUrl());
                // The thumbnail carries only the URL, with no second value and zero size.
                camera.setTvAudioImg(new Thumbnail(roomCamera.getTvAudioImg(), null, 0, 0));

                List<LiveRoom.StreamInfo> streamInfos = new ArrayList<>();
                List<LiveRoomStreamInfo> pullUrlList = roomCamera.getPullUrlListList();
                if (!CollectionUtils3.isCollectionEmpty(pullUrlList)) {
                    for (LiveRoomStreamInfo pullUrl : pullUrlList) {
                        LiveRoom.StreamInfo streamInfo = new LiveRoom.StreamInfo();
                        streamInfo.setPullAddress(pullUrl.getPullAddress());
                        // The time-shift URL is stored as the replay URL, which createStreamItem
                        // later uses as the backup URL.
                        streamInfo.setReplayUrl(pullUrl.getTimeShiftUrl());
                        streamInfo.setBitRate(pullUrl.getBitRate());
                        streamInfo.setDrm(pullUrl.getIsDrm());
                        streamInfo.setListenUrl(pullUrl.getAudioUrl());
                        streamInfo.setQuality(pullUrl.getQuality());
                        streamInfo.setType(pullUrl.getStreamType());
                        streamInfo.setFormat(pullUrl.getStreamFormat());
                        streamInfo.setDef(pullUrl.getIsDefault());
                        streamInfos.add(streamInfo);
                    }
                }
                camera.setPullUrlList(streamInfos);

                cameras.add(camera);
            }
        }
        return cameras;
    }

    public static CommonMark convertMark(OpMark mark) {
        // A null mark gives null, so cameras without a VR mark pass null to setMarkdown.
        if (mark == null) return null;
        CommonMark commonMark = new CommonMark();
        commonMark.setType(mark.getType());
        commonMark.setContent(mark.getContent());
        commonMark.setColor(mark.getColor());
        commonMark.setBackgroundColor(mark.getBackgroundColor());
        commonMark.setIconUrl(mark.getIconUrl());
        commonMark.setIconColor(mark.getIconColor());
        return commonMark;
    }

    @NonNull
    public static Definition createStreamItem(
            @NonNull LiveRoom.LiveCamera camera, @NonNull LiveRoom.StreamInfo streamInfo, boolean isDefault) {
        PendingFieldsItem item = new PendingFieldsItem();
        item.setCode(getDefinitionCode(streamInfo));
        item.setLabel(streamInfo.getQuality());
        item.setSourceUrl(streamInfo.getBitRate());
        item.setKey(streamInfo.getPullAddress());
        item.setBackupUrl(streamInfo.getReplayUrl());
        item.setIndex(1);
        item.setEnabled(isDefault);
        item.setVersion(streamInfo.getDrm());
        item.setStreamType(streamInfo.getFormat());
        item.setBitrate(streamInfo.getDowngradeDefinitionType());
        item.setCookie(streamInfo.getDowngradeTipsFront());
        item.setReferer(streamInfo.getDowngradeTipsBack());
        item.setWidth(streamInfo.getDowngradeLaggedCount());
        item.setHeight(streamInfo.getDowngradeLaggedNorm());
        item.setSize(streamInfo.getDefMultipleScreen());
        item.setTitle(camera.getAppKey());
        item.setCoverUrl(camera.getHighBitrateId());

        // Later matching entries overwrite earlier ones, and one entry can match both the key and
        // the backup URL.
        if (!CollectionUtils3.isCollectionEmpty(streamInfo.authResultUrl)) {
            for (LiveRoom.AuthInfo2 authInfo2 : streamInfo.authResultUrl) {
                if (TextUtils.equals(item.getKey(), authInfo2.originUrl)) {
                    item.setPrimaryValue(authInfo2.authUrl);
                    // For the pull address only positive values are copied, so a connTimeout of 0
                    // leaves the end time unset.
                    if (authInfo2.connTrialTimes > 0) {
                        item.setStartTime(authInfo2.connTrialTimes);
                    }
                    if (authInfo2.connTimeout > 0) {
                        item.setEndTime(authInfo2.connTimeout);
                    }
                }
                if (TextUtils.equals(item.getBackupUrl(), authInfo2.originUrl)) {
                    item.setSecondaryValue(authInfo2.authUrl);
                    // For the replay address zero is also copied. Example: a replay entry with
                    // connTrialTimes 0 sets start time 0, while the same value on a pull entry
                    // would be skipped.
                    if (authInfo2.connTrialTimes >= 0) {
                        item.setStartTime(authInfo2.connTrialTimes);
                    }
                    if (authInfo2.connTimeout >= 0) {
                        item.setEndTime(authInfo2.connTimeout);
                    }
                }
            }
        }

        return item;
    }

    @NonNull
    public static ItemInfo4 createStream(@NonNull LiveRoom.LiveCamera camera, int type, int liveStatus) {
        ItemInfo4 line = new LiveStreamWithLine(camera.getLiveCameraNumber());

        List<LiveRoom.StreamInfo> tempList = camera.getPullUrlList();

        // Same test as isCuttingStream.
        boolean isInterrupted = camera.isCutEnabled() || camera.isInterruptEnabled();

        // Example: status 4 with reviewIs 0 becomes 3. Status 2 on a cut or interrupted camera
        // becomes 5. No other status is changed.
        if (liveStatus == 4) {
            if (camera.getReviewIs() == 0) {
                liveStatus = 3;
            }
        } else if (liveStatus == 2) {
            if (isInterrupted) {
                liveStatus = 5;
            }
        }
        line.setLevel(liveStatus);

        List<Definition> items = new ArrayList<>();
        // A camera with no URLs gets the same one-item placeholder for both types, so its live and
        // shift lines are both non-empty.
        if (CollectionUtils3.isCollectionEmpty(tempList)) {
            // placeholder item when the camera has no stream urls
            Definition item0 = new PendingFieldsItem();
            item0.setCode(1001);
            item0.setLabel("");
            item0.setEnabled(true);
            item0.setKey("video url is null!");
            // Each item carries the adjusted status as its offset, matching the line level.
            item0.setOffset(liveStatus);
            items.add(item0);
        } else {
            for (int i = 0; i < tempList.size(); i++) {
                LiveRoom.StreamInfo tempInfo = tempList.get(i);
                if (tempInfo != null) {
                    Definition item = null;
                    if (type == 0 && tempInfo.isDrm()) {
                        item = createStreamItem(camera, tempInfo, tempInfo.isDefault());
                    } else if (type == 1 && !tempInfo.isDrm()) {
                        item = createStreamItem(camera, tempInfo, tempInfo.isDefault());
                    }
                    if (item != null) {
                        item.setOffset(liveStatus);
                        items.add(item);
                    }
                }
            }
        }
        line.setSubItems(items);

        line.setTitle(camera.getCameraLocationName());
        line.setSubtitle(camera.getCoverImage());
        // The replay flag is kept as the line index; buildLiveVideoSource reads it back to decide
        // replay.
        line.setIndex(camera.getReviewIs());
        // replayUmsId is stored as the image URL, which buildLiveVideoSource later uses as the
        // source title.
        line.setImageUrl(camera.getReplayUmsId());
        line.setLabel(camera.getTvAudioUrl());
        line.setDescription(camera.getAuthTvAudioUrl() != null ? camera.getAuthTvAudioUrl().authUrl : null);
        line.setIconUrl(camera.getTvAudioImg() != null ? camera.getTvAudioImg().getUrl() : null);
        line.counter = camera.audioStreamType;
        line.setType(camera.getIsAllowTvAudio());
        // The hidden flag carries the VR state that buildLiveVideoSource reads through isHidden.
        line.setHidden(isVrStream(camera)); // 是否为 vr 视频
        line.setMarkdown(convertMark(camera.vrMark));
        return line;
    }

    @Nullable
    public static List<DisplayRegionInfo> convertVideoPoints(@NonNull List<LiveRoom.VideoPoint> videoPoints) {
        List<DisplayRegionInfo> list = null;
        if (videoPoints.size() > 0) {
            list = new ArrayList<>();
            for (LiveRoom.VideoPoint videoPoint : videoPoints) {
                if (videoPoint != null) {
                    DisplayRegionInfo info = new DisplayRegionInfo();
                    info.label = videoPoint.name;
                    if (videoPoint.image != null) {
                        info.url = videoPoint.image.getUrl();
                    }
                    info.startTime = videoPoint.time;
                    list.add(info);
                }
            }
        }
        return list;
    }

    public static boolean isVideoPointEnabled() {
        // Remote dictionary flag; it counts as enabled when the key is absent.
        return AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_video_playback_mark", Boolean.TRUE).booleanValue();
    }

    @Nullable
    public static LiveRoom.LiveCamera findStreamByName(@Nullable String cameraId, @Nullable List<LiveRoom.LiveCamera> list) {
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            for (LiveRoom.LiveCamera camera : list) {
                if (camera != null && TextUtils.equals(cameraId, camera.getLiveCameraNumber())) {
                    return camera;
                }
            }
        }
        return null;
    }

    @Nullable
    public static LiveRoomCameraInfo findCameraByNumber(@Nullable String cameraId, @Nullable List<LiveRoomCameraInfo> list) {
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            for (LiveRoomCameraInfo camera : list) {
                if (camera != null && TextUtils.equals(cameraId, camera.getLiveCameraNumber())) {
                    return camera;
                }
            }
        }
        return null;
    }

    @Nullable
    public static ItemInfo4 findStreamByLine(@Nullable String lineId, @Nullable List<ItemInfo4> list) {
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            for (ItemInfo4 line : list) {
                if (line != null && TextUtils.equals(lineId, line.getUniqueId())) {
                    return line;
                }
            }
        }
        return null;
    }

    @Nullable
    public static ItemInfo4 selectStream(@NonNull LiveRoom room, @NonNull List<ItemInfo4> lines, @Nullable String lineId) {
        ItemInfo4 line = null;
        if (StringUtils5.isNotEmpty(lineId)) {
            line = findStreamByLine(lineId, lines);
        }
        if (line == null && lines.size() > 0) {
            line = lines.get(0);
        }

        return line;
    }

    /**
     * Builds two lists per camera. lines holds one line per camera, the DRM line if it has items
     * and else the non-DRM one. allLines holds the non-DRM line whenever it has items. The
     * selected line then decides definition, replay and VR flags, and room data fills share,
     * favourite and biz-type settings.
     */
    public static VideoSource.VideoSourceBuilder buildLiveVideoSource(@NonNull LiveRoom room, @Nullable String lineId) {
        int liveStatus = room.getLiveStatus();
        // Page index here comes from getSortOrder, and it chooses both the favourite type and the
        // biz type below.
        int pageIndex = room.getSortOrder();
        boolean enableVideoPoint = isVideoPointEnabled();
        List<ItemInfo4> lines = new ArrayList<>();
        List<ItemInfo4> liveLines = new ArrayList<>();
        List<ItemInfo4> allLines = new ArrayList<>();
        List<LiveRoom.LiveCamera> cameras = room.getLiveCameraList();

        boolean isDefinitionEnabled = false;
        boolean isReplayEnabled = false;
        boolean isVrContent = false;

        if (!CollectionUtils3.isCollectionEmpty(cameras)) {
            for (int i = 0; i < cameras.size(); i++) {
                LiveRoom.LiveCamera camera = cameras.get(i);
                if (camera != null) {
                    ItemInfo4 liveStream = createLiveStream(camera, liveStatus);
                    ItemInfo4 replayStream = createShiftStream(camera, liveStatus);
                    if (!CollectionUtils3.isCollectionEmpty(liveStream.getSubItems())) {
                        liveLines.add(liveStream);
                    } else if (!CollectionUtils3.isCollectionEmpty(replayStream.getSubItems())) {
                        liveLines.add(replayStream);
                    }
                    if (!CollectionUtils3.isCollectionEmpty(replayStream.getSubItems())) {
                        allLines.add(replayStream);
                    }
                    // Both lines of a camera get the same points list object.
                    if (!CollectionUtils3.isCollectionEmpty(camera.videoPointList) && enableVideoPoint) {
                        List<DisplayRegionInfo> points = convertVideoPoints(camera.videoPointList);
                        liveStream.setTags(points);
                        replayStream.setTags(points);
                    }
                }
            }
            lines.addAll(liveLines);
            if (!CollectionUtils3.isCollectionEmpty(lines)) {
                ItemInfo4 currentStream = selectStream(room, lines, lineId);
                if (currentStream != null) {
                    currentStream.setSelected(true);
                    // Multiple definitions are offered only when more than one definition survives
                    // DefinitionUtil's filter.
                    isDefinitionEnabled = DefinitionUtil.filterDefinitions(currentStream.getSubItems()).size() > 1;
                    // Uses the room's raw status: replay needs status 4 and a selected camera
                    // whose reviewIs is 0.
                    isReplayEnabled = (liveStatus == 4 && currentStream.getIndex() == 0);
                    isVrContent = currentStream.isHidden(); // 判断当前播放画面是否为 vr 视频
                }
            } else if (!CollectionUtils3.isCollectionEmpty(cameras) && cameras.get(0) != null) {
                isVrContent = isVrStream(cameras.get(0));
            }
        }

        VideoSource.BizType bizType;

        FavoriteData favoriteData = new FavoriteData();
        favoriteData.itemId = room.getRoomId();
        // Page 1 uses favourite type 111 and page 3 uses 117, each picking the back variant for
        // status 4. Any other page keeps LIVE_SHIFT and leaves the favourite type unset.
        if (pageIndex == 1) {
            favoriteData.itemType = 111;
            bizType = (liveStatus == 4 ? VideoSource.BizType.BIZ_TYPE_LIVE_BACK : VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT);
        } else if (pageIndex == 3) {
            favoriteData.itemType = 117;
            bizType = (liveStatus == 4 ? VideoSource.BizType.BIZ_TYPE_PORTRAIT_LIVE_BACK : VideoSource.BizType.BIZ_TYPE_PORTRAIT_LIVE);
        } else {
            bizType = VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT;
        }

        ChannelConfig3 channelConfig = new ChannelConfig3();
        channelConfig.setKey(room.getShareTitle());
        channelConfig.setTitle(room.getShareDesc());
        channelConfig.setDesc(room.getShareThumbUrl());
        channelConfig.setIcon(room.getShareUrl());
        channelConfig.setLink(room.roomId);
        channelConfig.setType(room.getItemType());

        // Seekable is the negation of prepareStreams. That call also applies pending values to
        // these same line objects when it returns true, and an empty list gives false, so it is
        // seekable.
        VideoSource.VideoSourceBuilder b = new VideoSource.VideoSourceBuilder()
                .withAutoPlay(pageIndex == 1)
                .withOptionIntTwo(0)
                .withIdentifier(lines.size() > 1)
                .withCacheOnly()
                .withLines(lines)
                .withAllLines(allLines)
                .withBizType(bizType)
                .withMultiDefinition(isDefinitionEnabled)
                .withPlayKey(room.liveTitle)
                .withCover(room.getDefaultShareUrl())
                .withKeepPosition()
                .withLiveNow(liveStatus == 2)
                .withSeekable(!prepareStreams(lines))
                .withFullScreen(false)
                .withLiveFlagTwo(room.isFavFlag())
                .withLiveFlagThree(room.isShareFlag())
                .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                .withConfig(favoriteData)
                .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                .withLiveBizType(VideoSource.LiveBizType.LIVE_BIZ_LAND)
                .withDisplayName(ConfigUtil.getDisplayName())
                .withExtras(buildExtraMap(room))
                .withInfo(channelConfig)
                .withTimeShift(isVrContent);

        // The title is the selected line's image URL, which createStream filled from replayUmsId,
        // or "" when there are no lines.
        b.withTitle(b.selectLine(lines) != null ? b.selectLine(lines).getImageUrl() : "");

        // Page-specific extras apply only on pages 1 and 3.
        if (pageIndex == 1 || pageIndex == 3) {
            if (liveStatus == 3) {
                b.withIdentifierString(room.getLiveUrl());
            }
            // Example: a VR room with both flags false loops only if PlaybackSpeedHelper allows
            // speed control, because the playback-enabled path is excluded for VR.
            b.withLooping(room.isFavFlag() || room.isShareFlag() || (isVideoPlaybackEnabled(room) && !isVrContent) || PlaybackSpeedHelper.canShowSpeed(bizType, isVrContent));
        }

        if (isReplayEnabled) {
            b.withSubtitle("live back play close url");
        }

        return b;
    }

    public static HashMap<String, Object> buildExtraMap(LiveRoom room) {
        // A null room yields an empty map instead of null.
        HashMap<String, Object> b = new HashMap<>(6);
        if (room != null) {
            b.put("roomIdKey", room.roomId);
            b.put("channelItemType", room.getItemType());
        }
        return b;
    }

    @NonNull
    public static ItemInfo4 createShiftStream(@NonNull LiveRoom.LiveCamera camera, int liveStatus) {
        // type 1 keeps the non-DRM entries.
        return createStream(camera, 1, liveStatus);
    }

    @NonNull
    public static ItemInfo4 createLiveStream(@NonNull LiveRoom.LiveCamera camera, int liveStatus) {
        // type 0 keeps the DRM entries.
        return createStream(camera, 0, liveStatus);
    }

    public static int getDefinitionCode(LiveRoom.StreamInfo video) {
        // A non-zero stream type wins outright; otherwise the bit-rate prefix decides. Example:
        // type 0 with "720p" gives 1003, type 0 with "2K" falls through to 1001, and type 7 gives
        // 7 whatever the bit rate.
        int code = 1001;
        if (video.getType() != 0) {
            code = video.getType();
        } else if (TextUtils.isEmpty(video.getBitRate())) {
            code = 1001;
        } else if (video.getBitRate().startsWith("360")) {
            code = 1001;
        } else if (video.getBitRate().startsWith("480")) {
            code = 1002;
        } else if (video.getBitRate().startsWith("720")) {
            code = 1003;
        } else if (video.getBitRate().startsWith("1080")) {
            code = 1004;
        }
        return code;
    }

    /**
     * 创建播放 Stream（优先使用直播，其次回放）
     *
     * @param camera     摄像头
     * @param liveStatus 直播状态
     * @return 直播流/回放流
     */
    @NonNull
    public static ItemInfo4 createPlayableStream(@NonNull LiveRoom.LiveCamera camera, int liveStatus) {
        // If the DRM line is empty the non-DRM line is returned even when it is empty too.
        ItemInfo4 stream = createLiveStream(camera, liveStatus);
        if (CollectionUtils3.isCollectionEmpty(stream.getSubItems())) {
            stream = createShiftStream(camera, liveStatus);
        }
        // Result ignored; the call is kept for its side effect of applying pending values when the
        // line is ready.
        checkSingleStream(stream);
        return stream;
    }

    public static void applyStreamToEnv(IVideoEnv env, ItemInfo4 stream) {
        // Either argument null makes this a no-op.
        if (stream == null || env == null) {
            return;
        }

        List<Definition> definitions = stream.getSubItems();
        VideoSource source = env.getVideoSource();

        // The line id is recorded before the definitions so the source's extras name the line that
        // the definitions belong to.
        source.getExtras2().put("video_line_extra_string", stream.getUniqueId());
        // The definition code is stored only when DefinitionUtil finds an index for this
        // environment; -1 leaves the previous entry in place.
        int definitionIndex = DefinitionUtil.findDefinitionIndex(definitions, env);
        if (definitionIndex != -1) {
            source.getExtras2().put("video_definition_extra_int", definitions.get(definitionIndex).getCode());
        }
        source.setDefinitions(definitions);
    }

    /**
     * Returns -1 for a null or empty list or when no line matches.
     */
    public static int indexOfStream(@Nullable String lineId, @Nullable List<ItemInfo4> list) {
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ItemInfo4 line = list.get(i);
                if (line != null && TextUtils.equals(lineId, line.getUniqueId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean isCuttingStream(@NonNull LiveRoom.LiveCamera camera) {
        return camera.isCutEnabled() || camera.isInterruptEnabled();
    }

    /**
     * Raw message form of isCuttingStream, using integer flags equal to 1.
     */
    public static boolean isCameraCutting(@NonNull LiveRoomCameraInfo camera) {
        return camera.getStreamIscut() == 1 || camera.getStreamState() == 1;
    }

    public static boolean matchesBgInfo(@Nullable String cameraId, @NonNull CameraInterruptInfo bgInfo) {
        // Both the camera id and an interrupt state of 1 must match.
        return TextUtils.equals(cameraId, bgInfo.cameraId) && bgInfo.interruptState == 1;
    }

    public static boolean matchesCgInfo(@Nullable String cameraId, @NonNull CameraStatus cgInfo) {
        // Both the camera id and a state of 1 must match.
        return TextUtils.equals(cameraId, cgInfo.cameraId) && cgInfo.state == 1;
    }

    /**
     * The only line type that prepareStreams accepts; it adds the readiness check and the
     * pending-value reset.
     */
    public static class LiveStreamWithLine extends ItemInfo4 {
        public LiveStreamWithLine(String uniqueId) {
            super(uniqueId);
        }

        public void resetStreamItems() {
            // Items that are not PendingFieldsItem are skipped, and an empty list is a no-op.
            List<Definition> subItems = getSubItems();
            if (CollectionUtils3.isCollectionEmpty(subItems)) {
                return;
            }
            for (Definition item : subItems) {
                if (item instanceof PendingFieldsItem) {
                    ((PendingFieldsItem) item).applyPendingValues();
                }
            }
        }

        public boolean isNotReadyToPlay() {
            // A line is not ready if it has no items, holds any item that is not a
            // PendingFieldsItem, or holds an item with pending values.
            List<Definition> items = getSubItems();
            if (CollectionUtils3.isCollectionEmpty(items)) {
                return true;
            }
            for (Definition item : items) {
                if (!(item instanceof PendingFieldsItem) || ((PendingFieldsItem) item).hasPendingValues()) {
                    return true;
                }
            }
            return false;
        }
    }
}
