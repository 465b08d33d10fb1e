// Device stand-in (see README): the GPU's GL handle. There is no GPU here; GLES20 calls go to
// gpu.ShadowGLES20.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
