package unnamed;

/**
 * Builds the transaction id of a WeChat request: the message type followed by the current time,
 * so that each request can be told apart in the reply.
 */
public class TransactionUtils {
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
