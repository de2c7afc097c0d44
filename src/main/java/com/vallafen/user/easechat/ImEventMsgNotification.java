/*
 * Receives the IM_MESSAGE broadcast that IMHelper sends for a message arriving while the tracked
 * activity is not in the foreground, and posts a system notification for it. The notification
 * shows the sender's name and a short text for the message, and tapping it opens ChatActivity for
 * that sender.
 */
package com.vallafen.user.easechat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.vallafen.user.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImEventMsgNotification extends BroadcastReceiver {
    /**
     * Incremented before each notification and used as its id, so every message gets its own
     * entry; the first broadcast posts with id 2.
     */
    int count = 1;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the IM_MESSAGE action is handled; the same string is also the key of the extra that
        // carries the message.
        if (intent.getAction().equals(context.getResources().getString(R.string.IM_MESSAGE))) {
            count++;
            EMMessage emMessage = intent.getParcelableExtra(context.getResources().getString(R.string.IM_MESSAGE));
            if (emMessage != null) {
                // The name comes from IMHelper's lookup, which uses the nick stored when the
                // message arrived.
                EaseUser eMessage = IMHelper.getInstance().getUserInfo(emMessage.getUserName());
                String name = eMessage.getNickname();
                String msg = "";
                // Image, file and video bodies get a fixed label and text bodies their text; any
                // other body type leaves msg empty.
                if (emMessage.getBody() != null) {
                    if (emMessage.getBody() instanceof EMImageMessageBody) {
                        msg = "图片";
                    } else if (emMessage.getBody() instanceof EMTextMessageBody) {
                        msg = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    } else if (emMessage.getBody() instanceof EMNormalFileMessageBody) {
                        msg = "文件";
                    } else if (emMessage.getBody() instanceof EMVideoMessageBody) {
                        msg = "视频";
                    }
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(context);
                    Intent intent1 = new Intent(context, ChatActivity.class);
                    // userId and extra_lawyer_mobile both carry the sender id, and extra_is_paid
                    // is always false here.
                    intent1.putExtra("userId", emMessage.getUserName());
                    intent1.putExtra("extra_is_paid", false);
                    intent1.putExtra("extra_lawyer_mobile", emMessage.getUserName());
                    // "[0-9]*" also matches the empty string, so an empty name or an all-digit one
                    // such as "12345" is shown as "昵称" instead.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    Matcher isNum = pattern.matcher(name);
                    if (isNum.matches()) {
                        name = "昵称";
                    }
                    // The request code is the sender id's hashCode, so messages from one sender
                    // reuse one PendingIntent and FLAG_UPDATE_CURRENT refreshes its extras, while
                    // different senders get separate intents.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, emMessage.getUserName().hashCode(), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setTicker(name + ":" + msg).setWhen(System.currentTimeMillis())
                            .setAutoCancel(true).setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(name + ":" + msg);
                    Notification notification = builder.getNotification();
                    nm.notify(count, notification);
                }
            }
        }

    }
}
