/*
 * Enumerates four launch-mode constants named after Android's activity launch modes.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager.ocnfigura;

public enum LaunchMode {
    standard,

    singleTop,

    singleTask,

    singleInstance

}
