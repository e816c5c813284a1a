// Stand-in for the MTOP gateway SDK's handle of an asynchronous API call, through which the call is canceled.
package mtopsdk.mtop.common;

import java.util.concurrent.Future;

public class ApiID {
    public final Future<?> future;

    public ApiID(Future<?> future) {
        this.future = future;
    }

    public boolean cancelApiCall() {
        return future != null && future.cancel(true);
    }
}
