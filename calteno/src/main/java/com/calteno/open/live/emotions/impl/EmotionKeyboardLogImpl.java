/*
 * Implements the emotion keyboard log interface by turning each call into one tracker record under
 * the "Emotion_Module" module, with an event name per topic. Many methods prefix a step tag such
 * as "[1/4]", so records of one multi-step flow can be put in order. For example, under
 * "commentView_life" creation is [1/4], lookup [2/4], init [3/4] and destruction [4/4];
 * InputCommentViewProvider calls create, lookup and destroy. Under "get_location" the service
 * check is [1/4], the permission check [2/4], getLocation [3/4] and getCityInfo [4/4].
 */
package com.calteno.open.live.emotions.impl;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.home.IEmotionKeyboardLog;

import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

@AutoService(IEmotionKeyboardLog.class)
public class EmotionKeyboardLogImpl implements IEmotionKeyboardLog {

    @Override
    public void checkLocationPermission(boolean hasPermission) {
        // The permission result becomes step 2 of the "get_location" flow, after the location
        // service check in checkLocationService.
        final String msg = StringUtils5.concat("[2/4]" , hasPermission ? "已获取权限" : "权限被拒绝");
        TrackerLogger2.info("Emotion_Module" , "get_location").message(msg).commit();
    }

    @Override
    public void checkLocationService(boolean hasOpen) {
        final String msg = StringUtils5.concat("[1/4]" , hasOpen ? "GPS服务已打开" : "GPS服务未打开");
        TrackerLogger2.info("Emotion_Module" , "get_location").message(msg).commit();
    }

    @Override
    public void commentViewCreate(String msg) {
        // Each message is prefixed with its step tag; for example, "view created" becomes
        // "[1/4]view created".
        msg = StringUtils5.concat("[1/4]" , msg);
        TrackerLogger2.info("Emotion_Module" , "commentView_life").message(msg).commit();
    }

    @Override
    public void commentViewGet(String msg) {
        msg = StringUtils5.concat("[2/4]" , msg);
        TrackerLogger2.info("Emotion_Module" , "commentView_life").message(msg).commit();
    }

    @Override
    public void commentViewInit(String msg) {
        msg = StringUtils5.concat("[3/4]" , msg);
        TrackerLogger2.info("Emotion_Module" , "commentView_life").message(msg).commit();
    }

    /**
     * The general-purpose entries carry no step tag, and the two differ only in log level.
     */
    @Override
    public void commonE(String msg) {
        TrackerLogger2.error("Emotion_Module" , "comment_common").message(msg).commit();
    }

    @Override
    public void commonI(String msg) {
        TrackerLogger2.info("Emotion_Module" , "comment_common").message(msg).commit();
    }

    @Override
    public void getCityInfo(String msg) {
        msg = StringUtils5.concat("[4/4]" , msg);
        TrackerLogger2.info("Emotion_Module" , "get_location").message(msg).commit();
    }

    @Override
    public void getCityInfoResult(String msg) {
        // Pairs with startGetCityInfo, which logs step [1/2] under the same "get_city_info" event.
        msg = StringUtils5.concat("[2/2]" , msg);
        TrackerLogger2.info("Emotion_Module" , "get_city_info").message(msg).commit();
    }

    @Override
    public void getEmotionSwitch(String msg) {
        msg = StringUtils5.concat("[2/2]表情包配置_" , msg);
        // Shares the "emotion_location_switch" event with setEmotionLocationSwitch [1/2] and
        // getLocationSwitch, which also logs [2/2] but uses a different text prefix.
        TrackerLogger2.info("Emotion_Module" , "emotion_location_switch").message(msg).commit();
    }

    @Override
    public void getLocation(String msg) {
        msg = StringUtils5.concat("[3/4]" , msg);
        TrackerLogger2.info("Emotion_Module" , "get_location").message(msg).commit();
    }

    @Override
    public void getLocationCommentItemSize(String msg) {
        // Logged as given, with no step tag.
        TrackerLogger2.info("Emotion_Module" , "location_comment_item").message(msg).commit();
    }

    @Override
    public void getLocationSwitch(String msg) {
        msg = StringUtils5.concat("[2/2]地理位置配置_" , msg);
        TrackerLogger2.info("Emotion_Module" , "emotion_location_switch").message(msg).commit();
    }

    @Override
    public void getSystemLocationResult(String msg) {
        msg = StringUtils5.concat("[2/2]" , msg);
        // Pairs with startGetSystemLocation [1/2] under "get_location_detail".
        TrackerLogger2.info("Emotion_Module" , "get_location_detail").message(msg).commit();
    }

    @Override
    public void judgeShowType(String msg) {
        msg = StringUtils5.concat("[2/2]判断显示类型_" , msg);
        // Step 2 after setCondition [1/2] under "keep_emotion_pos".
        TrackerLogger2.info("Emotion_Module" , "keep_emotion_pos").message(msg).commit();
    }

    @Override
    public void notifySoftKeyboardHeight(int height) {
        // Step 3 of "show_inputComment_view", after the mode steps logged by
        // setWindowSoftInputMode.
        final String msg = StringUtils5.concat("[3/3]height = " , String.valueOf(height));
        TrackerLogger2.info("Emotion_Module" , "show_inputComment_view").message(msg).commit();
    }

    @Override
    public void sendComment(boolean success, String msg) {
        // The record's log level follows the outcome, info on success and error on failure, under
        // the same "comment_send" event.
        if (success) {
            TrackerLogger2.info("Emotion_Module", "comment_send")
                    .message(msg)
                    .commit();
        } else {
            TrackerLogger2.error("Emotion_Module", "comment_send")
                    .message(msg)
                    .commit();
        }
    }

    @Override
    public void setCondition(String msg) {
        msg = StringUtils5.concat("[1/2]设置条件_" , msg);
        TrackerLogger2.info("Emotion_Module" , "keep_emotion_pos").message(msg).commit();
    }

    @Override
    public void setEmotionLocationSwitch(String msg) {
        msg = StringUtils5.concat("[1/2]" , msg);
        TrackerLogger2.info("Emotion_Module" , "emotion_location_switch").message(msg).commit();
    }

    @Override
    public void setInterceptSoftKeyboard(String msg) {
        TrackerLogger2.info("Emotion_Module" , "intercept_softKeyboard").message(msg).commit();
    }

    @Override
    public void setWindowSoftInputMode(int mode) {
        String msg = String.valueOf(mode);
        // Only 34 and 18 get labels and step tags, [2/3] and [1/3]; any other mode is logged as
        // its plain number without a tag.
        if (mode == 34) {
          msg = "[2/3]adjustPan";
        }else if (mode == 18) {
            msg = "[1/3]resize";
        }
        TrackerLogger2.info("Emotion_Module", "show_inputComment_view").message(msg).commit();
    }

    @Override
    public void shouldDestroyCommentView(String msg) {
        msg = StringUtils5.concat("[4/4]",msg);
        TrackerLogger2.info("Emotion_Module" , "commentView_life").message(msg).commit();
    }

    @Override
    public void startGetCityInfo(String msg) {
        msg = StringUtils5.concat("[1/2]" , msg);
        TrackerLogger2.info("Emotion_Module" , "get_city_info").message(msg).commit();
    }

    @Override
    public void startGetSystemLocation(String msg) {
        msg = StringUtils5.concat("[1/2]" , msg);
        TrackerLogger2.info("Emotion_Module" , "get_location_detail").message(msg).commit();
    }

}
