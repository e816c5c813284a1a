/*
 * Keeps a single EmbedViewManager for the process through a holder class and registers the "video"
 * embed type with ViewTypeRegistry, mapping it to EmbedVideoView.
 */
package com.calteno.unified.web.embed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ViewTypeRegistry;

public class EmbedViewManager {
    private static transient IpChange $ipChange;

    private EmbedViewManager() {
    }

    public static class InstanceHolder {
        private InstanceHolder() {

        }

        /**
         * The JVM creates this field once, when InstanceHolder is first used, and class
         * initialization makes that creation thread-safe.
         */
        public static final EmbedViewManager instance = new EmbedViewManager();

        public static EmbedViewManager getInstance() {
            return instance;
        }
    }

    /**
     * 单例模式
     */
    public static EmbedViewManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25549")) {
            return (EmbedViewManager) change.ipc$dispatch("25549", new Object[0]);
        }
        // Going through the holder means the instance is built only on the first call.
        return InstanceHolder.getInstance();
    }

    public void registerVideoView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25559")) {
            change.ipc$dispatch("25559", new Object[]{this});
            return;
        }
        // Each call registers the "video" type with EmbedVideoView.class and the third argument as
        // shown.
        ViewTypeRegistry.register("video", EmbedVideoView.class, true);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

}
