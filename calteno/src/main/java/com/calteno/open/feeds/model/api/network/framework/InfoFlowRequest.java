package com.calteno.open.feeds.model.api.network.framework;

import unnamed.ResponseError;

/**
 * A request moves from INIT to STARTED to COMPLETE through setState. Either HTTP callback may
 * throw RetryPolicy$ShouldRetryException to ask for another attempt, so even a successful response
 * can be turned into a retry. getFinalRequestUrl and getRequestUrl are separate, so the URL
 * actually used may not be the one first supplied.
 */
public interface InfoFlowRequest {
    /**
     * Request state.
     */
    enum State {
        /** Initial state. */
        INIT,

        /** After started(not be scheduled). */
        STARTED,

        /** all done success or error. */
        COMPLETE;
    }

    /**
     * Obtains the final request url used for the real I/O operation.
     *
     * @return request url
     */
    String getFinalRequestUrl();

    /**
     * Response to onRestricted event
     */
    void onRestricted();

    /**
     * Response to success event
     *
     * @param response response data
     * @throws RetryPolicy$ShouldRetryException retry action
     */
    void onHttpSuccess(String response) throws RetryPolicy$ShouldRetryException;

    /**
     * Response to error event
     *
     * @param error error details
     * @throws RetryPolicy$ShouldRetryException retry action
     */
    void onHttpError(ResponseError error) throws RetryPolicy$ShouldRetryException;

    /**
     * Whether current task is valid(No concurrency by different thread)
     * <p>
     * WARNING: Implementor should be aware of concurrency protection.
     * </p>
     *
     * @return whether current task is valid
     */
    boolean isRequestValid();

    /**
     * Obtains request url
     *
     * @return request url
     */
    String getRequestUrl();

    /**
     * Obtain http request method, used as request attribute
     *
     * @return http request method
     */
    String getRequestMethod();

    /**
     * Returns http post body
     *
     * @return http post body
     */
    byte[] getHttpRequestBody();

    /**
     * Obtains current request state
     *
     * @return current request state
     */
    State getState();

    /**
     * Sets current request state
     *
     * @param state new state
     */
    void setState(State state);
}
