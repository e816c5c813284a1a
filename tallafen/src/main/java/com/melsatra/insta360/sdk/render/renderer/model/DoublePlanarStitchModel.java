/*
 * Builds a side-by-side stitch view with one lens-textured plane for each lens in the source's
 * fisheye mode, all shaded by the double-plane stitch shaders. RenderModel.buildModel calls
 * initModel first, which creates the planes, positions them and puts them in the innermost layer.
 * It then calls initMaterial, which reads meshes[0], so the two must run in that order. On later
 * frames, updateModel refreshes each plane's lens parameters from the source.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.LensPlaneGeometry;
import com.melsatra.insta360.sdk.render.ext3d.shader.FragmentShader;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;

public class DoublePlanarStitchModel extends PlanarRenderModel {

    /**
     * distributions becomes the plane height in PlanarRenderModel, and the width becomes twice
     * that value.
     */
    public DoublePlanarStitchModel(int distributions) {
        super(distributions);
    }

    public DoublePlanarStitchModel() {
        // The default height of 2 gives a width of 4.
        this(2);
    }

    @Override
    public void initModel(ISource insSource) {
        FishEyeMode mode = insSource.getTextureVO();
        meshes = new Object3D[mode.getLensCount()];
        for (int j = 0; j < mode.getLensCount(); j++) {// 左右镜头渲染
            meshes[j] = new LensPlaneGeometry(mode.getLens(j), height, DEFAULT_SEGMENTS_W, DEFAULT_SEGMENTS_H);
            meshes[j].setTransparent(true);
            // Every plane shares the tag plane, so a lookup by name cannot tell them apart.
            addChildByTag("plane", meshes[j]);
            // Spaces the planes one height apart around x = 0. With the default height 2 and two
            // lenses, plane 0 sits at x = -1 and plane 1 at x = 1.
            meshes[j].setX(j * height - height / 2);
        }
    }

    @Override
    public void initMaterial(ISource insSource) {
        FishEyeMode mode = insSource.getTextureVO();
        imageMaterials = new Material[mode.getLensCount()];
        videoMaterials = new Material[mode.getLensCount()];
        for (int j = 0; j < mode.getLensCount(); j++) {
            VertexShader vertexShader = new VertexShader(R.raw.simple_vertex_shader);
            FragmentShader imageFragment = new FragmentShader(R.raw.stitch_double_plane_image_fragment_shader);
            FragmentShader videoFragment = new FragmentShader(R.raw.stitch_double_plane_video_fragment_shader);
            vertexShader.setNeedsBuild(false);
            imageFragment.setNeedsBuild(false);
            videoFragment.setNeedsBuild(false);

            // Every material, whatever j is, takes its width from meshes[0] and its blend width
            // from lens 0, so meshes must already be built.
            imageFragment.setUniform("uWidth", ((LensPlaneGeometry) meshes[0]).getPlaneWidth());
            imageFragment.setUniform("uBlendAngle", mode.getLens(0).getBlendWidth());

            videoFragment.setUniform("uWidth", ((LensPlaneGeometry) meshes[0]).getPlaneWidth());
            videoFragment.setUniform("uBlendAngle", mode.getLens(0).getBlendWidth());

            Material imageMaterial = new Material(vertexShader, imageFragment);
            imageMaterial.setColorInfluence(0);
            imageMaterials[j] = imageMaterial;
            Material videoMaterial = new Material(vertexShader, videoFragment);
            videoMaterial.setColorInfluence(0);
            videoMaterials[j] = videoMaterial;
        }
    }

    @Override
    public void updateModel(ISource insSource) {
        super.updateModel(insSource);
        // super.updateModel creates the meshes on first use before this loop reads them. Lens i
        // feeds plane i, the same mapping initModel used.
        if (insSource != null) {
            // 更新模型参数
            for (int i = 0; i < meshes.length; i++) {
                ((LensPlaneGeometry) meshes[i]).updateLens(insSource.getTextureVO().getLens(i));
            }
        }
    }


}
