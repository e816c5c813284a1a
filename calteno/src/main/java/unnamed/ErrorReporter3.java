package unnamed;

import java.util.Arrays;

/**
 * Logs the MQTT layer's events and errors: connection, subscription, trace and discarded messages.
 */
public class ErrorReporter3 {
    private static final String TAG = "MqttReporter";

    public static void log(String topic, String message) {
        Logger4.debug(TAG, topic + ": " + message);
    }

    public static void logDebug(String tag, String message) {
        Logger4.debug(tag, message);
    }

    public static void logError(String tag, String message) {
        Logger4.error(tag, message);
    }

    public static void report(String event, String message) {
        Logger4.debug(TAG, event + ": " + message);
    }

    public static void reportError(int code, String message) {
        Logger4.error(TAG, "error " + code + ": " + message);
    }

    public static void reportError(String scene, String message, Throwable exception) {
        Logger4.error(TAG, scene + ": " + message, exception);
    }

    public static void reportClientIdValid(String clientId) {
        report("clientId", clientId);
    }

    public static void reportConnectSuccess() {
        report("connect", "success");
    }

    public static void reportConnectFailure(int code, String message) {
        reportError(code, "connect failure, " + message);
    }

    public static void reportConnectComplete(boolean reconnect, String serverURI) {
        report("connectComplete", "reconnect=" + reconnect + " server=" + serverURI);
    }

    public static void reportConnectionLost(String message) {
        report("connectionLost", message);
    }

    public static void reportDisconnectSuccess() {
        report("disconnect", "success");
    }

    public static void reportDisconnectFailure(int code, String message) {
        reportError(code, "disconnect failure, " + message);
    }

    public static void reportSubscribeSuccess(String[] topics) {
        report("subscribe", Arrays.toString(topics));
    }

    public static void reportSubscribeFailure(String[] topics, int code, String message) {
        reportError(code, "subscribe failure " + Arrays.toString(topics) + ", " + message);
    }

    public static void reportUnsubscribeSuccess(String[] topics) {
        report("unsubscribe", Arrays.toString(topics));
    }

    public static void reportUnsubscribeFailure(String[] topics, int code, String message) {
        reportError(code, "unsubscribe failure " + Arrays.toString(topics) + ", " + message);
    }

    public static void reportEmptyTopics(String[] topics, String message) {
        report("emptyTopics", message + " " + Arrays.toString(topics));
    }

    public static void reportTraceError(String tag, String message) {
        Logger4.error(tag, message);
    }

    public static void reportTraceException(String tag, String message, Exception exception) {
        Logger4.error(tag, message, exception);
    }

    public static void reportDiscard(Object lastMessage, Object message) {
        report("discard", "last=" + lastMessage + " message=" + message);
    }
}
