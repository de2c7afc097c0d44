/*
 * Follows one lawsuit entrust from saving to rating, using helpers and state inherited from
 * LawyerJobs: logIn, server, MOBILE, open, next and row. It saves the entrust straight through the
 * API, opens its success page and the detail reached from there, then has the server move the case
 * to awaiting a rating. From the list tab whose order_status argument is 4, it rates the case in a
 * dialog and checks the rating on the detail page and in the Entrust table.
 */
package com.vallafen.user.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallafen.server.Lawsuits;
import com.vallafen.user.R;
import com.vallafen.user.activity.engage.EngageLawsuitDetailActivity;
import com.vallafen.user.activity.engage.EngageLawsuitListActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.common.baseapp.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.tap;
import static com.vallafen.user.jobs.Users.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An entrusted lawsuit followed: its detail from the success page, then rated from the list when the case is closed. */
public class LawsuitJobsTest extends LawyerJobs {

    @Test
    public void entrustFollowedAndRated() throws Exception {
        logIn(0);
        // The entrust is saved straight through the API with the logged-in token. The id read from
        // the response's data object ties the later pages and the table lookup to this record.
        JsonObject saved = Users.call(server, "/api/saveEntrust.do", BaseApplication.getAccessToken(), Map.of("nickName", "王先生",
                "mobile", MOBILE, "province", "广东省", "city", "深圳市", "amount", "80000", "intro", "装修款被拖欠一年，想起诉追回。"));
        String id = saved.getAsJsonObject("data").get("id").getAsString();

        // the "委托成功" page the entrust form opens: 查看订单
        LetterPaySuccessActivity success = open(LetterPaySuccessActivity.class, new Intent()
                .putExtra(LetterPaySuccessActivity.ORDER_ID, id).putExtra(LetterPaySuccessActivity.TYPE, "1"));
        success.findViewById(R.id.btn_add_info).performClick();
        EngageLawsuitDetailActivity detail = next(EngageLawsuitDetailActivity.class);
        // The detail loads asynchronously; the amount appears with 元 appended, and the province
        // and city appear joined by a hyphen.
        waitFor("the entrust", () -> "80000 元".equals(text(detail, R.id.money_tv)));
        assertEquals("广东省-深圳市", text(detail, R.id.location_tv));
        // Before the case is closed, the detail has no rating shown.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_evaluate).getVisibility());

        // the seat lawyer closes the case; the list (tab 全部) offers the rating
        Lawsuits.awaitRating(server, Integer.parseInt(id));
        EngageLawsuitListActivity list = open(EngageLawsuitListActivity.class, new Intent());
        RecyclerView rows = null;
        // Each tab fragment carries its order_status argument, and the one with 4 supplies the
        // list. If no tab has 4, rows stays null.
        for (Fragment tab : list.getSupportFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("order_status") == 4) rows = tab.getView().findViewById(R.id.recycler);
        }
        RecyclerView all = rows;
        View status = row(all, R.id.tv_status, "待评价");
        // The rate button sits in the same parent view as the status text, so it is found through
        // the status view's parent.
        tap(((View) status.getParent()).findViewById(R.id.btn_evaluate));
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.release_tv).performClick();
        // Releasing with an empty description is refused with a toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) rating.findViewById(R.id.description_et)).setText("律师很负责，案子进展及时告知");
        rating.findViewById(R.id.release_tv).performClick();
        // After the rating is sent, the same row shows 已完成, and tapping it opens the detail.
        tap(row(all, R.id.tv_status, "已完成"));

        EngageLawsuitDetailActivity rated = next(EngageLawsuitDetailActivity.class);
        waitFor("the rating", () -> "律师很负责，案子进展及时告知".equals(text(rated, R.id.etd_evaluate)));
        assertTrue(rated.findViewById(R.id.iv_start5).isSelected());
        synchronized (server) {
            JsonObject entrust = server.table("Entrust").get(Integer.parseInt(id));
            assertEquals("3", entrust.get("status").getAsString());
            // No star is tapped in the dialog, yet the stored rating is 5, and status reads 3.
            assertEquals(5, entrust.get("appraiseStar").getAsInt());
        }
    }
}
