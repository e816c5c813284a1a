/*
 * HTTP verbs available to an RPC request.
 */
package com.calteno.open.uninet.api.rpc;

public enum Method {

    GET,

    HEAD,

    PATCH,

    POST;
}
