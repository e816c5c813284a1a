/*
 * Stand-in for the falcon effect engine's voice listener that does nothing (com.elverix.falcon2, a native effect engine no
 * registry serves).
 */
package com.elverix.falcon2.media;

import com.elverix.falcon2.base.OnVoiceListener;

public class EmptyVoiceListener implements OnVoiceListener {
}
