/*
 * Stand-in for the UtoVR player SDK's UVReaderType (com.utovr.player, not served by any registry here): how the
 * picture is laid out for the eyes.
 */
package com.utovr.player;

public enum UVReaderType {
    UVREADER_TYPE_NORMAL, UVREADER_TYPE_DUAL
}
