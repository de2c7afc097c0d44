/*
 * Renders the status header of a letter detail screen. showInfo maps a status to a title,
 * description and icon through initData. For the awaiting-payment and sent states it also starts a
 * CountDownUtil countdown, and each tick rewrites either the payment hint or the description. The
 * helper holds at most one countdown in mCountDownUtil. showInfo cancels it first, and destory is
 * public so the owning screen can stop ticks when it goes away.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.api.LetterStatus;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.util.CountDownUtil;

/**
 * Function:发函单详情-订单状态模块
 */
public class LetterOrderStatusHelper {
    // 倒计时
    private CountDownUtil mCountDownUtil;
    /**
     * Found once in init, in the constructor; every later update writes into these same view
     * instances.
     */
    TextView status_des_tv;
    TextView status_tv;
    TextView tv_time_hint;
    ImageView iv_status_logo;
    private Activity mActivity;

    public LetterOrderStatusHelper(Activity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        status_des_tv = (TextView) mActivity.findViewById(R.id.tv_status_intro);
        status_tv = (TextView) mActivity.findViewById(R.id.tv_status);
        tv_time_hint = (TextView) mActivity.findViewById(R.id.tv_time_hint);
        iv_status_logo = (ImageView) mActivity.findViewById(R.id.iv_status_icon);
    }

    /**
     * Maps the status to a title, description and icon. Only the awaiting-payment and sent states
     * start a countdown, and only the awaiting-payment state shows its hint; any earlier countdown
     * is stopped first.
     */
    public void showInfo(LetterDetailBean.DataBean item) {
        // Stops the previous item's countdown so its ticks cannot overwrite text set for the new
        // status.
        destory();
        // Hidden by default; only the awaiting-payment branch shows it again.
        tv_time_hint.setVisibility(View.GONE);
        // 不同的状态判断
        int mStatus = item.getStatus();
        if (mStatus == LetterStatus.STATUS_PAY) {
            initData("待支付", "等待用户付款", R.drawable.ic_status_wait_pay);
            tv_time_hint.setVisibility(View.VISIBLE);
            // The payment deadline is 15 minutes after creation in milliseconds: 15 * 60 * 1000 =
            // 900000. An order created at T expires at T + 900000.
            long expirationTime = item.getCreateTime() + (15 * 60 * 1000);
            startTime(expirationTime, mStatus);
        } else if (mStatus == LetterStatus.STATUS_SERVIVE) {
            initData("服务中", "律师处理中", R.drawable.serviceing);
        } else if (mStatus == LetterStatus.STATUS_SENDED) {
            initData("已寄出", "律师已邮寄", R.drawable.ic_status_sended);
            // The sent state counts down to the completion timestamp, which the tick text presents
            // as the automatic-confirmation moment.
            startTime(item.getCompleteTime(), mStatus);
        } else if (mStatus == LetterStatus.STATUS_CANCEL) {
            initData("已取消", "订单顺利取消了", R.drawable.contract_cancel);
        } else if (mStatus == LetterStatus.STATUS_EVALUATEDING) {
            initData("待评价", "服务已完成，请给辛苦的律师一个好评吧", R.drawable.ic_status_wait_evalute);
            // This is the only branch that touches the description's visibility; the others leave
            // it as it was.
            status_des_tv.setVisibility(View.VISIBLE);
        } else if (mStatus == LetterStatus.STATUS_RETURN_PAY) {
            initData("退款中", "订单正在退款中", R.drawable.return_money);
        } else if (mStatus == LetterStatus.STATUS_RETURN_PAYED) {
            initData("已退款", "订单顺利退款了", R.drawable.refuse_succcess);
        } else if (mStatus == LetterStatus.STATUS_FINISHED) {
            initData("已完成", "订单顺利完成了", R.drawable.ic_status_finish);
        } else if (mStatus == LetterStatus.STATUS_CLOSE) {
            initData("已关闭", "订单已关闭", R.drawable.order_close);
        } else {
            // Unknown statuses reuse the finished icon with a fallback title.
            initData("其他", "该订单跑到火星了", R.drawable.ic_status_finish);
        }
    }

    /**
     * Safe to call when no countdown was ever started, because of the null check.
     */
    public void destory() {
        if (mCountDownUtil != null) {
            mCountDownUtil.cancleCountDown();
        }
    }


    private void initData(String status, String des, @DrawableRes int imageId) {
        status_tv.setText(status);
        status_des_tv.setText(des);
        iv_status_logo.setImageResource(imageId);
    }

    /**
     * Starts only when the deadline is still ahead. A past deadline starts none, and no text is
     * updated.
     */
    private void startTime(long expirationTime, final int status) {
        // A deadline at or before now skips the countdown, so the texts keep what initData set.
        if ((expirationTime - System.currentTimeMillis() > 0)) {
            // 时间未结束
            if (mCountDownUtil != null) {
                mCountDownUtil.cancleCountDown();
            }
            mCountDownUtil = new CountDownUtil();
            // The current time is read again here, so the duration passed is measured a moment
            // after the check above.
            mCountDownUtil.startCountDown(expirationTime - System.currentTimeMillis(), new CountDownUtil.CountDownListener() {
                @Override
                public void onCountDown(final long mday, final long mhour, final long mmin, final long msecond) {
                    // The captured status decides which view each tick updates. The sent state
                    // rewrites the description; any other status, which is only awaiting-payment
                    // here, rewrites the hint.
                    if (status == LetterStatus.STATUS_SENDED) {
                        // post queues the text change on the view's UI thread, whatever thread
                        // calls onCountDown.
                        status_des_tv.post(new Runnable() {
                            @Override
                            public void run() {
                                // Seconds are dropped from this text; for example 2 days, 3 hours,
                                // 10 minutes gives "还剩2天3小时10分".
                                status_des_tv.setText("律师已邮寄，还剩" + mday + "天" + mhour + "小时" + mmin + "分后自动确认");
                            }
                        });
                    } else {
                        tv_time_hint.post(new Runnable() {
                            @Override
                            public void run() {
                                // Days are folded into hours, so 1 day 2 hours 5 minutes 9 seconds
                                // shows as "26:5:9", without zero padding.
                                tv_time_hint.setText("剩余支付时间:" + (mday * 24 + mhour) + ":" + mmin + ":" + msecond);
                            }
                        });

                    }
                }

            });
        }
    }
}
