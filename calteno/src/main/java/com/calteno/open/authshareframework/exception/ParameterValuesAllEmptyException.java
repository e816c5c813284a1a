/*
 * IllegalArgumentException subtype whose fixed message says every parameter value is empty.
 */
package com.calteno.open.authshareframework.exception;

public class ParameterValuesAllEmptyException extends IllegalArgumentException {

    public ParameterValuesAllEmptyException() {
        super("Parameter values are all empty");
    }
}
