/*
 * Checks the launch path twice in one test against a fresh server. The first launch must hand off
 * to GuideActivity. The guide is then paged to its end, and its enter button leads to MainActivity
 * on the "home" tab. A second launch, with the state the first pass left behind, must go straight
 * to MainActivity.
 */
package com.vallafen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.vallafen.server.StandInServer;
import com.vallafen.user.activity.GuideActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.fragment.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** From the launcher through the guide to the Home tab on a first run, straight to MainActivity after. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenHomeAndLaterRunsGoStraightToMain() throws Exception {
        Intent next = splashAndWait();
        // On this first launch the splash has to choose the guide; a null intent here means it
        // started nothing within the 1.5 s that splashAndWait allows.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View enter = guide.findViewById(R.id.enter_main_activity_ibtn);
        // The enter button stays hidden on earlier pages and only becomes visible once the last
        // page is current.
        assertEquals(View.GONE, enter.getVisibility());
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Lets MainActivity's posted work, such as committing the tab fragment, run before the tab
        // and the fragment are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        assertEquals("home", tabs.getCurrentTabTag());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);

        // Same helper, new splash instance: only the state kept since the first pass can send it
        // to MainActivity this time.
        assertEquals(MainActivity.class.getName(), splashAndWait().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private Intent splashAndWait() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, so the test follows whichever activity the
        // manifest marks as launcher.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        // Advances the main looper 1.5 s, so anything the splash posts with a delay of up to that
        // long runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }
}
