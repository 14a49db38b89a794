/*
 * Builds the demo game activity under Robolectric with native graphics, takes the login activity
 * that the game launches during setup, and prints each window's visible view tree to standard
 * output. It then draws both windows into one bitmap and saves it as a PNG. SdkHarness.server() is
 * called before any activity is built.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkHarness;
import com.talvavia.sdk.witgame.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import demo.MainActivity;

/**
 * Starts the demo game as Android would, with the SDK pointed at the server stand-in on loopback:
 * prints what the screens show and writes target/launch.png. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The returned stub is not used here; the call only makes sure the harness server exists
        // before the game's setup runs.
        SdkHarness.server();
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login screen is a separate activity with its own window, not part of the game's
        // decor view, so it is printed and drawn on its own.
        LoginActivity login = SdkHarness.startNext(LoginActivity.class);
        System.out.println("== " + game.getClass().getName());
        print(game.getWindow().getDecorView(), "");
        System.out.println("== " + login.getClass().getName());
        print(login.getWindow().getDecorView(), "");

        View gameRoot = game.getWindow().getDecorView();
        View loginRoot = login.getWindow().getDecorView();
        // The bitmap takes the game window's size, and the game is drawn first as the background.
        Bitmap bitmap = Bitmap.createBitmap(gameRoot.getWidth(), gameRoot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        gameRoot.draw(canvas);
        // Centres the login window over the game. For example, a 480x800 game and a 400x300 login
        // give an offset of (40, 250). If the login window is larger than the game, the offset
        // goes negative and its edges fall outside the bitmap.
        canvas.translate((gameRoot.getWidth() - loginRoot.getWidth()) / 2f, (gameRoot.getHeight() - loginRoot.getHeight()) / 2f);
        loginRoot.draw(canvas);
        // A relative path, resolved against the JVM's working directory.
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Bitmap.compress ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and adds two spaces of indent per level. A view that is INVISIBLE
     * or GONE is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up; View.NO_ID is -1 and prints no #id.
        String id = view.getId() > 0 ? safeName(view) : "";
        // Buttons and EditTexts are TextView subclasses, so their text is printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Ids with no resource entry, such as those made by View.generateViewId, make
     * getResourceEntryName throw. The catch turns this into "", and print then leaves out the #id.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
