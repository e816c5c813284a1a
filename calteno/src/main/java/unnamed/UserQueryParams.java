/*
 * Holds user query parameters, serialized by fastjson under the names userId and queryFlag;
 * queryFlag starts as "0".
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户查询的 query params
 */
public class UserQueryParams {
    @JSONField(name = "userId")
    public long userId;

    @JSONField(name = "queryFlag")
    public String queryFlag = "0";
}
