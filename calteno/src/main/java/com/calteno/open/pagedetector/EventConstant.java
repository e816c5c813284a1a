/*
 * Shared string constants for event tracking: event id values, argument key names, page type
 * values and page attribute keys. It also holds integer keys for values bound to views, and a
 * source-only annotation that limits a string to the two page event types.
 */
package com.calteno.open.pagedetector;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface EventConstant {
    String DEFAULT = "0";

    /**
     * Event id values, all lowercase strings.
     */
    interface EventId {
        String PAGE_VIEW = "pageview";
        String CLICK = "click";
        String EXPOSURE = "exposure";
        String PUSH = "push";
        String STATE = "state";
        String PLAY = "play";
        String CALL = "call";
        String REFRESH = "refresh";
        String MONITOR = "monitor";

        String CUSTOM = "custom";
    }

    /**
     * Argument key names; biz_type, biz_page and page_id are also the strings of the matching keys
     * in SpmConstant, and page_url is too, so the same key text appears under both interfaces.
     */
    interface Arg {
        String SOURCE = "source";
        String SUB_SOURCE = "sub_source";

        String SPM_PRE_PRE = "spm_pre_pre";
        String SPM_PRE = "spm_pre";
        String MODULE = "module";
        String ELEMENT = "element";
        String MODULE_POS = "module_pos";
        String ELEMENT_POS = "element_pos";

        String PAGE_ID = "page_id";
        String PAGE_URL = "page_url";

        String EVENT_ID = "event_id";
        String EVENT_ARGS = "event_args";

        String BIZ_TYPE = "biz_type";
        String BIZ_PAGE = "biz_page";
        String BIZ_ARGS = "biz_args";

        String CLARITY = "clarity";
        String CALL = "call";
        String TYPE = "type";
        String END_TIME = "end_time";
        String DURATION = "duration";

        String PLAY_ID = "play_id";
        String PLAY_DURATION = "play_duration";
        String PLAYER_FORM = "player_form";
        String PLAY_SCENE = "play_scene";

        String TRIGGER = "trigger"; // 事件触发方式，手动/自动
        String IS_AUTO = "is_auto";
        String EXARGS = "exargs";   // 事件附加参数
        String STATE_NAME = "state_name"; // 状态名称

        String STATE_RESULT = "state_result"; // 状态结果

        String DISABLE_AUTO_PAGE_TRACK = "disable_auto_page_track";

        /** 阅读id*/
        String READ_ID = "read_id";

        // 以下为推送跟踪专用参数
        String PUSH_MSG_ID = "msg_id";
        /** push通道*/
        String PUSH_TUNNEL = "tunnel";
        String PUSH_BATCH_ID = "batch_id";
        String PUSH_MSG_TYPE = "msg_type";
        String PUSH_TITLE = "title";
        String PUSH_ACTION = "action";
        /** 推送消息状态*/
        String PUSH_STATUS = "status";
    }

    /**
     * Plain lowercase strings, compared as text wherever PAGE_TYPE is read.
     */
    interface SpmPageType {
        String WEB_CONTAINER = "web_container";
        String WEB_VIEW = "web_view";
        String NATIVE = "native";
    }

    interface SpmConstant {
        /** 当前页面biz_type*/
        String BIZ_TYPE = "biz_type";
        /** 当前页面biz_page*/
        String BIZ_PAGE = "biz_page";
        /** 当前页面page_id*/
        String PAGE_ID = "page_id";
        /** 当前页面page_url*/
        String PAGE_URL = "page_url";
        /** 页面参数 */
        String ARGS = "args";
        /** 页面传递参数 */
        String PAGE_ARGS = "page_args";
        /** 是否是seer页面 */
        String SEER = "seer";

        /** spm业务方自定义数据*/
        String UT_MAP = "ut-map";

        /** 当前容器container_id*/
        String CONTAINER_ID = "container_id";

        /**
         * 页面类型，取值见 {@link SpmPageType}
         */
        String PAGE_TYPE = "page_type";

        /** 页面的优先级 */
        String PAGE_PRIORITY = "page_priority";

        /** 用于页面唯一标识*/
        String PAGE_UNIQUE_ID = "page_unique_id";

        /** 页面诊断id*/
        String SPM_CNT = "SPM_CNT";

        /**
         * Key for the page visibility state, whose values are the three integers below: 0 unknown,
         * 1 visible, 2 invisible.
         */
        String PAGE_VIDIBLE_STATE = "page_visible_state";
        int PAGE_VIDIBLE_STATE_UNKNOWN = 0;
        int PAGE_VIDIBLE_STATE_VISIBLE = 1;
        int PAGE_VIDIBLE_STATE_INVISIBLE = 2;
    }

    /**
     * View上绑定参数所用的tag key
     */
    interface ViewArgs {
        /**
         * 用于标注seer页面ID
         */
        int SEER_PAGE = 1027182801;
        /**
         * 用于标注seer参数
         */
        int SEER_ARGS = 1027182802;

        /**
         * The four keys here are distinct consecutive integers; a new key needs a value none of
         * them uses.
         */
        @Deprecated
        int PAGE_ARGS = 1027182803;
        /**
         * 动态注册回调传递的参数
         */
        int COMMON_PAGE_ARGS = 1027182804;
    }

    @StringDef({PageEventType.COMMON, PageEventType.SEER})
    @Retention(RetentionPolicy.SOURCE)
    @interface PageEventType {
        String COMMON = "common_page";
        String SEER = "seer";
    }
}
