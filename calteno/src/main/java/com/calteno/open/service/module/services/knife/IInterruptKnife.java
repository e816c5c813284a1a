package com.calteno.open.service.module.services.knife;

/**
 * This is a single veto hook, and it gets no callback after the flow is interrupted.
 */
public interface IInterruptKnife {
    /**
     * 是否打断knife流程
     * @return false 需要走刀；true 不再走刀，停止此事件的继续分发
     */
    boolean shouldInterruptKnife();
}
