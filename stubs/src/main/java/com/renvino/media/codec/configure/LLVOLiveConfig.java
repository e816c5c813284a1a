/*
 * Stand-in for the LLVO media engine's push settings (com.renvino.media, a native media engine no registry
 * serves), handed to the engine's native side as they are; no file reads or sets a field of them.
 */
package com.renvino.media.codec.configure;

public class LLVOLiveConfig {
}
