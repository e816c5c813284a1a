package com.calteno.open.framework.network.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opens a connection to a host before the first real request needs it: a HEAD request is sent
 * with the client, so its pool keeps the connection, and the listener hears whether it was made.
 */
public class PreConnectHelper {
    public static void preConnect(OkHttpClient client, String url, ConnectListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).head().build();
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.onConnectFailed();
            }
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (listener != null) {
                    listener.onConnectSucc();
                }
            }
        });
    }

    public interface ConnectListener {
        void onConnectSucc();

        void onConnectFailed();
    }
}
