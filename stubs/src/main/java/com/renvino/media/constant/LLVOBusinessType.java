/*
 * Stand-in for the LLVO media engine's business types (com.renvino.media, a native media engine no
 * registry serves): the business a transcode is made for.
 */
package com.renvino.media.constant;

public enum LLVOBusinessType {
    CCTV_NEWS
}
