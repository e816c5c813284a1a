/*
 * Builds a textured spherical-cap sticker around +Y whose opening angle matches the sticker's
 * on-screen pixel size. initModel must run first, with sViewPortWidth and sViewPortHeight already
 * set. It unprojects two corner points through the model's camera, derives the angle and builds
 * the mesh. initMaterial attaches a logo shader whose uniforms are read from the fields on each
 * parameter pass. Each init method acts only once.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.FragmentShader;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;

public class StickerModel extends Object3D {

    /**
     * Viewport size in pixels, shared by every sticker; initModel divides by it.
     */
    public static int sViewPortWidth;
    public static int sViewPortHeight;
    private final static String logTag = StickerModel.class.getSimpleName();
    private static final boolean DEBUG = false;
    private final float PI = (float) Math.PI;
    private int segmentsW;
    private float radius;
    private int circleWidth;
    private int circleHeight;
    private float circleRadius;
    /**
     * Opening angle of the cap in radians; it stays 0 until initModel computes it.
     */
    private float angle;
    private float rotation;
    /**
     * Factor applied to the measured angle; the constructor's angle argument is stored here.
     */
    private float scale;
    private boolean hasUvs = true;
    private boolean hasColors = false;
    private ATexture texture;
    private boolean materialInitialized = false;
    private boolean modelInitialized = false;


    public StickerModel(float radius, int segmentsW, int circleWidth, int circleHeight, float circleRadius, float angle, float rotation,
                        ATexture texture) {
        this.radius = radius;
        this.segmentsW = segmentsW;
        this.texture = texture;
        this.circleWidth = circleWidth;
        this.circleHeight = circleHeight;
        this.circleRadius = circleRadius;
        this.rotation = rotation;
        this.scale = angle;
        this.setDoubleSided(true);
        this.setScaleX(-1);
        Log.i(logTag, "mSegmentsW:" + segmentsW + " scale:" + angle + " rotation:" + rotation);
        // In debug mode the cap is drawn as a white line strip with vertex colors instead of the
        // texture.
        if (DEBUG) {
            mDrawingMode = GLES20.GL_LINE_STRIP;
            hasUvs = false;
            hasColors = true;
            setTransparent(false);
            setColor(0xffffff);
        }
    }

    public void initMaterial() {
        if(!materialInitialized) {
            materialInitialized = true;
            VertexShader scvme = new VertexShader(R.raw.simple_vertex_shader);
            // applyParams runs each time the shader parameters are applied, so the uniforms follow
            // the current fields, including the angle set later by initModel.
            FragmentShader scfme = new FragmentShader(R.raw.simple_logo_shader) {
                @Override
                public void applyParams() {
                    super.applyParams();
                    setUniform1f("uWidth", circleWidth * 1.f);
                    setUniform1f("uHeight", circleHeight * 1.f);
                    setUniform1f("uRadius", circleRadius * 1.f);
                    setUniform1f("uRotation", rotation * 1.f);
                    setUniform1f("uAngle", angle * 1.f);
                }
            };
            Log.i(logTag, "mCircleWidth:" + circleWidth +
                    " mCircleHeight:" + circleHeight +
                    " mCircleRadius:" + circleRadius +
                    " mAngle:" + angle);
            Material logoMaterial = new Material(scvme, scfme);
            scvme.setNeedsBuild(false);
            scfme.setNeedsBuild(false);
            logoMaterial.setColorInfluence(0);
            logoMaterial.setColor(Color.TRANSPARENT);
            try {
                logoMaterial.addTexture(texture);
            } catch (ATexture.TextureException e) {
                e.printStackTrace();
            }
            setMaterial(logoMaterial);
        }
    }

    /**
     * Multiplies a 4-component vector by the matrix values with the column-major
     * Matrix.multiplyMV; the result is not divided by w.
     */
    private double[] transformVector(Matrix4 matrix, double[] vector) {
        double[] result = new double[4];
        double[] modelMatrix = matrix.getDoubleValues();
        org.rajawali3d.math.Matrix.multiplyMV(result, 0, modelMatrix, 0, vector, 0);
        return result;
    }

    public void initModel(RenderModel model){
        if(!modelInitialized) {
            Camera camera = model.getCamera();
            Matrix4 vMatrix = camera.getViewMatrix();
            Matrix4 pMatrix = camera.getProjectionMatrix();
            // Projection times view, inverted, maps normalized device coordinates back toward
            // world space.
            Matrix4 vpMatrix = pMatrix.clone().multiply(vMatrix);
            Matrix4 matrix4 = new Matrix4();
            matrix4.setAll(vpMatrix).inverse();
            // These are opposite corners at z = 1. For example, a 200 by 100 sticker in a 1000 by
            // 500 viewport gives (-0.1, -0.1) and (0.1, 0.1).
            double[] v1 = new double[]{-circleWidth * 1.f / sViewPortWidth / 2, -circleHeight * 1.f / sViewPortHeight / 2, 1, 1};
            double[] v2 = new double[]{circleWidth * 1.f / sViewPortWidth / 2, circleHeight * 1.f / sViewPortHeight / 2, 1, 1};
            double[] result1 = transformVector(matrix4, v1);
            double[] result2 = transformVector(matrix4, v2);
            Vector3 p1 = new Vector3(result1);
            Vector3 p2 = new Vector3(result2);
            Log.i("vec", "v1:" + p1 + " v2:" + p2);
            // Vector3.angle returns degrees, hence the conversion: 20 degrees with scale 0.5 gives
            // about 0.1745 radians.
            double aThetas = p1.angle(p2);
            this.angle = (float) Math.toRadians(aThetas) * scale;
            Log.i("vec", "mAngle:" + angle);
            modelInitialized = true;
            buildGeometry();
        }
    }


    protected void buildGeometry() {
        int i, j;

        // Indices
        int numIndices;
        int[] indices;

        // Buffers
        float[] vertices, textureCoords, normals, colors;

        // Number of rings needed to cover the sticker's angular extent
        int numVertices = (segmentsW + 1) * ((int)(angle / PI * segmentsW / 2) + 1);
        // The ring count R is (int)(angle / PI * segmentsW / 2). Angle 0.1745 with 100 segments
        // gives 0.1745 / 3.1416 * 50 = 2.78, so R = 2. That makes 101 * 3 = 303 vertices and room
        // for 100 * 2 * 2 * 3 = 1200 indices.
        numIndices = segmentsW * 2 * (int)(angle / PI * segmentsW / 2) * 3;
        vertices = new float[numVertices * 3];
        normals = new float[numVertices * 3];
        indices = new int[numIndices];
        textureCoords = null;
        colors = null;

        // --- Vertices, normals and texture coords

        int vertIndex = 0;
        float invRadius = 1f / radius;
        int faceIndex = 0;
        for (j = 0; j <= (int)(angle / PI * this.segmentsW / 2); ++j) {
            // Rings are spaced evenly so that ring R lands on theta = angle. Math.max stops R = 0
            // from dividing by zero, which leaves only the pole ring and no faces.
            double theta = j * angle / Math.max(1, (int)(angle / PI * this.segmentsW / 2));
            // Theta is measured from +Y, so ring 0 collapses to the pole point at (0, radius, 0).
            float y = radius *      (float)Math.cos(theta);
            float tmpRadius = radius * (float)Math.sin(theta);
            for (i = 0; i <= segmentsW; i++) {
                double phi = 2 * PI * i / segmentsW;
                float x = tmpRadius * (float) Math.cos(phi);
                float z = tmpRadius * (float) Math.sin(phi);

                // Dividing by the radius gives unit normals pointing outward from the sphere
                // centre.
                normals[vertIndex] = x * invRadius;
                vertices[vertIndex++] = x;

                normals[vertIndex] = y * invRadius;
                vertices[vertIndex++] = y;

                normals[vertIndex] = z * invRadius;
                vertices[vertIndex++] = z;

                // Each quad joins vertices i and i-1 of ring j (a, b) with the same pair on ring
                // j-1 (d, c).
                if (j > 0 && i > 0) {

                    int a = (segmentsW + 1) * j + i;
                    int b = (segmentsW + 1) * j + i - 1;
                    int c = (segmentsW + 1) * (j - 1) + i - 1;
                    int d = (segmentsW + 1) * (j - 1) + i;

                    // The rim ring is checked first, so when R is 1 its quads still get both
                    // triangles.
                    if (j == (int)(angle / PI * this.segmentsW / 2)) {
                        indices[faceIndex++] = a;
                        indices[faceIndex++] = b;
                        indices[faceIndex++] = c;

                        indices[faceIndex++] = a;
                        indices[faceIndex++] = c;
                        indices[faceIndex++] = d;
                    } else if (j == 1) {
                        indices[faceIndex++] = a;
                        indices[faceIndex++] = b;
                        indices[faceIndex++] = c;
                    } else {
                        indices[faceIndex++] = a;
                        indices[faceIndex++] = b;
                        indices[faceIndex++] = c;

                        indices[faceIndex++] = a;
                        indices[faceIndex++] = c;
                        indices[faceIndex++] = d;
                    }
                }
            }
        }

        if (hasUvs) {
            textureCoords = new float[numVertices * 2];
            int uvIndex = 0;
            for (j = 0; j <= (int)(angle / PI * segmentsW / 2); ++j) {
                // u runs from 1 down to 0 as phi grows, while v goes from 0 at the pole to 1 at
                // the rim.
                for (i = segmentsW; i >= 0; --i) {
                    textureCoords[uvIndex++] = (float)i / segmentsW;
                    textureCoords[uvIndex++] = (float)j / Math.max(1, (int)(angle / PI * segmentsW / 2));
                }
            }
        }

        if (hasColors) {
            // Four floats per vertex for RGBA, all set to opaque white.
            numVertices <<= 2;
            colors = new float[numVertices];
            for (i = 0; i < numVertices; i += 4) {
                colors[i] = 1;
                colors[i + 1] = 1;
                colors[i + 2] = 1;
                colors[i + 3] = 1;
            }
        }

        // The final flag asks Rajawali to create buffer objects for these arrays.
        setData(vertices, normals, textureCoords, colors, indices, true);

    }


}
