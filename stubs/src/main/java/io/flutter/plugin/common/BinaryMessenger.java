/*
 * Stand-in for the Flutter engine's BinaryMessenger (io.flutter, an engine no registry serves): the
 * pipe that channels talk through. Here messages are handed on in-process as objects, not encoded
 * bytes; DartExecutor is the one messenger and its peer plays the Dart side.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
