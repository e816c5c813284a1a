/*
 * Static helpers for casting video to another screen: picking the playback line (Definition) to
 * send, building DIDL-Lite XML metadata for the receiver, starting or switching playback on a
 * device, and returning the local player to normal mode. Line choice flows from selectLine to
 * selectLineByBizType or selectDefaultLine, then through selectTvLine or findLineByExtra into
 * selectFirstItem and findSelectedItem. canCastSource runs the same chain to decide whether
 * casting is possible. Cast state lives in the IVideoEnv and is read or changed through
 * PlayerStateUtil2; the class itself holds no state besides TAG.
 */
package com.calteno.open.video.multiscreen.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import unnamed.CollectionUtils;
import unnamed.PlayerStateUtil2;
import unnamed.VideoEnvHelper;
import unnamed.StringResources;
import unnamed.MultiScreenService;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.StringUtils;
import unnamed.MultiScreenHelper;
import unnamed.PreloadManager;
import unnamed.NetworkStatus;
import unnamed.TimeUtils;
import unnamed.PlaybackState;
import unnamed.Definition;
import unnamed.ResHelper;
import unnamed.ItemInfo2;
import unnamed.ItemInfo4;

public class MultiScreenUtil {
    public static final String TAG = "MultiScreenUtil";

    /**
     * Acts only when both arguments are non-null and the env is in the multi-screen model. It sets
     * connect status DisConnected, play status Destroy and model CommonModel in one update, then
     * seeks the local view to the position held in the env's player data and starts it.
     */
    public static void stopMultiScreen(@Nullable IVideoView videoView, @Nullable IVideoEnv videoEnv) {
        if (videoView != null && videoEnv != null && PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel)) {
            PlayerStateUtil2.updateStates(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected, PlayerExtendStateData.MultiScreenPlayStatus.Destroy, PlayerExtendStateData.PlayerModelStatus.CommonModel);
            videoView.seekTo(videoEnv.getPlayerData().getPosition());
            videoView.start();
        }
    }

    @Nullable
    public static Definition findSelectedItem(@Nullable List<Definition> items) {
        if (items == null) {
            return null;
        }

        Definition selectedItem = null;
        for (Definition item : items) {
            if (item.getSize() == 1) {
                selectedItem = item;
                break;
            }
        }

        return selectedItem;
    }

    @Nullable
    public static ItemInfo4 findItemByName(List<ItemInfo4> items, String name) {
        if (CollectionUtils.isCollectionEmpty(items)) {
            return null;
        }
        for (int i = 0; i < items.size(); i++) {
            ItemInfo4 item = items.get(i);
            if (item != null && TextUtils.equals(item.getUniqueId(), name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds the "current network" text followed by the SSID, a fallback "unknown SSID" string
     * when connected but the SSID is empty, or a "disconnected" string. A null context gives an
     * empty string. When Wi-Fi is connected the context is cast to Activity, so callers must pass
     * an Activity then; the connection check itself uses the app-wide context, not the argument.
     */
    public static String getWifiDescription(Context context) {
        if (context == null) {
            return "";
        }

        boolean isWifiConnected = false;
        String wifiSsid = "";

        if (NetworkStatus.isWifiEnabled() && NetworkStatus.isWifiConnected(AppContextHolder.getContext())) {
            isWifiConnected = true;
            wifiSsid = NetworkStatus.getWifiSsid((Activity) context);
        }

        StringBuilder message = new StringBuilder();
        message.append(ResHelper.getString(StringResources.st_multi_screen_current_network));
        if (isWifiConnected) {
            if (!TextUtils.isEmpty(wifiSsid)) {
                // One quote is removed from each end, e.g. "\"Home\"" becomes Home, while an
                // unquoted SSID passes through unchanged.
                if (wifiSsid.startsWith("\"")) {
                    wifiSsid = wifiSsid.substring(1);
                }
                if (wifiSsid.endsWith("\"")) {
                    wifiSsid = wifiSsid.substring(0, wifiSsid.length() - 1);
                }
                message.append(wifiSsid);
            } else {
                message.append(ResHelper.getString(StringResources.st_multi_screen_wifi_unknow_ssid));
            }
        } else {
            message.append(ResHelper.getString(StringResources.st_multi_screen_wifi_disconnected));
        }

        return message.toString();
    }

    /**
     * 综合已拉取的切换线与实时拉流线路
     */
    public static List<Definition> getAllLines(VideoSource videoSource) {
        List<Definition> tmpItems = new ArrayList<>();
        if (videoSource == null) {
            return tmpItems;
        }

        List<Definition> tmp0 = videoSource.getAllDefinitions();
        List<Definition> tmp1 = videoSource.getDefinitions();
        if (tmp1 != null) {
            tmpItems.addAll(tmp1);
        }
        if (tmp0 != null) {
            tmpItems.addAll(tmp0);
        }
        return tmpItems;
    }

    @Nullable
    public static String buildMetaData(@NonNull String liveUrl, @Nullable String liveTitle, @NonNull JSONObject extendInfo) {
        long startTime = TimeUtils.getCurrentServerTime();
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            xmlSerializer.setOutput(writer);
            xmlSerializer.startDocument("utf-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "DIDL-Lite");
            xmlSerializer.attribute(null, "xmlns", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
            xmlSerializer.attribute(null, "xmlns:dc", "http://purl.org/dc/elements/1.1/");
            xmlSerializer.attribute(null, "xmlns:upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/");
            xmlSerializer.startTag(null, "item");
            xmlSerializer.attribute(null, "id", "0");
            xmlSerializer.attribute(null, "parentID", "0");
            xmlSerializer.attribute(null, "restricted", "0");
            xmlSerializer.startTag(null, "upnp:storageMedium");
            xmlSerializer.text("UNKNOWN");
            xmlSerializer.endTag(null, "upnp:storageMedium");
            xmlSerializer.startTag(null, "upnp:writeStatus");
            xmlSerializer.text("UNKNOWN");
            xmlSerializer.endTag(null, "upnp:writeStatus");
            xmlSerializer.startTag(null, "upnp:class");
            xmlSerializer.text("object.item.videoItem");
            xmlSerializer.endTag(null, "upnp:class");
            xmlSerializer.startTag(null, "dc:title");
            // An empty or null title is written as empty text so the dc:title element is always
            // present.
            if (TextUtils.isEmpty(liveTitle)) {
                xmlSerializer.text("");
            } else {
                xmlSerializer.text(liveTitle);
            }
            xmlSerializer.endTag(null, "dc:title");
            xmlSerializer.startTag(null, "dc:creator");
            String appKey = extendInfo.optString("app_key");
            // optString returns an empty string for a missing key, so a missing or empty app_key
            // falls back to "demoNews".
            xmlSerializer.text(TextUtils.isEmpty(appKey) ? "demoNews" : appKey);
            xmlSerializer.endTag(null, "dc:creator");
            xmlSerializer.startTag(null, "res");
            // The protocolInfo is fixed to video/mp4 with the same DLNA flags for every URL passed
            // in.
            xmlSerializer.attribute(null, "protocolInfo", "http-get:*:video/mp4:DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000");
            xmlSerializer.text(liveUrl);
            xmlSerializer.endTag(null, "res");
            xmlSerializer.endTag(null, "item");

            String extendInfoString = extendInfo.toString();
            // The demo element sits after item but still inside DIDL-Lite; it is written only when
            // the JSON text is non-empty.
            if (!TextUtils.isEmpty(extendInfoString)) {
                xmlSerializer.startTag(null, "demo");
                xmlSerializer.text(extendInfoString);
                xmlSerializer.endTag(null, "demo");
            } else {
                AssertUtil.failWith(" extend info is null");
            }

            xmlSerializer.endTag(null, "DIDL-Lite");
            xmlSerializer.endDocument();

            String creationDidLite = writer.toString();
            // 去掉 xml 声明头
            String metaData = creationDidLite.substring(creationDidLite.indexOf(62) + 1);
            Logger.i(TAG, "meta data: " + metaData);


            MultiScreenHelper.logInfo("getDemoMetaData cost:" + (TimeUtils.getCurrentServerTime() - startTime));

            return metaData;
        } catch (Exception e) {
            Logger.d(TAG, "getDemoMetaData error", e);
        }

        return null;
    }

    /**
     * 循环查找第一个可用线路，依次查找从上至下
     */
    @Nullable
    public static Definition selectFirstItem(List<Definition> preferLines, List<Definition> defaultLines) {
        Definition selectedItem = findSelectedItem(preferLines);
        if(selectedItem != null) {
            return selectedItem;
        }

        if (defaultLines != null && defaultLines.size() > 0) {
            selectedItem = defaultLines.get(0);
        }

        if(selectedItem != null) {
            return selectedItem;
        }
        return null;

    }

    /**
     * 根据投屏的biz类型优先选择指定的线路
     */
    @Nullable
    public static Definition selectLineByBizType(VideoSource videoSource) {
        if (videoSource == null) {
            return null;
        }
        if (videoSource.getLiveBizType() == VideoSource.LiveBizType.LIVE_BIZ_TV) {
            return selectTvLine(videoSource);
        } else if (videoSource.getLiveBizType() == VideoSource.LiveBizType.LIVE_BIZ_FEEDS || videoSource.getLiveBizType() == VideoSource.LiveBizType.LIVE_BIZ_LAND) {
            return findLineByExtra(videoSource);
        } else {
            return null;
        }
    }

    /**
     * 直播按 biz 类型选择线路，否则选择默认线路
     */
    @Nullable
    public static Definition selectLine(VideoSource videoSource) {
        if (videoSource == null) {
            return null;
        } else {
            return videoSource.isLive() ? selectLineByBizType(videoSource) : selectDefaultLine(videoSource);
        }
    }

    @Nullable
    public static Definition findLineByExtra(VideoSource videoSource) {
        if (videoSource == null) {
            return null;
        }

        String lineId = "";
        if (videoSource.getExtras2() != null && videoSource.getExtras2().get("video_line_extra_string") instanceof String) {
            lineId = (String) videoSource.getExtras2().get("video_line_extra_string");
        }

        if (TextUtils.isEmpty(lineId)) {
            return null;
        }

        List<ItemInfo4> allLines = videoSource.getAllLines();
        List<Definition> preferLines = null;
        List<Definition> defaultLines = null;

        ItemInfo4 item = findItemByName(videoSource.getLines(), lineId);
        if (item != null) {
            preferLines = item.getSubItems();
            item = findItemByName(allLines, item.getUniqueId());
            if (item != null) {
                defaultLines = item.getSubItems();
            }
        }


        List<Definition> tmpItems = new ArrayList<>();
        if (preferLines != null) {
            tmpItems.addAll(preferLines);
        }
        if (defaultLines != null) {
            tmpItems.addAll(defaultLines);
        }
        return selectFirstItem(tmpItems, defaultLines);
    }

    @Nullable
    public static Definition selectTvLine(VideoSource videoSource) {
        if (videoSource == null) {
            return null;
        }
        final List<Definition> allItems = getAllLines(videoSource);
        List<Definition> defaultLines = videoSource.getAllDefinitions();
        return selectFirstItem(allItems, defaultLines);
    }

    @Nullable
    public static Definition selectDefaultLine(VideoSource videoSource) {
        if (videoSource == null) {
            return null;
        }

        List<Definition> defaultLines = videoSource.getDefinitions();
        return selectFirstItem(defaultLines, defaultLines);
    }

    /**
     * True when the env carries either the Connected or the Connecting connect status.
     */
    public static boolean isConnectedOrConnecting(IVideoEnv videoEnv) {
        return PlayerStateUtil2.hasAnyState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected, PlayerExtendStateData.MultiScreenConnectStatus.Connecting);
    }

    public static boolean isMultiScreenModel(IVideoEnv videoEnv) {
        return PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel);
    }

    /**
     * A source can be cast only when a line is selected and its key passes StringUtils.isValid; a
     * null source selects nothing and gives false.
     */
    public static boolean canCastSource(@Nullable VideoSource videoSource) {
        Definition selectLine = selectLine(videoSource);
        if (selectLine == null) {
            return false;
        } else {
            return StringUtils.isValid(selectLine.getKey());
        }
    }

    /**
     * A null destDeviceItem means the service's current device is used. A missing env, source or
     * device is logged and the call returns without playing. When already Connected, the service
     * changes the resolution on the device with the new source; otherwise it starts casting from
     * the env.
     */
    public static void playOnDevice(@Nullable IVideoEnv videoEnv, @Nullable VideoSource videoSource, @Nullable DeviceItem destDeviceItem) {
        if (videoEnv == null || videoSource == null) {
            MultiScreenHelper.logError("multiScreenPlayVideoSource videoEnv or videoSource is null");
            return;
        }

        DeviceItem deviceItem;
        if(destDeviceItem == null) {
            deviceItem = MultiScreenService.getInstance().getCurrentDevice();
            MultiScreenHelper.logWithEnv(videoEnv, "multiScreenPlayVideoSource 当前正在投屏的设备信息："+deviceItem);
        } else {
            deviceItem = destDeviceItem;
        }
        if (deviceItem == null) {
            MultiScreenHelper.logError("multiScreenPlayVideoSource deviceItem is null");
            return;
        }

        // Refreshed before either service call, since both receive the player data or the env that
        // holds it.
        videoEnv.getPlayerData().refreshProgress();
        if (PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            MultiScreenService.getInstance().changeResolution(deviceItem, videoSource, videoEnv.getPlayerData());
        } else {
            MultiScreenService.getInstance().startMultiScreenWithEnv(deviceItem, videoEnv);
        }
    }

    /**
     * Returns without ever calling the listener when the URL is a local proxy URL, the source does
     * not require an auth URL, or no handler is given, so callers must not wait on a callback in
     * those cases. videoSource must be non-null because its options are read before any check.
     */
    public static void requestAuthUrl(final String url, final VideoSource videoSource, final IAuthorUrlListener authorUrlListener, IAuthUrl authUrlHandler) {
        if (PreloadManager.getInstance().isLocalProxyUrl(url) || !videoSource.getOptions().isAuthUrlRequired() || authUrlHandler == null) {
            return;
        }

        authUrlHandler.requestClearAuthorUrl(videoSource.getBizType(), url, new IAuthUrl.IAuthorUrlListener() {
            @Override
            public void onReceivedUrl(List<ItemInfo2> authorUrls) {
                // The first returned auth URL is used; an empty response falls back to the
                // original URL, so the listener always gets a URL once the request answers.
                String currtUrl;
                if (!CollectionUtils.isCollectionEmpty(authorUrls)) {
                    currtUrl = authorUrls.get(0).url;
                } else {
                    currtUrl = url;
                }

                if (authorUrlListener != null) {
                    authorUrlListener.onUrlReceived(currtUrl);
                }
            }
        });
    }

    /**
     * Callback for requestAuthUrl, invoked with the authorized URL or the original one as
     * fallback.
     */
    public interface IAuthorUrlListener {
        void onUrlReceived(String url);
    }

    /**
     * Only moves the env's playback state to position 0; it does not stop or release the view, and
     * a null state is skipped.
     */
    public static void stopCurrentPlayer(@Nullable IVideoEnv videoEnv) {
        // 定位到 0
        PlaybackState dataTemp = VideoEnvHelper.getPlayerData(videoEnv);
        if (dataTemp != null) {
            dataTemp.seekTo(0);
        }
    }
}
