package com.calteno.open.launcher.safety.simulator.checker

import android.content.Context
import com.calteno.open.launcher.safety.simulator.CheckResult

/**
 * 模拟器检测器接口
 */
interface ISimulatorChecker {
    
    /**
     * 检测是否为模拟器
     * @param context Context
     * @return CheckResult 检测结果
     */
    fun check(context: Context): CheckResult
    
    /**
     * 获取检测器名称
     * @return String
     */
    fun getCheckerName(): String
    
    companion object {
        /**
         * Shared log module tag for every checker implementation.
         */
        const val LOG_MODULE = "SimulatorChecker"
    }
}
