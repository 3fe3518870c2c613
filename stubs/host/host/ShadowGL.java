// Stand-in for the GL driver: shaders compile and link, version strings answer.
package host;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Reports every shader as compiled and every program as linked, where a real driver also reports
 * failures.
 */
@Implements(GLES20.class)
public class ShadowGL extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int name, IntBuffer out) {
        out.put(0, name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, IntBuffer out) {
        out.put(0, name == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0";
    }
}
