package com.calteno.httpdns.model;

import java.util.List;

/**
 * One host's DNS answer: its IPs, port and expiry.
 */
public interface IDnsBean {
    String host();

    List<String> ip();

    long port();

    long ttl();
}
