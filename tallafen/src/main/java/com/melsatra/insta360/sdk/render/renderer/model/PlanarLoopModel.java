/*
 * Tiles three identical mirrored planes side by side, each one width wide, so one texture appears
 * three times in a row. RenderModel.updateTexture later puts the texture on each plane's plain
 * material, and the source argument is unused.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.primitives.Plane;

public class PlanarLoopModel extends PlanarRenderModel {

    public PlanarLoopModel(float height) {
        super(height);
    }

    @Override
    public void initModel(ISource insSource) {

        meshes = new Object3D[3];
        for (int i = 0; i < meshes.length; i++) {
            meshes[i] = new Plane(width, height, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
            meshes[i].setScaleX(-1.0);
            meshes[i].setBackSided(true);
            // i - 1 gives offsets of -width, 0 and +width, so the middle plane is centred and the
            // outer planes touch its edges.
            meshes[i].setX((i - 1) * width);
            addChildByTag("plane", meshes[i]);
        }
    }

    @Override
    public void initMaterial(ISource insSource) {
        imageMaterials = new Material[3];
        videoMaterials = new Material[3];

        for (int i = 0; i < imageMaterials.length; i++) {
            Material imageMaterial = new Material();
            imageMaterial.setColorInfluence(0);
            imageMaterials[i] = imageMaterial;

            Material videoMaterial = new Material();
            videoMaterial.setColorInfluence(0);
            videoMaterials[i] = videoMaterial;
        }

    }

}
