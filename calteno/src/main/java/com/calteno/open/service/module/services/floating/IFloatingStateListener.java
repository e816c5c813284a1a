/*
 * Callbacks fired on show and exit, each given the floating window's FloatingType.
 */
package com.calteno.open.service.module.services.floating;

public interface IFloatingStateListener {

    void onShow(@FloatingType int floatingType);

    void onExit(@FloatingType int floatingType);
}
