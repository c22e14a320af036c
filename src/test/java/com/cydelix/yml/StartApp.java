package com.cydelix.yml;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app under Robolectric with the backend replacement, prints the visible
 * activity after each launch and writes the last screen to a PNG. Settings: -Dstart.launches (1), -Dstart.seconds (6),
 * -Dstart.png (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppLauncher.startServer();
        int launches = Integer.getInteger("start.launches", 1);
        long millis = Integer.getInteger("start.seconds", 6) * 1000L;
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        Activity visible = null;
        for (int i = 1; i <= launches; i++) {
            AppLauncher launcher = new AppLauncher();
            visible = launcher.launch(millis);
            System.out.println("launch " + i + ": " + visible.getClass().getName());
            if (i < launches) {
                launcher.close();
            }
        }
        AppLauncher.screenshot(visible, png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
