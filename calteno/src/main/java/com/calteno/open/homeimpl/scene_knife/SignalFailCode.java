/*
 * Failure codes, as strings, reported when a scene signal fails to run.
 */
package com.calteno.open.homeimpl.scene_knife;

/**
 * 场景刀信号执行失败码
 */
public interface SignalFailCode {

    String SILENCE_EXECUTE_IN_FOREGROUND_FAIL_CODE = "9002"; // 前台执行静默信号失败码

    String DATA_VALIDATION_FAIL_CODE = "1"; // 数据校验异常
}
