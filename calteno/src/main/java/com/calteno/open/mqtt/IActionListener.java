package com.calteno.open.mqtt;

import java.util.Map;

public interface IActionListener {

    /**
     * Key in extras under which onResult may carry an error message.
     */
    String KEY_ERROR_MESSAGE = "key_error_message";

    /**
     * 回调结果
     *
     * @param result 结果码
     * @param extras 相关字段
     */
    void onResult(int result, Map<String, Object> extras, Object... args);

}
