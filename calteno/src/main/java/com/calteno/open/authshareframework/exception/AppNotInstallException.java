/*
 * Checked exception with a fixed message, thrown by WeChatAuthPlugin when WeChat is missing.
 */
package com.calteno.open.authshareframework.exception;

public class AppNotInstallException extends Exception {

    public AppNotInstallException() {
        super("App is not installed");
    }

}
