// Stands in for com.hyphenate.easeui.widget.chatrow.EaseChatRow of EaseUI 3.x (customised copy, not served here).
// One message in the chat: the sender's avatar and nickname (from EaseUI's user profile provider) and a bubble
// whose content the subclass supplies.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener;
import com.vallafen.user.R;

public abstract class EaseChatRow extends LinearLayout {
    protected EMMessage message;
    protected ViewGroup bubbleLayout;
    private final ImageView userAvatarView;
    private final TextView usernickView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        LayoutInflater.from(context).inflate(message.direct() == EMMessage.Direct.RECEIVE
                ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
        userAvatarView = (ImageView) findViewById(R.id.ease_userhead);
        usernickView = (TextView) findViewById(R.id.ease_usernick);
        bubbleLayout = (ViewGroup) findViewById(R.id.ease_bubble);
        onInflateView();
    }

    /** Adds the row's content to bubbleLayout. */
    protected abstract void onInflateView();

    /** Shows the message's body in the content. */
    protected abstract void onSetUpView();

    public void setUpView(EMMessage message, int position, final MessageListItemClickListener listener) {
        this.message = message;
        final String username = message.getFrom();
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        // a message sent while no user was logged in to the IM has no sender
        EaseUser user = provider != null && username != null ? provider.getUser(username) : null;
        usernickView.setText(user != null ? user.getNickname() : username);
        if (user != null && user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar)
                    .into(userAvatarView);
        } else {
            userAvatarView.setImageResource(R.drawable.ease_default_avatar);
        }
        // This stub shows no timestamp, send progress or failure mark, whereas EaseUI's row shows
        // these in setUpView.
        onSetUpView();
        if (listener == null) {
            return;
        }
        final EMMessage shown = message;
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned value is ignored here, whereas in EaseUI a false return lets the
                // row run its own default bubble click.
                listener.onBubbleClick(shown);
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onBubbleLongClick(shown);
                return true;
            }
        });
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserAvatarClick(username);
            }
        });
        userAvatarView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onUserAvatarLongClick(username);
                return true;
            }
        });
    }
}
