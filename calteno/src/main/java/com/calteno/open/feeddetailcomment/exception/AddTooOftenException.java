/*
 * Checked throwable type that extends Throwable directly and adds no fields.
 */
package com.calteno.open.feeddetailcomment.exception;

public class AddTooOftenException extends Throwable {
}
