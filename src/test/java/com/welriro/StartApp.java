/*
 * Drives the app from its launcher entry to the first screen after the splash inside Robolectric,
 * with native graphics so views draw real pixels into a bitmap. The single method follows one
 * straight path. It brings up a StubServer if it can, builds the activity named by the package
 * manager's launch intent, and advances the main looper's clock so a delayed start can fire. It
 * then builds the activity that intent names and lets it settle. The server reference is shared
 * with the finally block, so only a server this run started is stopped.
 */
package com.welriro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welriro.stubserver.StubServer;

import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): not part of the test run. Starts the stand-in server unless
 * one already listens, launches the manifest's launcher activity, lets the splash delay pass, then
 * prints the screen it lands on and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = null;
        try {
            // The port comes from the system property stub.port; Integer.getInteger also falls
            // back to 8080 when the property is missing or is not a valid integer.
            server = new StubServer(Integer.getInteger("stub.port", 8080));
            server.start();
        } catch (UncheckedIOException alreadyRunning) {
            // An UncheckedIOException from construction or start is taken to mean the port is
            // busy; server stays null, so the finally block leaves that other server running.
            System.out.println("Using the API server that already listens");
        }
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.welriro");
            // The class name comes from the launch intent's component, and the intent itself is
            // handed to the activity so its action and extras reach onCreate.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // idleFor moves the paused main looper's clock forward three seconds and runs every
            // task that falls due, including delayed posts; a start scheduled later than that
            // leaves next null and the following line throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Robolectric only records started intents and does not create the activity, so the
            // next screen is built by hand from the intent taken here.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Twenty rounds of a 50 ms sleep followed by idle give background replies about one
            // second to post back to the main thread and be run there.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root);
            // setup() has laid the decor view out on the configured w411dp-h891dp screen; a zero
            // width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target folder must already exist, since FileOutputStream does not create
            // folders.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE returns before its
     * children, so a hidden container hides its whole subtree. Buttons and EditTexts are TextView
     * subclasses, so their non-empty text prints too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
