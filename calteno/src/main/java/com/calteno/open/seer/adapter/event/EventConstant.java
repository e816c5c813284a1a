/*
 * Collects the string keys and ids shared by the event classes, grouped by nested interface; every
 * field is implicitly public static final. Arg holds keys of event argument maps, EventId the
 * values returned by eventId(), and SpmConstant, SpmPageType and SpmPageVersion the keys and
 * values used for SPM page data.
 */
package com.calteno.open.seer.adapter.event;

public interface EventConstant {

    /**
     * Some keys repeat across groups with the same string, such as page_id here and in
     * SpmConstant, and call here and in EventId.
     */
    interface Arg {
        String TYPE = "type";
        String SOURCE = "source";
        String SUB_SOURCE = "sub_source";
        String DURATION = "duration";

        String PAGE_ID = "page_id";
        String SPM_PRE = "spm_pre";
        String PAGE_URL = "page_url";
        String BIZ_TYPE = "biz_type";
        String BIZ_PAGE = "biz_page";
        String BIZ_ARGS = "biz_args";
        String EVENT_ARGS = "event_args";
        String IS_AUTO = "is_auto";
        String DISABLE_AUTO_PAGE_TRACK = "disable_auto_page_track";
        String EVENT_ID = "event_id";
        String CALL = "call";

        String MODULE = "module";
        String MODULE_POS = "module_pos";
        String ELEMENT = "element";
        String ELEMENT_POS = "element_pos";

        String STATE_NAME = "state_name";
        String STATE_RESULT = "state_result";

        String PLAY_ID = "play_id";
        String PLAYER_FORM = "player_form";
        String PLAY_SCENE = "play_scene";
        String PLAY_DURATION = "play_duration";
        String CLARITY = "clarity";
        String END_TIME = "end_time";
        String TRIGGER = "trigger";
        String SPM_PRE_PRE = "spm_pre_pre";
        String EXARGS = "exargs";
        String READ_ID = "read_id";

        /**
         * Push keys use short generic strings, so msg_id, action, title and the others are the
         * keys written, not push-prefixed ones.
         */
        String PUSH_MSG_TYPE = "msg_type";
        String PUSH_MSG_ID = "msg_id";
        String PUSH_ACTION = "action";
        String PUSH_TITLE = "title";
        String PUSH_STATUS = "status";
        String PUSH_TUNNEL = "tunnel";
        String PUSH_BATCH_ID = "batch_id";
    }

    interface EventId {
        String PAGE_VIEW = "pageview";
        String CLICK = "click";
        String EXPOSURE = "exposure";
        String CUSTOM = "custom";
        String STATE = "state";
        String CALL = "call";
        String PUSH = "push";
        String HEART = "heart";
        String REFRESH = "refresh";
        String PLAY = "play";
        String MONITOR = "monitor";
    }

    interface SpmConstant {
        String PAGE_ID = "page_id";
        String SPM_CNT = "SPM_CNT";
        String UT_MAP = "ut-map";
        String CONTAINER_ID = "container_id";
        String PAGE_TYPE = "page_type";
        String PAGE_VIDIBLE_STATE = "page_visible_state";
        /**
         * Visible-state codes: 0 unknown, 1 visible, 2 invisible.
         */
        int PAGE_VIDIBLE_STATE_UNKNOWN = 0;
        int PAGE_VIDIBLE_STATE_VISIBLE = 1;
        int PAGE_VIDIBLE_STATE_INVISIBLE = 2;
        String PAGE_UNIQUE_ID = "page_unique_id";
        String PAGE_URL = "page_url";
        String PAGE_PRIORITY = "page_priority";
        String SEER = "seer";
        String BIZ_TYPE = "biz_type";
        String BIZ_PAGE = "biz_page";
        String ARGS = "args";
        String READ_ID = "read_id";
    }

    /**
     * Two fixed int keys that differ only in their last digit.
     */
    interface ViewArgs {
        int SEER_PAGE = 1027182801;
        int SEER_ARGS = 1027182802;
    }

    interface SpmPageType {
        String NATIVE = "native";
        String WEB_VIEW = "web_view";
        String WEB_CONTAINER = "web_container";
    }

    interface SpmPageVersion {
        /**
         * The default version is the string "0", not an int.
         */
        String DEFAULT = "0";
    }

}
