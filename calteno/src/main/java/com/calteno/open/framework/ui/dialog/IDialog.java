/*
 * Contract for objects that can be closed through one close() call.
 */
package com.calteno.open.framework.ui.dialog;

public interface IDialog {
    void close();
}
