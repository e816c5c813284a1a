package unnamed;

/**
 * Reports the speech engine's milestones (init result, dialog start, completion, errors) to the
 * remote log.
 */
public class SpeechTelemetry {
    private SpeechTelemetry() {
    }

    public static void reportInitResult(String code) {
        SpeechLogger.logRemote("speech init result: " + code);
    }

    public static void reportDialogStart() {
        SpeechLogger.logRemote("speech dialog start");
    }

    public static void reportCompleted() {
        SpeechLogger.logRemote("speech completed");
    }

    public static void reportError(String code) {
        SpeechLogger.logRemote("speech error: " + code);
    }
}
