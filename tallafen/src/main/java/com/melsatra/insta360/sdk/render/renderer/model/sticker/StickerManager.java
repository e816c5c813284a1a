/*
 * Queues sticker additions and removals from any thread and applies them in submission order when
 * the owning model calls onRender.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import java.util.LinkedList;

public class StickerManager {
    RenderModel model;
    LinkedList<Runnable> pendingTasks = new LinkedList<>();

    public StickerManager(RenderModel model) {
        this.model = model;

    }

    public void onRender() {
        runPending();
    }

    /**
     * Each task is taken under the lock but run outside it. A task can therefore enqueue more
     * work, and this same drain runs that work before returning.
     */
    protected void runPending() {
        while (true) {
            Runnable task;
            synchronized (pendingTasks) {
                if (pendingTasks.isEmpty()) {
                    return;
                }
                task = pendingTasks.removeFirst();
            }
            task.run();
        }
    }

    protected void enqueue(Runnable runnable) {
        synchronized(pendingTasks) {
            pendingTasks.addLast(runnable);
        }
    }

    public void addSticker(final String tag, final StickerModel sticker) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                // The sticker measures its angle from the model's camera, so this setup waits for
                // the render pass instead of running at call time.
                sticker.initModel(model);
                sticker.initMaterial();
                model.addChildByTag(tag, sticker);
            }
        });
    }

    public void removeSticker(final String tag) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                model.removeChild(tag);
            }
        });
    }
}
