/*
 * Stand-in for the Flutter engine's FlutterActivityLaunchConfigs (io.flutter, an engine no registry
 * serves): whether a Flutter screen is opaque or lets the screen below show through.
 */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
