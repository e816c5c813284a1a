package com.calteno.open.account.method.social.exception;

/** Ends a social sign-in: WeChat sign-in was asked for with no WeChat installed. */
public class WechatNotInstallException extends Exception {
}
