// Stands in for com.hyphenate.chat.EMImageMessageBody of the Easemob IM SDK 3.x (not served here).
// The image stays where it was picked: the body keeps its local uri.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
