/*
 * Draws a texture onto a quad that fills the viewport with OpenGL ES 2.0. The constructors only
 * store shader sources. initialize must run on a thread with a current GL context: it fills direct
 * float buffers with the vertex and texture coordinates, then links the program and looks up
 * attribute and uniform locations. renderFrame relinks the program whenever glIsProgram rejects
 * the stored handle, but it never creates the buffers, so initialize or initBuffers must run
 * before the first frame.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlTextureRenderer {
    /**
     * Zero until initProgram runs; that value fails glIsProgram, which makes renderFrame link on
     * first use.
     */
    public int program;
    public int inputTextureHandle;
    public int textureCoordHandle;
    public int positionHandle;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    public String vertexShader;
    public String fragmentShader;

    /**
     * The coordinate arrays copy these values once, when the class is initialized, so reassigning
     * a Pair later does not change them.
     */
    public static Pair<Float, Float> bottomLeft = new Pair<>(-1.0F, -1.0F);
    public static Pair<Float, Float> bottomRight = new Pair<>(1.0F, -1.0F);
    public static Pair<Float, Float> topLeft = new Pair<>(-1.0F, 1.0F);
    public static Pair<Float, Float> topRight = new Pair<>(1.0F, 1.0F);
    public static Pair<Float, Float> topCenter = new Pair<>(0.0F, 1.0F);
    public static Pair<Float, Float> topRightDup = new Pair<>(1.0F, 1.0F);
    public static Pair<Float, Float> center = new Pair<>(0.0F, 0.0F);
    public static Pair<Float, Float> rightCenter = new Pair<>(1.0F, 0.0F);

    /**
     * Clip-space corners in the order bottom-left, bottom-right, top-left, top-right;
     * GL_TRIANGLE_STRIP draws them as two triangles covering -1..1 on both axes.
     */
    public static final float[] vertexCoords = new float[]{
            bottomLeft.first.floatValue(),
            bottomLeft.second.floatValue(),
            bottomRight.first.floatValue(),
            bottomRight.second.floatValue(),
            topLeft.first.floatValue(),
            topLeft.second.floatValue(),
            topRight.first.floatValue(),
            topRight.second.floatValue()
    };

    /**
     * Bottom vertices get t = 1 and top vertices get t = 0, so the texture is sampled flipped
     * vertically relative to the vertex order.
     */
    public static final float[] textureCoords = new float[]{
            topCenter.first.floatValue(),
            topCenter.second.floatValue(),
            topRightDup.first.floatValue(),
            topRightDup.second.floatValue(),
            center.first.floatValue(),
            center.second.floatValue(),
            rightCenter.first.floatValue(),
            rightCenter.second.floatValue()
    };


    public void renderFrame(int textureId, int width, int height) {
        if (!GLES20.glIsProgram(program)) {
            initProgram();
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);

        // glVertexAttribPointer reads from the buffer's current position, so the buffer is rewound
        // to 0 first. Each vertex takes 2 floats with a stride of 0.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        // -1 表示没有输入纹理
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // Sampler unit 0 matches GL_TEXTURE0 activated above.
            GLES20.glUniform1i(inputTextureHandle, 0);
        }

        // Draws the 4 vertices from the two buffers, then disables both attributes so later draws
        // don't inherit them.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0); // 解绑
    }

    public void initialize() {
        initBuffers();
        initProgram();
    }


    public void initProgram() {
        program = GlShaderUtil.createProgram(vertexShader, fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(program, "position");
        inputTextureHandle = GLES20.glGetUniformLocation(program, "inputImageTexture");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    }


    /**
     * Each float takes 4 bytes, so 8 coordinates need 32 bytes. Native byte order is needed for GL
     * to read the floats correctly.
     */
    public void initBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);

        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(textureCoords).position(0);

    }


    public GlTextureRenderer(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public GlTextureRenderer() {
        // The shaders declare vec4 attributes but are fed 2 floats each; GL fills the missing
        // components with 0 for z and 1 for w.
        this(
                "attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n" +
                        " \n"
                        + "varying vec2 textureCoordinate;\n" +
                        " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = position;\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                        + "}",
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
    }
}
