// Stand-in for the GL render thread: drives the backend's renderer callbacks by hand.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.game.Menu;
import com.alvotia.KataPopStar.game.PopStar;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Drives the launcher activity under Robolectric in place of a render thread: launch must run
 * first, setting the static fields the rest use and calling the private setupGL through
 * reflection; each frame advances the clock a thirtieth of a second, idles the main looper, then
 * draws.
 */
public class GdxHost {
    static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (p, m, a) -> "OpenGL ES 2.0");
    static ActivityController<AndroidLauncher> controller;
    static AndroidLauncher activity;
    static AndroidGraphics graphics;

    public static AndroidLauncher launch() {
        Menu.exit();
        PopStar.exit();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        try {
            Method setup = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setup.setAccessible(true);
            setup.invoke(graphics, gl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View view = graphics.getView();
        graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
        frames(1);
        return activity;
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowSystemClock.advanceBy(Duration.ofNanos(1_000_000_000L / 30));
            shadowOf(Looper.getMainLooper()).idle();
            graphics.onDrawFrame(gl);
        }
    }

    public static void run(float seconds) {
        frames(Math.round(seconds * 30));
    }

    public static void tap(float stageX, float stageY) {
        touch(MotionEvent.ACTION_DOWN, stageX, stageY);
        touch(MotionEvent.ACTION_UP, stageX, stageY);
        frames(2);
    }

    private static void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, 800 - y, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void back() {
        activity.onBackPressed();
        frames(1);
    }

    public static void pause() {
        controller.pause();
    }
}
