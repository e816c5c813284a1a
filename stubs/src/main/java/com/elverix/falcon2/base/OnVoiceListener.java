/*
 * Stand-in for the falcon effect engine's OnVoiceListener (com.elverix.falcon2, a native effect engine no
 * registry serves).
 */
package com.elverix.falcon2.base;

public interface OnVoiceListener {
}
