/*
 * Defines a state machine state: entry and exit hooks, a name, and message handling that returns
 * HANDLED or NOT_HANDLED.
 */
package com.calteno.open.framework.statemachine;

import android.os.Message;

public interface IState {
    boolean NOT_HANDLED = false;
    boolean HANDLED = true;

    void enter();

    void exit();

    boolean processMessage(Message msg);

    String getName();
}
