package com.melsatra.insta360.sdk.render.renderer.strategy;

/** The source is a fish-eye picture, unwrapped with its lens offset. */
public class FishEyeStrategy implements IRenderEffectStrategy {
}
