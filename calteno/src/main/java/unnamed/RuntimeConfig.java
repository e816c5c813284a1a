/*
 * Loads string settings for this app from a JSON document into one static instance: init reads an
 * asset named by alias, or else a file named by name, and keeps only the map under the app's
 * package name. getInstance and the getters then read that map, and release clears the instance so
 * init can run again.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;
import java.util.Properties;

public class RuntimeConfig {
    public static RuntimeConfig instance = null;
    public Properties properties = new Properties();

    public RuntimeConfig(ValidatedName argument) {
        DebugAsserts.assertTrue(argument != null);
        // The text must look like {"<package name>": {"DEV_MODE": "true"}}; a missing or empty
        // text leaves properties empty, so every getter returns its default.
        String content = resolveConfigJson(argument);
        if (CommonUtils2.isNotEmpty(content)) {
            Map<String, Map<String, String>> dict = null;
            try {
                dict = JSON.parseObject(content, new TypeReference<Map<String, Map<String, String>>>() {
                });
            } catch (JSONException e) {
                TraceLog2.error(getLogTag(), "parse failed: " + e.toString());
            }
            if (dict != null) {
                // Only the entry keyed by this app's package name is kept; maps for other packages
                // are ignored.
                Map<String, String> selfDict = dict.get(AppEnv.getAppContext().getPackageName());
                if (selfDict == null) {
                    TraceLog2.warn(getLogTag(), "didn't contain cfg for: " + AppEnv.getAppContext().getPackageName());
                } else {
                    this.properties.putAll(selfDict);
                }
            }
        }
        if (!this.properties.isEmpty()) {
            TraceLog2.info(getLogTag(), "cfg: " + JSON.toJSONString(this.properties, SerializerFeature.PrettyFormat));
        }
    }

    public static void init(ValidatedName argument) {
        // A second init without a release in between trips this assertion.
        DebugAsserts.assertTrue(instance == null);
        instance = new RuntimeConfig(argument);
    }

    public static void release() {
        RuntimeConfig stub = instance;
        if (stub != null) {
            // The field is cleared before onRelease runs, so isInitialized already reports false
            // during it.
            instance = null;
            stub.onRelease();
        }
    }

    public static RuntimeConfig getInstance() {
        DebugAsserts.assertTrue(instance != null);
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (this.properties.containsKey(key)) {
            // Present keys are parsed with Boolean.parseBoolean, so "TRUE" gives true, but "1" or
            // "yes" give false rather than the default.
            return Boolean.parseBoolean(this.properties.getProperty(key));
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(key));
        DebugAsserts.assertTrue(defaultValue != null);
        return this.properties.getProperty(key, defaultValue);
    }

    public boolean isDevMode() {
        return getBoolean("DEV_MODE", false);
    }

    @Nullable
    public final String resolveConfigJson(ValidatedName validatedName) {
        DebugAsserts.assertTrue(validatedName != null);
        String result = null;
        if (CommonUtils2.isNotEmpty(validatedName.alias)) {
            result = CommonUtils2.readAssetText(AppEnv.getAppContext(), validatedName.alias);
            if (CommonUtils2.isNotEmpty(result)) {
                return result;
            }
        }
        if (CommonUtils2.isNotEmpty(validatedName.name)) {
            result = CommonUtils2.readFileText(AppEnv.getAppContext(), validatedName.name);
            // The file text is returned even when empty; the constructor's own isNotEmpty check
            // treats that like having no config.
            CommonUtils2.isNotEmpty(result);
        }
        return result;
    }

    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }

    public final void onRelease() {
    }
}
