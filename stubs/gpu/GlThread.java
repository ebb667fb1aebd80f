package gpu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU and the GL thread, which Robolectric has not: GL20 and GL10 that draw nothing
 * (new ids from glGen and glCreate, shaders that compile and link, defaults else), and the calls that
 * the GL thread makes on the renderer once the surface is there and then each frame.
 */
public class GlThread {
    private static final GL10 GL10_STAND_IN = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    private static GL20 gl20() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int status = (Integer) args[1];
                        boolean ok = status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                    }
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) return ids.incrementAndGet();
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == String.class) return "";
                    return null;
                });
    }

    /** The surface is there at the given size: the renderer creates the game. */
    public static void surfaceChanged(int width, int height) {
        Gdx.gl = Gdx.gl20 = gl20();
        ((AndroidGraphics) Gdx.graphics).onSurfaceChanged(GL10_STAND_IN, width, height);
    }

    /** One frame: the renderer updates and renders the game. */
    public static void drawFrame() {
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL10_STAND_IN);
    }
}
