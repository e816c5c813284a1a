/*
 * Resolves the video definition code. The user's stored preference wins; otherwise the default
 * entry from a JSON list in the agua "userInfoNameSpace" config is used; otherwise "0".
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.framework.agua.IAguaManager;

import java.util.ArrayList;
import java.util.List;

public class VideoDefinition2 {

    /**
     * 从agua中获取默认的清晰度Code
     */
    public static String getDefaultDefinitionCode() {

        // Stays "0" when the manager is null, the config is empty, parsing yields null, or no
        // entry is marked default.
        String definitionCode = "0";
        IAguaManager agua = AguaManagerImpl.getInstance();
        if (agua != null) {
            String definitionConfig = AguaManagerImpl.getInstance().getDictValue("userInfoNameSpace", "videoDefinitionConfig", "");
            if (TextUtils.isEmpty(definitionConfig)) {
                return definitionCode;
            }

            List<DefinitionConfig> configs = JsonUtils.fromJson(definitionConfig, new TypeToken<ArrayList<DefinitionConfig>>() {
            }.getType());
            if (configs != null) {
                // The first non-null entry with is_default true wins. Example: entries sd (not
                // default) then hd (default) yield "hd". A default entry lacking definition_code
                // yields null.
                for (DefinitionConfig config : configs) {
                    if (config != null && config.isDefault) {
                        definitionCode = config.definitionCode;
                        break;
                    }
                }
            }
        }
        return definitionCode;
    }

    /**
     * 优先获取用户设置的清晰度，没有时则取agua默认清晰度
     *
     * @return 视频清晰度code
     */
    public static String getDefinitionPreference() {
        // The agua default is parsed on every call, even when a stored preference exists.
        return FlagStore.getString("video_definition_preference", getDefaultDefinitionCode());

    }

    public static class DefinitionConfig {
        @SerializedName("show_name")
        public String showName;
        @SerializedName("is_default")
        public boolean isDefault;
        @SerializedName("definition_code")
        public String definitionCode;
    }

}
