package com.peldavan.gunsoundforpubg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this host, Robolectric: launches the manifest's launcher activity, lets the
 * splash's 3 s pass, follows to the screen it opens, writes a PNG of each screen to target/ and
 * prints the app's log; HostTest does the host's part. Run with `mvn test -Dtest=AppStart`; not
 * part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends HostTest {

    @Test
    public void start() throws Exception {
        // Sends the app's Log output to stdout so the run prints it.
        ShadowLog.stream = System.out;

        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so this follows whichever activity
        // it names, not a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        screenshot(splash, "1-splash");

        // Three seconds covers the splash's wait before it starts the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The splash opened " + next.getComponent().getClassName()
                + "; splash finishing: " + splash.isFinishing());
        // For a class in the app package, getShortClassName starts with a dot. substring(1) drops
        // it, so ".MoonStart" becomes "MoonStart".
        screenshot(start(next), "2-" + next.getComponent().getShortClassName().substring(1));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Started " + type.getSimpleName());
        return activity;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // Runs pending layout so the root has a size. A width or height of zero would make
        // createBitmap throw.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/" + name + ".png");
    }
}
