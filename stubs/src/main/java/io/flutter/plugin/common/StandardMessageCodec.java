/*
 * Stand-in for the Flutter engine's StandardMessageCodec (io.flutter, an engine no registry serves): the
 * engine's standard encoding, named by platform view factories for their creation arguments.
 */
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
