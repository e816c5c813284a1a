/*
 * Static helpers that build paths under the app's cache directory and assemble a default icon
 * configuration. Every method first offers the call to $ipChange and runs its own body only when
 * that isn't supported. getCacheFilePath depends on getCacheDirPath.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheUtils {
    private static transient IpChange $ipChange;

    private CacheUtils() {
    }

    public static String getCacheFilePath(Context context, String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41218")) {
            return (String) change.ipc$dispatch("41218", new Object[]{context, url});
        }
        String cacheDirPath = getCacheDirPath(context);
        // The directory path, url and separator are passed to StringUtils3.concat in that order.
        return StringUtils3.concat(cacheDirPath, url, File.separator);
    }

    public static String getCacheDirPath(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41223")) {
            return (String) change.ipc$dispatch("41223", new Object[]{context});
        }
        // With a null context the directory is "", and getCacheFilePath then builds its path from
        // "".
        if(context==null)return "";
        String cacheDir = context.getCacheDir().getPath();
        File dir  = new File(cacheDir);
        // The result ends in a separator and points to a "doLike" folder inside the context's
        // cache directory.
        return StringUtils3.concat(dir.getAbsolutePath(), File.separator, "doLike", File.separator);
    }

    /**
     * 本地读取配置，默认显示1个动态图标
     */
    public static Map<String, Object> getIconConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41227")) {
            return (Map) change.ipc$dispatch("41227", new Object[0]);
        }
        List<Object> iconList = new ArrayList<>();
        // Capacity 3 fits the three keys put below.
        Map<String, Object> configMap = new HashMap<>(3);


        Object defaultIcon = ResourceUtils.getDrawable(EmotionResIds.dynamic_icon_1);
        iconList.add(defaultIcon);

        // The list starts with one icon and is cut to the configured size if that is smaller. A
        // count of 0 gives an empty list, and a count of 1 or more keeps the single icon.
        int count = LiveRoomLikeConfigLoader.load().getDynamicListSize();
        if(count<iconList.size()){
            iconList = iconList.subList(0,count);
        }

        //动态图标列表
        configMap.put("dynamic_icon_list",iconList);

        //点赞背景
        Object defaultBackIcon = ResourceUtils.getDrawable(EmotionResIds.like_background_icon);
        configMap.put("like_background_icon", defaultBackIcon);

        //点赞图标
        Object defaultLikeIcon = ResourceUtils.getDrawable(EmotionResIds.like_icon);
        configMap.put("like_icon", defaultLikeIcon);

        return configMap;
    }


}
