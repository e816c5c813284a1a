/*
 * Implements the emotion module's log listener by forwarding each event to RemoteLogger under
 * module "Emotion_Module". Only uploadErrorMsg logs at error level; every other method logs at
 * info level. The second argument is a tag that groups one flow, and a "[n/m]" prefix marks the
 * step within it, so remote logs can be filtered by flow and ordered by step.
 */
package unnamed;

import com.calteno.open.emotionkeyboard.listener.IEmotionLog;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import org.jetbrains.annotations.NotNull;

public class EmotionLogger implements IEmotionLog {

    /**
     * 上传常规消息
     */
    @Override
    public void uploadCommonMsg(String content) {
        RemoteLogger.info("Emotion_Module", "common_msg", content);
    }

    /**
     * 上传错误消息
     */
    @Override
    public void uploadErrorMsg(String error) {
        RemoteLogger.error("Emotion_Module", "error_msg", error);
    }

    @Override
    public void preGetEmotionInfo(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_info_process", "[1/5]收到公信推送或启动时主动获取_" + log);
    }

    @Override
    public void getEmotionInfo(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_info_process", "[2/5]获取表情包配置信息_" + log);
    }

    @Override
    public void loadLocalEmotionPkg(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_info_process", "[3/5]加载本地已有表情包_" + log);
    }

    @Override
    public void toRemovePackage(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_info_process", "[4/5]需要移除的表情包_" + log);
    }


    @Override
    public void toDownloadPackage(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_info_process", "[5/5]需要下载的表情包_" + log);
    }

    @Override
    public void localEmotionInfo(@NotNull String log) {
        // These three steps share "load_local_emotion" and join prefix and message without the
        // underscore used in the other flows.
        RemoteLogger.info("Emotion_Module", "load_local_emotion", "[1/3]localInfo = " + log);
    }

    @Override
    public void genEmotionPackage(@NotNull String log) {
        RemoteLogger.info("Emotion_Module", "load_local_emotion", "[2/3] genPackage," + log);
    }

    @Override
    public void fillEmotionPackage(@NotNull String log) {
        RemoteLogger.info("Emotion_Module", "load_local_emotion", "[3/3] fillPackage," + log);
    }

    @Override
    public void downloadEmotion(String log) {
        // The download flow uses the tag "emotion_download" and runs from step 1 here to step 4 in
        // callback.
        RemoteLogger.info("Emotion_Module", "emotion_download", "[1/4]下载表情包_" + log);
    }

    @Override
    public void unzipEmotion(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_download", "[2/4]解压表情包_" + log);
    }

    @Override
    public void updateStatus(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_download", "[3/4]更新表情包状态_" + log);
    }

    @Override
    public void callback(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_download", "[4/4]回调_" + log);
    }

    @Override
    public void badStatusFilterByVerify(String log) {
        // Logged without a step prefix, like the common, error and root-dir messages.
        RemoteLogger.info("Emotion_Module", "bad_status", log);
    }

    /**
     * 获取表情包根目录
     */
    @Override
    public void getEmotionRootDir(String log) {
        RemoteLogger.info("Emotion_Module", "emotion_root_dir", log);
    }
}
