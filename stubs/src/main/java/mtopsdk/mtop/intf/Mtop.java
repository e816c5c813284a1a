// Stand-in for the MTOP gateway SDK's client instance: the settings kept under an instance id (MtopSetting) and the
// environment whose domain its requests go to; it builds the requests (MtopBuilder) that send them.
package mtopsdk.mtop.intf;

import java.util.Collections;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopRequest;

public class Mtop {
    final String instanceId;
    final String ttid;
    volatile EnvModeEnum envMode = EnvModeEnum.ONLINE;

    private Mtop(String instanceId, String ttid) {
        this.instanceId = instanceId;
        this.ttid = ttid;
    }

    public static Mtop instance(String instanceId, String ttid) {
        return new Mtop(instanceId, ttid);
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        this.envMode = envMode;
        return this;
    }

    public MtopBuilder build(MtopRequest request) {
        return new MtopBuilder(this, request);
    }

    /** What the app has set for this instance, read at each request. */
    Map<String, Object> settings() {
        Map<String, Object> settings = MtopSetting.SETTINGS.get(instanceId);
        return settings != null ? settings : Collections.emptyMap();
    }

    String domain() {
        String key = envMode == EnvModeEnum.ONLINE ? "domain.online" : envMode == EnvModeEnum.PREPARE ? "domain.pre" : "domain.daily";
        return (String) settings().get(key);
    }
}
