// Stands in for com.hyphenate.chat.EMChatManager of the Easemob IM SDK 3.x (not served here).
// There is no IM server here: conversations live on this device, in memory and in a SQLite file
// (hyphenate_local.db), one set per logged-in user. A sent message is stored; nobody answers it.
package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.EMMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps chats on the device instead of on an IM server, and open(Context) must run before
 * loadAllConversations, sendMessage or deleteMessage, because each of them goes through the SQLite
 * store that open creates.
 */
public class EMChatManager {
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private Store store;

    EMChatManager() {
    }

    synchronized void open(Context context) {
        if (store != null) {
            store.close();
        }
        store = new Store(context);
        conversations.clear();
    }

    /**
     * Listeners are kept, but nothing in this stub ever calls them, unlike the SDK, which reports
     * received, read and delivered messages through them.
     */
    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Loads the logged-in user's conversations from the device (into the same objects, so open chats keep theirs). */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.clear();
        }
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null) {
            return;
        }
        Cursor c = store.getReadableDatabase().query("message", null, "owner=?", new String[]{owner},
                null, null, "msg_time, rowid");
        try {
            while (c.moveToNext()) {
                EMMessage m = new EMMessage();
                m.msgId = c.getString(c.getColumnIndexOrThrow("msg_id"));
                m.from = c.getString(c.getColumnIndexOrThrow("msg_from"));
                m.to = c.getString(c.getColumnIndexOrThrow("msg_to"));
                m.direct = EMMessage.Direct.values()[c.getInt(c.getColumnIndexOrThrow("direct"))];
                m.chatType = EMMessage.ChatType.values()[c.getInt(c.getColumnIndexOrThrow("chat_type"))];
                m.msgTime = c.getLong(c.getColumnIndexOrThrow("msg_time"));
                m.body = EMMessage.body(c.getInt(c.getColumnIndexOrThrow("body_type")),
                        c.getString(c.getColumnIndexOrThrow("body")));
                JSONObject attrs = new JSONObject(c.getString(c.getColumnIndexOrThrow("attrs")));
                for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    m.attributes.put(key, attrs.getString(key));
                }
                conversation(m.conversationId()).appendMessage(m);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
    }

    synchronized void clearConversations() {
        conversations.clear();
    }

    public synchronized EMConversation getConversation(String username, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = conversation(username);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Stores the message in its conversation; there is no server to deliver it to. */
    public synchronized void sendMessage(EMMessage message) {
        conversation(message.conversationId()).appendMessage(message);
        ContentValues v = new ContentValues();
        v.put("msg_id", message.msgId);
        v.put("owner", message.from);
        v.put("msg_from", message.from);
        v.put("msg_to", message.to);
        v.put("direct", message.direct.ordinal());
        v.put("chat_type", message.chatType.ordinal());
        v.put("msg_time", message.msgTime);
        v.put("body_type", message.bodyType());
        v.put("body", message.bodyContent());
        v.put("attrs", new JSONObject(message.attributes).toString());
        store.getWritableDatabase().insert("message", null, v);
    }

    synchronized void deleteMessage(String msgId) {
        store.getWritableDatabase().delete("message", "msg_id=?", new String[]{msgId});
    }

    private EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private static class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context, "hyphenate_local.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE message (msg_id TEXT PRIMARY KEY, owner TEXT, msg_from TEXT, msg_to TEXT,"
                    + " direct INTEGER, chat_type INTEGER, msg_time INTEGER, body_type INTEGER, body TEXT, attrs TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
