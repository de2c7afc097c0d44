/*
 * Consult screen callbacks: a Result on success and an argument-free showError alongside
 * BaseView's.
 */
package com.vallafen.user.mvp.view;

import com.vallafen.user.bean.Result;
import com.vallafen.user.mvp.view.base.BaseView;

public interface ConsultView extends BaseView {
    void successData(Result bean);


    void showError();
}
