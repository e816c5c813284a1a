package com.melsatra.insta360.sdk.render.renderer.strategy;

/** How the renderer turns the source picture into the panorama. */
public interface IRenderEffectStrategy {
}
