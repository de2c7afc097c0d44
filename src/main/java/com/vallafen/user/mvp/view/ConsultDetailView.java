/*
 * Declares the callbacks through which the consult detail screen gets its results: the loaded
 * MixBean or LetterAnswerBean, and the follow-up, support, praise, delete, cancel, collect and
 * accept outcomes. The purchase result is split into two branches, each carrying one int, on top
 * of BaseView's error and loading callbacks.
 */
package com.vallafen.user.mvp.view;

import com.vallafen.user.bean.LetterAnswerBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.mvp.view.base.BaseView;

public interface ConsultDetailView extends BaseView {
    void successDetailData(MixBean bean);

    /**
     * 追问成功
     */

    void questionSuccess();

    /**
     * 支持
     */

    void supportSuccess();

    /**
     * 取消点赞
     */

    void unSupportSuccess();

    /**
     * 赞一个
     */

    void praiseSuccess(int value);

    /**
     * 删除成功
     */

    void deleteSuccess();

    /**
     * 取消订单
     */

    void cancelOrderSuccess();

    void buyNoCard(int totalUseTime);


    void buyYesCard(int flag);

    /**
     * 收藏成功
     */

    void collectResult(String message);


    void supportResult(String message);

    void collectSuccess();

    /**
     * 采纳成功
     */

    void acceptSuccess(String message);

    void successData(LetterAnswerBean bean);
}
