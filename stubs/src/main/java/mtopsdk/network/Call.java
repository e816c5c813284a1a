// Stand-in for the MTOP gateway SDK's network call: the seam through which the app plugs its own HTTP client in.
package mtopsdk.network;

import mtopsdk.network.domain.Request;
import mtopsdk.network.domain.Response;

public interface Call {
    Request request();

    Response execute() throws Exception;

    void enqueue(NetworkCallback callback);

    void cancel();

    interface Factory {
        Call newCall(Request request);
    }
}
