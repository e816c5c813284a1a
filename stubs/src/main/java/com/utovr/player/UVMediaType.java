/*
 * Stand-in for the UtoVR player SDK's UVMediaType (com.utovr.player, not served by any registry here).
 */
package com.utovr.player;

public enum UVMediaType {
    UVMEDIA_TYPE_MP4, UVMEDIA_TYPE_M3U8
}
