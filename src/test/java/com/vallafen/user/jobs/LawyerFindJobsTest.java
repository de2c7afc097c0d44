/*
 * Covers finding a lawyer and following one, against the test server. The first test seeds a paid
 * tip for a lawyer, then filters the Home lawyer tab by region and sorts it by level. It then
 * searches by keyword and opens the profile, where the tip shows. The second test shows that
 * following needs a login, then follows a lawyer and opens him from the followed list. Unfollowing
 * empties the server's CareLawyer table. The choose helper works the drop-down menu's popup lists.
 * The names helper reads the list adapter's data, so the waits hold until the server's answer is
 * in the adapter.
 */
package com.vallafen.user.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.vallafen.user.R;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.find.FindLawyerActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.LawyerSearchActivity;
import com.vallafen.user.activity.me.MyAttentionActivity;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.popup;
import static com.vallafen.user.jobs.Users.text;
import static org.junit.Assert.assertEquals;

/** Find a lawyer by filters or search, view the profile; follow lawyers, see the followed ones. */
public class LawyerFindJobsTest extends LawyerJobs {

    @Test
    public void findByRegionAndByKeywordThenViewTheProfile() throws Exception {
        // A balance of 0 credits nothing; only the login and the session are set up.
        JsonObject user = logIn(0);
        // The tip row goes into the server's RewardRecord table under its lock; it is what the
        // profile's tip line shows later.
        synchronized (server) { // a tip the user paid 林晓晴 earlier (the consult jobs make these)
            JsonObject tip = new JsonObject();
            tip.addProperty("userId", user.get("id").getAsInt());
            tip.addProperty("lawyerId", 2);
            tip.addProperty("rewardWord", "谢谢林律师");
            tip.addProperty("rewardAmount", "20.00");
            tip.addProperty("paid", true);
            tip.addProperty("createTime", System.currentTimeMillis());
            server.table("RewardRecord").insert(tip);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("contract");
        idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("contract").getView();
        RecyclerView list = tab.findViewById(R.id.recycler);
        // Four lawyers in all; each filter below waits for the list the server sends back.
        waitFor("all lawyers", () -> names(list).size() == 4);

        // Tab 0 is the region filter: the province is picked first, then the city from the list
        // that follows it.
        choose(tab.findViewById(R.id.dropDownMenu), 0, "四川省", "成都市");
        waitFor("the lawyers of 成都市", () -> names(list).equals(List.of("何蓉")));
        choose(tab.findViewById(R.id.dropDownMenu), 0, "全部地区");
        waitFor("all lawyers again", () -> names(list).size() == 4);
        // Tab 2 holds the sort order.
        choose(tab.findViewById(R.id.dropDownMenu), 2, "律师级别（从低到高）");
        waitFor("silver lawyers first", () -> names(list).equals(List.of("赵明", "林晓晴", "何蓉", "陈思远")));

        tab.findViewById(R.id.iv_right).performClick();
        LawyerSearchActivity search = next(LawyerSearchActivity.class);
        // Searching with an empty field is refused with a toast and sends no request.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入您要搜索的关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_et)).setText("婚姻");
        idle();
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.recycler);
        waitFor("the lawyer of 婚姻家庭", () -> names(found).equals(List.of("林晓晴")));

        tapRow(found, R.id.lawyer_name_tv, "林晓晴");
        FindLawyerDetailActivity profile = next(FindLawyerDetailActivity.class);
        waitFor("the profile", () -> "林晓晴".equals(text(profile, R.id.tv_title)));
        // The profile shows a per-minute phone price, and 暂未开通 where no price is set.
        assertEquals("3元/分钟", text(profile, R.id.phone_price));
        assertEquals("暂未开通", text(profile, R.id.order_price));
        // One tip of 20.00, the row seeded at the start of the test.
        waitFor("the tips", () -> text(profile, R.id.tv_reward).equals("1  人送心意，金额合计：20.00 元"));
    }

    @Test
    public void followALawyerThenOpenHimFromTheFollowedList() throws Exception {
        // Not logged in yet: the favourite icon starts the login screen instead.
        FindLawyerActivity lawyers = open(FindLawyerActivity.class, new Intent());
        lawyers.findViewById(R.id.iv_favorite).performClick();
        started(NewLoginActivity.class);

        logIn(0);
        FindLawyerDetailActivity profile = open(FindLawyerDetailActivity.class,
                new Intent().putExtra(FindLawyerDetailActivity.PRIVATE_LAWYER_ID_KEY, 1));
        waitFor("the profile", () -> "陈思远".equals(text(profile, R.id.tv_title)));
        profile.findViewById(R.id.iv_attention).performClick();
        waitFor("the follow", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // The follower count on the page goes to 1 after the follow.
        assertEquals("1", text(profile, R.id.lawyer_increate_tv));
        synchronized (server) {
            assertEquals(1, server.table("CareLawyer").where(c -> c.get("lawyerId").getAsInt() == 1).size());
        }

        // The same screen as before, now logged in: the icon leads to the followed list.
        lawyers.findViewById(R.id.iv_favorite).performClick();
        MyAttentionActivity followed = next(MyAttentionActivity.class);
        tapRow(followed.findViewById(R.id.recycler), R.id.lawyer_name_tv, "陈思远");
        FindLawyerDetailActivity again = next(FindLawyerDetailActivity.class);
        // The profile opened from the list shows the follow as the icon's selected state.
        waitFor("the page to show him followed", () -> again.findViewById(R.id.iv_attention).isSelected());
        again.findViewById(R.id.iv_attention).performClick();
        waitFor("the unfollow", () -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // Unfollowing removes the only CareLawyer row.
            assertEquals(0, server.table("CareLawyer").size());
        }
    }

    /** Opens this tab of the filter menu and picks the entries (region: province, then city). */
    private static void choose(DropDownMenu menu, int tab, String... entries) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        // The popup's second child holds one panel per menu tab, in the same order as the tabs.
        View panel = ((ViewGroup) ((ViewGroup) popup()).getChildAt(1)).getChildAt(tab);
        List<ListView> lists = new ArrayList<>();
        // A single list is one level of choices; a group holds several lists side by side, as the
        // region panel's province and city lists.
        if (panel instanceof ListView) lists.add((ListView) panel);
        else for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) lists.add((ListView) ((ViewGroup) panel).getChildAt(i));
        // Entry i is picked in list i; the loop reaches a list only after the earlier pick, so a
        // city list is read once the province choice has filled it.
        for (int i = 0; i < entries.length; i++) {
            ListView list = lists.get(i);
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                // An entry found in no row is passed over silently; the next wait then fails. More
                // entries than lists throws.
                if (entries[i].equals(list.getAdapter().getItem(p))) list.performItemClick(null, p, p);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (LawyerBean.DataBean lawyer : ((BaseQuickAdapter<LawyerBean.DataBean, ?>) list.getAdapter()).getData()) {
            names.add(lawyer.getRealName());
        }
        return names;
    }
}
