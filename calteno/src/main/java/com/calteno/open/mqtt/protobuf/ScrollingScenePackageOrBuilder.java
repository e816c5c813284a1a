/*
 * Read-only view of a package that holds an optional ScrollingScene, with hasScrollingScene as the
 * presence check.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.ScrollingScene;

public interface ScrollingScenePackageOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasScrollingScene();

  ScrollingScene getScrollingScene();
}
