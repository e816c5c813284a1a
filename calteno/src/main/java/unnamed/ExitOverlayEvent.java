/*
 * Carries one public boolean, enabled, which stays false until set.
 */
package unnamed;

public class ExitOverlayEvent {
    public boolean enabled;
}
