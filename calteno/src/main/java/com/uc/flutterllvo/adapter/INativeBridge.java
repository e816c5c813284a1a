/*
 * Bridge contract keyed by integer codes: fetch a parameter, report a result, or route data.
 */
package com.uc.flutterllvo.adapter;

public interface INativeBridge {

    public String param(int code);

    public void result(int code, String data);

    public void route(int code, String data);
}
