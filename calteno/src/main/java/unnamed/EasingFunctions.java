package unnamed;

public final class EasingFunctions {
    /**
     * @param t current time
     * @param b start value
     * @param c change in value
     * @param d duration
     * @return float
     */
    public static float easeInOutCubic(float t, float b, float c, float d) {
        // t is measured in half-durations. The first half speeds up and the second slows down; t =
        // d/2 gives b + c/2. d must not be 0.
        if ((t /= d / 2) < 1) {
            return c / 2 * t * t * t + b;
        }
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

    public static float easeOutCubic(float t, float b, float c, float d) {
        // t = 0 gives b and t = d gives b + c.
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }
}
