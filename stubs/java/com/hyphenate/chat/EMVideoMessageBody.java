// Stands in for com.hyphenate.chat.EMVideoMessageBody of the Easemob IM SDK 3.x (not served here).
// Only tested with instanceof by the app; nothing on this device sends videos.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
}
