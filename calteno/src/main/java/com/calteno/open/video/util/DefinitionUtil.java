/*
 * Picks, filters and names video definitions (quality levels) for live and on-demand playback. Two
 * static fields hold the current choice for the whole process: one for live and one for on-demand,
 * chosen by isLiveSource from the source's business type. setDefinition writes the matching field,
 * and getCurrentDefinition and isDefinitionUnset read it. filterDefinitions cuts a raw list down
 * to one entry per code, preferring RTS entries; findDefinitionIndex then finds the requested code
 * in such a list or falls back to the source's default finder. The text helpers map codes to names
 * and labels through two code tables, the live table when a definition's index is 1 and the
 * on-demand table otherwise.
 */
package com.calteno.open.video.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.Definition;
import unnamed.VideoConfig;
import unnamed.VrHelper;
import unnamed.HdrUtils;

/**
 * 视频画质工具类
 */
public class DefinitionUtil {

    /** 点播清晰度 */
    public static int vodDefinition = VideoDefinitionType.VIDEO_DEFINITION_UNKNOWN;
    /** 直播清晰度，未设置为 -1 */
    public static int liveDefinition = -1;

    /**
     * 是否支持清晰度切换：存在可用的HDR或4K清晰度
     *
     * @param up 清晰度
     * @return 是否支持切换
     */
    public static boolean isDefinitionSwitchable(@Nullable Definition up) {
        if (up == null) {return false;}

        // When VrHelper reports disabled, switching is off no matter what the definition is.
        if (!VrHelper.isEnabled()) {return false;}

        // HDR counts only if the content is HDR and hardware decoding is enabled for HDR; 4K
        // likewise needs hardware decoding enabled for 4K.
        boolean hasHdr = HdrUtils.isHdrVideo(up) && VideoConfig.isEnableHardwareDecoderInHdr();
        boolean has4K = isDefinitionUpgrade(up) && VideoConfig.isEnableHardwareDecoderIn4K();

        boolean check = hasHdr || has4K;
        return check;
    }

    /**
     * Returns -1 for a null or empty list, a null env, a null source, or a source without the
     * "video_definition_extra_int" extra; otherwise it returns the index of the requested code, or
     * of the default definition.
     */
    public static int findDefinitionIndex(List<Definition> list, IVideoEnv env) {
        if (list == null || list.size() == 0 || env == null) {return -1;}
        VideoSource source = env.getVideoSource();
        if (source == null || source.getExtraParams().get("video_definition_extra_int") == null) {return -1;}

        // The extra is cast to Integer and unboxed, so it is expected to hold an Integer code.
        int index = indexOfDefinition(list, (Integer) source.getExtraParams().get("video_definition_extra_int"));
        if (index < 0) {
            // With no entry for the requested code, the source's finder picks a default; indexOf
            // gives -1 if that pick is null or not in the list.
            Definition item = source.getDefinitionFinder().findDefaultDefinition(list);
            index = list.indexOf(item);
        }
        if (index >= list.size()) {return -1;}
        return index;
    }

