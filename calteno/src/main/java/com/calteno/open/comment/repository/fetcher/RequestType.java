package com.calteno.open.comment.repository.fetcher;

/**
 * Kind of comment request; a History page tells the adapter whether older comments remain.
 */
public enum RequestType {
    History
}
