/*
 * Callbacks for the home screen. Token, Result, lawyer list, order list and update data each
 * arrive through a separate method. The purchase outcome is split into buyNoCard and buyYesCard,
 * each with one int. An argument-free showError sits beside BaseView's.
 */
package com.vallafen.user.mvp.view;

import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Result;
import com.vallafen.user.bean.UpdateBean;
import com.vallafen.user.mvp.view.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void successToken();

    void successData(Result bean);


    void showError();

    void successLawyerData(List<LawyerBean.DataBean> dataBeanList);

    void buyNoCard(int totalUseTime);

    void buyYesCard(int orderServiceDays);

    void successOrderData(List<MixBean> mixList);

    void successApk(UpdateBean.DataBean data);
}
