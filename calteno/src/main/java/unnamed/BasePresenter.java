/*
 * Empty abstract base, generic over any AudioComponent subtype; declares no members.
 */
package unnamed;

import player.audio.AudioComponent;

public abstract class BasePresenter<P extends AudioComponent> {
}
