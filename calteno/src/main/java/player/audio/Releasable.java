/*
 * Declares a single no-argument onVolumeChanged callback.
 */
package player.audio;

public interface Releasable {
	void onVolumeChanged();
}
