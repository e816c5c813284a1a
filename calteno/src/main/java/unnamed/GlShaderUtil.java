package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class GlShaderUtil {

  /**
   * Set to the identity matrix by the static block when the class loads.
   */
  public static final float[] identityMatrix = new float[16];

  private GlShaderUtil() {}

  /**
   * Creates a new program from the supplied vertex and fragment shader code.
   *
   * @param vertexCode The shader program written in OpenGL ES Shading Language (GLSL).
   * @param fragmentCode The shader program written in OpenGL ES Shading Language (GLSL).
   * @return A OpenGL handle to the program.
   */
  public static int createProgram(String vertexCode, String fragmentCode) {
    // Needs a current GL context on the calling thread, as every GLES20 call here does.
    int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
    GLES20.glShaderSource(vertexShader, vertexCode);
    GLES20.glCompileShader(vertexShader);
    // This one-element array is reused by both compile checks, so each status query overwrites it.
    final int[] status = new int[1];
    GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, status, 0);
    // A failed compile deletes the shader and sets its handle to 0, but a program is still created
    // and linked.
    if (status[0] == 0) {
      GLES20.glDeleteShader(vertexShader);
      vertexShader = 0;
    }

    int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
    GLES20.glShaderSource(fragmentShader, fragmentCode);
    GLES20.glCompileShader(fragmentShader);
    GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0) {
      GLES20.glDeleteShader(fragmentShader);
      fragmentShader = 0;
    }

    final int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, fragmentShader);
    GLES20.glLinkProgram(program);
    return program;
  }

  static {
    // Set the transformation matrix to be the identity matrix
    Matrix.setIdentityM(identityMatrix, 0);
  }
}
