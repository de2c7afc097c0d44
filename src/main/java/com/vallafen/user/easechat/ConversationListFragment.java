/*
 * Shows the conversation list on top of the EaseUI base, and registers itself as a message
 * listener from onCreate until onDestroy. Each incoming message has its id recorded in a list for
 * its chat type and triggers refreshList, which reloads the list on the UI thread and hides the
 * error bar once data exists. On resume, a shared-preference flag decides whether to log in to the
 * IM service; a successful login sets the flag and reruns the base setup. Tapping a row opens
 * ChatActivity for that peer unless the peer is the current user.
 */
package com.vallafen.user.easechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.vallafen.user.R;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.CollectionUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * conversation list fragment 聊天列表fragment
 */
public class ConversationListFragment extends EaseConversationListFragment implements EMMessageListener {
//聊天列表，记录群组id和联系人id
    private List<String> groudIds;//群组id
    /**
     * Both lists hold message ids for one-to-one and group messages. contains() keeps the entries
     * unique.
     */
    private List<String> userIds;//联系人id


    @Override
    protected void initView() {
        // The refresh comes after super.initView so that the list and its view already exist.
        super.initView();
        //刷新列表
        refreshList();
    }

    @Override
    protected void setUpView() {


        // 隐藏自带返回内容
        hideTitleBar();

        //设置联系人列表的单击事件监听
        setConversationListItemClickListener(listItemClickListener);

        // The search bar is hidden and the click listener set before super.setUpView, so the base
        // setup picks up the listener.
        getView().findViewById(R.id.search_bar).setVisibility(View.GONE);
        super.setUpView();
    }

    @Override
    public void onStart() {
        // State 2 means the list has data.
        super.onStart();
        //2：列表有数据
        if(CollectionUtils.collectionState(conversationList) == 2){
            //隐藏错误信息布局
            errorItemContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //0：列表为null
        if(CollectionUtils.collectionState(groudIds) == 0){
            // Lists are created only when null (state 0), so existing lists are kept.
            groudIds = new ArrayList<String>();
        }
        if(CollectionUtils.collectionState(userIds) == 0){
            userIds = new ArrayList<String>();
        }
        //注册新的消息监听器
        EMClient.getInstance().chatManager().addMessageListener(this);


    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, matching the registration in onCreate.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    protected void onConnectionConnected() {
        //1：列表为空
        if(CollectionUtils.collectionState(conversationList) == 1){
            //显示错误信息布局
            errorItemContainer.setVisibility(View.VISIBLE);
        }
    }

    EaseConversationListItemClickListener listItemClickListener = new
    EaseConversationListItemClickListener() {

        @Override
        public void onListItemClicked(EMConversation conversation) {//新建一个Bundle保存数据，启动Activity传递到ChatActivity
            String username = conversation.conversationId();//会话ID是id

            // A conversation whose id equals the logged-in user shows a toast instead of opening a
            // chat.
            if (username.equals(EMClient.getInstance().getCurrentUser())){
                //不能和自己聊天
                ToastUitl.showShort(R.string.Cant_chat_with_yourself);
            }else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("userId", username);//这个是对方的聊天id
                bundle.putBoolean("has_order_status", false);
                Log.d("adbc","列表点击="+username);

                intent.putExtras(bundle);
                // The same bundle is passed both as intent extras and as the start options
                // argument.
                getActivity().startActivity(intent, bundle);
            }
        }
    };


    //-----------------EMMessageListener------------------------------------
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // refreshList posts to the UI thread, so calling it from this listener callback is
        // allowed; it runs once per message in the batch.
        for (EMMessage message: messages) {
            messageReceived(message);//执行方法
            refreshList();//更新列表UI
        }
    }

    private boolean messageReceived(EMMessage message){
        boolean isNew = false;
        // Messages with an empty id are skipped, and chat types other than Chat and GroupChat are
        // ignored. The method returns true only when the id was not already listed; a second
        // message with the same id returns false.
        if (!StringUtils.isEmpty(message.getMsgId())){
            String messageId = message.getMsgId();
            if (message.getChatType().equals(EMMessage.ChatType.Chat)){
                if (!userIds.contains(messageId)){
                    userIds.add(messageId);
                    isNew = true;
                }
            }else if (message.getChatType().equals(EMMessage.ChatType.GroupChat)){
                if(!groudIds.contains(messageId)){
                    groudIds.add(messageId);
                    isNew = true;
                }
            }
        }
        return isNew;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag defaults to 0, so each resume by a logged-in user tries the IM login until a
        // success stores 1. The username is passed as both the login name and the password
        // argument.
        int loadMessage = SharePrefUtil.getInt("load_message", 0);
        if (loadMessage == 0 && DatasUtil.isLogin()) {
                IMHelper.getInstance().loginToHuanXin(getActivity(), BaseApplication.getUserInfo().getUsername(), BaseApplication.getUserInfo().getUsername(), new IMHelper.ImLoginCallBack() {
                    @Override
                    public void imLoginSuccess() {
                        doAfterSuccess();
                    }

                    @Override
                    public void imLoginErr(String msg) {

                    }
                });
        }
    }

    public  void doAfterSuccess() {
        SharePrefUtil.saveInt("load_message", 1);
        // This calls the base setUpView directly, so this class's override, with its title hiding,
        // listener setup and search-bar hiding, does not run again.
        super.setUpView();
    }

    private Runnable uiRunnable;
    /**
     * 在主线程重新加载并刷新会话列表
     */
    private void refreshList(){
        // The runnable is created on first use and reused, so repeated refreshes post the same
        // object.
        if(uiRunnable == null){
            uiRunnable = new Runnable() {

                @Override
                public void run() {
                    conversationList.clear();
                    //刷新列表
                    conversationList.addAll(loadConversationList());
                    conversationListView.refresh();

                    if(CollectionUtils.collectionState(conversationList) == 2){
                        //隐藏错误信息布局
                        if(errorItemContainer.isShown()){
                            errorItemContainer.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }
        // Nothing runs while the fragment is detached from an activity.
        if(getActivity() != null){
            getActivity().runOnUiThread(uiRunnable);
        }
    }
}
