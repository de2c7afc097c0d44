// Stands in for com.hyphenate.chat.EMMessageBody of the Easemob IM SDK 3.x (not served here).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
