package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * Builds a live lottery task's two pop-ups from its task config: the one shown when the task is
 * complete (its complete jump url) and the one shown while it is not (its incomplete jump url),
 * each with an id made of the task id, and marks a pop-up's lottery status and incompleteness.
 */
public final class LotteryPopLayerHelper {
    private static final String ID_PREFIX = "live_lottery_";

    private LotteryPopLayerHelper() {
    }

    @Nullable
    public static String getCompletePopLayerId(@Nullable LiveRoom.TaskConfig config) {
        return popLayerId(config, "complete_");
    }

    @Nullable
    public static String getIncompletePopLayerId(@Nullable LiveRoom.TaskConfig config) {
        return popLayerId(config, "incomplete_");
    }

    @Nullable
    public static ConfigItem2 buildCompletePopLayer(@Nullable String roomId, @Nullable String liveItemType,
                                                    @Nullable LiveRoom.TaskConfig config) {
        return build(getCompletePopLayerId(config), config == null ? null : config.taskCompleteJumpUrl, false);
    }

    @Nullable
    public static ConfigItem2 buildIncompletePopLayer(@Nullable String roomId, @Nullable String liveItemType,
                                                      @Nullable LiveRoom.TaskConfig config) {
        return build(getIncompletePopLayerId(config), config == null ? null : config.taskIncompleteJumpUrl, true);
    }

    public static void setLotteryStatus(@Nullable ConfigItem2 popLayer, int status) {
        if (popLayer != null) {
            popLayer.getExtras().lotteryStatus = status;
        }
    }

    public static void setIncomplete(@Nullable ConfigItem2 popLayer, boolean incomplete) {
        if (popLayer != null) {
            popLayer.getExtras().incomplete = incomplete;
        }
    }

    @Nullable
    private static String popLayerId(@Nullable LiveRoom.TaskConfig config, String kind) {
        return config == null || StringUtils5.isEmpty(config.taskId) ? null : ID_PREFIX + kind + config.taskId;
    }

    @Nullable
    private static ConfigItem2 build(@Nullable String id, @Nullable String url, boolean incomplete) {
        if (id == null) {
            return null;
        }
        ConfigItem2 popLayer = new ConfigItem2();
        popLayer.setId(id);
        PopLayerConfig2 payload = new PopLayerConfig2();
        payload.setUrl(url);
        popLayer.setPayload(payload);
        popLayer.getExtras().incomplete = incomplete;
        return popLayer;
    }
}
