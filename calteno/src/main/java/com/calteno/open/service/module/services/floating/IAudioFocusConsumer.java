/*
 * Contract reporting whether an implementer is currently consuming audio focus.
 */
package com.calteno.open.service.module.services.floating;

public interface IAudioFocusConsumer {

    boolean isConsuming();
}
