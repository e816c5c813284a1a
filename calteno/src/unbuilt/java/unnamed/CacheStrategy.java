/*
 * Decides, from the response's status code and the cache-control of both response and request,
 * whether a response may be cached, and pairs a request with an optional cached response.
 */
package unnamed;

import javax.annotation.Nullable;

public final class CacheStrategy {

    /**
     * Listed codes such as 200 or 404 pass the status check, and any other code returns false. 302
     * and 307 pass only under the condition below. For example, a 200 response whose request
     * carries no-store still returns false at the final check.
     */
    public static boolean isCacheable(ErrorInfo2 errorInfo2, NetworkRequest networkRequest) {
        switch (errorInfo2.code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
            case 307:
                // Temporary redirects are cacheable only with an explicit expiry or cache directive
                if (errorInfo2.headers.get("Expires") == null
                        && errorInfo2.cacheControl().maxAgeSeconds == -1
                        && !errorInfo2.cacheControl().isPublic
                        && !errorInfo2.cacheControl().isPrivate) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return (errorInfo2.cacheControl().noStore || networkRequest.cacheControl().noStore) ? false : true;
    }

    @Nullable
    public final ErrorInfo2 cacheResponse;

    @Nullable
    public final NetworkRequest networkRequest;

    /**
     * The arguments come in request-then-response order, the reverse of isCacheable.
     */
    public CacheStrategy(NetworkRequest networkRequest2, ErrorInfo2 errorInfo2) {
        this.networkRequest = networkRequest2;
        this.cacheResponse = errorInfo2;
    }
}
