/*
 * Route group name shared by the paas plugins' @Route annotations.
 */
package com.calteno.open.support.plugin.paas;

public interface Constants {

    String GROUP = "supportPluginPaas";
}
