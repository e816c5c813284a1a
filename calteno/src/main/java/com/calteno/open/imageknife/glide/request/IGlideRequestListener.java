package com.calteno.open.imageknife.glide.request;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

/**
 * Glide's global request listener, told also when a request builder is made and when a model is
 * asked for.
 */
public interface IGlideRequestListener extends RequestListener<Object> {
    void onRequestBuilderCreated(RequestBuilder requestBuilder);

    void onRequest(Object model);
}
