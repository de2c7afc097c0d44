/*
 * Error, show-loading and hide-loading callbacks that every view interface here extends.
 */
package com.vallafen.user.mvp.view.base;

public interface BaseView {

    void showError(String msg);

    void showLoading();

    void hideLoading();
}
