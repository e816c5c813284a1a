/*
 * Builds screen-cast customization JSON and picks ultra-HD devices, using switches from the
 * yxw_screen_cast_config dictionary read through AguaEntry. buildCustomData and shouldUseUhd share
 * one gate: the high-bit switch is on and the Definition is non-null and complete. isUhdDevice
 * matches a device by the suffix of its client UUID, and findUhdDevice returns the first match
 * from a list. Each method first lets the instant runtime take over the call by its id.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.bean.DeviceItem;
import com.youku.multiscreen.Client;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 超高清多屏工具类
 */
public final class UhdMultiScreenUtil {
    /**
     * Shared by all static and instance methods here; each checks it before running its own body.
     */
    private static transient IpChange $ipChange;
    @NotNull
    public static final UhdMultiScreenUtil INSTANCE = new UhdMultiScreenUtil();

    private UhdMultiScreenUtil() {
    }

    @JvmStatic
    @Nullable
    public static final JSONObject buildCustomData(boolean isLive, @Nullable Definition definition, @NotNull PlaybackState playerData) {
        try {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "43518")) {
                return (JSONObject) change.ipc$dispatch("43518", new Object[]{isLive, definition, playerData});
            }
            // Returns null without touching the definition when the high-bit switch is off
            // (default false) or no definition is given.
            if (!isHighBitrateEnabled() || definition == null) {
                return null;
            }

            // The high_bitrate_id value is taken from getCoverUrl, and it is logged before the
            // completeness check, so an incomplete definition still produces this log line.
            String highBitrateId = definition.getCoverUrl();
            MultiScreenHelper.logWithEnv(null, "UHDMultiScreenUtil buildCustomData highBitrateId:" + highBitrateId);
            // Same completeness gate as shouldUseUhd; an incomplete definition yields null rather
            // than partial JSON.
            if (!definition.isComplete()) {
                return null;
            }

            // The result holds three objects: player, client and an empty event. In player, type
            // is "live" when isLive is true and "vod" otherwise, and seek is playerData's
            // position.
            JSONObject customization = new JSONObject();
            // 构建 player 对象
            JSONObject player = new JSONObject();
            player.put("type", isLive ? "live" : "vod");
            player.put("seek", playerData.getPosition());
            player.put("high_bitrate_id", highBitrateId);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            customization.put("player", player);

            // 构建 client 对象
            JSONObject client = new JSONObject();
            client.put("app_key", definition.getTitle());
            client.put("system", "android");

            // 设置 android_device_id
            JSONObject androidDeviceId = new JSONObject();
            androidDeviceId.put("imei", "");
            androidDeviceId.put("android_id", DeviceInfo2.getAndroidId());
            androidDeviceId.put("serial", "");
            client.put("android_device_id", androidDeviceId);
            client.put("user_id", "");
            customization.put("client", client);

            // 构建 event 对象
            JSONObject event = new JSONObject();
            customization.put("event", event);
            return customization;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @JvmStatic
    @Nullable
    public static final DeviceItem findUhdDevice(@Nullable List<? extends DeviceItem> deviceItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43530")) {
            return (DeviceItem) change.ipc$dispatch("43530", new Object[]{deviceItems});
        }
        // A null list returns null; an empty list, or one with no match, also returns null after
        // the loop.
        if (deviceItems == null) return null;

        // The first matching item in list order wins; later UHD devices in the same list are
        // ignored.
        for (DeviceItem item : deviceItems) {
            if (isUhdDevice(item)) {
                return item;
            }
        }
        return null;
    }


    @JvmStatic
    public static final boolean isHighBitrateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43534")) {
            return (Boolean) change.ipc$dispatch("43534", new Object[0]);
        }
        // The switch defaults to false when the dictionary has no enable_high_bit value.
        return (Boolean) AguaEntry.getInstance().getDictValue("yxw_screen_cast_config", "enable_high_bit", Boolean.valueOf(false));
    }


    @JvmStatic
    public static final boolean isUhdDevice(@NotNull DeviceItem deviceItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43539")) {
            return (Boolean) change.ipc$dispatch("43539", new Object[]{deviceItem});
        }
        // The suffix is read from config on every call, defaulting to "_cctv"; with the default, a
        // UUID "abc_cctv" matches while "abc_tv" does not.
        String uhdSuffix = (String) AguaEntry.getInstance().getDictValue("yxw_screen_cast_config", "ysp_device_suffix", "_cctv");
        Client client = deviceItem.client;
        // A device with no client, or a client with no UUID, is never treated as UHD.
        if (client != null && client.getDeviceUuid() != null) {
            return StringUtils2.endsWith(client.getDeviceUuid(), uhdSuffix, false, 2, null);
        }
        return false;
    }


    @JvmStatic
    public static final boolean shouldUseUhd(@Nullable Definition definition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43556")) {
            return (Boolean) change.ipc$dispatch("43556", new Object[]{definition});
        }
        // Short-circuit order means the config switch is only read once the definition is non-null
        // and complete.
        return definition != null && definition.isComplete() && isHighBitrateEnabled();
    }


    /**
     * Unlike the others this is an instance method, so it is reached through INSTANCE; the alert
     * switch defaults to true when unset.
     */
    public final boolean isHighBitAlertEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43526")) {
            return (Boolean) change.ipc$dispatch("43526", new Object[]{this});
        }
        return (Boolean) AguaEntry.getInstance().getDictValue("yxw_screen_cast_config", "high_bit_alert_enable", Boolean.valueOf(true));
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable object is thrown. At the call site T is
        // inferred as RuntimeException, which lets a checked exception pass without being
        // declared.
        throw (T) thrown;
    }
}
