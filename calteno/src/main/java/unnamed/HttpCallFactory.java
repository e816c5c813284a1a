/*
 * Creates network calls: each Request is wrapped in an OkHttpCall bound to the common client from
 * HttpClientHelper.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.http.HttpClientHelper;

import mtopsdk.network.Call;
import mtopsdk.network.domain.Request;

public class HttpCallFactory implements Call.Factory {
    private static transient IpChange $ipChange;

    @Override
    public Call newCall(Request request) {
        IpChange ipChange = $ipChange;
        // When the IpChange hook supports this method id, it builds the call and the body below is
        // skipped.
        if (AndroidInstantRuntime.support(ipChange, "10958")) {
            return (Call) ipChange.ipc$dispatch("10958", new Object[]{this, request});
        }
        return new OkHttpCall(HttpClientHelper.getCommonClient(), request);
    }
}
