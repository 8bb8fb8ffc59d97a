package nordemex.Book;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;

/**
 * The app's start here, not a test: the local server from stubs/ comes up, Robolectric (the host)
 * launches the manifest's launcher, MainActivity, and its window is saved as a PNG.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 8089 matches the media URLs the screens load.
        HttpServer server = LocalServer.start(8089, Path.of("target/feedback-received.txt"));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // Pending main-looper work must run first; a zero-sized decor view would make
            // createBitmap throw.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // NATIVE graphics mode is what makes the drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen written to " + png);
        } finally {
            // Stopping in finally frees port 8089 even when the launch fails.
            server.stop(0);
        }
    }
}
