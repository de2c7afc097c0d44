/*
 * Binds coupons to a row showing the mobile-number restriction, the amount and the expiry time.
 * Each row starts with no status icon at full opacity. The coupon status, the current time and the
 * adapter type then decide whether the row is dimmed to 0.6 and which icon shows.
 */
package com.vallafen.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.common.commonutil.TimeUtil;

public class MyCouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * The no-argument form uses the item_my_coupon2 layout and keeps type 0, so the type block is
     * skipped.
     */
    public MyCouponAdapter() {
        super(R.layout.item_my_coupon2);
    }

    /**
     * 0 means no status-label handling. 2 marks the coupon as unusable, and other non-zero values
     * change nothing.
     */
    int type = 0;

    public MyCouponAdapter(int type) {
        super(R.layout.item_my_coupon);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        if (null != item) {
            helper.setText(R.id.tv_coupon_number, "限手机号为" + item.getUserMobile());
            helper.setText(R.id.tv_coupon_amount, item.getCouponAmount());
            helper.setText(R.id.tv_coupon_time, "有效期至：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHM, item.getExpirationTime()));

            // 1-未使用 2-已使用 3-已退回 4-已过期

            ImageView mImageView = helper.getView(R.id.iv_coupon_status);
            LinearLayout llRoot = helper.getView(R.id.ll_root);
            // Each row starts with no icon at full opacity; status 3 (returned) dims the row but
            // shows no icon.
            mImageView.setVisibility(View.GONE);
            llRoot.setAlpha(1f);
            // Status is compared as a string. Status "1" and any unknown value keep the defaults
            // of no icon at full opacity.
            if ("1".equals(item.getCouponStatus())) {
                //未使用

            } else if ("2".equals(item.getCouponStatus())) {
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.drawable.bg_coupon_used);
                llRoot.setAlpha(0.6f);
            } else if ("3".equals(item.getCouponStatus())) {
                //已退回
                llRoot.setAlpha(0.6f);
            } else if ("4".equals(item.getCouponStatus())) {
                mImageView.setVisibility(View.VISIBLE);

                mImageView.setImageResource(R.drawable.bg_coupon_outof_data);
                llRoot.setAlpha(0.6f);
            }
            //已过期时展示过期图标
            if (System.currentTimeMillis() > item.getExpirationTime()) {
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.drawable.bg_coupon_outof_data);
                llRoot.setAlpha(0.6f);
            }

            if (type != 0) {
                //textview 背景status
                TextView mTextview = helper.getView(R.id.tv_status);
                if (type == 2) {
                    //不可用
                    llRoot.setAlpha(0.6f);
                    // Only type 2 selects tv_status and sets "不可用原因", and dims the row as well.
                    mTextview.setSelected(true);
                    mTextview.setText("不可用原因");
                }
            }

        }
    }
}
