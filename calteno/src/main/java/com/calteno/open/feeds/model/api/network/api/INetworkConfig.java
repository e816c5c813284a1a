package com.calteno.open.feeds.model.api.network.api;

import unnamed.ModelCallback;

/**
 * Network settings of the feeds model.
 */
public interface INetworkConfig {

    ModelCallback getModelCallback();
}
