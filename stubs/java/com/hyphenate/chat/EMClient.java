// Stands in for com.hyphenate.chat.EMClient of the Easemob IM SDK 3.x (not served here).
// The IM server can't be had, so the session is local: any user name and password log in, the
// logged-in user is remembered for auto-login, and conversations stay on this device (EMChatManager).
// Login and logout with a callback run on a background thread and call back there, as the SDK does.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    /** Error code of a login while a user is logged in. */
    public static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private SharedPreferences prefs;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Called by EaseUI.init. With auto-login, the user who was logged in last time is logged in again. */
    public synchronized void init(Context context, EMOptions options) {
        prefs = context.getSharedPreferences("hyphenate_local", Context.MODE_PRIVATE);
        chatManager.open(context);
        currentUser = options.getAutoLogin() ? prefs.getString("current_user", null) : null;
        if (currentUser != null) {
            chatManager.loadAllConversations();
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean alreadyLogin;
                synchronized (EMClient.this) {
                    alreadyLogin = currentUser != null;
                    if (!alreadyLogin) {
                        currentUser = username;
                        prefs.edit().putString("current_user", username).commit();
                    }
                }
                if (alreadyLogin) {
                    callback.onError(USER_ALREADY_LOGIN, "User is already login");
                    return;
                }
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                callback.onSuccess();
            }
        });
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        prefs.edit().remove("current_user").commit();
        chatManager.clearConversations();
        return 0;
    }

    public void logout(final boolean unbindToken, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                logout(unbindToken);
                callback.onSuccess();
            }
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public boolean isConnected() {
        return currentUser != null;
    }
}
