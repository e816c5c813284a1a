package unnamed;

/**
 * Outcome of a trace-log upload, handed to ITraceUploadCallback.onSuccess.
 */
public final class TraceUploadResult {
}
