package com.calteno.open.feeds.model.api.network.framework;

/**
 * This class defines a exception named {@link RetryPolicy$ShouldRetryException},
 * which signals the request should be retried according to current policy.
 *
 */
public class RetryPolicy$ShouldRetryException extends Exception {
    /** Serial ID */
    private static final long serialVersionUID = 1L;
}
