package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

/**
 * Writes a video's duration into a design-token label, as mm:ss or, from an hour, hh:mm:ss.
 */
public final class DesignTokenLabelBinder {
    private DesignTokenLabelBinder() {
    }

    /** millis: the duration in milliseconds. */
    public static void bind(@Nullable DesignTokenLabelView label, long millis) {
        if (label != null) {
            label.setText(TimeUtils2.formatElapsedTime(millis));
        }
    }

    /** seconds: the duration in seconds, as a video's length is given. */
    public static void bindDuration(@Nullable DesignTokenLabelView label, long seconds) {
        bind(label, seconds * 1000);
    }
}
