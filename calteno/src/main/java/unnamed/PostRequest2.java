/*
 * Worker that sets its request's method to post and then runs it through the TaskWorker execute
 * path.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class PostRequest2 extends TaskWorker<ReportPayload> {
    public HttpRequestTask request;

    public PostRequest2(@NonNull HttpRequestTask request) {
        super(request);
        this.request = request;
    }

    @NonNull
    public final ReportPayload postRequest() {
        // Set on the shared request object before execute runs.
        this.request.method = "post";
        return this.execute();
    }
}
