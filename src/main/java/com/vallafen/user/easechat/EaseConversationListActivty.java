/*
 * Hosts the message-center screen: it sets up the back button and the title, and opens a
 * message-center entry that first sends users who are not logged in to login. It adds a
 * ConversationListFragment into the container and requests the newest message to show as a preview
 * line. A public static field points at the live instance and is cleared only by that same
 * instance when it is destroyed.
 */
package com.vallafen.user.easechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.MessageCenterActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.bean.MessageBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EaseConversationListActivty extends EaseBaseActivity {
    /**
     * Public static reference to the running screen; null after that instance is destroyed.
     */
    public static EaseConversationListActivty activityInstance;
    private TextView mTvDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_activity);
        // 消息制返回键按钮
        mTvDes = (TextView) findViewById(R.id.tv_des);
        findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //进入消息中心
        findViewById(R.id.message_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen instead of the message
                // center.
                if (!DatasUtil.isLogin()) {
                    Intent intent = new Intent(EaseConversationListActivty.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(EaseConversationListActivty.this, MessageCenterActivity.class);
                    startActivity(intent);
                }
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.message_center_title));
        // Holds the most recently created instance; cleared in onDestroy.
        activityInstance = this;
        //聊天会话列表
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationListFragment).commit();
        requestMessageData();
    }


    /**
     * Asks for page 1 with page size 1 across all message types (msgType 0), so the response holds
     * only the newest message.
     */
    private void requestMessageData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/getMessagePage.do");
        request.put("pageIndex", 1);
        request.put("msgType", 0);//全部消息
        request.put("pageSize", 1);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean = GsonTools.changeGsonToBean(json,MessageBean.class);
                // The preview changes only when code is 0, totalSize is above 0 and the data list
                // is non-empty; a total of 0 leaves mTvDes as it was.
                if(messageBean.getCode()==0){//请求成功
                    int total = messageBean.getPage().getTotalSize();
                    if(total == 0){//没有数据，不显示UI
                    }else {//有数据
                        List<MessageBean.DataBean> list = messageBean.getData();
                        if(list!=null && list.size()>0){
                            MessageBean.DataBean bean = list.get(0);
                            mTvDes.setText(bean.getMsgContent());
                        }
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed request shows the no-network toast and leaves the preview unchanged.
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }


    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after finish, so every close, including the back button,
        // uses it.
        overridePendingTransition(R.anim.staystill, R.anim.activity_out);
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance that is destroyed after a newer one was created from
        // clearing the newer reference.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }
}
