/*
 * Builds a sphere mesh whose texture coordinates sample a fisheye image through a lens model.
 * buildGeometry lays out ring and segment vertices with outward normals and triangle indices. For
 * each vertex it rotates a unit direction by the lens pose and turns the angle from the optical
 * axis into an image radius through the lens mapping. updateLens swaps the lens and rewrites only
 * the texture buffer.
 */
package com.melsatra.insta360.sdk.render.ext3d.geometry;

import android.opengl.GLES20;

import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.vo.IFishEyeLens;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;

public class FishEyeSphere extends Object3D {
    public static float minU = Float.MAX_VALUE;
    public static float maxU = Float.MIN_VALUE;
    /** The wireframe debug drawing is off. */
    private static final boolean DEBUG = false;

    private float radius;
    private int segments;
    private int rings;
    private final float pi = (float) Math.PI;
    private boolean generateTexCoords;
    private boolean generateColors;
    private IFishEyeLens lens;
    private boolean needRotate;

    public FishEyeSphere(float radius, int segments, int rings, boolean needCreateBufferData, boolean enableProfiling, IFishEyeLens lens, boolean needRotate) {
        super();
        this.lens = lens;
        this.radius = radius;
        this.segments = segments;
        this.rings = rings;
        this.needRotate = needRotate;
        generateTexCoords = needCreateBufferData;
        generateColors = enableProfiling;

        if (DEBUG) {
            mDrawingMode = GLES20.GL_LINE_STRIP;
            generateTexCoords = false;
            generateColors = true;
            setTransparent(false);
            setColor(0xffffff);
        }

        buildGeometry(false);
    }

    public FishEyeSphere(float radius, int segments, int rings, IFishEyeLens lens) {
        this(radius, segments, rings, true, false, lens, false);
    }

    public FishEyeSphere(float radius, int segments, int rings, IFishEyeLens lens, boolean needRotate) {
        this(radius, segments, rings, true, false, lens, needRotate);
    }

    @Override
    public void render(Camera camera, Matrix4 projMatrix, Matrix4 vMatrix, Matrix4 parentMatrix, Material material) {
        super.render(camera, projMatrix, vMatrix, parentMatrix, material);
    }

    @Override
    public void render(Camera camera, Matrix4 projMatrix, Matrix4 vMatrix, Matrix4 tPostMatrix, Matrix4 parentMatrix, Material material) {
        super.render(camera, projMatrix, vMatrix, tPostMatrix, parentMatrix, material);
    }

    /**
     * Null lenses are ignored; a new lens only rewrites texture coordinates, which requires
     * texture generation to have been on at construction.
     */
    public void updateLens(IFishEyeLens lens) {
        if (lens != null) {
            this.lens = lens;
            buildGeometry(true);
        }
    }

