package com.ixrovio.AquariumsPhotosFramess;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README), not part of the test run: starts the launcher activity that the manifest
 * names, as Android does, and writes a PNG of its screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // This takes the same path as the tests, so the picture shows what the manifest's launcher
        // opens.
        Activity activity = StartJobsTest.launch();
        Bitmap screen = EditorJobsTest.draw(activity.getWindow().getDecorView());
        // A relative path resolves against the working directory, and target/ must exist or the
        // stream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen written to " + png.getAbsolutePath());
    }
}
