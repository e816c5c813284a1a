/*
 * Converts follow data between three shapes, WeMediaAuthor entities, WeMediaFollowInfo records and
 * ReportInfo view models, copying id, follow flag, name and type field by field. Entity-to-info
 * conversion checks the id and turns a null name into an empty string, while info-to-entity copies
 * the name unchanged. indexByKey files entities under a key that buildKey makes from type and id.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自媒体信息转换器
 */
public class WeMediaConverter {
    private static transient IpChange $ipChange;

    /**
     * 检查媒体Id是否为空，为空时触发断言
     */
    public static void checkWeMediaId(String wmId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51483")) {
            change.ipc$dispatch("51483", new Object[]{wmId});
            return;
        }
        // TextUtils.isEmpty treats null and "" alike; whether failWith stops the caller depends on
        // AssertUtil, and this method returns nothing either way.
        if (TextUtils.isEmpty(wmId)) {
            AssertUtil.failWith("wemedia_id_null");
        }
    }

    /**
     * 转换为视图模型
     */
    public static ReportInfo toViewModel(WeMediaFollowInfo followInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51485")) {
            return (ReportInfo)change.ipc$dispatch("51485", new Object[]{followInfo});
        }
        ReportInfo reportInfo = new ReportInfo();
        // The id goes into text, the follow flag into enabled, the name into url and the type into
        // code; a null name becomes "".
        reportInfo.text = followInfo.wmId;
        reportInfo.enabled = followInfo.followed;
        reportInfo.url = followInfo.name == null ? "" : followInfo.name;
        reportInfo.code = followInfo.wmType;
        return reportInfo;
    }

    /**
     * 转换为信息
     */
    public static WeMediaFollowInfo toInfo(WeMediaAuthor entity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51486")) {
            return (WeMediaFollowInfo)change.ipc$dispatch("51486", new Object[]{entity});
        }
        WeMediaFollowInfo info = new WeMediaFollowInfo();
        info.wmId = entity.wmId;
        // The id is checked after being copied, so if failWith does not throw, an info with an
        // empty id is still returned.
        checkWeMediaId(info.wmId);
        info.followed = entity.isFollowed;
        info.name = entity.name == null ? "" : entity.name;
        info.wmType = entity.wmType;
        return info;
    }

    /**
     * 组合单个列表
     */
    public static List<WeMediaFollowInfo> toSingleInfoList(WeMediaAuthor entity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51488")) {
            return (List)change.ipc$dispatch("51488", new Object[]{entity});
        }
        // Wraps the single converted info in a new mutable ArrayList of size one.
        WeMediaFollowInfo info = toInfo(entity);
        List<WeMediaFollowInfo> infoList = new ArrayList<WeMediaFollowInfo>();
        infoList.add(info);

        return infoList;
    }

    /**
     * 转换为信息列表
     */
    public static List<WeMediaFollowInfo> toInfoList(List<WeMediaAuthor> entities) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51487")) {
            return (List)change.ipc$dispatch("51487", new Object[]{entities});
        }
        List<WeMediaFollowInfo> infoList = new ArrayList<WeMediaFollowInfo>();
        // A null list throws NullPointerException at the loop; the output keeps input order, and
        // each element goes through the id check in toInfo.
        for (WeMediaAuthor entity : entities) {
            infoList.add(toInfo(entity));
        }

        return infoList;
    }

    /**
     * 转换为数据实体
     */
    public static WeMediaAuthor toEntity(WeMediaFollowInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51489")) {
            return (WeMediaAuthor)change.ipc$dispatch("51489", new Object[]{info});
        }
        WeMediaAuthor entity = new WeMediaAuthor();
        entity.wmId = info.wmId;
        entity.isFollowed = info.followed;
        // The name is copied as is, so toEntity(toInfo(e)) turns a null name into "" rather than
        // null.
        entity.name = info.name;

        entity.wmType = info.wmType;
        return entity;
    }

    /**
     * 转换为Map
     *
     * @return 复合的key为： wmType + wmId
     */
    public static Map<String, WeMediaAuthor> indexByKey(List<WeMediaAuthor> entities) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51490")) {
            return (Map)change.ipc$dispatch("51490", new Object[]{entities});
        }
        Map<String, WeMediaAuthor> indexMap = new HashMap<>();
        // A list that CollectionUtil.isEmpty reports empty gets a new empty map.
        if (CollectionUtil.isEmpty(entities)) {
            return indexMap;
        }
        for (WeMediaAuthor entity : entities) {
            // Entities sharing the same key overwrite each other, so the last one in list order
            // stays.
            indexMap.put(buildKey(entity.wmId, entity.wmType), entity);
        }
        return indexMap;
    }

    public static String buildKey(String wemediaId, int wemediaType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51495")) {
            return (String)change.ipc$dispatch("51495", new Object[]{wemediaId, wemediaType});
        }
        // The int becomes decimal text with the id appended, for example type 2 and id "abc" give
        // "2abc"; a null id gives "2null".
        return wemediaType + wemediaId;
    }
}
