/*
 * Builds a two-sphere fisheye model. initModel creates one textured sphere each from lenses 0 and
 * 1, and gives each sphere two logo planes. initMaterial then gives every sphere an image and a
 * video stitch material tuned by its lens's blend width. initModel must run before initMaterial,
 * because the material arrays are sized from the meshes it fills. updateModel pushes new lens data
 * into the same spheres.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.FishEyeSphere;
import com.melsatra.insta360.sdk.render.ext3d.shader.FragmentShader;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.primitives.Plane;

public class SphericalParallaxStitchModel extends SphericalRenderModel {
    /**
     * -1 means no logo was given, and initModel then falls back to R.raw.logo2.
     */
    private int logoResId = -1;

    public SphericalParallaxStitchModel() {
    }

    public SphericalParallaxStitchModel(int logoResId) {
        this.logoResId = logoResId;
    }

    @Override
    public boolean is3DModel() {
        return true;
    }

    @Override
    public void initModel(ISource source) {
        FishEyeMode textureVO = source.getTextureVO();
        Texture logoTexture = new Texture("logo", logoResId == -1 ? R.raw.logo2 : logoResId);
        // One logo material is shared by all four planes on both spheres, so any change to it
        // shows on every logo.
        Material logoMaterial = new Material();
        logoMaterial.setColor(0);
        try {
            logoMaterial.addTexture(logoTexture);
        } catch (Exception e) {
        }
        // The mesh count is fixed at two whatever the lens count is, and lenses 0 and 1 are read
        // directly.
        meshes = new FishEyeSphere[2];
        FishEyeSphere fishEyeSphere = new FishEyeSphere(800.0F, 100, 50, textureVO.getLens(0), true);
        fishEyeSphere.setTransparent(true);
        fishEyeSphere.setScaleX(-1);
        // The 440-unit logo planes sit on the X axis at -800 and +800, at the sphere's radius on
        // each side, raised 15 in Y and moved 165 in Z. They are turned -90 and +90 degrees about
        // Y, and as children they share the sphere's mirrored X scale.
        fishEyeSphere.addChild(createPlane(440.0F, -800.0F, 15.0F, 165.0F, logoMaterial, -90.0F));
        fishEyeSphere.addChild(createPlane(440.0F, 800.0F, 15.0F, 165.0F, logoMaterial, 90.0F));
        meshes[0] = fishEyeSphere;
        addChildByName("sphere.0", meshes[0]);

        FishEyeSphere fishEyeSphere2 = new FishEyeSphere(800.0F, 100, 50, textureVO.getLens(1), true);
        fishEyeSphere2.setTransparent(true);
        fishEyeSphere2.setScaleX(-1);
        fishEyeSphere2.addChild(createPlane(440.0F, -800.0F, 15.0F, 165.0F, logoMaterial, -90.0F));
        fishEyeSphere2.addChild(createPlane(440.0F, 800.0F, 15.0F, 165.0F, logoMaterial, 90.0F));

        meshes[1] = fishEyeSphere2;
        addChildByName("sphere.1", meshes[1]);
    }

    @Override
    public void initMaterial(ISource source) {
        FishEyeMode textureVO = source.getTextureVO();
        // The arrays are sized from meshes.length, so initModel must have filled meshes first.
        int lensCount = meshes.length;
        imageMaterials = new Material[lensCount];
        videoMaterials = new Material[lensCount];
        Insta360Log.i("TAG", "init material");
        for (int i = 0; i < lensCount; i++) {
            // With two meshes and two lenses this is just i; with a single lens both spheres use
            // lens 0's blend width.
            int lensIndex = i % textureVO.getLensCount();
            IFishEyeLens lens = textureVO.getLens(lensIndex);
            // One vertex shader serves both materials of this sphere; marking the shaders as not
            // needing a build keeps Rajawali from generating their source.
            VertexShader imageVertex = new VertexShader(R.raw.simple_vertex_shader);
            FragmentShader imageFragment = new FragmentShader(R.raw.stitch_3d_image_fragment_shader);
            FragmentShader videoFragment = new FragmentShader(R.raw.stitch_3d_video_fragment_shader);
            imageVertex.setNeedsBuild(false);
            imageFragment.setNeedsBuild(false);
            videoFragment.setNeedsBuild(false);
            // Both fragment shaders get the same lens blend width, so image and video stitching
            // blend over the same seam.
            imageFragment.setUniformValue("uBlendAngle", lens.getBlendWidth());
            videoFragment.setUniformValue("uBlendAngle", lens.getBlendWidth());
            Material imageMaterial = new Material(imageVertex, imageFragment);
            imageMaterial.setColorInfluence(0);
            imageMaterials[i] = imageMaterial;
            Material videoMaterial = new Material(imageVertex, videoFragment);
            videoMaterial.setColorInfluence(0);
            videoMaterials[i] = videoMaterial;
        }
    }

    @Override
    public void updateModel(ISource source) {
        // After the base update, sphere i receives lens i of the new source; a null source gets
        // only the base call.
        super.updateModel(source);
        if (source != null) {
            for (int i = 0; i < meshes.length; i++) {
                ((FishEyeSphere) meshes[i]).updateLens(source.getTextureVO().getLens(i));
            }
        }
    }

    /**
     * Makes a square plane of side planeSize with 4 by 4 segments, placed at (x, y, z) and turned
     * rotY degrees about Y, visible from both faces and blended as transparent.
     */
    private Plane createPlane(float planeSize, float x, float y, float z, Material m, float rotY) {
        Plane plane = new Plane(planeSize, planeSize, 4, 4);
        plane.setDoubleSided(true);
        plane.setRotY(rotY);
        plane.setX(x);
        plane.setY(y);
        plane.setZ(z);
        plane.setTransparent(true);
        plane.setMaterial(m);
        return plane;
    }
}
