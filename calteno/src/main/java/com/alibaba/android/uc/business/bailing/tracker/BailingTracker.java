/*
 * Builds click and exposure events for the immersive video page and sends them through Seer's
 * tracker. The two create methods turn a VideoData into a biz-argument map, the media one adding
 * author fields on top of the content fields. The track methods wrap such maps, or maps the caller
 * supplies, in a ClickEvent or ExposureEvent with a fixed or caller-given module and element, then
 * hand it to Seer.getTracker(). The class keeps no state; every method is static and each call
 * builds a new event.
 */
package com.alibaba.android.uc.business.bailing.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

public class BailingTracker {
    /**
     * Each method first asks AndroidInstantRuntime whether this field holds a replacement for its
     * id string; if so the whole call, return value included, goes to ipc$dispatch and the body
     * below is skipped.
     */
    private static transient IpChange $ipChange;


    private static final String TAG = "BailingTracker";
    /**
     * The media and follow clicks use the right toolbar module; the banner click and exposure use
     * the bottom one.
     */
    public static final String MODULE_TOOLBAR_RIGHT = "toolbar_right";
    public static final String MODULE_TOOLBAR_BOTTOM = "toolbar_bottom";


    /**
     * Fixed module and element for trackExposure; trackBtnClick takes both from its caller
     * instead.
     */
    public static final String MODULE_CONTENT_AREA = "content_area";
    public static final String ELEMENT_CONTENT_CARD = "content_card";

    public static final String ELEMENT_SHARE_BTN = "share_btn";
    public static final String ELEMENT_LIKE_BTN = "like_btn";
    public static final String ELEMENT_FOLLOW_BTN = "follow_btn";
    public static final String ELEMENT_BANNER_BTN = "banner_btn";


    @NonNull
    public static Map<String, String> createVideoDataStatBizArgs(@Nullable VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27669")) {
            return (Map) ipChange.ipc$dispatch("27669", new Object[]{videoData});
        }
        // A null VideoData yields an empty map that callers can still add keys to. Numeric fields
        // go through String.valueOf, so itemType 2 becomes "2"; string fields are stored as they
        // are, null included.
        Map<String, String> hashMap = new HashMap<>();
        if (videoData != null) {
            hashMap.put("content_id", videoData.id);
            hashMap.put("content_type", String.valueOf(videoData.itemType));
            hashMap.put("content_title", videoData.title);
            hashMap.put("content_source", String.valueOf(videoData.contentSource));
        }
        return hashMap;
    }

    @NonNull
    public static Map<String, String> createWeMediaStatBizArgs(@Nullable VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27698")) {
            return (Map) ipChange.ipc$dispatch("27698", new Object[]{videoData});
        }
        // Starts from the four content keys and adds three media keys, giving seven entries for a
        // non-null VideoData and none for null.
        Map<String, String> createVideoDataStatBizArgs = createVideoDataStatBizArgs(videoData);
        if (videoData != null) {
            createVideoDataStatBizArgs.put("media_id", videoData.wmId);
            createVideoDataStatBizArgs.put("media_name", videoData.wmName);
            createVideoDataStatBizArgs.put("media_type", String.valueOf(videoData.wmType));
        }
        return createVideoDataStatBizArgs;
    }

    public static void trackWeMediaBtnClick(@NonNull VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27829")) {
            ipChange.ipc$dispatch("27829", new Object[]{videoData});
            return;
        }
        Map<String, String> createWeMediaStatBizArgs = createWeMediaStatBizArgs(videoData);
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule(MODULE_TOOLBAR_RIGHT);
        clickEvent.setElement("media_btn");
        clickEvent.setBizArgs(createWeMediaStatBizArgs);
        Seer.getTracker().click(clickEvent);
    }

    public static void trackFollowBtnClick(@NonNull VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27817")) {
            ipChange.ipc$dispatch("27817", new Object[]{videoData});
            return;
        }
        Map<String, String> createWeMediaStatBizArgs = createWeMediaStatBizArgs(videoData);
        // Records the follow state read from videoData at the time of the call: wmFollowed true
        // gives "1", false gives "0". videoData must be non-null here, since this line reads its
        // field directly.
        createWeMediaStatBizArgs.put("result", !videoData.wmFollowed ? "0" : "1");
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule(MODULE_TOOLBAR_RIGHT);
        clickEvent.setElement(ELEMENT_FOLLOW_BTN);
        clickEvent.setBizArgs(createWeMediaStatBizArgs);
        Seer.getTracker().click(clickEvent);
    }

    public static void trackBannerBtnClick(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27718")) {
            ipChange.ipc$dispatch("27718", new Object[]{map});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule(MODULE_TOOLBAR_BOTTOM);
        clickEvent.setElement(ELEMENT_BANNER_BTN);
        // The caller's map is passed as it is, with no null check, unlike trackExposure and
        // trackBtnClick.
        clickEvent.setBizArgs(map);
        Seer.getTracker().click(clickEvent);
    }


    public static void trackBannerExposure(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27736")) {
            ipChange.ipc$dispatch("27736", new Object[]{map});
            return;
        }
        ExposureEvent exposureEvent = new ExposureEvent();
        exposureEvent.setModule(MODULE_TOOLBAR_BOTTOM);
        exposureEvent.setElement(ELEMENT_BANNER_BTN);
        exposureEvent.setBizArgs(map);
        Seer.getTracker().exposure(exposureEvent);
    }

    public static void trackExposure(String str, String str2, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27788")) {
            ipChange.ipc$dispatch("27788", new Object[]{str, str2, map});
            return;
        }
        ExposureEvent exposureEvent = new ExposureEvent();
        exposureEvent.setModule(MODULE_CONTENT_AREA);
        // str is the module position and str2 the element position; map is attached only when
        // non-null.
        exposureEvent.setModulePosition(str);
        exposureEvent.setElement(ELEMENT_CONTENT_CARD);
        exposureEvent.setElementPosition(str2);
        if (map != null) {
            exposureEvent.setBizArgs(map);
        }
        Seer.getTracker().exposure(exposureEvent);
    }

    public static void trackBtnClick(String str, String str2, String str3, String str4, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27742")) {
            ipChange.ipc$dispatch("27742", new Object[]{str, str2, str3, str4, map});
        } else {
            // Passes a null LogCategory, so setLogCategory is never called for this overload.
            trackBtnClick(str, str2, str3, str4, map, null);
        }
    }

    public static void trackBtnClick(String str, String str2, String str3, String str4, Map<String, String> map, LogCategory logCategory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27759")) {
            ipChange.ipc$dispatch("27759", new Object[]{str, str2, str3, str4, map, logCategory});
            return;
        }
        // The four strings fill, in order, module, module position, element and element position;
        // biz args and log category are set only when non-null.
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule(str);
        clickEvent.setModulePosition(str2);
        clickEvent.setElement(str3);
        clickEvent.setElementPosition(str4);
        if (map != null) {
            clickEvent.setBizArgs(map);
        }
        if (logCategory != null) {
            clickEvent.setLogCategory(logCategory);
        }
        Seer.getTracker().click(clickEvent);
        // Written after the event is sent, and covers only the four position strings, not the biz
        // args.
        ImmersiveLogger.d(TAG, "trackSeekBarClick module = " + str + ", modulePos = " + str2 + ", element = " + str3 + ", elementPos = " + str4);
    }
}
