// Stands in for com.hyphenate.easeui.widget.chatrow.EaseChatRowText of EaseUI 3.x (customised copy, not served here).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        contentView = new TextView(getContext());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bubbleLayout.addView(contentView);
    }

    @Override
    protected void onSetUpView() {
        // Plain text only, whereas EaseUI's text row turns emoji codes into smiley images.
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}
