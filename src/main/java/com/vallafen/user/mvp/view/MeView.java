/*
 * Single callback reporting whether a new message exists, on top of BaseView.
 */
package com.vallafen.user.mvp.view;

import com.vallafen.user.mvp.view.base.BaseView;

public interface MeView extends BaseView {
    void newMessage(boolean hasNewMessage);
}
