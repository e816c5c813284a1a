/*
 * Callback handed a non-null info-flow response and an int type once a request succeeds.
 */
package com.calteno.open.president.feeds;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;

public interface IArticleRequestSuccessListener {
    void onRequestSuccess(@NonNull InfoFlowResponse response, int type);
}
