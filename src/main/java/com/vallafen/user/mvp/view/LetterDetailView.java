/*
 * Callbacks for the letter detail screen, covering the loaded detail, the receiver list and
 * logistics entries, the appraisal and service results, order cancellation, and a phone-call
 * request carrying the number, plus BaseView's error and loading callbacks.
 */
package com.vallafen.user.mvp.view;

import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.LogisticsBean;
import com.vallafen.user.mvp.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface LetterDetailView extends BaseView {
    void callPhone(String phone);

    void showAppraiseSuccess(String message);

    void showAppraiseContent(String content, int score);

    void cancelOrder();

    void successDetailData(LetterDetailBean.DataBean data);

    void showServiceSuccess(String message);

    void showReceiverList(List<ReceiverData> list);

    void successLogistics(ArrayList<LogisticsBean.Wuliu> wuliuDays);
}
