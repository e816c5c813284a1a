/*
 * Result codes and messages sent with location monitor events.
 */
package com.calteno.open.location.util

enum class LocationState(val code: Int, val message: String) {
    SUCCESS(0, "定位成功"),
    KEY_AUTH_FAILED(7, "KEY鉴权失败"),
    CLIENT_INIT_FAILED(10, "定位客户端启动失败"),
    NO_PROVIDER(1000,"no provider"),
    INVALID_LOCATION(1001,"invalid location")
}
