/*
 * Generic callback: a result string, or an error code and message.
 */
package ads.loader;

public interface AdResultListener {
    void onSuccess(String result);

    void onError(int errorCode, String errorMsg);
}
