/*
 * Builds MQTT connection configurations for a live room channel and a comment channel, and keeps
 * them in a map keyed by instance id. The constructor runs initClients. That method picks each
 * channel's host and instance id from ConfigManager2 settings or MqttConfig defaults, and makes a
 * client id from a prefix plus a generated device id. It reports whether that id is valid, then
 * builds both configs with shared credentials. getClient later looks configs up by instance id.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * mqtt连接池，管理mqtt
 */
public final class MqttClientManager {
    public static final String TAG = "ze3";

    /**
     * Matches any run of characters outside letters, digits, underscore and hyphen; one match
     * anywhere makes an id invalid.
     */
    @NonNull
    public final Pattern INVALID_ID_PATTERN = Pattern.compile("[^0-9a-zA-Z_-]+");

    @Nullable
    public Map<String, NetworkConfig> clients;

    public MqttClientManager() {
        // Field initializers such as INVALID_ID_PATTERN run before this body, so isValidId works
        // during initClients, which sets clients itself and returns the same map.
        clients = initClients();
    }

    @NonNull
    public final NetworkConfig createConnectionOptions(
            @NonNull String mHost,
            @NonNull String clientId,
            @NonNull String instanceId,
            @NonNull String accessKeyId,
            @NonNull String keySecret,
            @Nullable ConfigManager2.ChannelSetting channelSetting) {
        return new NetworkConfig.Builder().setProxyHost(mHost)
                .setHost(clientId)
                .setAppKey(instanceId)
                .setDnsServer(accessKeyId)
                .setAccountId(keySecret)
                .setReadTimeout(5)
                .setConnectTimeout(90)
                .setFollowRedirects(channelSetting == null || channelSetting.cleanSession)
                .setLogEnabled(true)
                .build();
    }

