/*
 * Scene message parsed from the server. Its task holds a list of signals, each with a code and a
 * data string. @Keep stops the shrinker from removing or renaming these fields.
 */
package com.calteno.open.homeimpl.scene_knife;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 场景消息定义
 */

@Keep
public class SceneMessage {

    /**
     * True only when taskType equals "simple" exactly; a null taskType gives false.
     */
    public boolean isSimple() {
        return TextUtils.equals(taskType, "simple");
    }

    public String taskType;
    public SceneKnifeTask taskInfo;

    @Keep
    public static class SceneKnifeTask {
        public String taskId; // 场景任务ID
        public long publishTime; // 发布时间
        public long expireTime; // 过期时间
        public String sceneType; // 场景类型
        /**
         * Each signal's code selects its handling, and its data string holds that signal's
         * payload.
         */
        public List<SignalInfo> signalInfos;
        public String persistence; // 是否持久化
        public String silence; // 静默执行
        public String did;
    }

    @Keep
    public static class SignalInfo {
        public String signalCode;
        public String signalName;
        public String data;
    }
}
