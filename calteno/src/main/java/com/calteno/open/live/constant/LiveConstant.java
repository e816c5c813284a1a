package com.calteno.open.live.constant;

public final class LiveConstant {
    /**
     * 请求接口的场景
     */
    public @interface RequestSceneType {
        /**
         * 默认为999
         */
        String DEFAULT = "999";
        /**
         * feeds 场景
         */
        String FEEDS_SCENE_TYPE = "7";
        /**
         * 直播间内mqtt推送请求
         */
        String LIVE_ROOM_MQTT = "16";
        /**
         * 进入直播间
         */
        String ENTER_LIVE_ROOM = "6";
    }
}
