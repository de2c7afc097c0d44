// Stands in for com.hyphenate.chat.EMNormalFileMessageBody of the Easemob IM SDK 3.x (not served here).
// Only tested with instanceof by the app; nothing on this device sends files.
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMMessageBody {
}
