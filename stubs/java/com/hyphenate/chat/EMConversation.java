// Stands in for com.hyphenate.chat.EMConversation of the Easemob IM SDK 3.x (not served here).
// The messages exchanged with one party, oldest first, as kept on this device.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void clear() {
        messages.clear();
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    public void removeMessage(String msgId) {
        synchronized (this) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(msgId)) {
                    messages.remove(i);
                    break;
                }
            }
        }
        EMClient.getInstance().chatManager().deleteMessage(msgId);
    }
}
