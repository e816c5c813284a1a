/*
 * Callback with no arguments for a successful engine initialisation.
 */
package com.calteno.open.flutter.interfaces;

public interface IEngineInitSuccessCallBack {
    void onEngineInitSuccess();
}
