/*
 * Stitches a fisheye source onto one sphere per lens. initModel builds the spheres, turning each
 * one a further 180 degrees about Y. initMaterial gives sphere 0 a plain material, and every later
 * sphere gets image and video stitch shaders that blend over its lens's blend width. initModel
 * must run first, since initMaterial loops over the meshes it creates; updateModel later feeds new
 * lens data into the same spheres.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import android.util.Log;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.FishEyeSphere;
import com.melsatra.insta360.sdk.render.ext3d.shader.FragmentShader;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;

public class SphericalStitchModel extends SphericalRenderModel {

    public SphericalStitchModel() {
        super();
        getLayerAt(2).setRotY(90);
    }

    @Override
    public void initMaterial(ISource source) {
        FishEyeMode textureVO = source.getTextureVO();
        imageMaterials = new Material[textureVO.getLensCount()];
        videoMaterials = new Material[textureVO.getLensCount()];
        // The loop follows meshes.length while the arrays follow the lens count. initModel makes
        // the two equal, so index i stays in range and the modulo below yields lens i.
        for (int i = 0; i < meshes.length; i++) {
            int lensIndex = i % textureVO.getLensCount();
            IFishEyeLens iFishEyeLens = textureVO.getLens(lensIndex);
            Material imageMaterial;
            Material videoMaterial;
            // Sphere 0 draws with a default material; only the spheres after it blend their seam
            // through the stitch shaders.
            if (i == 0) {
                imageMaterial = new Material();
                videoMaterial = new Material();
            } else {
                VertexShader imageVertex0 = new VertexShader(R.raw.simple_vertex_shader);
                imageVertex0.setNeedsBuild(false);
                FragmentShader imageShader = new FragmentShader(R.raw.stitch_sphere_image_fragment_shader);
                FragmentShader videoShader = new FragmentShader(R.raw.stitch_sphere_video_fragment_shader);
                imageShader.setNeedsBuild(false);
                imageShader.setUniformValue("uBlendAngle", iFishEyeLens.getBlendWidth());
                videoShader.setNeedsBuild(false);
                videoShader.setUniformValue("uBlendAngle", iFishEyeLens.getBlendWidth());
                imageMaterial = new Material(imageVertex0, imageShader);
                videoMaterial = new Material(imageVertex0, videoShader);
            }
            imageMaterial.setColorInfluence(0);
            videoMaterial.setColorInfluence(0);
            imageMaterials[i] = imageMaterial;
            videoMaterials[i] = videoMaterial;
        }
    }

    @Override
    public void initModel(ISource source) {
        FishEyeMode textureVO = source.getTextureVO();
        meshes = new FishEyeSphere[textureVO.getLensCount()];
        for (int i = 0; i < meshes.length; i++) {
            IFishEyeLens iFishEyeLens = textureVO.getLens(i);
            FishEyeSphere sphere = new FishEyeSphere(800.0F, 100, 50, iFishEyeLens);
            sphere.setScaleX(-1);
            sphere.setTransparent(true);
            // 180 * i puts lens 0 at 0 degrees and lens 1 at 180 degrees, back to back; each
            // further lens would add 180 more.
            sphere.setRotY(180 * i);
            meshes[i] = sphere;
            addChildByName("sphere." + i, meshes[i]);
        }
    }

    @Override
    public void updateModel(ISource source) {
        super.updateModel(source);
        Log.i("cccc", "updateModel ISource");
        if(source != null) {
            // A failure on any lens ends the loop there and is printed, so later spheres keep
            // their earlier lens data.
            try {
                for (int i = 0; i < meshes.length; i++) {
                    ((FishEyeSphere) meshes[i]).updateLens(source.getTextureVO().getLens(i));
                }
            }catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i("cccc", "updateModel ISource e");
    }

}
