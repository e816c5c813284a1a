package com.calteno.open.rts;

import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import unnamed.AppContextHolder;

/**
 * The live production API on this machine: each request's "api" header (the live API path) picks the answer, and the
 * body sent under it is kept.
 */
public class LocalLiveGateway {

    public final Map<String, String> posted = new ConcurrentHashMap<>();

    public LocalLiveGateway(Function<String, String> answerForApi) throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> {
            String api = request.getHttpHeaders().get("api");
            if (api != null && request.getData() != null) {
                posted.put(api, request.getData());
            }
            return answerForApi.apply(api);
        });
    }
}
