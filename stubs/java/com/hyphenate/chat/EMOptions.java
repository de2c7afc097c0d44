// Stands in for com.hyphenate.chat.EMOptions of the Easemob IM SDK 3.x (not served here).
// Only auto-login acts on this device; receipts, invitations, groups and chat rooms need the IM server.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    public EMOptions() {
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }

    public void setAutoAcceptGroupInvitation(boolean autoAccept) {
    }

    public void setDeleteMessagesAsExitGroup(boolean delete) {
    }

    public void allowChatroomOwnerLeave(boolean allow) {
    }
}
