/*
 * Logging contract for the emotion module, with one single-message method per stage: loading local
 * packages, building them, fetching info, download, unzip, status updates and removal.
 * EmotionModuleTag limits tag strings to the constants listed in its @StringDef, so lint flags
 * other literals wherever the annotation is applied.
 */
package com.calteno.open.emotionkeyboard.listener;

import androidx.annotation.StringDef;

/**
 * Emotion 模块专用日志接口
 */
public interface IEmotionLog {

    void loadLocalEmotionPkg(String msg);//加载本地Emotion表情包

    void genEmotionPackage(String msg);//加载表情包对象

    void localEmotionInfo(String msg);//加载本地Emotion表情信息

    void preGetEmotionInfo(String msg);//请求Emotion表情信息之前

    void getEmotionInfo(String msg);//请求Emotion表情信息

    void getEmotionRootDir(String msg);//获取表情包存储的根目录

    void downloadEmotion(String msg);//下载Emotion文件包

    void unzipEmotion(String msg);//解压Emotion文件包

    void toDownloadPackage(String msg);//下载需要的Package包

    void uploadCommonMsg(String msg);

    void updateStatus(String msg);

    void uploadErrorMsg(String msg);


    void fillEmotionPackage(String msg);

    void callback(String msg);
    void toRemovePackage(String msg);//移除表情包


    void badStatusFilterByVerify(String msg);

    /**
     * Only these eight constants are accepted where this annotation is used, so a new tag needs
     * both a constant below and an entry in this list.
     */
    @StringDef({EmotionModuleTag.EMOTION_MODULE,
            EmotionModuleTag.EMOTION_INFO_PROCESS,
            EmotionModuleTag.EMOTION_ROOT_DIR,
            EmotionModuleTag.DOWNLOAD_EMOTION,
            EmotionModuleTag.LOAD_LOCAL_EMOTION,
            EmotionModuleTag.BAD_STATUS,
            EmotionModuleTag.ERROR_MSG,
            EmotionModuleTag.COMMON_MSG
    })
    @interface EmotionModuleTag {
        String EMOTION_MODULE = "Emotion_Module";
        String EMOTION_INFO_PROCESS = "emotion_info_process";
        String EMOTION_ROOT_DIR = "emotion_root_dir";
        String DOWNLOAD_EMOTION = "emotion_download";
        String LOAD_LOCAL_EMOTION = "load_local_emotion";
        String BAD_STATUS="bad_status";
        String ERROR_MSG="error_msg";
        String COMMON_MSG="common_msg";
    }
}
