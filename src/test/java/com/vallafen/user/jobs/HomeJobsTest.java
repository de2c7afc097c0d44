package com.vallafen.user.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.vallafen.server.Accounts;
import com.vallafen.server.Consults;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.EventTypeActivity;
import com.vallafen.user.activity.FreeConsultActivity;
import com.vallafen.user.activity.GetIntefralActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.SearchActivity;
import com.vallafen.user.activity.consult.FreeConsultReleaseActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.fragment.home.HomeFragment;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Home feed, and the public consults and case examples with their filters and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeJobsTest {
    /**
     * The logged-in user for homeFeed, and the owner of the orders placed there.
     */
    private static final String ME = "13800000001";
    private StandInServer server;
    /**
     * The token of the second user, 13800000002, who releases the consults every test reads.
     */
    private String otherToken;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        // Logging in through Users.logIn only yields a token for direct API calls; it does not
        // become the app's own login.
        otherToken = Users.logIn(server, "13800000002").get("accessToken").getAsString();
        release(otherToken, 2, "离婚后孩子的抚养权归谁？");
        release(otherToken, 1, "公司拖欠工资三个月怎么办？");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void release(String token, int type, String intro) {
        // Posts straight to the free-consult save endpoint under the given token, without going
        // through any screen.
        Users.call(server, "/api/user/consult/free/save.do", token, Map.of("type", type, "intro", intro));
    }

    @Test
    public void homeFeed() {
        Users.logInHere(server, ME);
        release(BaseApplication.getAccessToken(), 4, "房东不退押金");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        RecyclerView list = home.getView().findViewById(R.id.recycler);
        BaseQuickAdapter<MixBean, ?> feed = (BaseQuickAdapter<MixBean, ?>) list.getAdapter();
        RecyclerView lawyers = home.getView().findViewById(R.id.photo_recycler);
        RecyclerView orders = home.getView().findViewById(R.id.order_recycler);
        // The test waits on three things: the feed's three consults, the four lawyer photos and
        // the one order ME has at this point.
        waitFor("the feed", () -> feed.getData().size() == 3 && lawyers.getAdapter().getItemCount() == 4
                && orders.getAdapter().getItemCount() == 1);
        // Settles after the data arrives so the rows are laid out before they are read.
        settle();

        // newest first: my own consult, then the other user's two; the ticker names who released what
        assertEquals("房东不退押金", feed.getData().get(0).getIntro());
        ViewGroup ticker = home.getView().findViewById(R.id.upView);
        TextView secondRow = ticker.getChildAt(1).findViewById(R.id.tv2);
        // ticker.getChildAt(1) is the second ticker row. It masks the releasing number and shows
        // type 2 as [婚姻家庭], matching the consult released first in setup.
        assertEquals("用户138****0002发布了[婚姻家庭],刚刚", secondRow.getText().toString());
        // my orders strip: the consult in progress
        assertEquals("咨询中", ((TextView) orders.getChildAt(0).findViewById(R.id.status_tv)).getText().toString());
        // ME's own free consult is the one order in the strip.
        assertEquals("免费咨询", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());

        // the category tab 婚姻家庭 lists that category only; a row opens the consult
        home.getView().findViewById(R.id.category_03_tv).performClick();
        // The tab narrows the feed to the single type-2 consult from setup.
        waitFor("the category", () -> feed.getData().size() == 1);
        settle();
        assertEquals("离婚后孩子的抚养权归谁？", feed.getData().get(0).getIntro());
        Users.tap(list.findViewById(R.id.description_tv));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the tapped row's MixBean as a serializable extra under consult_key,
        // and the test compares ids.
        assertEquals(feed.getData().get(0).getId(), ((MixBean) detail.getSerializableExtra("consult_key")).getId());

        // an order of a tag the strip has no name for keeps its status and is named 其他
        MyOrders.place(server, Accounts.byMobile(server, ME), 12, 2, 100, 0);
        // successToken is called on the fragment, after which the strip is expected to grow to two
        // orders, with the new one first.
        home.successToken();
        waitFor("the new order", () -> orders.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("服务中", ((TextView) orders.getChildAt(0).findViewById(R.id.status_tv)).getText().toString());
        assertEquals("其他", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());

        // without the server, a refresh says there is no network
        server.stop();
        // The refresh runs after server.stop, so its request cannot succeed.
        home.onRefresh();
        waitFor("the no-network toast", () -> main.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the drop-down tab and picks the entry. */
    private static void filter(DropDownMenu menu, int tab, int entry) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        // The popup holds the menu panels as its second child, one ListView per tab in tab order.
        ViewGroup panels = (ViewGroup) ((ViewGroup) Users.popup()).getChildAt(1);
        ((ListView) panels.getChildAt(tab)).performItemClick(null, entry, entry);
    }

    @Test
    public void caseExamplesFilterAndSearch() {
        JsonObject other;
        synchronized (server) {
            other = Accounts.byMobile(server, "13800000002");
            Wallet.credit(server, other, 100, "充值", null);
        }
        // A consult of type 10 offering 50 brings the public examples to three: the two free ones
        // and this one.
        Users.call(server, "/api/user/consult/optimal/save.do", otherToken, Map.of("type", 10, "intro", "合同违约怎么索赔？",
                "amount", 50, "days", 3, "payway", 4));

        // Home "more examples": all public consults; the 类别 filter 专业咨询 keeps the reward one
        EventTypeActivity examples = Robolectric.buildActivity(EventTypeActivity.class).setup().get();
        BaseQuickAdapter<MixBean, ?> rows = (BaseQuickAdapter<MixBean, ?>) ((RecyclerView) examples.findViewById(R.id.recycler)).getAdapter();
        waitFor("the examples", () -> rows.getData().size() == 3);
        DropDownMenu menu = examples.findViewById(R.id.dropDownMenu);
        // Tab 0 is 类别, and its entry 2 keeps only the rewarded consult, checked by its amount of
        // 50.
        filter(menu, 0, 2);
        waitFor("the professional ones", () -> rows.getData().size() == 1);
        assertEquals(50f, rows.getData().get(0).getAmount(), 0);
        // back to all kinds; then 案件类别 婚姻家庭, and back to all categories
        filter(menu, 0, 0);
        waitFor("all kinds", () -> rows.getData().size() == 3);
        // Tab 1 is 案件类别, and entry 2 keeps only the type-2 consult.
        filter(menu, 1, 2);
        waitFor("婚姻家庭", () -> rows.getData().size() == 1);
        filter(menu, 1, 0);
        waitFor("all categories", () -> rows.getData().size() == 3);

        // Home tile 免费咨询: free consults only, with the link to release one
        Intent free = new Intent(examples, EventTypeActivity.class).putExtra(EventTypeActivity.KEY_NO_FILTER, true)
                .putExtra(EventTypeActivity.KEY_CONSULT_TYPE, 1);
        EventTypeActivity freeList = Robolectric.buildActivity(EventTypeActivity.class, free).setup().get();
        BaseQuickAdapter<MixBean, ?> freeRows = (BaseQuickAdapter<MixBean, ?>) ((RecyclerView) freeList.findViewById(R.id.recycler)).getAdapter();
        waitFor("the free consults", () -> freeRows.getData().size() == 2);
        assertEquals("免费咨询", ((TextView) freeList.findViewById(R.id.tv_title)).getText().toString());
        freeList.findViewById(R.id.tv_release).performClick();
        assertEquals(FreeConsultReleaseActivity.class.getName(),
                shadowOf(freeList).getNextStartedActivity().getComponent().getClassName());

        // search (FreeConsultActivity's icon, tag "1"): an empty keyword is refused, a keyword finds its consult
        Intent search = new Intent(examples, SearchActivity.class).putExtra("tag", "1");
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Clicking search with the field still empty is refused with a toast, and no request is
        // made.
        searching.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入您要搜索的关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) searching.findViewById(R.id.search_et)).setText("工资");
        // Settles after typing so the text change is handled before search is clicked.
        settle();
        searching.findViewById(R.id.tv_search).performClick();
        BaseQuickAdapter<MixBean, ?> found = (BaseQuickAdapter<MixBean, ?>) ((RecyclerView) searching.findViewById(R.id.recycler)).getAdapter();
        // The keyword 工资 matches only the second consult released in setup.
        waitFor("the search result", () -> found.getData().size() == 1);
        assertEquals("公司拖欠工资三个月怎么办？", found.getData().get(0).getIntro());

        // "earn points" → 免费咨询 square: sorted by answers (most first), the one a lawyer has answered leads
        GetIntefralActivity earn = Robolectric.buildActivity(GetIntefralActivity.class).setup().get();
        earn.findViewById(R.id.get_btn_02).performClick();
        FreeConsultActivity square = Robolectric.buildActivity(FreeConsultActivity.class,
                shadowOf(earn).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<MixBean, ?> squareRows = (BaseQuickAdapter<MixBean, ?>) ((RecyclerView) square.findViewById(R.id.recycler)).getAdapter();
        waitFor("the free square", () -> squareRows.getData().size() == 2);
        int second = squareRows.getData().get(1).getId();
        Consults.answer(server, second, 1, "可以先申请劳动仲裁。");
        // Tab 2, entry 5 is the answer-count sort; after the re-query, the answered consult moves
        // to the top.
        filter(square.findViewById(R.id.dropDownMenu), 2, 5);
        waitFor("the answered one first", () -> squareRows.getData().get(0).getId() == second);
    }
}
