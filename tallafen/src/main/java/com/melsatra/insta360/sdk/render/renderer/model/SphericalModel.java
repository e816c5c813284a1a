/*
 * Maps the texture onto one sphere of radius 800 with 100 by 50 segments, mirrored along x and
 * marked transparent. It uses plain materials that updateTexture fills later, and the source
 * argument is unused.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.primitives.Sphere;

public class SphericalModel extends SphericalRenderModel {


    @Override
    public void initModel(ISource insSource) {
        meshes = new Object3D[1];
        meshes[0] = new Sphere(DEFAULT_RADIUS, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
        meshes[0].setScaleX(-1.0);
        meshes[0].setTransparent(true);
        // The tag sphere is the name that the RenderModel lookups match against.
        addChildByTag("sphere", meshes[0]);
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
