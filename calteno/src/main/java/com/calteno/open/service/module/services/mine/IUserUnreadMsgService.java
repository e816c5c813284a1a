package com.calteno.open.service.module.services.mine;

import java.util.List;

import unnamed.TypedMessage;

/**
 * type is varargs, so several types can be passed in one call. Passing none gives an empty array.
 */
public interface IUserUnreadMsgService {

    /**
     * @param msg 需要验证的消息
     * @return 返回 true  表示消息正确，即依赖的开关开启
     * 返回 false 表示消息错误，即依赖的开关 没检查到 或者 没开启
     */
    boolean verifyMsgDependsAguaConfig(List<TypedMessage> msg);

    /**
     * 过滤信息，获取对应type的信息
     * @param msg   需要过滤的消息
     * @param type  需要保留的消息类型，多个直接在后面加
     * @return  返回过滤后的消息
     */
    List<TypedMessage> filterMsgByType(List<TypedMessage> msg, int... type);
}
