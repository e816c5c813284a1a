/*
 * Chooses how a request body is encoded: URL form encoding or JSON.
 */
package com.calteno.open.uninet.api.rpc;

/**
 * 请求体的编码类型
 */
public enum ContentType {

    URL_ENCODE,

    JSON;
}
