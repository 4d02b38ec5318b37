package com.ralmelin.goodsowner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralmelin.goodsowner.mode.flash.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (tools/start.sh), not a test: launches the app as Android does, with the
 * Application from the manifest and then the launcher activity, follows each activity it starts
 * until the screen settles, prints that screen and writes it to target/screen.png. The backend
 * stand-in must already run at the address that assets/appConfig names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(FlashActivity.class, launcher).setup().get();
        Screens.idleUntil(activity::isFinishing, 30000);
        activity = Screens.follow(activity, 3000, 30000);

        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
