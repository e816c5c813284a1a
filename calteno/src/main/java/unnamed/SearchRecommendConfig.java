/*
 * Search recommendation settings read by fastjson, where fields keep their initial values when a
 * key is absent. Switches are the strings "0" or "1": the main switch is off, suggestion and
 * middle request are on, and cacheInterval defaults to 5 * 60 * 1000.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 搜索推荐配置
 *
 */

public class SearchRecommendConfig {
    /**
     * 是否开启
     */
    @JSONField(name = "enable")
    public String enable = "0";
    /**
     * 是否开启输入联想搜索
     */
    @JSONField(name = "suggestion_online")
    public String suggestEnable = "1";
    /**
     * 请求缓存周期
     */
    @JSONField(name = "search_recommod_cache_interval")
    public int cacheInterval = 5 * 60 * 1000;

    @JSONField(name = "middle_request_enable")
    public String middleRequestEnable = "1";

    @Override
    public String toString() {
        return "enable = " + enable + " suggestEnable = " + suggestEnable + "cacheInterval = " + cacheInterval + " middleRequestEnable = " + middleRequestEnable;
    }
}
