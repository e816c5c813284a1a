package com.calteno.open.feeds.model.api.utils;

import org.json.JSONObject;

import unnamed.ChannelArticleRequest;

/**
 * Gives a channel's article answer when the network fails and mock data is enabled; null when it has none.
 */
public interface IMockProvider {

    JSONObject provide(ChannelArticleRequest request);
}
