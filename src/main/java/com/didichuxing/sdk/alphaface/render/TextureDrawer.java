/*
 * Compiles one shader program at construction and reuses it for every draw. Each draw samples the
 * bound external texture through a texture matrix and paints a full-viewport quad. The quad's
 * positions and texture coordinates sit in direct buffers built once. Each draw binds program,
 * matrices, texture and attributes, issues a four-vertex triangle strip, then unbinds them again.
 * After release, draw does nothing.
 */
package com.didichuxing.sdk.alphaface.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an external (camera) texture over the whole viewport with OpenGL ES 2: the texture matrix
 * comes from setMatrix (identity until then), the model-view-projection matrix from each draw call.
 * Must be made, used and released on the thread whose EGL context is current.
 */
public class TextureDrawer {

    /**
     * Positions are transformed by uMVPMatrix and texture coordinates by uTexMatrix; only the x
     * and y of the result reach the fragment shader.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute highp vec4 aPosition;\n"
                    + "attribute highp vec4 aTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /**
     * External OES sampling needs this extension directive, and it must come first in the source.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}";

    /**
     * Triangle strip corners as (x, y): top-right, top-left, bottom-right, bottom-left, giving two
     * triangles that cover clip space from -1 to 1.
     */
    private static final float[] VERTICES = {1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f};
    /**
     * Matches VERTICES corner by corner, mapping top-right to texture (1, 1) and bottom-left to
     * (0, 0).
     */
    private static final float[] TEX_COORDS = {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
    /**
     * Two floats per vertex, so 8 floats give 4 vertices.
     */
    private static final int VERTEX_COUNT = VERTICES.length / 2;

    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = floatBuffer(TEX_COORDS);
    /**
     * Filled by copying, so the caller's array is not kept.
     */
    private final float[] texMatrix = new float[16];
    /**
     * Not final because release sets it to 0, which draw treats as released.
     */
    private int program;
    private final int positionLoc;
    private final int texCoordLoc;
    private final int mvpMatrixLoc;
    private final int texMatrixLoc;

    public TextureDrawer() {
        Matrix.setIdentityM(texMatrix, 0);
        program = buildProgram();
        // Looked up once; GL returns -1 for a name the linked program lacks.
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    /** Takes the 16 floats of matrix from offset as the texture matrix. */
    public void setMatrix(float[] matrix, int offset) {
        // Example: a 32-float array with offset 16 copies floats 16 to 31. Offset 20 would need 36
        // floats, so the matrix resets to identity.
        if (matrix != null && offset >= 0 && matrix.length >= offset + 16) {
            System.arraycopy(matrix, offset, texMatrix, 0, 16);
        } else {
            Matrix.setIdentityM(texMatrix, 0);
        }
    }

    /** Draws the external texture texId; mvpMatrix's first 16 floats place it in the viewport. */
    public void draw(int texId, float[] mvpMatrix) {
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // A null or short mvpMatrix draws with identity, so the quad fills the viewport.
        if (mvpMatrix != null && mvpMatrix.length >= 16) {
            GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        } else {
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, identity, 0);
        }
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        // Unit 0 is used because the sampler uniform is never set here and so keeps its default of
        // 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        // A stride of 8 bytes means two tightly packed floats per vertex.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        // Four vertices draw both triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, VERTEX_COUNT);
        // Attributes, texture and program are unbound after drawing, so this drawer leaves none of
        // them enabled or bound.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        // Zeroed even when already 0, so draw and further release calls become no-ops.
        program = 0;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct and in native byte order, as GL needs for client-side arrays; 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewound to 0 after filling so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    private static int buildProgram() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Deleting attached shaders only marks them; GL frees them once the program is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On link failure the log is read before the program is deleted, and the constructor then
        // aborts with it.
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means the compile failed; the shader is deleted and its log is thrown.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }
}
