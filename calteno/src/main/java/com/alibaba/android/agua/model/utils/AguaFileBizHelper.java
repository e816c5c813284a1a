/*
 * Builds the file-system paths, file names and lookup keys the config and resource code uses.
 * Roots are <filesDir>/agua and the per-identity base paths from AguaTokenHolder.IdentityToken.
 * CDN file names are Base64-encoded so any path becomes a single segment. getResourcesPath scans a
 * directory tree into a map keyed like getResourceKey. getRootPath reads the Context from AguaEnv,
 * so it and the paths built on it need that environment set up first.
 */
package com.alibaba.android.agua.model.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.model.AguaTokenHolder;
import com.alibaba.android.agua.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AguaFileBizHelper {
    /**
     * Shared-preference keys. Changing any of these strings leaves values saved under the old key
     * unreachable.
     */
    public static final String SP_KEY_LAST_UPDATED_TIME = "6962F9423984D8D814A1AED1A709F829";
    public static final String SP_KEY_UPDATE_INTERVAL = "E969D0BF51EF2C5355B495C1B9AFF62E";
    public static final String SP_KEY_NEED_EXTRACT_HARDCODE = "CAFB359ECEB14447EE4C1FC11BFE7180";
    public static final String SP_KEY_CURRENT_VALID_VERSION = "113B5220856514B3505AD7B0CF3B62AE";

    /**
     * Names of the built-in config and resource archive.
     */
    public static final String HARDCODE_ASSERT_CONFIG_NAME = "hardcode_config.json";
    public static final String HARDCODE_ASSERT_RESOURCES_NAME = "hardcode_resources.zip";

    /**
     * Per-user and shared config files are <base path><sceneId>.config. The CDN name is the same
     * bare file name, without a directory.
     */
    public static String getUserRemoteConfigFile(String sceneId) {
        return AguaTokenHolder.IdentityToken.USER.basePath() + getRemoteConfigFileName(sceneId);
    }

    @SuppressWarnings("WeakerAccess")
    public static String getCommonRemoteConfigFile(String sceneId) {
        return AguaTokenHolder.IdentityToken.COMMON.basePath() + getRemoteConfigFileName(sceneId);
    }

    public static String getConfigCdnName(String sceneId) {
        return getRemoteConfigFileName(sceneId);
    }

    /**
     * Joins scene and id with a backtick, e.g. "home" and "logo" give "home`logo".
     * getResourcesPath builds its keys the same way, so the two must stay in step.
     */
    public static String getResourceKey(String sceneId, String id) {
        return sceneId + "`" + id;
    }

    /**
     * CDN layout is <identity base path>cdn/<sceneId>/<encoded name>; each overload adds one level
     * on top of the previous one.
     */
    public static String getCdnPath(int identify) {
        return AguaTokenHolder.IdentityToken.getBasePath(identify) + "cdn" + File.separator;
    }

    public static String getCdnPath(int identify, String sceneId) {
        return getCdnPath(identify) + sceneId + File.separator;
    }

    public static String getCdnPath(int identify, String sceneId, String name) {
        return getCdnPath(identify, sceneId) + getCdnFilePathName(name);
    }

    /**
     * The encoded name is used for both a directory and the file inside it:
     * <base>temp/cdn/<sceneId>/<enc>/<enc>.
     */
    public static String getCdnTempFile(int identity, String sceneId, String path) {
        String filename = getCdnFilePathName(path);
        return getCdnTempPath(identity, sceneId) + filename + File.separator + filename;
    }

    public static String getCdnTempPath(int identify, String sceneId) {
        return AguaTokenHolder.IdentityToken.getBasePath(identify) + "temp" + File.separator + "cdn" + File.separator
                + sceneId + File.separator;
    }

    public static String getCdnTempPath(int identify, String sceneId, String filename) {
        return getCdnTempPath(identify, sceneId) + getCdnFilePathName(filename);
    }

    /**
     * Unlike the hardcode paths, this one has no trailing separator.
     */
    public static String getConfigCdnPath() {
        return getRootPath() + File.separator + "config";
    }

    /**
     * Base64 without line breaks of the path's bytes in the default charset, with '/' turned into
     * '_' so the result stays one path segment; '+' and '=' are kept. For example, "ab" encodes to
     * "YWI=".
     */
    public static String getCdnFilePathName(String path) {
        return Base64.encodeToString(StringUtil.getNotNullString(path).getBytes(), Base64.NO_WRAP).replace('/', '_');
    }

    /**
     * Walks exactly two levels. Each entry under path counts as a hash directory, and each file
     * inside it maps getResourceKey(dirName, fileName) to its absolute path. listFiles returns
     * null for a missing or non-directory entry, so such entries are skipped, and anything deeper
     * is not visited.
     */
    public static Map<String, String> getResourcesPath(String path) {
        File rootPath = new File(StringUtil.getNotNullString(path));
        File[] hashesPath = rootPath.listFiles();
        // 100 is only an initial capacity; the map grows as needed.
        Map<String, String> paths = new HashMap<>(100);

        if (hashesPath != null && hashesPath.length > 0) {
            for(File hashPath : hashesPath) {
                File[] files = hashPath.listFiles();
                if (files != null && files.length > 0) {
                    for (File targetFile : files) {
                        String fileName = targetFile.getName();
                        paths.put(AguaFileBizHelper.getResourceKey(hashPath.getName(), fileName),
                                targetFile.getAbsolutePath());
                    }
                }
            }
        }

        return paths;
    }

    /**
     * 远程配置，存于内部资源目录的名字
     */
    public static String getRemoteConfigFileName(String sceneId) {
        return sceneId + ".config";
    }

    /**
     * 内置配置的文件名
     */
    public static String getHardcodeConfigFileName() {
        return "hardcode.config";
    }

    /**
     * <filesDir>/agua; getContext must be non-null by the time this runs.
     */
    public static String getRootPath() {
        Context context = AguaEnv.getInstance().getContext();
        return context.getFilesDir().getPath() + File.separator + "agua";
    }

    public static String getHardcodePath() {
        return getRootPath() + File.separator + "hardcode" + File.separator;
    }

    public static String getHardcodeTempPath() {
        return getRootPath() + File.separator + "temp" + File.separator + "hardcode" + File.separator;
    }

    public static String getHardcodeConfigPath() {
        return getHardcodePath() + getHardcodeConfigFileName();
    }

    /**
     * Uses "common" when the configured user id is null or empty, otherwise the id itself.
     */
    private static String getUser() {
        AguaConfig config = AguaEnv.getInstance().getAguaConfig();
        if (TextUtils.isEmpty(config.getUserId())) {
            return "common";
        } else {
            return config.getUserId();
        }
    }
}
