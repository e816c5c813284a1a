/*
 * Mutable report holder that, by default, is not yet handled, is enabled and has no payload.
 */
package unnamed;

public final class ReportState {
    public boolean handled = false;
    public boolean enabled = true;
    public ReportPayload payload = null;
}
