/*
 * Shows the lawyer header of a letter detail page, with the lawyer's logo, name with level, and
 * office. It also sets the bottom contact bar and its message and phone buttons by status. The
 * views are looked up once in the constructor after the layout is set. showInfo can be called
 * again whenever the status changes.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.api.LetterStatus;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.util.DatasUtil;

public class LetterLaywerInfoHelper {

    private ImageView logo_iv;
    private TextView letter_name_tv;
    private TextView lawyer_address_tv;
    private TextView online_message_tv;
    private TextView online_phone_tv;
    private LinearLayout detail_bottom_ll;
    private Activity mActivity;

    public LetterLaywerInfoHelper(Activity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        logo_iv = (ImageView) mActivity.findViewById(R.id.logo_iv);
        letter_name_tv = (TextView) mActivity.findViewById(R.id.letter_name_tv);
        lawyer_address_tv = (TextView) mActivity.findViewById(R.id.lawyer_address_tv);
        detail_bottom_ll = (LinearLayout) mActivity.findViewById(R.id.detail_bottom_ll);
        online_message_tv = (TextView) mActivity.findViewById(R.id.online_message_tv);
        online_phone_tv = (TextView) mActivity.findViewById(R.id.online_phone_tv);
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        ImageLoaderUtils.displayRound(mActivity, logo_iv, item.getLawyerLogo());
        // The name and level are joined with a spaced vertical bar, for example "Name  |  level".
        letter_name_tv.setText(item.getLawyerName() + "  |  " + DatasUtil.getLevel(item.getLevel()));// 律师名字和等级
        lawyer_address_tv.setText(item.getLawyerOffice());// 律所

        int mStatus = item.getStatus();
        // Shown unless the status below hides them, so they come back once a refund is withdrawn.
        online_message_tv.setVisibility(View.VISIBLE);
        online_phone_tv.setVisibility(View.VISIBLE);
        // While payment is pending the bar is hidden, but its contact buttons stay visible inside
        // it.
        if (mStatus == LetterStatus.STATUS_PAY) {
            detail_bottom_ll.setVisibility(View.GONE);
        } else if (mStatus == LetterStatus.STATUS_CLOSE) {
            online_message_tv.setVisibility(View.GONE);
            online_phone_tv.setVisibility(View.GONE);
        } else if (mStatus == LetterStatus.STATUS_SERVIVE) {
            detail_bottom_ll.setVisibility(View.VISIBLE);
        } else if (mStatus == LetterStatus.STATUS_SENDED) {
            detail_bottom_ll.setVisibility(View.VISIBLE);
        } else if (mStatus == LetterStatus.STATUS_EVALUATEDING) {
            detail_bottom_ll.setVisibility(View.VISIBLE);
        } else if (mStatus == LetterStatus.STATUS_RETURN_PAY || mStatus == LetterStatus.STATUS_FINISHED) {
            detail_bottom_ll.setVisibility(View.VISIBLE);
            online_message_tv.setVisibility(View.GONE);
            online_phone_tv.setVisibility(View.GONE);
        } else {
            // Any other status hides the bar.
            detail_bottom_ll.setVisibility(View.GONE);
        }
    }
}
