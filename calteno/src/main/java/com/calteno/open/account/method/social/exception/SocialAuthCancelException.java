package com.calteno.open.account.method.social.exception;

/** Ends a social sign-in: the user left the third-party sign-in. */
public class SocialAuthCancelException extends Exception {
}
