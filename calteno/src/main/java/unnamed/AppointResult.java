package unnamed;

/**
 * The outcome of a live programme appointment request: the programme's id and the result type
 * (1 appointed, 2 appointment removed, any other value is the server's failure code).
 */
public class AppointResult {
    public final long programId;
    public final int appointType;

    public AppointResult(long programId, int appointType) {
        this.programId = programId;
        this.appointType = appointType;
    }
}
