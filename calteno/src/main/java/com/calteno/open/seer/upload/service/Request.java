package com.calteno.open.seer.upload.service;

/**
 * Which request service sends the batches: INJECT the one registered with ServiceManager, DEFAULT the built-in one.
 */
public enum Request {
    INJECT,
    DEFAULT
}
