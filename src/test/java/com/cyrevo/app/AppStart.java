package com.cyrevo.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyrevo.app.activity.AuthActivity;
import com.cyrevo.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the stand-in REST server, seeds a few
 * groups through its administrator hook, points the app at it, launches the launcher activity as
 * Android does, prints which activity and screen show, and writes a screenshot to
 * target/screenshot.png. Not part of the test suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Each run gets its own server.
        ApiServer server = ApiServer.start();
        // the administrator's console makes the groups that a new user picks from
        for (String group : new String[]{"Hiking", "Cooking", "Photography"}) {
            server.addGroup(group);
        }
        // Set before the activity is launched so the app talks to this server.
        System.setProperty("cyrevo.api.url", server.baseUrl());
        Activity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The screen shown is the fragment in container_auth. It prints "none" when nothing is
        // attached.
        Fragment screen = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_auth);
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getName()));

        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out at an exact 1080 x 1920 to match the bitmap it is
        // drawn into. The class's NATIVE graphics mode gives real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws
        // FileNotFoundException if target/ does not exist yet.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}
