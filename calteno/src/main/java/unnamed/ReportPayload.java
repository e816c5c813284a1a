package unnamed;

/**
 * The answer to one upload: whether the server took it, its HTTP status (0 when nothing was sent) and its body.
 */
public final class ReportPayload {
    public boolean success;
    public int code;
    public String body;

    /** 0 when the upload went through, else the status, or -1 when no answer came. */
    public int getErrorCode() {
        return success ? 0 : (code == 0 ? -1 : code);
    }
}
