/*
 * Tracks, separately for landscape and portrait, the stored display status and whether a room
 * configuration is waiting to be consumed. From these it decides whether to show everything (1),
 * show by configuration (2) or skip refreshing (3). Both maps use "key_landscape" or
 * "key_portrait", picked from isLandscape, so setLandscape must run before resolveDisplayType or
 * setCurrentStatus to act on the right orientation. Each method first hands the call to the
 * dispatch object when the runtime supports its id, skipping the body. Every state change is
 * written to the emotion keyboard log.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.live.widget.InputCommentView;

import java.util.HashMap;
import java.util.Map;

public class CommentStatusManager {
    private static transient IpChange $ipChange;
    public boolean isLandscape;
    public InputCommentView commentView;

    /**
     * 每个横竖屏当前的展示状态，未设置时按全部展示(1)处理
     */
    public final Map<String, Integer> statusByKey = new HashMap<>();

    /**
     * 每个UI展示类型的直播间配置是否消费过
     * 如果已经消费则为0
     */
    public final Map<String, Integer> configCountByKey = new HashMap<>();

    /**
     * Seeding both keys with 0 marks nothing pending and keeps the unboxing of
     * configCountByKey.get(key) in resolveDisplayType from failing.
     */
    public CommentStatusManager(InputCommentView commentView) {
        configCountByKey.put("key_landscape", 0);
        configCountByKey.put("key_portrait", 0);
        this.commentView = commentView;
    }

    /**
     * With this constructor commentView stays null, so resolveDisplayType treats every room as
     * having no configuration.
     */
    public CommentStatusManager() {
        configCountByKey.put("key_landscape", 0);
        configCountByKey.put("key_portrait", 0);
    }

    /**
     * 设置当前是否是横屏
     */
    public void setLandscape(boolean landscape) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42173")) {
            change.ipc$dispatch("42173", new Object[]{this, landscape});
            return;
        }
        isLandscape = landscape;
        EmotionProvider.getEmotionKeyboardLog().setCondition("设置当前横竖屏，isLandScape = " + landscape);
    }

    /**
     * 对比按钮状态，确定是否需要刷新
     * 返回 1-全部展示 2-按配置展示 3-不再刷新
     */
    public int resolveDisplayType(String roomId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42149")) {
            return (Integer) change.ipc$dispatch("42149", new Object[]{this, roomId});
        }
        //如果roomID为空，一定以全部展示展示
        if (TextUtils.isEmpty(roomId)) {
            EmotionProvider.getEmotionKeyboardLog().judgeShowType("roomID 为空，全部展示");
            return 1;
        }

        // A missing status counts as 1, so before setCurrentStatus or resetStatus both
        // orientations behave as show-all.
        String key = isLandscape ? "key_landscape" : "key_portrait";
        int currentStatus = statusByKey.get(key) == null ? 1 : statusByKey.get(key);

        //是否有直播间配置可以消耗
        boolean hasConsumeConfig = configCountByKey.get(key) == 1;
        EmotionProvider.getEmotionKeyboardLog().judgeShowType("key = " + key + " currentStatus = " + String.valueOf(currentStatus));
        //有直播间配置
        if (commentView != null && commentView.isUserConfig(roomId)) {
            //当前已经是按配置展示了并且没有可消耗的配置
            if (currentStatus == 3 && !hasConsumeConfig) {
                // With a room configuration, only status 3 with nothing pending returns 3; status
                // 3 with a pending configuration, or status 1 or 2, returns 2.
                EmotionProvider.getEmotionKeyboardLog().judgeShowType("有直播间配置且刷新过UI，不再刷新");
                return 3;
            } else {
                EmotionProvider.getEmotionKeyboardLog().judgeShowType("有直播间配置，按配置展示，刷新UI");
                return 2;
            }
        } else {//没有直播间配置
            // Without a room configuration, status 1 or 3 returns 1, and any other stored value,
            // such as 2, returns 3.
            if (currentStatus == 1 || currentStatus == 3) {
                EmotionProvider.getEmotionKeyboardLog().judgeShowType("无直播间配置，全部展示，刷新UI");
                return 1;
            }
            EmotionProvider.getEmotionKeyboardLog().judgeShowType("无直播间配置且刷新过UI，不再刷新");
            return 3;
        }
    }

    /**
     * 每次设置了直播间配置过后，会修改这个标识
     * 代表当前是否有直播间配置需要消费
     *
     * @param landscape 是否是横屏
     */
    public void toggleConfigConsumed(boolean landscape) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42158")) {
            change.ipc$dispatch("42158", new Object[]{this, landscape});
            return;
        }
        // Flips between 0 and 1 instead of forcing 0, so two calls restore the first value; a key
        // with no entry is left absent.
        String key = landscape ? "key_landscape" : "key_portrait";
        if (configCountByKey.get(key) == null) {
            return;
        }
        int val = configCountByKey.get(key) == 0 ? 1 : 0;
        configCountByKey.put(key, val);
        EmotionProvider.getEmotionKeyboardLog().setCondition("表情包配置被消费，0-无可消费配置 1-有可消费配置，isLandScape = " + String.valueOf(landscape) + " resetVal = " + val);
    }

    /**
     * 设置当前直播间是否有配置
     *
     * @param hasConfig 是否有直播间配置
     */
    public void setHasConfig(boolean hasConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42167")) {
            change.ipc$dispatch("42167", new Object[]{this, hasConfig});
            return;
        }
        // Writes both orientations at once, and each keeps its own pending flag until
        // toggleConfigConsumed flips it.
        int val = hasConfig ? 1 : 0;
        configCountByKey.put("key_landscape", val);
        configCountByKey.put("key_portrait", val);
        EmotionProvider.getEmotionKeyboardLog().setCondition("设置是否有配置，isSet = " + String.valueOf(hasConfig) );
    }

    /**
     * 重置横竖屏的展示状态为全部展示
     */
    public void resetStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42164")) {
            change.ipc$dispatch("42164", new Object[]{this});
            return;
        }
        // Storing 1 has the same effect in resolveDisplayType as a missing entry.
        statusByKey.put("key_landscape", 1);
        statusByKey.put("key_portrait", 1);
        EmotionProvider.getEmotionKeyboardLog().setCondition("折叠屏展开关闭/收到公信/是否展示表情包/评论开关变化推送，重置状态");
    }

    /**
     * 设置当前横竖屏的展示状态
     */
    public void setCurrentStatus(int status) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42171")) {
            change.ipc$dispatch("42171", new Object[]{this, status});
            return;
        }
        // Stores under the orientation last given to setLandscape; resolveDisplayType treats 1 and
        // 3 specially and handles every other value alike.
        String key = isLandscape ? "key_landscape" : "key_portrait";
        statusByKey.put(key, status);
        EmotionProvider.getEmotionKeyboardLog().setCondition("设置当前状态，key = " + key + " status = " + String.valueOf(status));
    }
}
