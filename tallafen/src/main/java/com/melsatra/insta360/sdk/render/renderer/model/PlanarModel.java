/*
 * Shows the texture on one flat plane that is mirrored along x and drawn on its back side, using
 * plain materials that updateTexture fills later. The source argument is ignored.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.primitives.Plane;

public class PlanarModel extends PlanarRenderModel {


    public PlanarModel(int height) {
        super(height);
    }

    /**
     * segmentsW and segmentsH only size the camera in PlanarRenderModel, while the plane always
     * uses the default segment counts.
     */
    public PlanarModel(float width, float height, int segmentsW, int segmentsH) {
        super(width, height, segmentsW, segmentsH);
    }

    public PlanarModel() {
        // A height of 2 gives a 4 by 2 plane.
        this(2);
    }

    @Override
    public void initModel(ISource insSource) {
        meshes = new Object3D[1];
        meshes[0] = new Plane(width, height, DEFAULT_SEGMENTS_W,
                DEFAULT_SEGMENTS_H);
        meshes[0].setScaleX(-1.0);
        meshes[0].setBackSided(true);
        addChildByTag("plane", meshes[0]);
    }

    @Override
    public void initMaterial(ISource insSource) {
        imageMaterials = new Material[1];
        videoMaterials = new Material[1];

        Material imageMaterial = new Material();
        imageMaterial.setColorInfluence(0);
        imageMaterials[0] = imageMaterial;

        Material videoMaterial = new Material();
        videoMaterial.setColorInfluence(0);
        videoMaterials[0] = videoMaterial;
    }


}
