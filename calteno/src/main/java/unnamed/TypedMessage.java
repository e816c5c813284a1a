/*
 * Holds a message type and its matching number, which fastjson maps to the JSON keys msgType and
 * number.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TypedMessage {

    /**
     * 消息类型
     */
    @JSONField(name = "msgType")
    public int msgType;

    /**
     * msgType对应的值
     */
    @JSONField(name = "number")
    public int number;

    public TypedMessage() {
    }

}
