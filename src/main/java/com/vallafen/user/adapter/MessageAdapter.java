/*
 * Binds each message to a me_message_item row showing its content and a friendly relative time.
 * The unread badge is visible only when isRead is 0.
 */
package com.vallafen.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.MessageBean;
import com.vallafen.user.common.commonutil.TimeUtil;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {

    private int type;

    public MessageAdapter(int type) {
        super(R.layout.me_message_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {
        if (null != item) {
            helper.setText(R.id.tv_content,item.getMsgContent());
            // createTime is a string passed through Long.valueOf, so it must hold a decimal number
            // or binding throws NumberFormatException.
            helper.setText(R.id.tv_date, TimeUtil.getfriendlyTime(Long.valueOf(item.getCreateTime())));
            TextView tvUnRead = helper.getView(R.id.unread_msg_number);
            if(item.getIsRead()==0){
                //手机端用户是否已读，0-未读，1-已读
                tvUnRead.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the badge's space, so read and unread rows lay out alike.
                tvUnRead.setVisibility(View.INVISIBLE);
            }

        }
    }

}
