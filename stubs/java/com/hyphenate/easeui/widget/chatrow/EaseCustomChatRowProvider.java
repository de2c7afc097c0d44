// Stands in for com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider of EaseUI 3.x (customised copy, not served here).
// Lets the chat screen show its own rows: a type above 0 picks a custom row, a null row falls back to the default one.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
