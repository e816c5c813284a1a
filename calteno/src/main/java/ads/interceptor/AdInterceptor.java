/*
 * Holds the listener an ad interceptor reports to: a response string, or an error code and
 * message.
 */
package ads.interceptor;

public class AdInterceptor {

    public interface InterceptorListener {
        void onInterceptorAdLoaded(String response);

        void onInterceptorAdLoadFail(int errorCode, String msg);
    }
}
