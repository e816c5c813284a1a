/*
 * Stand-in for the LLVO media engine's service binder (com.renvino.media, a native media engine no
 * registry serves): it runs no media work, so finishing or unbinding has nothing to end.
 */
package com.renvino.media.service;

public class LLVOMediaServiceImpl extends IMediaService.Stub {
    @Override
    public void finish() {
    }

    public void onUnBind() {
    }
}
