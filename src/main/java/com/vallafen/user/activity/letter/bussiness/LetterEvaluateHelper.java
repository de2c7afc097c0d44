/*
 * Fills the user-evaluation block of a letter detail page with the reviewer's name, avatar, text
 * and star rating. The views are looked up once in the constructor, so the helper must be built
 * after the activity's layout is set. show fills the block only for a finished letter. showStauts,
 * separately, toggles the whole block's visibility.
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
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.view.RatingBar;

public class LetterEvaluateHelper {

    private Activity mActivity;
    LinearLayout ll_user_evaluate;
    RatingBar ratingbar;
    TextView tv_evulate_detail;
    TextView tv_evulate_user;
    ImageView iv_user_logo;

    public LetterEvaluateHelper(Activity activity) {
        mActivity = activity;
        // findViewById returns null before the content view is set, so construction order matters.
        init();
    }

    private void init() {
        ll_user_evaluate = (LinearLayout) mActivity.findViewById(R.id.ll_user_evaluate);
        ratingbar = (RatingBar) mActivity.findViewById(R.id.ratingbar);
        tv_evulate_detail = (TextView) mActivity.findViewById(R.id.tv_evulate_detail);
        tv_evulate_user = (TextView) mActivity.findViewById(R.id.tv_evulate_user);
        iv_user_logo = (ImageView) mActivity.findViewById(R.id.iv_user_logo);
    }

    public void show(String appraiseContent, int appraiseStar, LetterDetailBean.DataBean bean) {
        // For any status other than STATUS_FINISHED the views keep whatever they showed before.
        if (bean.getStatus() == LetterStatus.STATUS_FINISHED) {
            showInfo(appraiseContent, appraiseStar, bean);
        }
    }

    public void showInfo(String appraiseContent, int appraiseStar, LetterDetailBean.DataBean bean) {
        tv_evulate_user.setText(bean.getUserName());
        ImageLoaderUtils.displayRound(mActivity, iv_user_logo, bean.getUserLogo());
        // An empty or null comment shows the no_description string instead of an empty label.
        if (StringUtils.isEmpty(appraiseContent)) {
            tv_evulate_detail.setText(RescourseUtils.getString(R.string.no_description));
        } else {
            tv_evulate_detail.setText("评价内容：" + appraiseContent);
        }
        ratingbar.setStar(appraiseStar);
    }

    public void showStauts(LetterDetailBean.DataBean item) {
        // Only status 8 shows the evaluation block, and every other status hides it.
        if (item.getStatus() == 8) {
            ll_user_evaluate.setVisibility(View.VISIBLE);
        } else {
            ll_user_evaluate.setVisibility(View.GONE);
        }
    }

}
