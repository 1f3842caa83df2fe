/*
 * Launches whatever activity the manifest marks as launcher, resolved through the package manager,
 * and checks that it is the main menu. The menu must show both banners, start, quit and the faded
 * level-up button, and keep the active level-up button hidden. The view dump and the PNG are
 * produced before any assertion, so both exist even when a check fails.
 */
package com.free.relaxinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches the manifest's launcher activity as a device would, prints the visible views
 * of its screen with their ids, words and states, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void opensTheMenu() throws Exception {
        // Each player gets a 1000 ms track with no preparation delay, as in MainActivityTest.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
        // line would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(root, "", screen);
        System.out.println(screen);
        // Native graphics mode makes draw produce real pixels. The decor view must already have a
        // nonzero size from setup, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it fails if the target folder
        // does not exist.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }

        assertEquals(MainActivity.class, launcher);
        assertTrue(screen.toString().contains("topBannerContainer_m"));
        assertTrue(((ViewGroup) activity.findViewById(R.id.topBannerContainer_m)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) activity.findViewById(R.id.bottomBannerContainer_m)).getChildAt(0) instanceof AdView);
        assertTrue(activity.findViewById(R.id.button_start_game).isShown());
        assertTrue(activity.findViewById(R.id.quiteGameMainMenu).isShown());
        assertTrue(activity.findViewById(R.id.levelUpMainMenuFade).isShown());
        assertTrue(!activity.findViewById(R.id.levelUpMainMenu).isShown());
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Enabled state is printed only for image buttons and clickable views, where it decides
        // whether a tap does anything.
        if (view instanceof ImageButton || view.isClickable()) {
            out.append(view.isEnabled() ? " enabled" : " disabled");
        }
        out.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
