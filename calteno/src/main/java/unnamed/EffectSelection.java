/*
 * Builds a Gson-serializable record of an effect chosen in a live room. It copies fields from an
 * EffectInfoBean into a nested EffectData whose JSON keys are fixed by the SerializedName
 * annotations. fromEffectInfo is the only way to get a filled EffectData, because its constructor
 * is private to the enclosing class.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.live.bean.EffectInfoBean;

public class EffectSelection {

    @SerializedName("liveRoomNumber")
    public String liveRoomNumber;

    @SerializedName("effect")
    public EffectData effect;

    @SerializedName("source")
    public int source;

    private static transient IpChange $ipChange;

    /**
     * Renames as it copies: icon becomes icon_url, md5 becomes sign and type becomes
     * resource_type, while id, name and urlSign keep their meaning. The room id and source pass
     * through unchanged.
     */
    public static EffectSelection fromEffectInfo(@NonNull String roomId, @NonNull EffectInfoBean effectInfo, int source) {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this method key, the boxed arguments go to it
        // and its result is returned instead of running the body.
        if (AndroidInstantRuntime.support(ipChange,"40629")) {
            return (EffectSelection) ipChange.ipc$dispatch("40629", new Object[]{roomId, effectInfo, Integer.valueOf(source)});
        }
        EffectSelection effectSelection = new EffectSelection();
        effectSelection.liveRoomNumber = roomId;
        effectSelection.effect = new EffectData();
        effectSelection.effect.id = effectInfo.id;
        effectSelection.effect.name = effectInfo.name;
        effectSelection.effect.icon_url = effectInfo.icon;
        effectSelection.effect.sign = effectInfo.md5;
        effectSelection.effect.resource_type = effectInfo.type;
        effectSelection.effect.url_sign = effectInfo.urlSign;
        effectSelection.source = source;
        return effectSelection;
    }

    public static class EffectData {
        @SerializedName("url_sign")
        public String url_sign;

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("icon_url")
        public String icon_url;

        @SerializedName("sign")
        public String sign;

        @SerializedName("resource_type")
        public int resource_type;

        private EffectData() {
        }
    }
}
