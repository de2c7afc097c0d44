/*
 * Shows the order information section of a letter detail page: the lawyer's contact line, the
 * letter's sender and receiver, and the user's first remark. init finds the views once and makes
 * the three EditTexts read-only, so they work here as display fields. showInfo fills the texts and
 * sets the add-info and receiver-list blocks by status. updateList attaches the receiver rows.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.activity.letter.adapter.ReceiverInPageAdapter;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.util.DatasUtil;

import java.util.List;

public class LetterInfoHelper {

    private EditText et_send_name;
    private EditText et_receive_address;
    private EditText et_info;

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_description;
    private TextView tv_lawyer_level;
    private TextView tv_order_amount;
    private LinearLayout ll_add_info;
    private LinearLayout ll_receiver_list;

    private ListView lv_receiver;
    private Activity mContext;

    public LetterInfoHelper(Activity context) {
        mContext = context;
        init();
    }

    private void init() {
        ll_add_info = (LinearLayout) mContext.findViewById(R.id.ll_add_info);
        et_send_name = (EditText) mContext.findViewById(R.id.et_send_name);
        et_receive_address = (EditText) mContext.findViewById(R.id.et_receive_address);
        et_info = (EditText) mContext.findViewById(R.id.et_info);
        // Disabled so the sender, receiver and remark fields cannot be edited on the detail page.
        et_send_name.setEnabled(false);
        et_receive_address.setEnabled(false);
        et_info.setEnabled(false);
        mContext.findViewById(R.id.description_ll).setVisibility(View.GONE);

        tv_name = (TextView) mContext.findViewById(R.id.tv_name);
        tv_phone = (TextView) mContext.findViewById(R.id.tv_phone);
        tv_description = (TextView) mContext.findViewById(R.id.tv_description);
        tv_lawyer_level = (TextView) mContext.findViewById(R.id.tv_lawyer_level);
        tv_order_amount = (TextView) mContext.findViewById(R.id.tv_order_amount);
        ll_receiver_list = (LinearLayout) mContext.findViewById(R.id.ll_receiver_list);

        lv_receiver = (ListView) mContext.findViewById(R.id.lv_receiver);
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        tv_name.setText(item.getSendName());
        tv_lawyer_level.setText(DatasUtil.getLevel(item.getLevel()));
        tv_order_amount.setText(String.valueOf(item.getAmount()));
        tv_phone.setText(DatasUtil.entryString(item.getMobile()));
        // When the intro is empty the description label keeps its previous text instead of being
        // cleared.
        if (!StringUtils.isEmpty(item.getIntro())) {
            tv_description.setText(item.getIntro());
        }

        et_send_name.setText(item.getLetterSendName());
        et_receive_address.setText(item.getLetterReceiverName());
        et_info.setText(item.getUserFirstRemark());

        int mStatus = item.getStatus();
        // Statuses 0 and 1 hide both blocks.
        if (mStatus == 1 || mStatus == 0) {
            ll_add_info.setVisibility(View.GONE);
            ll_receiver_list.setVisibility(View.GONE);
        } else if (mStatus == 2) {
            if (TextUtils.isEmpty(item.getLetterSendName())) {
                ll_receiver_list.setVisibility(View.GONE);
                ll_add_info.setVisibility(View.GONE);
            } else {
                ll_receiver_list.setVisibility(View.VISIBLE);
                ll_add_info.setVisibility(View.VISIBLE);
            }
        } else if (mStatus == 3) {
            if (TextUtils.isEmpty(item.getLetterSendName())) {
                ll_receiver_list.setVisibility(View.GONE);
                ll_add_info.setVisibility(View.GONE);
            } else {
                ll_receiver_list.setVisibility(View.VISIBLE);
                ll_add_info.setVisibility(View.VISIBLE);
            }
        } else if (mStatus == 5) {
            ll_add_info.setVisibility(View.VISIBLE);
        } else if (mStatus == 6 || mStatus == 8) {
            ll_add_info.setVisibility(View.VISIBLE);
        } else {
            ll_add_info.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list leaves the current adapter unchanged. Otherwise a fresh adapter
     * replaces it on every call.
     */
    public void updateList(List<ReceiverData> receiverList) {
        // 初始化ListView
        if (receiverList != null) {
            if (receiverList.size() > 0) {
                ReceiverInPageAdapter receiverInPageAdapter = new ReceiverInPageAdapter(mContext);
                receiverInPageAdapter.setData(receiverList);
                lv_receiver.setAdapter(receiverInPageAdapter);
            }
        }
    }
}
