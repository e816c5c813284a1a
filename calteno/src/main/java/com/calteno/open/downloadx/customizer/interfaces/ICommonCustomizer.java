/*
 * Supplies the logging switches: whether to print logs, whether to save them, and to which
 * directory.
 */
package com.calteno.open.downloadx.customizer.interfaces;

public interface ICommonCustomizer {

    boolean isPrintLog();

    boolean isSaveLog();

    String savedLogPathDir();


}
