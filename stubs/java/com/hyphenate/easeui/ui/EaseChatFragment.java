// Stands in for com.hyphenate.easeui.ui.EaseChatFragment of EaseUI 3.x (customised copy, not served here).
// The chat with the user named by the "userId" argument: the conversation's messages, and an input menu whose
// primary menu (input_menu > primary_menu_container) holds et_sendmessage, the send and "+" buttons and the
// tv_silence bar, and whose extend menu holds the registered items (a picture from the gallery by default).
// Sent messages are stored in the conversation on this device and shown; no one answers here.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.vallafen.user.R;

import java.util.List;

public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {
    private static final int CHATTYPE_SINGLE = 1;
    private static final int CHATTYPE_GROUP = 2;
    private static final int CHATTYPE_CHATROOM = 3;

    private static final int ITEM_PICTURE = 2;
    private static final int REQUEST_CODE_LOCAL = 3;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected EaseChatFragmentHelper chatFragmentHelper;

    private EditText messageEditText;
    private LinearLayout extendMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        messageEditText = (EditText) getView().findViewById(R.id.et_sendmessage);
        extendMenu = (LinearLayout) getView().findViewById(R.id.ease_extend_menu);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        registerExtendMenuItem();
    }

    @Override
    protected void setUpView() {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(toChatUsername) : null;
        titleBar.setTitle(user != null ? user.getNickname() : toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, true);
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        getView().findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = messageEditText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    messageEditText.setText("");
                    sendTextMessage(content);
                }
            }
        });
        getView().findViewById(R.id.ease_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** Registers the extend menu's items; subclasses add theirs after calling super. */
    protected void registerExtendMenuItem() {
        addExtendMenuItem(getString(R.string.ease_attach_picture), R.drawable.ease_attach_picture, ITEM_PICTURE);
    }

    private void addExtendMenuItem(String name, int drawableRes, final int itemId) {
        TextView item = new TextView(getActivity());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setPadding(16, 8, 16, 8);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean handled = chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view);
                if (!handled && itemId == ITEM_PICTURE) {
                    selectPicFromLocal();
                }
            }
        });
        extendMenu.addView(item);
    }

    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            extendMenu.setVisibility(View.GONE);
            sendMessage(EMMessage.createImageSendMessage(data.getData().toString(), toChatUsername));
        }
    }

    /** In a group chat, puts "@nickname " into the input. */
    protected void inputAtUsername(String username) {
        if (chatType != CHATTYPE_GROUP) {
            return;
        }
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(username) : null;
        messageEditText.append("@" + (user != null ? user.getNickname() : username) + " ");
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    //----------------------------EMMessageListener-----------------------------------
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.getUserName()) || toChatUsername.equals(message.getTo())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageList.refreshSelectLast();
                    }
                });
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    /**
     * EaseUI's chat fragment refreshes the message list on read receipts, delivery receipts and
     * message changes; this body and the two below do nothing.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    public interface EaseChatFragmentHelper {
        /** Called on every message before it is sent, to set its attributes. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** @return true when the click was handled */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** @return true when the click was handled, false to let the default action run */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
