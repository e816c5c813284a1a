/*
 * Stand-in for the Flutter engine's FlutterNativeView (io.flutter, an engine no registry serves): the
 * native side of an old-style Flutter view, handed to a registrar's view destroy listeners.
 */
package io.flutter.view;

public class FlutterNativeView {
}
