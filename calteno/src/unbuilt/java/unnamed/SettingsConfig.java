package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.eason.JsonField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class SettingsConfig {
    private static transient IpChange $ipChange;

    @JsonField(name = "setting_page_url")
    @Nullable
    public Map<String, String> setting_page_url;

    /**
     * Keeps 10 unless something overwrites the field.
     */
    @JsonField(name = "sync_interval")
    public int sync_interval = 10;

    @NonNull
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28056")) {
            return (String) ipChange.ipc$dispatch("28056",new Object[]{this});}
        // Any Throwable from JSON serialization falls back to the default Object string, so
        // toString does not throw from this path.
        try {
            return JsonUtils.toJsonString(this);
        } catch (Throwable e) {
            // ignored
        }
        return super.toString();
    }
}
