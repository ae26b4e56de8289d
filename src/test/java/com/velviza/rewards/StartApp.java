/*
 * Builds MainActivity under Robolectric with native graphics against a local RewardsService. It
 * prints each list row through RewardsAppTest's helpers, then draws the window into a PNG at
 * target/start.png. Rows are read before drawing, so the list has loaded when the picture is
 * taken.
 */
package com.velviza.rewards;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velviza.rewards.activityclass.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import webservice.RewardsService;

// Starts the app on the web service stand-in: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        RewardsService service = new RewardsService();
        // The URL must be published before the activity is built.
        System.setProperty("api.base_url", service.url());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(String.join("\n", RewardsAppTest.texts(RewardsAppTest.rows(activity))));
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        service.stop();
    }
}
