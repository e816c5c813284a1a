package unnamed;

/**
 * One slow main-thread message: the text after "to ", the target in brackets, the callback after them, and its two
 * durations.
 */
public final class PerformanceMessage {
    public String colonPart;
    public String bracketPart;
    public String tailPart;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        return "PerformanceMessage{target=" + bracketPart + ", handler=" + colonPart + ", callback=" + tailPart
                + ", wall=" + startTime + ", cpu=" + endTime + "}";
    }
}
