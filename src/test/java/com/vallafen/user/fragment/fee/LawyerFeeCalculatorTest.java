/*
 * Checks LegalFeesActivity's fee results against a fresh StandInServer for each test. pickCaseType
 * opens the case-type dialog and clicks a row of its list. The tests then enter an amount where it
 * applies, press calculate, and poll the result TextView until it has text. That text must match
 * the fee range the server sent back.
 */
package com.vallafen.user.fragment.fee;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.LegalFeesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.vallafen.user.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** Lawyer-fee page: LegalFeesActivity opens on LegalFeesFragment; the server computes the fee by the guide prices. */
@RunWith(RobolectricTestRunner.class)
public class LawyerFeeCalculatorTest {
    /**
     * Started before each test and stopped after it.
     */
    private StandInServer server;
    private LegalFeesActivity screen;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        // Built after the server is up, so the screen's requests reach this test's server.
        screen = Robolectric.buildActivity(LegalFeesActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void pickCaseType(int position) {
        // The tap opens the common dialog. ShadowDialog.getLatestDialog then returns that dialog,
        // so the list must be looked up right after the tap.
        screen.findViewById(R.id.lawfee_case_type_ll).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        // The row view comes from the list's own adapter. Both the position and the id argument
        // are the row index, so the click listener gets the same values a real tap on that row
        // would give it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A civil case with a property claim of 500,000 yuan: 8%-10% of the first 100,000, 5%-7% of the rest. */
    @Test
    public void feeByTheAmountInDispute() {
        // Row 0 is the civil property case.
        pickCaseType(0);
        ((EditText) screen.findViewById(R.id.lawfee_money_et)).setText("500000");
        screen.findViewById(R.id.lawfee_calculate_btn).performClick();
        TextView result = screen.findViewById(R.id.lawfee_result_tv);
        waitFor("the fee", () -> result.getText().length() > 0);
        // First 100,000 at 8%-10% gives 8,000-10,000. The other 400,000 at 5%-7% gives
        // 20,000-28,000. The totals are 28,000 and 38,000.
        assertEquals("律师费：28000~38000 元", result.getText().toString());
    }

    /** A small claim is charged at least 3000 yuan; a criminal case at its first instance has a fixed range. */
    @Test
    public void floorAndFixedRange() {
        pickCaseType(0);
        ((EditText) screen.findViewById(R.id.lawfee_money_et)).setText("20000");
        screen.findViewById(R.id.lawfee_calculate_btn).performClick();
        TextView result = screen.findViewById(R.id.lawfee_result_tv);
        waitFor("the fee", () -> result.getText().length() > 0);
        // 20,000 at 8%-10% would be 1,600-2,000. Both ends are below the 3,000 floor, so both are
        // raised to 3,000.
        assertEquals("律师费：3000~3000 元", result.getText().toString());

        // Row 6 is the criminal first-instance case. It needs no new amount, and its range stays
        // the same whatever amount is still in the field.
        pickCaseType(6);
        screen.findViewById(R.id.lawfee_calculate_btn).performClick();
        waitFor("the fee", () -> result.getText().length() > 0);
        assertEquals("律师费：4000~30000 元", result.getText().toString());
    }
}
