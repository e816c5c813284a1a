/*
 * Shows one lens of the source on a single flat lens plane shaded by the single-plane stitch
 * shaders. initModel builds the plane from lens 0 in the innermost layer. initMaterial then reads
 * that plane's width, so it must follow initModel. On later frames, updateModel keeps the plane in
 * step with lens 0.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.LensPlaneGeometry;
import com.melsatra.insta360.sdk.render.ext3d.shader.FragmentShader;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;

public class SinglePlanarStitchModel extends PlanarRenderModel {

    public SinglePlanarStitchModel(int distributions) {
        super(distributions);
    }

    public SinglePlanarStitchModel() {
        this(2);
    }

    @Override
    public void initModel(ISource insSource) {
        // Only lens 0 is used; any other lenses in the mode are ignored.
        IFishEyeLens mode = insSource.getTextureVO().getLens(0);

        meshes = new Object3D[1];
        meshes[0] = new LensPlaneGeometry(mode, height, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
        meshes[0].setTransparent(true);
        // No x offset is set, unlike in the multi-plane models.
        addChildByTag("plane", meshes[0]);
    }

    @Override
    public void initMaterial(ISource insSource) {
        FishEyeMode mode = insSource.getTextureVO();
        imageMaterials = new Material[1];
        videoMaterials = new Material[1];
        // The image and video materials share this one vertex shader instance.
        VertexShader vertexShader = new VertexShader(R.raw.simple_vertex_shader);
        FragmentShader imageFragment = new FragmentShader(R.raw.stitch_single_plane_image_fragment_shader);
        FragmentShader videoFragment = new FragmentShader(R.raw.stitch_single_plane_video_fragment_shader);
        vertexShader.setNeedsBuild(false);
        imageFragment.setNeedsBuild(false);
        videoFragment.setNeedsBuild(false);

        // The uniforms come from plane 0 and lens 0, the same pair initModel used.
        imageFragment.setUniform("uWidth", ((LensPlaneGeometry) meshes[0]).getPlaneWidth());
        imageFragment.setUniform("uBlendAngle", mode.getLens(0).getBlendWidth());

        videoFragment.setUniform("uWidth", ((LensPlaneGeometry) meshes[0]).getPlaneWidth());
        videoFragment.setUniform("uBlendAngle", mode.getLens(0).getBlendWidth());

        Material imageMaterial = new Material(vertexShader, imageFragment);
        imageMaterial.setColorInfluence(0);
        imageMaterials[0] = imageMaterial;
        Material videoMaterial = new Material(vertexShader, videoFragment);
        videoMaterial.setColorInfluence(0);
        videoMaterials[0] = videoMaterial;
    }

    @Override
    public void updateModel(ISource insSource) {
        super.updateModel(insSource);
        // super.updateModel builds the plane first if needed. With one mesh, the loop only ever
        // passes lens 0, which matches initModel.
        if (insSource != null) {
            // 更新模型参数
            for (int i = 0; i < meshes.length; i++) {
                ((LensPlaneGeometry) meshes[i]).updateLens(insSource.getTextureVO().getLens(i));
            }
        }
    }

}
