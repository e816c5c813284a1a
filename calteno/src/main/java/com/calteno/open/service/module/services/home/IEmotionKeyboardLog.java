/*
 * Logging hooks for the emotion keyboard and comment input flow: location switches and lookups,
 * city info, soft-keyboard handling, comment sending and the comment view lifecycle. The nested
 * LogTag constants name the modules and steps that an implementation can tag its entries with.
 * Most methods take a prebuilt message string; a few take a flag or a number instead.
 */
package com.calteno.open.service.module.services.home;

public interface IEmotionKeyboardLog {

    /**
     * String constants inside an annotation type, used only as tag values; the annotation declares
     * no elements.
     */
    @interface LogTag {
        String MODULE_EMOTION = "Emotion_Module";
        String LOCATION_COMMENT_ITEM = "location_comment_item";
        String INTERCEPT_SOFT_KEYBOARD = "intercept_softKeyboard";
        String KEEP_EMOTION_POS = "keep_emotion_pos";
        String EMOTION_LOCATION_SWITCH = "emotion_location_switch";
        String GET_LOCATION = "get_location";
        String GET_LOCATION_DETAIL = "get_location_detail";
        String GET_CITY_INFO = "get_city_info";
        String COMMENT_SEND="comment_send";
        String SHOW_INPUT_COMMENT="show_inputComment_view";
        String COMMENT_COMMON="comment_common";
        String COMMENT_VIEW_LIFE="commentView_life";
    }

    void getLocationSwitch(String log);

    void setInterceptSoftKeyboard(String log);

    void setEmotionLocationSwitch(String log);

    /**
     * Takes the check's outcome as a boolean rather than as a message.
     */
    void checkLocationPermission(boolean enable);

    void checkLocationService(boolean enable);

    void getSystemLocationResult(String log);

    void getLocation(String log);

    void startGetSystemLocation(String log);

    void getCityInfo(String log);

    void getCityInfoResult(String log);

    void startGetCityInfo(String log);

    void judgeShowType(String log);

    void setCondition(String log);

    void getLocationCommentItemSize(String log);

    void notifySoftKeyboardHeight(int height);

    void getEmotionSwitch(String log);

    void setWindowSoftInputMode(int softInputMode);

    void sendComment(boolean isEmpty,String log);

    void commonI(String log);

    void commonE(String log);

    void commentViewCreate(String log);
    void shouldDestroyCommentView(String log);

    void commentViewInit(String log);

    void commentViewGet(String log);
}
