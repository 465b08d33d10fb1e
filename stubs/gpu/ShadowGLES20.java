// Device stand-in (see README): answers the GLES20 calls whose results libGDX reads. There is no
// GPU here, so nothing is drawn: shaders compile and link, names count up, framebuffers are
// complete. Every other GLES20 call does nothing.
package gpu;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
    /**
     * One counter serves every object type, so a texture and a buffer never share a name; GL
     * numbers each type on its own.
     */
    private static int lastName;

    private static synchronized int nextName() {
        return ++lastName;
    }

    private static void names(int n, IntBuffer buffer) {
        for (int i = 0; i < n; i++) buffer.put(buffer.position() + i, nextName());
    }

    private static void names(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) names[offset + i] = nextName();
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Any pname other than compile status reads 0, GL_INFO_LOG_LENGTH among them, where GLES20
        // writes the real value.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        boolean status = pname == GLES20.GL_LINK_STATUS || pname == GLES20.GL_VALIDATE_STATUS;
        params.put(params.position(), status ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return nextName();
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextName();
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    @Implementation
    protected static void glGenTextures(int n, IntBuffer textures) {
        names(n, textures);
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        names(n, textures, offset);
    }

    @Implementation
    protected static void glGenBuffers(int n, IntBuffer buffers) {
        names(n, buffers);
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        names(n, buffers, offset);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, IntBuffer framebuffers) {
        names(n, framebuffers);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        names(n, framebuffers, offset);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
        names(n, renderbuffers);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, int[] renderbuffers, int offset) {
        names(n, renderbuffers, offset);
    }
}