    protected void buildGeometry(boolean textureOnly) {
        // Both ends of the rings and the segments are included, so the seam column is duplicated
        // with its own texture coordinates; segments 4 and rings 3 give 20 vertices.
        final int numVertices = (segments + 1) * (rings + 1);
        // Each interior band gives two triangles per segment and each pole band one, so segments 4
        // and rings 3 give 4 + 8 + 4 = 16 triangles, or 48 indices; this matches the loop when
        // rings is at least 2.
        final int numIndices = ((segments) * 2 * ((rings) - 1)) * 3;

        float[] vertices = new float[numVertices * 3];
        float[] normals = new float[numVertices * 3];
        float[] textureCoords = null;
        float[] colors = null;
        int[] indices = new int[numIndices];

        float curRadius;
        int vertOffset = 0;
        int texCoordOffset = 0;
        int normalOffset = 0;
        int idx = 0;

        final float invRadius = 1.f / radius;
        float y;

        Insta360Log.i("FishEyeSphere", "lens:" + lens.toString());
        for (int i = 0; i <= rings; i++) {
            // Ring i sits at polar angle πi/rings, and the stored height is -y, so ring 0 is at
            // +radius and the last ring is at -radius.
            float cosLat = -radius * (float) Math.cos(pi * i / rings);
            float sinLat = radius * (float) Math.sin(pi * i / rings);

            y = cosLat;
            curRadius = sinLat;

            for (int j = 0; j <= segments; j++) {
                float x = curRadius * (float) Math.cos(pi * j * 2 / segments);
                float z = curRadius * (float) Math.sin(pi * j * 2 / segments);

                normals[normalOffset++] = x * invRadius;
                vertices[vertOffset++] = x;
                normals[normalOffset++] = -y * invRadius;
                vertices[vertOffset++] = -y;
                normals[normalOffset++] = z * invRadius;
                vertices[vertOffset++] = z;

                if (j > 0 && i > 0) {
                    // a1 and a2 are the current and previous vertex on ring i; a3 and a4 are the
                    // same columns on ring i-1.
                    final int a1 = (segments + 1) * i + j;
                    final int a2 = (segments + 1) * i + j - 1;
                    final int a3 = (segments + 1) * (i - 1) + j - 1;
                    final int a4 = (segments + 1) * (i - 1) + j;

                    // All vertices of a pole ring share one point, so next to a pole only the
                    // triangle that does not collapse is kept: a1, a3, a4 at the last ring and a1,
                    // a2, a3 in the first band.
                    if (i == rings) {
                        indices[idx++] = a1;
                        indices[idx++] = a3;
                        indices[idx++] = a4;
                    } else if (i == 1) {
                        indices[idx++] = a1;
                        indices[idx++] = a2;
                        indices[idx++] = a3;
                    } else {
                        indices[idx++] = a1;
                        indices[idx++] = a2;
                        indices[idx++] = a3;
                        indices[idx++] = a1;
                        indices[idx++] = a3;
                        indices[idx++] = a4;
                    }
                }
            }
        }

        if (generateTexCoords) {
            texCoordOffset = 0;
            textureCoords = new float[2 * (rings + 1) * (segments + 1)];

            Matrix4 poseMatrix = new Matrix4();
            // A fixed -90° turn about Y comes before the lens angles, and needRotate adds a 90°
            // turn about Z afterwards.
            poseMatrix.rotate(Vector3.Y, -90);

            // 按镜头的欧拉角反向旋转
            poseMatrix.rotate(Vector3.Y, -lens.getPitchAngle());
            poseMatrix.rotate(Vector3.Z, -lens.getYawAngle());
            poseMatrix.rotate(Vector3.X, -lens.getRollAngle());

            if (needRotate) {
                Insta360Log.i("devlog", "needRotate true");
                poseMatrix.rotate(Vector3.Z, 90);
            } else {
                Insta360Log.i("devlog", "needRotate false ");
            }

            // The ring-outer, segment-inner order matches the vertex loop, so the k-th texture
            // pair belongs to the k-th vertex even though i and j swap roles here.
            for (int j = 0; j <= (rings); j++) {
                double theta = (double) j / rings * pi;

                for (int i = 0; i <= segments; i++) {

                    double phi = 2 * pi * ((double) i / segments);   // 初始值为0在x轴正方向，随着i数值增大，phi逆时针转动。

                    // Unit direction with theta measured from +z, the axis that rotatedTheta is
                    // measured from after the pose rotation.
                    double vector_x = Math.sin(theta) * Math.cos(phi);
                    double vector_y = Math.sin(theta) * Math.sin(phi);
                    double vector_z = Math.cos(theta);

                    Vector3 p = new Vector3(vector_x, vector_y, vector_z);
                    poseMatrix.rotateVector(p);

                    // 旋转后的点相对镜头光轴的夹角和方位角
                    double rotatedTheta = Math.atan2(Math.sqrt(p.x * p.x + p.y * p.y), p.z);
                    phi = Math.atan2(p.y, p.x);

                    // lens.map takes degrees, while atan2 gives radians in [0, π], hence the
                    // conversion.
                    double value = lens.map(rotatedTheta / Math.PI * 180);
                    // Dividing by map(fieldOfView/2) puts a point at half the field of view
                    // exactly on the image circle of radius centerR; with centerR 1000, centerX
                    // 1500, width 3000 and phi 0, u is 2500 and the stored coordinate is 0.833.
                    double R = value / lens.map(lens.getFieldOfView() / 2) * lens.getCenterR();
                    double u = R * Math.cos(phi) + lens.getCenterX();
                    double v = R * Math.sin(phi) + lens.getCenterY();

                    // Pixel positions are divided by the full image size to give 0 to 1 texture
                    // coordinates.
                    textureCoords[texCoordOffset++] = (float) u / lens.getOriginWidth();
                    textureCoords[texCoordOffset++] = (float) v / lens.getOriginHeight();
                }
            }
        }

        // 设置颜色参数
        if (generateColors) {
            int numColors = numVertices * 4;
            colors = new float[numColors];
            for (int k = 0; k < numColors; k += 4) {
                colors[k] = 1.0f;
                colors[k + 1] = 1.0f;
                colors[k + 2] = 1.0f;
                colors[k + 3] = 1.0f;
            }
        }

        // 只更新纹理坐标数据
        if (textureOnly) {
            // Uses 4 bytes per float in a native-order direct buffer and replaces the existing
            // texture coordinate data from offset 0.
            FloatBuffer texcoorBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            texcoorBuffer.put(textureCoords);
            mGeometry.changeBufferData(mGeometry.getTexCoordBufferInfo(), texcoorBuffer, 0);
        } else {
            // In the full build, colors or textureCoords stay null when their flags are off.
            setData(vertices, normals, textureCoords, colors, indices, true);
        }
    }
}
