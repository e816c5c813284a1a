package com.melsatra.arcompose;

/** The kind of GL texture a frame comes in: an external (OES) texture, as a decoder's surface gives it, or a plain 2D one. */
public enum TextureType {
    GL2_OES,
    GL2_2D
}
