package com.calteno.open.uninet.api;

/**
 * Checked exception that declares no fields or constructors of its own.
 */
public class NeedRetryException extends Exception {

}
