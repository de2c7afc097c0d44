/*
 * Sets which action buttons appear in the bottom bar of a letter detail page, based on the
 * letter's numeric status. init finds the bar and its buttons once, and showInfo shows or hides
 * them for each status. Not every branch sets every button, so a button a branch does not mention
 * keeps its visibility from an earlier call or the layout.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.LetterDetailBean;

public class LetterOperationHelper {
    LinearLayout change_detail_bottom_ll;
    TextView check_logistics_tv;
    TextView add_address_tv;
    TextView sure_complete_tv;
    TextView exchange_lawyer_tv;
    TextView tv_edit_address;
    TextView order_refund_tv;
    TextView order_unrefund_tv;
    private Activity mActivity;

    public LetterOperationHelper(Activity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        change_detail_bottom_ll = (LinearLayout) mActivity.findViewById(R.id.change_detail_bottom_ll);
        check_logistics_tv = (TextView) mActivity.findViewById(R.id.check_logistics_tv);
        add_address_tv = (TextView) mActivity.findViewById(R.id.add_address_tv);
        sure_complete_tv = (TextView) mActivity.findViewById(R.id.sure_complete_tv);
        exchange_lawyer_tv = (TextView) mActivity.findViewById(R.id.exchange_lawyer_tv);
        tv_edit_address = (TextView) mActivity.findViewById(R.id.tv_edit_address);
        order_refund_tv = (TextView) mActivity.findViewById(R.id.refund_tv);
        order_unrefund_tv = (TextView) mActivity.findViewById(R.id.cancel_refund_tv);
    }

    public void showInfo(LetterDetailBean.DataBean item) {

        int mStatus = item.getStatus();
        // Status 1 hides the bar and leaves the buttons inside it untouched.
        if (mStatus == 1) {
            change_detail_bottom_ll.setVisibility(View.GONE);
        } else if (mStatus == 2) {
            // 收件地址为空显示：添加；否则：编辑
            if (!TextUtils.isEmpty(item.getLetterReceiverName())) {
                tv_edit_address.setVisibility(View.VISIBLE);
                add_address_tv.setVisibility(View.GONE);
            } else {
                tv_edit_address.setVisibility(View.GONE);
                add_address_tv.setVisibility(View.VISIBLE);
            }
            order_refund_tv.setVisibility(View.VISIBLE);
            change_detail_bottom_ll.setVisibility(View.VISIBLE);
            check_logistics_tv.setVisibility(View.GONE);
            sure_complete_tv.setVisibility(View.GONE);
            order_unrefund_tv.setVisibility(View.GONE);
        } else if (mStatus == 3) {
            add_address_tv.setVisibility(View.GONE);
            check_logistics_tv.setVisibility(View.VISIBLE);
            sure_complete_tv.setVisibility(View.VISIBLE);
            exchange_lawyer_tv.setVisibility(View.GONE);
            tv_edit_address.setVisibility(View.GONE);
            order_refund_tv.setVisibility(View.VISIBLE);
            change_detail_bottom_ll.setVisibility(View.VISIBLE);
            order_unrefund_tv.setVisibility(View.GONE);
        } else if (mStatus == 5) {
            add_address_tv.setVisibility(View.GONE);
            sure_complete_tv.setVisibility(View.GONE);
            exchange_lawyer_tv.setVisibility(View.VISIBLE);
            check_logistics_tv.setVisibility(View.VISIBLE);
            tv_edit_address.setVisibility(View.GONE);
            order_refund_tv.setVisibility(View.GONE);
            order_unrefund_tv.setVisibility(View.GONE);
            change_detail_bottom_ll.setVisibility(View.VISIBLE);

        } else if (mStatus == 6 || mStatus == 8) {
            add_address_tv.setVisibility(View.GONE);
            sure_complete_tv.setVisibility(View.GONE);
            exchange_lawyer_tv.setVisibility(View.GONE);
            tv_edit_address.setVisibility(View.GONE);
            order_refund_tv.setVisibility(View.GONE);
            // The cancel-refund button is reset here and shown again below only for status 6.
            // Status 8 therefore keeps it hidden.
            order_unrefund_tv.setVisibility(View.GONE);
            check_logistics_tv.setVisibility(View.VISIBLE);
            change_detail_bottom_ll.setVisibility(View.VISIBLE);
            if (mStatus == 6) {
                order_unrefund_tv.setVisibility(View.VISIBLE);
            }

        } else {
            // Any other status, for example 0 or 4, hides the bar and does not change its
            // children.
            change_detail_bottom_ll.setVisibility(View.GONE);
        }
    }
}
