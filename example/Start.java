/*
 * Calls GdxHost.launch and GdxHost.frames(10), then prints the simple class name of the first
 * child of the input processor's Stage root.
 */
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import host.GdxHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        GdxHost.launch();
        GdxHost.frames(10);
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        System.out.println("Screen shown: " + stage.getRoot().getChild(0).getClass().getSimpleName());
    }
}
