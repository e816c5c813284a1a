// Stand-in for the MTOP gateway SDK's network callback: the answer or failure of an enqueued call.
package mtopsdk.network;

import mtopsdk.network.domain.Response;

public interface NetworkCallback {
    void onFailure(Call call, Exception e);

    void onResponse(Call call, Response response);
}
