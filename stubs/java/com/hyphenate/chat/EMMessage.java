// Stands in for com.hyphenate.chat.EMMessage of the Easemob IM SDK 3.x (not served here).
// A message kept on this device: id, sender, receiver, direction, chat type, time, body and string attributes.
// Parcelable, so that it travels in Intents.
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps a message as plain fields and parcels them field by field. Unlike the SDK's message, which
 * also has voice, video, location, file and command types, this stub knows only text and image
 * bodies, so any other body is written to the parcel as none and read back as a null body.
 */
public class EMMessage implements Parcelable {

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    private static final int BODY_NONE = 0;
    private static final int BODY_TEXT = 1;
    private static final int BODY_IMAGE = 2;

    String msgId;
    String from;
    String to;
    Direct direct;
    ChatType chatType = ChatType.Chat;
    long msgTime;
    EMMessageBody body;
    final Map<String, String> attributes = new HashMap<>();

    EMMessage() {
    }

    private static EMMessage createSendMessage(String to, EMMessageBody body) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.direct = Direct.SEND;
        message.msgTime = System.currentTimeMillis();
        message.body = body;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(username, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String localUrl, String username) {
        return createSendMessage(username, new EMImageMessageBody(localUrl));
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The other party: the receiver of a sent message, the sender of a received one. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    /** The conversation the message belongs to: the other party, or the group for group messages. */
    String conversationId() {
        return chatType == ChatType.Chat ? getUserName() : to;
    }

    public String getStringAttribute(String attr) throws HyphenateException {
        String value = attributes.get(attr);
        if (value == null) {
            throw new HyphenateException("attribute " + attr + " not found");
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeInt(direct.ordinal());
        dest.writeInt(chatType.ordinal());
        dest.writeLong(msgTime);
        dest.writeInt(bodyType());
        dest.writeString(bodyContent());
        Bundle attrs = new Bundle();
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            attrs.putString(e.getKey(), e.getValue());
        }
        dest.writeBundle(attrs);
    }

    int bodyType() {
        if (body instanceof EMTextMessageBody) return BODY_TEXT;
        if (body instanceof EMImageMessageBody) return BODY_IMAGE;
        return BODY_NONE;
    }

    String bodyContent() {
        if (body instanceof EMTextMessageBody) return ((EMTextMessageBody) body).getMessage();
        if (body instanceof EMImageMessageBody) return ((EMImageMessageBody) body).getLocalUrl();
        return null;
    }

    static EMMessageBody body(int type, String content) {
        switch (type) {
            case BODY_TEXT:
                return new EMTextMessageBody(content);
            case BODY_IMAGE:
                return new EMImageMessageBody(content);
            default:
                return null;
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage();
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            message.direct = Direct.values()[in.readInt()];
            message.chatType = ChatType.values()[in.readInt()];
            message.msgTime = in.readLong();
            int type = in.readInt();
            message.body = body(type, in.readString());
            Bundle attrs = in.readBundle(EMMessage.class.getClassLoader());
            for (String key : attrs.keySet()) {
                message.attributes.put(key, attrs.getString(key));
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
