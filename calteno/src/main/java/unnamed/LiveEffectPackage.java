/*
 * Holds the effect messages decoded from a byte buffer with LiveRoomEffectMessage.parseFrom.
 * fromBytes creates an instance and fills it in one step.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class LiveEffectPackage extends BaseMessage {

    @NonNull
    public final List<EffectMessage> effects = new ArrayList<>();

    public static LiveEffectPackage fromBytes(byte[] bytes) {
        LiveEffectPackage effectsPackage = new LiveEffectPackage();
        effectsPackage.parseEffects(bytes);
        return effectsPackage;
    }

    /**
     * 从buffer里面反序列化出特效列表
     */
    public void parseEffects(@Nullable byte[] bytes) {
        try {
            // A null or empty buffer leaves the list as it was.
            if (bytes == null || bytes.length == 0) {
                return;
            }
            LiveRoomEffectMessage messages = LiveRoomEffectMessage.parseFrom(bytes);
            if (messages != null && messages.getEffectsCount() > 0) {
                // Appends, so calling parseEffects again adds to the earlier results.
                effects.addAll(messages.getEffectsList());
            }
        } catch (Throwable t) {
            // Any parse failure is logged and swallowed, and the list is left unchanged.
            Logger4.e("MqttBizLiveEffectPackage", t);
        }
    }

    @NonNull
    public List<EffectMessage> getEffects() {
        // Returns the live list, so callers' changes affect this package.
        return effects;
    }
}