    @NonNull
    public final String generateDeviceId(int maxIdLength) {
        // id holds the latest candidate across the three tries, so the final check and the assert
        // message use whichever source ran last; each source's exceptions are swallowed so the
        // next one is tried.
        String id = "";
        // 1. unique id
        try {
            // A UUID without dashes is 32 hex characters, so this branch returns whenever
            // maxIdLength is at least 32; the later sources run only when a prefix over 30
            // characters leaves less room.
            id = UUID.randomUUID().toString().replace("-", "");
            traceLog("getDeviceId: uuid=" + id);
            if (isValidId(id, maxIdLength)) {
                return id;
            }
        } catch (Exception e) {
        }
        // 2. client hardware
        try {
            id = DeviceInfo2.getAndroidId();
            traceLog("getDeviceId: aid=" + id);
            if (isValidId(id, maxIdLength)) {
                return id;
            }
        } catch (Exception e) {
        }
        // 3. utdid
        try {
            id = UTDevice.getUtdid(AppContextHolder3.getContext());
            traceLog("getDeviceId: utdid=" + id);
            // URL-safe Base64 without padding keeps the id within the allowed character set
            id = Base64.encodeToString(id.getBytes("US-ASCII"), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            if (isValidId(id, maxIdLength)) {
                return id;
            }
        } catch (Exception e) {
        }
        // If no source gave a valid id, the assertion reports the last candidate and that id is
        // still returned, with null turned into an empty string.
        if (!isValidId(id, maxIdLength)) {
            AssertUtil.failWith("getDeviceId: Invalid deviceId=" + id);
        }
        return id != null ? id : "";
    }

    public final String selectInstanceId(@Nullable ConfigManager2.ChannelSetting setting, String defaultInstanceId) {
        // The setting's value wins only when it is non-empty; a null setting or an empty value
        // falls back to the default, and selectHost follows the same rule.
        if (setting != null && StringUtils5.isNotEmpty(setting.instanceId)) {
            return setting.instanceId;
        } else {
            return defaultInstanceId;
        }
    }

    @Nullable
    public NetworkConfig getClient(String key) {
        return clients != null ? clients.get(key) : null;
    }

    public final String selectHost(@Nullable ConfigManager2.ChannelSetting setting, String defaultHost) {
        if (setting != null && StringUtils5.isNotEmpty(setting.host)) {
            return setting.host;
        } else {
            return defaultHost;
        }
    }

    public final Map<String, NetworkConfig> initClients() {
        if (clients == null) {
            clients = new HashMap<>();
        }
        // access info
        String accessKeyId = MqttConfig.accessKeyId;
        String keySecret = MqttConfig.keySecret;

        ConfigManager2.ChannelSetting roomSetting;
        ConfigManager2.ChannelSetting commentSetting;

        // In single-instance mode the comment setting is null, so the comment channel uses the
        // low-importance MqttConfig host and instance id.
        if (ConfigManager2.getInstance().isMultiInstanceEnabled()) {//使用多实例channel
            roomSetting = ConfigManager2.getInstance().getChannelSetting("multi_live_room");
            commentSetting = ConfigManager2.getInstance().getChannelSetting("multi_live_comment");
        } else {//使用单实例channel
            roomSetting = ConfigManager2.getInstance().getChannelSetting("single_live_room");
            commentSetting = null;
        }

        String instanceAET = MqttConfig.deviceIdPrefix;
        String instanceHost = selectHost(roomSetting, MqttConfig.serverUri);
        String instanceId = selectInstanceId(roomSetting, MqttConfig.instanceId);

        String instanceFET = MqttConfig.lowImportanceDeviceIdPrefix;
        String instanceFBTHost = selectHost(commentSetting, MqttConfig.lowImportanceServerUri);
        String instanceFBTId = selectInstanceId(commentSetting, MqttConfig.lowImportanceInstanceId);

        // client with live room
        int idMaxLength = 64 - instanceAET.length() - 2;
        // The 2 reserved characters are the "a" and "_" joined below, keeping the client id within
        // 64 characters; for example, a 10-character prefix allows 52, and a 32-character UUID
        // gives a 44-character client id.
        String id = generateDeviceId(idMaxLength);
        String clientId = instanceAET + "a" + "_" + id;
        reportClientIdState(clientId, UTDevice.getUtdid(AppContextHolder3.getContext()), isValidId(id, idMaxLength));

        idMaxLength = 64 - instanceFET.length() - 2;
        id = generateDeviceId(idMaxLength);
        String clientFBTId = instanceFET + "a" + "_" + id;
        reportClientIdState(clientFBTId, UTDevice.getUtdid(AppContextHolder3.getContext()), isValidId(id, idMaxLength));


        // If either credential is missing, the status report shows *** only for the present one
        // and both are blanked, so neither client gets a half-filled pair.
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(keySecret)) {
            MqttLogMonitor.trackStatus("7", -1, "a=" + (TextUtils.isEmpty(accessKeyId) ? "" : "***")
                    + " s=" + (TextUtils.isEmpty(keySecret) ? "" : "***"));
            accessKeyId = "";
            keySecret = "";
        } else {
            MqttLogMonitor.trackSent("7");
        }
        NetworkConfig config = createConnectionOptions(instanceHost, clientId, instanceId, accessKeyId, keySecret, roomSetting);
        //放入连接池中
        clients.put(instanceId, config);

        // client with comment channel
        config = createConnectionOptions(instanceFBTHost, clientFBTId, instanceFBTId, accessKeyId, keySecret, commentSetting);
        // If both channels resolve to the same instance id, this entry replaces the live room
        // config.
        clients.put(instanceFBTId, config);

        return clients;
    }

    public final boolean isValidId(@Nullable String id, int maxLength) {
        // Null or empty ids fail; otherwise the length must not exceed maxLength and no disallowed
        // character may appear.
        return TextUtils.isEmpty(id) ? false : id.length() <= maxLength && !INVALID_ID_PATTERN.matcher(id).find();
    }

    public final void traceLog(@Nullable String msg) {
        Logger4.log(TAG, msg);
        RemoteLogger.info("mqtt", "trace", msg);
    }

    public final void reportClientIdState(@Nullable String clientId, @Nullable String utdid, boolean available) {
        Map<String, String> bizArgs = new HashMap<>(4);
        // A null client id or utdid is recorded as an empty string in the event arguments.
        bizArgs.put("client_id", clientId != null ? clientId : "");
        bizArgs.put("utdid", utdid != null ? utdid : "");

        StateEvent state = new StateEvent();
        state.setName("mqtt_client_id_state")
                .setResult(available ? "1" : "0")
                .setBizArgs(bizArgs);
        Seer.getTracker().state(state);

        // A valid id is tracked as sent under code 6; an invalid one is reported with error -3019
        // to both the monitor and the error reporter.
        if (available) {
            MqttLogMonitor.trackSent("6");
            ErrorReporter3.reportClientIdValid(clientId);
        } else {
            // 无效的客户端id
            String msg = String.format("invalid clientId: %s", clientId);
            MqttLogMonitor.trackStatus("6", -3019, msg);
            ErrorReporter3.reportError(-3019, msg);
        }
        traceLog("ClientId: " + clientId + ", utdid: " + utdid + ", clientId is available: " + available);
    }
}
