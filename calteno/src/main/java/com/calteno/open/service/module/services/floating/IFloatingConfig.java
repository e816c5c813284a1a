/*
 * Per-type checks, keyed by FloatingType, for showing or removing a floating window.
 */
package com.calteno.open.service.module.services.floating;

public interface IFloatingConfig {

    boolean canShowFloating(@FloatingType int floatingType);

    boolean needRemove(@FloatingType int floatingType);
}
