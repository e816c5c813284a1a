package com.melsatra.insta360.sdk.render.ext3d.geometry;

import com.melsatra.insta360.arutils.vo.IFishEyeLens;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.rajawali3d.Object3D;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;

/**
 * A flat plane that unrolls what one fish-eye lens sees: across, 180 degrees plus the lens's blend
 * width of longitude; up and down, 180 degrees of latitude over the given height. Each point takes
 * its texture coordinate from the lens picture through the lens model, as FishEyeSphere does.
 */
public class LensPlaneGeometry extends Object3D {
    private final float planeHeight;
    private final int segmentsW;
    private final int segmentsH;
    private float planeWidth;
    private IFishEyeLens lens;

    public LensPlaneGeometry(IFishEyeLens lens, float height, int segmentsW, int segmentsH) {
        this.lens = lens;
        this.planeHeight = height;
        this.segmentsW = segmentsW;
        this.segmentsH = segmentsH;
        this.planeWidth = height * (180 + lens.getBlendWidth()) / 180;
        float[] vertices = new float[(segmentsW + 1) * (segmentsH + 1) * 3];
        float[] normals = new float[vertices.length];
        int[] indices = new int[segmentsW * segmentsH * 6];
        int v = 0;
        int n = 0;
        for (int i = 0; i <= segmentsH; i++) {
            for (int j = 0; j <= segmentsW; j++) {
                vertices[v++] = ((float) j / segmentsW - 0.5f) * planeWidth;
                vertices[v++] = ((float) i / segmentsH - 0.5f) * planeHeight;
                vertices[v++] = 0;
                normals[n++] = 0;
                normals[n++] = 0;
                normals[n++] = 1;
                if (i > 0 && j > 0) {
                    int a = i * (segmentsW + 1) + j;
                    int b = a - 1;
                    int c = b - (segmentsW + 1);
                    int d = a - (segmentsW + 1);
                    int k = ((i - 1) * segmentsW + j - 1) * 6;
                    indices[k] = a;
                    indices[k + 1] = b;
                    indices[k + 2] = c;
                    indices[k + 3] = a;
                    indices[k + 4] = c;
                    indices[k + 5] = d;
                }
            }
        }
        setData(vertices, normals, textureCoords(), null, indices, true);
    }

    public float getPlaneWidth() {
        return planeWidth;
    }

    public float getPlaneHeight() {
        return planeHeight;
    }

    /** Maps the plane through another calibration of its lens; a null lens keeps the old one. */
    public void updateLens(IFishEyeLens lens) {
        if (lens == null) {
            return;
        }
        this.lens = lens;
        float[] textureCoords = textureCoords();
        FloatBuffer buffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(textureCoords);
        mGeometry.changeBufferData(mGeometry.getTexCoordBufferInfo(), buffer, 0);
    }

    private float[] textureCoords() {
        Matrix4 pose = new Matrix4();
        pose.rotate(Vector3.Y, -lens.getPitchAngle());
        pose.rotate(Vector3.Z, -lens.getYawAngle());
        pose.rotate(Vector3.X, -lens.getRollAngle());
        double edge = lens.map(lens.getFieldOfView() / 2);
        float[] coords = new float[(segmentsW + 1) * (segmentsH + 1) * 2];
        int t = 0;
        for (int i = 0; i <= segmentsH; i++) {
            double latitude = Math.toRadians(((double) i / segmentsH - 0.5) * 180);
            for (int j = 0; j <= segmentsW; j++) {
                double longitude = Math.toRadians(((double) j / segmentsW - 0.5) * (180 + lens.getBlendWidth()));
                Vector3 p = new Vector3(Math.cos(latitude) * Math.sin(longitude), Math.sin(latitude),
                        Math.cos(latitude) * Math.cos(longitude));
                pose.rotateVector(p);
                double theta = Math.toDegrees(Math.atan2(Math.sqrt(p.x * p.x + p.y * p.y), p.z));
                double phi = Math.atan2(p.y, p.x);
                double r = lens.map(theta) / edge * lens.getCenterR();
                coords[t++] = (float) (r * Math.cos(phi) + lens.getCenterX()) / lens.getOriginWidth();
                coords[t++] = (float) (r * Math.sin(phi) + lens.getCenterY()) / lens.getOriginHeight();
            }
        }
        return coords;
    }
}
