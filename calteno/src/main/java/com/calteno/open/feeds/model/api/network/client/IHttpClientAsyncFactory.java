package com.calteno.open.feeds.model.api.network.client;

/**
 * Factory of the feeds' asynchronous HTTP clients, handed to the model entry.
 */
public interface IHttpClientAsyncFactory {
}
