package com.melsatra.insta360.arutils.exception;

import com.melsatra.insta360.arutils.source.ISource;

/** A source that could not be read (101 no file, 102 not decoded, 103 unknown kind). */
public class SourceException extends Exception {
    public SourceException(int code, ISource source) {
        super("source error " + code + ": " + source);
    }
}
