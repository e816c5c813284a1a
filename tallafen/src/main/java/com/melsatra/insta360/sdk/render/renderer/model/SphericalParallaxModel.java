/*
 * Builds a stereo model from two identical mirrored spheres named sphere.0 and sphere.1, and
 * reports itself as 3D through is3DModel. Each sphere gets its own material pair from the 3D image
 * and video fragment shaders, not the pano 3D set. The only difference between the pairs is the
 * index uniform, which is 0 or 1. updateTexture gives both materials of a kind the same texture,
 * so any difference between the spheres comes from how the shader uses index.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.shader.FragmentShader;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.primitives.Sphere;

public class SphericalParallaxModel extends SphericalRenderModel {

    @Override
    public boolean is3DModel() {
        return true;
    }

    @Override
    public void initModel(ISource insSource) {
        meshes = new Object3D[2];

        meshes[0] = new Sphere(DEFAULT_RADIUS, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
        meshes[0].setScaleX(-1.0);
        meshes[0].setTransparent(true);
        addChildByName("sphere.0", meshes[0]);

        meshes[1] = new Sphere(DEFAULT_RADIUS, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
        meshes[1].setScaleX(-1.0);
        meshes[1].setTransparent(true);
        addChildByName("sphere.1", meshes[1]);
    }

    @Override
    public void initMaterial(ISource insSource) {
        imageMaterials = new Material[2];
        videoMaterials = new Material[2];
        // j is both the array slot and the index uniform, so material j pairs with meshes[j] in
        // updateTexture.
        for (int j = 0; j < imageMaterials.length; j++) {
            // Fresh shaders are made for each j, since each pair carries its own index value.
            VertexShader vertexShader = new VertexShader(R.raw.simple_vertex_shader);
            FragmentShader imageFragment = new FragmentShader(R.raw._3d_image_fragment_shader);
            FragmentShader videoFragment = new FragmentShader(R.raw._3d_video_fragment_shader);
            vertexShader.setNeedsBuild(false);
            imageFragment.setNeedsBuild(false);
            videoFragment.setNeedsBuild(false);

            // Setting the same index on both the image and video shaders keeps a sphere's view
            // consistent when the texture kind switches.
            imageFragment.setUniform("index", j);

            videoFragment.setUniform("index", j);

            Material imageMaterial = new Material(vertexShader, imageFragment);
            imageMaterial.setColorInfluence(0);
            imageMaterials[j] = imageMaterial;
            Material videoMaterial = new Material(vertexShader, videoFragment);
            videoMaterial.setColorInfluence(0);
            videoMaterials[j] = videoMaterial;
        }
    }

}
