package com.vallafen.user.easechat;

import static com.vallafen.user.TestServer.shownTexts;
import static com.vallafen.user.TestServer.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Chat with a lawyer through the local IM replacement: the text the user sends shows in the chat and, with the
 * lawyer's name, in the conversation list. No one answers: the IM server can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWithLawyerTest {
    private static final String LAWYER_MOBILE = "13900000001";   // seed lawyer 陈思远
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sentTextShowsInTheChatAndTheConversationList() {
        String mobile = "13800002222";
        SmsLogIn.as(server, mobile);
        // the messages screen logs the user in to the IM
        ActivityController<EaseConversationListActivty> messages =
                Robolectric.buildActivity(EaseConversationListActivty.class).setup();
        waitFor("the IM login", () -> mobile.equals(EMClient.getInstance().getCurrentUser()));
        messages.pause().stop();

        // opened as the lawyer page opens it (plus extra_is_paid false, as the IM notification does: no paid-time lock)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        Bundle extras = new Bundle();
        extras.putString("userId", LAWYER_MOBILE);
        extras.putString("real_name", "陈思远");
        extras.putBoolean("has_order_status", false);
        extras.putBoolean("extra_is_paid", false);
        intent.putExtras(extras);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor("the chat", () -> chat.findViewById(R.id.et_sendmessage) != null);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问劳动合同怎么解除？");
        chat.findViewById(R.id.ease_btn_send).performClick();
        View chatList = chat.findViewById(R.id.message_list);
        waitFor("the message in the chat", () -> shownTexts(chatList).contains("请问劳动合同怎么解除？"));
        chat.finish();

        messages.restart().start().resume();
        View conversations = messages.get().findViewById(R.id.container);
        waitFor("the conversation", () -> shownTexts(conversations).contains("请问劳动合同怎么解除？"));
        assertTrue(shownTexts(conversations).contains("陈思远"));
    }
}
