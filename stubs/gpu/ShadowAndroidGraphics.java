package gpu;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GPU check: Robolectric has no EGL, so AndroidGraphics is told that OpenGL ES 2.0
 * is there. Everything else of AndroidGraphics runs as written.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
