/*
 * Declares one initialisation call that every presenter implementation provides.
 */
package com.vallafen.user.mvp.presenter;

public interface Presenter {

    /**
     * 初始化数据
     */
    void initialized();
}
