package com.calteno.open.account.method.social.exception;

/** Ends a social sign-in: the third-party sign-in failed. */
public class SocialAuthFailException extends Exception {
}