    /**
     * 找到当前的清晰度是第几个
     *
     * @param list 清晰度列表
     * @param code 清晰度code
     * @return 清晰度下标，没有为 -1
     */
    public static int indexOfDefinition(List<Definition> list, int code) {
        //遍历找到当前画质标记的索引，优先取rts
        int searched = -1;
        // Keeps the last match unless an RTS match stops the scan. For codes [3, 3(rts), 3(rts)]
        // and code 3, it records 0, then 1, which is RTS, and returns 1; for [3, 4, 3] it returns
        // 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode() == code) {
                searched = i;
                if (list.get(i).isRts()) { break; }
            }
        }
        return searched;
    }

    public static VideoSource.DefaultDefinitionFinder createDefaultDefinitionFinder() {
        return new VideoSource.DefaultDefinitionFinder() {
            @Nullable @Override
            public Definition findDefaultDefinition(List<Definition> list) {
                // A null or empty list gives null, so callers using indexOf get -1.
                if (CollectionUtils3.isEmpty(list)) {return null;}
                int defaultIndex = 0;
                // 取第一个可用的，都不可用时取最后一个
                for (int i = 0; i < list.size(); i++) {
                    // defaultIndex follows the loop, so when nothing is enabled it ends at the
                    // last index. Enabled flags [false, false, true] give 2; with all three false
                    // it also gives 2.
                    defaultIndex = i;
                    if (list.get(i).isEnabled()) {
                        break;
                    }
                }
                return list.get(defaultIndex);
            }
        };
    }

    /**
     * 对清晰度进行过滤
     * 同一个code只保留一个清晰度：优先取rts的，没有则取第一个
     *
     * @param list 清晰度列表
     * @return 过滤后的列表
     */
    @NonNull
    public static List<Definition> filterDefinitions(@Nullable List<Definition> list) {
        // Null input gives a new empty list, never null.
        if (list == null) {return new ArrayList<>();}

        List<Definition> result = new ArrayList<>();

        //相同清晰度分组，保持原来的顺序
        Map<Integer, List<Definition>> codeGrouped = new LinkedHashMap<>();
        for (Definition item : list) {
            // 跳过不可用的hdr
            if (HdrUtils.isHdrVideo(item) && !HdrUtils.isHdrSupported(item)) { continue; }

            // LinkedHashMap keeps the groups in the order each code first appears.
            List<Definition> targets = codeGrouped.get(item.getCode());
            if (targets == null) {
                targets = new ArrayList<>();
                targets.add(item);
                codeGrouped.put(item.getCode(), targets);
            } else {
                targets.add(item);
            }
        }

        // The result follows the order of first appearance, but the chosen item may come later in
        // the input. Input A(code 3), B(code 4, rts), C(code 3, rts) groups as 3:[A, C] and 4:[B],
        // giving [C, B].
        for (Map.Entry<Integer, List<Definition>> entry : codeGrouped.entrySet()) {
            boolean found = false;
            if (entry.getValue() != null) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    // 优先取rts
                    if (entry.getValue().get(i) != null && entry.getValue().get(i).isRts()) {
                        result.add(entry.getValue().get(i));
                        found = true;
                        break;
                    }
                }
            }
            // Each group is created holding one item, so get(0) always has an element to return.
            if (!found && entry.getValue() != null) {
                // 每个清晰度取到一个
                result.add(entry.getValue().get(0));
            }
        }
        return result;
    }

    /**
     * 清晰度
     *
     * @param up 清晰度元数据
     * @return 清晰度名称，没有时为"画质"
     */

    public static String getDefinitionName(Definition up) {
        // Falls back to "画质" for a null definition or an empty label.
        if (up == null || TextUtils.isEmpty(up.getLabel())) {return "画质";}
        return up.getLabel();
    }

    /**
     * 分辨率名称，直播和点播有区分
     *
     * @param up 清晰度元数据
     * @return 分辨率名称
     */

    public static String getResolutionText(Definition up) {
        // A non-empty source URL is returned as the display text itself. Otherwise the text comes
        // from the code table: index 1 with code 1004 gives "720P", and any other index with code
        // 4 gives "1080P".
        if (up == null) {return "";}
        String sourceUrl = up.getSourceUrl();
        if (TextUtils.isEmpty(sourceUrl)) {
            // 未设置时按清晰度code取名称，1 为直播
            return up.getIndex() == 1
                   ? getLiveDefinitionName(up.getCode())
                   : getVodResolutionName(up.getCode());
        }
        return sourceUrl;
    }

    /**
     * A non-empty label wins; otherwise the label table is used. Index 1 with code 1008 gives
     * "菁彩视听", and any other index with code 10 gives "原始". Codes not in a table give "".
     */
    public static String getDefinitionText(Definition up) {
        if (up == null) {return "";}

        String label = up.getLabel();
        return TextUtils.isEmpty(label)
               ? up.getIndex() == 1
                 ? getLiveDefinitionLabel(up.getCode())
                 : getVodDefinitionLabel(up.getCode())
               : label;
    }

    @VideoDefinitionType
    public static int getVodDefinition() {
        return vodDefinition;
    }

    /**
     * Returns liveDefinition for a live source and vodDefinition otherwise, including for a null
     * source.
     */
    public static int getCurrentDefinition(VideoSource source) {
        return isLiveSource(source) ? liveDefinition : vodDefinition;
    }

    /**
     * Live definitions, with index 1, match code 1006; all others match code 6. A live definition
     * with code 6 therefore gives false.
     */
    public static boolean isDefinitionUpgrade(@Nullable Definition up) {
        if (up == null) {return false;}
        if (up.getIndex() == 1) {
            return up.getCode() == LiveDefinitionType.LIVE_DEFINITION_4K;
        } else {
            return up.getCode() == VideoDefinitionType.VIDEO_DEFINITION_4K;
        }
    }

    public static boolean isLiveSource(VideoSource source) {
        // A null source counts as on-demand for every method that uses this check.
        if (source == null) {return false;}
        return VideoSource.isLiveType(source.getBizType());
    }

    /**
     * Live is unset while it holds -1, so a stored LIVE_DEFINITION_UNKNOWN (0) counts as set;
     * on-demand is unset at VIDEO_DEFINITION_UNKNOWN (-1).
     */
    public static boolean isDefinitionUnset(VideoSource source) {
        if (isLiveSource(source)) {
            return liveDefinition == -1;
        }
        return vodDefinition == VideoDefinitionType.VIDEO_DEFINITION_UNKNOWN;
    }

    /**
     * Stores the value without checking it against either table; a null source writes the
     * on-demand field.
     */
    public static void setDefinition(VideoSource source, int definition) {
        if (isLiveSource(source)) {
            liveDefinition = definition;
        } else {
            vodDefinition = definition;
        }
    }

    /**
     * 直播清晰度
     */
    public @interface LiveDefinitionType {
        /**
         * Live codes sit in the 1000 range, apart from the on-demand codes in the other table.
         */
        int LIVE_DEFINITION_UNKNOWN = 0;
        /** 360 */
        int LIVE_DEFINITION_SMOOTH = 1001;
        /** 540 */
        int LIVE_DEFINITION_MEDIUM = 1003;
        /** 720 */
        int LIVE_DEFINITION_HIGH = 1004;
        /** 1080 */
        int LIVE_DEFINITION_BULERAY = 1005;
        /** 4k */
        int LIVE_DEFINITION_4K = 1006;
        /** 菁彩视听 */
        int LIVE_DEFINITION_VIVID = 1008;

    }

    /**
     * Returns "" for LIVE_DEFINITION_VIVID, LIVE_DEFINITION_UNKNOWN and any code not listed.
     */
    public static String getLiveDefinitionName(@LiveDefinitionType int type) {
        String definitionName;
        switch (type) {
            case LiveDefinitionType.LIVE_DEFINITION_SMOOTH:
                definitionName = "360P";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_MEDIUM:
                definitionName = "540P";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_HIGH:
                definitionName = "720P";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_4K:
                definitionName = "4k";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_BULERAY:
                definitionName = "1080P";
                break;
            default:
                definitionName = "";
                break;
        }
        return definitionName;
    }

    /**
     * Unlike the name table, this one also covers LIVE_DEFINITION_VIVID; other codes give "".
     */
    public static String getLiveDefinitionLabel(@LiveDefinitionType int type) {
        String label;
        switch (type) {
            case LiveDefinitionType.LIVE_DEFINITION_VIVID:
                label = "菁彩视听";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_SMOOTH:
                label = "流畅";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_MEDIUM:
                label = "高清";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_HIGH:
                label = "超清";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_4K:
                label = "超高清";
                break;
            case LiveDefinitionType.LIVE_DEFINITION_BULERAY:
                label = "蓝光";
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    /**
     * VIDEO_DEFINITION_UNKNOWN is also the initial value of vodDefinition and marks it unset.
     */
    public @interface VideoDefinitionType {
        /** 未设置 */
        int VIDEO_DEFINITION_UNKNOWN = -1;

        /** 360 */
        int VIDEO_DEFINITION_SMOOTH = 1;
        /** 540 */
        int VIDEO_DEFINITION_MEDIUM = 2;
        /** 720 */
        int VIDEO_DEFINITION_HIGH = 3;
        /** 1080 */
        int VIDEO_DEFINITION_BULERAY = 4;
        /** 4k */
        int VIDEO_DEFINITION_4K = 6;
        /** 原画 */
        int VIDEO_DEFINITION_ORIGIN = 10;
        /** HDR */
        int VIDEO_DEFINITION_HDR = 16;
    }

    public static String getVodResolutionName(@VideoDefinitionType int definition) {
        String url;
        switch (definition) {
            case VideoDefinitionType.VIDEO_DEFINITION_SMOOTH:
                url = "360P";
                break;
            // ORIGIN shares the "540P" name with MEDIUM, while the label table gives each its own
            // label.
            case VideoDefinitionType.VIDEO_DEFINITION_ORIGIN:
            case VideoDefinitionType.VIDEO_DEFINITION_MEDIUM:
                url = "540P";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_HIGH:
                url = "720P";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_BULERAY:
                url = "1080P";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_HDR:
                url = "HDR";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_4K:
                url = "4K";
                break;
            default:
                url = "";
                break;
        }
        return url;
    }

    /**
     * Returns "" for VIDEO_DEFINITION_UNKNOWN and any code not listed.
     */
    public static String getVodDefinitionLabel(@VideoDefinitionType int definition) {
        String quality;
        switch (definition) {
            case VideoDefinitionType.VIDEO_DEFINITION_SMOOTH:
                quality = "流畅";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_MEDIUM:
                quality = "高清";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_HIGH:
                quality = "超清";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_BULERAY:
                quality = "蓝光";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_4K:
                quality = "超高清";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_ORIGIN:
                quality = "原始";
                break;
            case VideoDefinitionType.VIDEO_DEFINITION_HDR:
                quality = "极致影音";
                break;
            default:
                quality = "";
                break;
        }

        return quality;
    }
}
