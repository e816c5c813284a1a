/*
 * JSON bean, with fastjson field names, holding a user id and a query flag that defaults to "0".
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class UserQueryBean {

    @JSONField(name = "queryFlag")
    public String queryFlag = "0";


    /**
     * 用户id
     */
    @JSONField(name = "userId")
    public long userId;
}
