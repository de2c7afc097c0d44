/*
 * Drives a DropDownMenu in a bare activity, fed by a FindLawyerDropMenuAdapter with three tabs.
 * Each tab's popup is opened by clicking the tab, and list rows are picked with performItemClick.
 * The listener set up in setUp records each choice as "position:title", labels the tab (tab 0 gets
 * FilterUrl's doubleListRight) and closes the menu. The tests then assert on the recorded list,
 * the tab text and whether the popup is still showing.
 */
package com.vallafen.user.view.dropdownmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallafen.user.adapter.FindLawyerDropMenuAdapter;
import com.vallafen.user.entity.FilterUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Finding a lawyer by region, field and sort: the choice made in the drop-down menu must reach
 * the screen's OnFilterDoneListener, and a region must land in FilterUrl, where the screens read
 * the cityName of the list request from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)   // until BaseApplication compiles
public class FindLawyerFilterMenuTest {

    private DropDownMenu menu;
    /**
     * Choices in the order the listener got them; JUnit makes a new test object for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> done = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        menu = new DropDownMenu(activity);
        activity.setContentView(menu);
        // Does what FindLawyerActivity / FindLawyerFragment do with a choice.
        menu.setMenuAdapter(new FindLawyerDropMenuAdapter(activity, new String[]{"区域", "擅长领域", "智能排序"},
                (position, title, value) -> {
                    done.add(position + ":" + title);
                    // Tab 0 is labelled from FilterUrl rather than from the title passed in, so
                    // the region tab's text also reflects what FilterUrl holds.
                    menu.setPositionIndicatorText(position, position == 0 ? FilterUrl.instance().doubleListRight : title);
                    menu.close();
                }));
    }

    /** Taps tab position and returns its panel inside the popup that opened. */
    private ViewGroup open(int position) {
        tab(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup content's second child holds one panel per tab, in tab order, so the tab index
        // selects its panel.
        ViewGroup panels = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(1);
        return (ViewGroup) panels.getChildAt(position);
    }

    private TextView tab(int position) {
        // The tabs are the children of the menu's first child, indexed from 0.
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(position);
    }

    private static String click(ListView list, int position) {
        String text = (String) list.getAdapter().getItem(position);
        // A null view is enough here: performItemClick calls the list's OnItemClickListener with
        // both position and id set to the row index.
        list.performItemClick(null, position, position);
        return text;
    }

    @Test
    public void aCityChosenInTheRegionTabLandsInFilterUrl() {
        ViewGroup region = open(0);
        ListView provinces = (ListView) region.getChildAt(0);
        ListView cities = (ListView) region.getChildAt(1);
        assertEquals("全部地区", provinces.getAdapter().getItem(0));
        assertTrue("province.json gives provinces", provinces.getAdapter().getCount() > 1);

        click(provinces, 1);
        assertTrue(done.isEmpty());   // a province alone chooses nothing yet
        String city = click(cities, 0);

        assertEquals(city, FilterUrl.instance().doubleListRight);
        assertEquals("[0:" + city + "]", done.toString());
        assertEquals(city, tab(0).getText().toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Picking province row 0 alone sets doubleListRight to that row's text, whereas province
        // row 1 above needed a city as well.
        click((ListView) open(0).getChildAt(0), 0);
        assertEquals("全部地区", FilterUrl.instance().doubleListRight);
    }

    @Test
    public void fieldAndSortChoicesReachTheListener() {
        // For the field and sort tabs the panel is itself the ListView, unlike the region panel
        // with its two lists. Rows 2 and 7 are the ones whose texts the assertion below expects.
        click((ListView) open(1), 2);
        click((ListView) open(2), 7);

        assertEquals("[1:婚姻家庭, 2:男律师]", done.toString());
        assertEquals("男律师", tab(2).getText().toString());
    }
}
