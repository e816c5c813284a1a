package com.calteno.open.theme.error;

/** Thrown when a skin cannot be loaded: a missing theme file, unreadable resources, an empty list. */
public class ThemeException extends Exception {

    public ThemeException(String message) {
        super(message);
    }
}
