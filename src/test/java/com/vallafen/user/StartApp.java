package com.vallafen.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.vallafen.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as its host runs it (README: "Start the app"): the server stand-in starts, the manifest's
 * LAUNCHER activity starts, and the app goes on by itself: splash, guide (swiped to its last page), then the
 * five tabs of MainActivity. Prints each screen it reaches and draws it to target/screens/NN-name.png.
 * Not part of the test run (its name doesn't end in Test): mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        StandInServer server = TestServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = open(launch);
            while (activity != null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
                ViewPager guide = activity.findViewById(R.id.guide_viewpager);
                if (guide != null) {
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    draw(activity, "guide-last-page");
                    activity.findViewById(R.id.enter_main_activity_ibtn).performClick();
                }
                TabHost tabs = activity.findViewById(android.R.id.tabhost);
                if (tabs != null) {
                    // Robolectric's TabHost keeps the indicators out of the TabWidget: tabs are walked by index
                    for (int i = 0; i < 5; i++) {
                        tabs.setCurrentTab(i);
                        settle();
                        draw(activity, "tab-" + tabs.getCurrentTabTag());
                    }
                    break;
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null : open(next);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        draw(activity, cls.getSimpleName());
        return activity;
    }

    /** Lets the screen's requests reach the server and their answers land on the main thread. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void draw(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + String.format("%02d-%s.png", ++shot, name));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("reached " + activity.getClass().getSimpleName() + " (" + name + "): " + out.getPath());
    }
}
