/*
 * Draws a texture as a full-screen quad with one GL program, into a chosen framebuffer or into
 * whichever is already bound. The constructor prepares direct float buffers and an orthographic
 * MVP matrix that can flip the image vertically. init() builds the shaders for an external OES or
 * a 2D sampler and looks up the attribute and uniform locations; render() binds the target,
 * program and texture, uploads geometry and matrices and draws a four-vertex triangle strip.
 * init() must run with a current GL context before render(), and deInit() deletes the program.
 */
package com.melsatra.arcompose;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class DefaultTexRenderer implements Renderer {

    private static final String TAG = "DefaultTexRenderer";

    /**
     * 0 before init() and after deInit().
     */
    private int mProgram;

    private int mAPositionHandle = -1;
    private int mATextureHandle = -1;
    private int mUSTMatrixHandle = -1;
    private int mUMVPMatrixHandle = -1;

    private float[] mMVPMatrix = new float[16];

    private TextureType mTextureType;

    /**
     * -1 means render() leaves the current framebuffer binding as it is.
     */
    private int mTargetFrameBuffer = -1;
    private int mTargetWidth;
    private int mTargetHeight;


    /**
     * Corners in strip order (bottom-left, bottom-right, top-left, top-right), so two triangles
     * cover all of clip space.
     */
    private static float TRIANGLE_VERTICES[] = {
            -1.0f, -1.0f, 0f,
            1.0f, -1.0f, 0f,
            -1.0f, 1.0f, 0f,
            1.0f, 1.0f, 0f
    };
    /**
     * Texture coordinates for the same corners in the same order, mapping the whole texture onto
     * the quad.
     */
    private static float UV[] = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private static final int FLOAT_SIZE_BYTES = 4;

    private FloatBuffer mVerticesBuf;
    private FloatBuffer mUVBuf;
    private FloatBuffer mTextureMatrixBuf;
    private FloatBuffer mMVPMatrixBuf;

    private static final String VERTEX_SHADER =
                    "uniform mat4 uSTMatrix;\n" +
                    "uniform mat4 uMVPMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "  gl_Position = uMVPMatrix * aPosition;\n" +
                    "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    /**
     * Buffers are direct and in native byte order, because GL reads them from native memory.
     */
    public DefaultTexRenderer(TextureType textureType, int targetWidth, int targetHeight, boolean isFlip) {
        mVerticesBuf = ByteBuffer.allocateDirect(TRIANGLE_VERTICES.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVerticesBuf.put(TRIANGLE_VERTICES).position(0);
        mUVBuf = ByteBuffer.allocateDirect(UV.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVerticesBuf.put(UV).position(0);

        // 4 * 16 bytes hold one 4x4 float matrix.
        mTextureMatrixBuf = ByteBuffer.allocateDirect(4 * 16).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mMVPMatrixBuf = ByteBuffer.allocateDirect(4 * 16).order(ByteOrder.nativeOrder()).asFloatBuffer();

        mTextureType = textureType;

        mTargetWidth = targetWidth;
        mTargetHeight = targetHeight;

        // Passing bottom 1 and top -1 negates y, flipping the image vertically; otherwise x and y
        // pass through unchanged.
        if (isFlip) {
            Matrix.orthoM(mMVPMatrix, 0, -1, 1, 1, -1, 0, 1);
        } else {
            Matrix.orthoM(mMVPMatrix, 0, -1, 1, -1, 1, 0, 1);
        }
        mMVPMatrixBuf.put(mMVPMatrix).position(0);
    }

    @Override
    public int init() {
        int result = 0;

        Log.i(TAG, "init renderer");

        mProgram = GLUtils.createProgram(VERTEX_SHADER, mTextureType == TextureType.GL2_OES ?
                FRAGMENT_SHADER_OES : FRAGMENT_SHADER_2D);
        if (mProgram == 0) {
            Log.e(TAG, "failed createProgram");
        }

        mAPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        if (GLUtils.checkGLError("glGetAttribLocation(aPosition)")) return -1;
        if (mAPositionHandle < 0) {
            return -1;
        }

        mATextureHandle = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        if (GLUtils.checkGLError("glGetAttribLocation(aTextureCoord)")) return -1;
        if (mATextureHandle < 0) {
            return -1;
        }

        mUSTMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uSTMatrix");
        if (GLUtils.checkGLError("glGetUniformLocation")) return -1;
        if (mUSTMatrixHandle < 0) {
            return -1;
        }

        mUMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        if (GLUtils.checkGLError("glGetUniformLocation")) return -1;
        if (mUMVPMatrixHandle < 0) {
            return -1;
        }

        return result;
    }

    @Override
    public void deInit() {
        GLES20.glUseProgram(0);

        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
        }

        mProgram = 0;
    }

    @Override
    public void setTargetFb(int textureFb) {
        mTargetFrameBuffer = textureFb;
    }

    @Override
    public int render(int textureId, float[] texMatrix) {
        if (mTargetFrameBuffer != -1) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTargetFrameBuffer);
        }
        // todo why need glViewport?
        GLES20.glViewport(0, 0, mTargetWidth, mTargetHeight);
        if (GLUtils.checkGLError("glViewport")) return -1;

        GLES20.glUseProgram(mProgram);
        if (GLUtils.checkGLError("glUseProgram")) return -1;

        // Bind the texture to its texture target
        GLES20.glBindTexture(mTextureType == TextureType.GL2_OES ?
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textureId);
        if (GLUtils.checkGLError("glBindTexture")) return -1;

        // Rewound to position 0 because glVertexAttribPointer reads from the buffer's current
        // position.
        mVerticesBuf.put(TRIANGLE_VERTICES).position(0);
        GLES20.glVertexAttribPointer(mAPositionHandle, 3, GLES20.GL_FLOAT, false,
                3 * FLOAT_SIZE_BYTES, mVerticesBuf);
        GLUtils.checkGLError("glVertexAttribPointer mAPositionHandle");
        GLES20.glEnableVertexAttribArray(mAPositionHandle);
        GLUtils.checkGLError("glEnableVertexAttribArray mAPositionHandle");

        mUVBuf.put(UV).position(0);
        GLES20.glVertexAttribPointer(mATextureHandle, 2, GLES20.GL_FLOAT, false,
                2 * FLOAT_SIZE_BYTES, mUVBuf);
        GLUtils.checkGLError("glVertexAttribPointer mATextureHandle");
        GLES20.glEnableVertexAttribArray(mATextureHandle);
        GLUtils.checkGLError("glEnableVertexAttribArray mATextureHandle");

        mTextureMatrixBuf.put(texMatrix).position(0);
        GLES20.glUniformMatrix4fv(mUSTMatrixHandle, 1, false, mTextureMatrixBuf);
        GLUtils.checkGLError("glUniformMatrix4fv");

        mMVPMatrixBuf.put(mMVPMatrix).position(0);
        GLES20.glUniformMatrix4fv(mUMVPMatrixHandle, 1, false, mMVPMatrixBuf);
        GLUtils.checkGLError("glUniformMatrix4fv mvp");

        // Four vertices as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        if (GLUtils.checkGLError("glDrawArrays")) return -1;

        return 0;
    }
}
