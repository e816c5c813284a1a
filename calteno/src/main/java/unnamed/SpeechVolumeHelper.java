package unnamed;

/**
 * Turns the recognizer's audio level (0-100) into the wave view's value (0-1), which the view
 * turns into its scale (0 draws the resting wave).
 */
public class SpeechVolumeHelper {
    private float volume;

    public void init() {
        volume = 0f;
    }

    public void setVolume(float level) {
        volume = Math.max(0f, Math.min(level, 100f)) / 100f;
    }

    public float getVolume() {
        return volume;
    }
}
