/*
 * A result code with a name and flags for whether to continue, restart, delete or auto-continue.
 */
package com.calteno.open.downloadx.interfaces;

public interface IDLCode {

    String getCodeName();

    boolean shouldContinue();

    boolean shouldRestart();

    boolean shouldDelete();

    boolean shouldAutoContinue();

}
