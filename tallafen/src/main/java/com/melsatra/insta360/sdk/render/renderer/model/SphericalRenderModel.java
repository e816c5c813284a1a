/*
 * Base for spherical models that owns a StickerManager and, after each normal render pass, runs
 * the sticker changes queued since the last frame on the rendering thread.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerManager;

import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.math.Matrix4;

public abstract class SphericalRenderModel extends RenderModel {

    /**
     * Built with this model, so queued sticker tasks add and remove this model's children.
     */
    private StickerManager stickerManager = new StickerManager(this);

    public SphericalRenderModel() {
    }

    public SphericalRenderModel(int materialUniformCount) {
        super(materialUniformCount);
    }

    @Override
    public void render(Camera camera, Matrix4 vpMatrix, Matrix4 projMatrix, Matrix4 vMatrix, Matrix4 parentMatrix, Material material) {
        super.render(camera, vpMatrix, projMatrix, vMatrix, parentMatrix, material);
        stickerManager.onRender();
    }

    public StickerManager getStickerManager() {
        return stickerManager;
    }


}
