/*
 * Lays out flat lens planes in a row for a stitched panorama, with one plane per lens plus one
 * extra plane that repeats lens 0. Neighbouring planes are spaced so that they overlap by their
 * blend width. initModel creates and positions the planes under the names plane.0, plane.1 and so
 * on. initMaterial finds each plane by that name to give its stitch shaders the plane's width and
 * its lens blend width, so it must run after initModel. updateModel pushes fresh lens data into
 * each plane using the same j modulo lens count mapping.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.vo.FishEyeMode;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.ext3d.geometry.LensPlaneGeometry;
import com.melsatra.insta360.sdk.render.ext3d.shader.FragmentShader;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.VertexShader;

/**
 * 平面拼接模型（扁平化）
 *
 */
public class PlanarStitchModel extends PlanarRenderModel {

    public PlanarStitchModel(int distributions) {
        super(distributions);
    }

    public PlanarStitchModel() {
        this(2);
    }

    @Override
    public void initModel(ISource insSource) {
        FishEyeMode mode = insSource.getTextureVO();

        // There is one more plane than lenses, and j % lensCount maps the last plane back to lens
        // 0. For example, two lenses give planes for lens 0, 1 and 0.
        meshes = new LensPlaneGeometry[mode.getLensCount() + 1];

        double offsetx = 0f;
        double lastoffsetx = 0f;
        for (int j = 0; j < meshes.length; j++) {
            IFishEyeLens lens = mode.getLens(j % mode.getLensCount());
            LensPlaneGeometry lensPlaneGeometry = new LensPlaneGeometry(lens, height, DEFAULT_SEGMENTS_W,
                    DEFAULT_SEGMENTS_H);
            Insta360Log.i("PlanarStitchModel", "plane:" + lensPlaneGeometry.getPlaneWidth() + ";" +
                    lensPlaneGeometry.getPlaneHeight());
            // 计算每个模型的x偏移量
            if (j == 0) {
                // The start offset is computed once, from plane 0 with width P, blend B and height
                // H: -P(90+B)/(180+B) - H + P/2.
                offsetx = -lensPlaneGeometry.getPlaneWidth() * (180 + lens.getBlendWidth() - 90) / (180 + lens.getBlendWidth()) - height + lensPlaneGeometry.getPlaneWidth() / 2;
            }
            // Planes are spaced P·180/(180+B) apart, which is P·B/(180+B) less than their width,
            // so neighbours overlap. For example, with P = 4, B = 0 and H = 2, offsetx is -2 and
            // plane j sits at 4j - 2 before the shift.
            double planeoffsetx = j * lensPlaneGeometry.getPlaneWidth() * 180 / (180 + lens.getBlendWidth()) + offsetx;
            // Moves the whole row so that plane 1 lands at the origin. Plane 0, already placed, is
            // shifted here, and later planes receive the shift through lastoffsetx. In the
            // example, plane 1 at 2 gives lastoffsetx = -2, so the row ends at -4, 0 and 4.
            if (j == 1 && planeoffsetx != 0) {
                // 整体平移，使第二个平面位于原点
                lastoffsetx = 0 - planeoffsetx;
                meshes[0].setX(meshes[0].getX() + lastoffsetx);
                Insta360Log.i("PlanarStitchModel", 0 + " : new offsetx:" + meshes[0].getX());
            }
            double finaloffsetx = planeoffsetx + lastoffsetx;
            Insta360Log.i("PlanarStitchModel", j + " : offsetx:" + finaloffsetx);

            lensPlaneGeometry.setX(finaloffsetx);
            lensPlaneGeometry.setTransparent(true);
            meshes[j] = lensPlaneGeometry;
            // initMaterial uses this indexed name to find the plane again.
            addChildByTag("plane." + j, lensPlaneGeometry);
        }
    }

    @Override
    public void initMaterial(ISource insSource) {
        FishEyeMode mode = insSource.getTextureVO();
        imageMaterials = new Material[mode.getLensCount() + 1];
        videoMaterials = new Material[mode.getLensCount() + 1];
        for (int j = 0; j < imageMaterials.length; j++) {

            // The lookup searches only the innermost layer, so it returns null if initModel has
            // not run.
            LensPlaneGeometry object = (LensPlaneGeometry) getChildByName("plane." + j);

            IFishEyeLens lens = mode.getLens(j % mode.getLensCount());
            VertexShader vertexShader = new VertexShader(R.raw.simple_vertex_shader);
            FragmentShader imageFragment = new FragmentShader(R.raw.stitch_plane_image_fragment_shader);
            FragmentShader videoFragment = new FragmentShader(R.raw.stitch_plane_video_fragment_shader);
            vertexShader.setNeedsBuild(false);
            imageFragment.setNeedsBuild(false);
            videoFragment.setNeedsBuild(false);

            // Unlike the double-plane model, each material gets its own plane's width and its own
            // lens blend width.
            imageFragment.setUniform("uWidth", object.getPlaneWidth());
            imageFragment.setUniform("uBlendAngle", lens.getBlendWidth());

            videoFragment.setUniform("uWidth", object.getPlaneWidth());
            videoFragment.setUniform("uBlendAngle", lens.getBlendWidth());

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
        // Uses the same j % lensCount mapping as initModel, so the extra plane keeps tracking lens
        // 0.
        if (insSource != null) {
            // 更新模型参数
            for (int i = 0; i < meshes.length; i++) {
                ((LensPlaneGeometry) meshes[i]).updateLens(insSource.getTextureVO().getLens(i % insSource.getTextureVO().getLensCount()));
            }
        }
    }

}
