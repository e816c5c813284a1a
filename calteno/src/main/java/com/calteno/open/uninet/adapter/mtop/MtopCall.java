/*
 * Wraps the ApiID of an asynchronous mtop request so a caller can cancel it, with the adapter that
 * sent it kept alongside.
 */
package com.calteno.open.uninet.adapter.mtop;

import com.calteno.open.uninet.api.rpc.Call;

import mtopsdk.mtop.common.ApiID;

public class MtopCall implements Call {

    public final ApiID apiId;
    public final MtopAdapter adapter;

    public MtopCall(MtopAdapter adapter, ApiID apiId) {
        this.adapter = adapter;
        this.apiId = apiId;
    }

    @Override
    public void cancel() {
        apiId.cancelApiCall();
    }
}
