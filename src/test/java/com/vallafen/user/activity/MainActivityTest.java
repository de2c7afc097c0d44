/*
 * Runs MainActivity without a server and walks its main jobs in one test. It switches tabs by tag
 * and checks the selected state of the tab indicators, which collect gathers in tab-host order. It
 * cycles through several tabs, then uses the consult button, the centre quick-option button and
 * two back presses. The indicator checks rely on the "me" indicator being fifth and the "home"
 * indicator first in that order.
 */
package com.vallafen.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.vallafen.user.R;
import com.vallafen.user.dialog.QuickOptionDialog;
import com.vallafen.user.fragment.me.MeFragment;
import com.vallafen.user.view.TabIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** MainActivity's own jobs: switching tabs marks the chosen one and keeps each tab working, the centre button, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchTheCentreButtonOpensQuickReleaseAndBackTwiceExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);

        tabs.setCurrentTabByTag("me");
        // Lets the tab's fragment transaction commit before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("me") instanceof MeFragment);
        List<TabIndicatorView> indicators = new ArrayList<>();
        collect(tabs, indicators);
        // Index 4 is the "me" indicator in the order collect returns.
        assertTrue(indicators.get(4).isSelected());
        assertFalse(indicators.get(0).isSelected());
        tabs.setCurrentTabByTag("home");
        // The indicator's selected state follows the tab switch at once; no idling is needed for
        // this check.
        assertTrue(indicators.get(0).isSelected());
        assertFalse(indicators.get(4).isSelected());
        // leaving Home and coming back, in any order, keeps every tab's screen working
        for (String tag : new String[] {"me", "contract", "home", "letter", "home"}) {
            tabs.setCurrentTabByTag(tag);
            // Idling after every switch runs each fragment's attach and detach, so a crash on a
            // revisit fails the test here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.free_consult_ll).performClick();
        // The free-consult button must start EventTypeActivity rather than switch tabs.
        assertEquals(EventTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.quick_option_ll).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuickOptionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the dialog does not absorb the back presses that follow.
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        // The first back press only arms the exit; the activity must stay open.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The second press right after the first finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** The tab indicators (home, contract, consult, letter, me) in the order the tab host holds them. */
    private static void collect(View view, List<TabIndicatorView> out) {
        // Stops at an indicator and does not search inside it, so each indicator is counted once.
        if (view instanceof TabIndicatorView) {
            out.add((TabIndicatorView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
