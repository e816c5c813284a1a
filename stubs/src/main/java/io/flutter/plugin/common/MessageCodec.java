/*
 * Stand-in for the Flutter engine's MessageCodec (io.flutter, an engine no registry serves): the encoding
 * of a channel's messages. The stand-in engine passes messages as objects in process, so nothing is
 * encoded and the codec only names the encoding a factory asks for.
 */
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
