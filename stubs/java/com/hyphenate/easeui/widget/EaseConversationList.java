// Stands in for com.hyphenate.easeui.widget.EaseConversationList of EaseUI 3.x (customised copy, not served here).
// The conversations: avatar and nickname of the other party (from EaseUI's user profile provider), the last
// message and its time; filter() narrows the list to names containing a text.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.vallafen.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationList extends ListView {
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Shows the given list; refresh() shows its later changes. */
    public void init(List<EMConversation> conversationList) {
        adapter.source = conversationList;
        refresh();
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        adapter.update();
    }

    public void filter(CharSequence text) {
        adapter.query = text.toString();
        adapter.update();
    }

    private static EaseUser user(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider != null ? provider.getUser(username) : null;
    }

    private class ConversationAdapter extends BaseAdapter {
        List<EMConversation> source = new ArrayList<>();
        List<EMConversation> shown = new ArrayList<>();
        String query = "";

        void update() {
            List<EMConversation> list = new ArrayList<>();
            for (EMConversation conversation : source) {
                EaseUser user = user(conversation.conversationId());
                String name = user != null ? user.getNickname() : conversation.conversationId();
                if (name.contains(query) || conversation.conversationId().contains(query)) {
                    list.add(conversation);
                }
            }
            shown = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            }
            EMConversation conversation = getItem(position);
            EaseUser user = user(conversation.conversationId());
            ImageView avatar = (ImageView) convertView.findViewById(R.id.ease_avatar);
            if (user != null && user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(avatar);
            } else {
                avatar.setImageResource(R.drawable.ease_default_avatar);
            }
            ((TextView) convertView.findViewById(R.id.ease_name))
                    .setText(user != null ? user.getNickname() : conversation.conversationId());
            EMMessage last = conversation.getLastMessage();
            TextView message = (TextView) convertView.findViewById(R.id.ease_message);
            TextView time = (TextView) convertView.findViewById(R.id.ease_time);
            if (last == null) {
                message.setText("");
                time.setText("");
            } else {
                // Every body that is not text reads as the picture string here, and no unread
                // count is shown, whereas EaseUI's adapter writes a digest for each message type
                // and shows the unread count.
                message.setText(last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : getContext().getString(R.string.ease_picture));
                // The time is always month-day and hour-minute in this stub, whereas EaseUI
                // formats it relative to the current day.
                time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last.getMsgTime())));
            }
            return convertView;
        }
    }
}
