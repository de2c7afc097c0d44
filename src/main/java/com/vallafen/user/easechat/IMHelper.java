/*
 * Wraps the chat SDK in a lazily created singleton whose constructor configures the SDK,
 * initialises EaseUI, installs a profile provider, registers itself as the message listener,
 * registers an ImEventMsgNotification receiver for the IM_MESSAGE action and adds a connection
 * listener. Incoming messages for a logged-in user are first stored through ImDao (sender id, nick
 * and headUrl attributes), and getUserInfo later reads those rows back to give names and avatars.
 * Unless the activity named in preferences is in the foreground, each message is rebroadcast
 * inside the app for the receiver to turn into a notification. Login and logout results are posted
 * to the caller's UI thread, and a disconnection with code 206 shows a dialog offering server
 * logout or re-login.
 */
package com.vallafen.user.easechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.db.dao.ImDao;
import com.vallafen.user.db.entity.ImUserInfo;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.TDevice;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IMHelper implements EMMessageListener {


    /**
     * volatile is needed for double-checked locking, so a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    private static volatile IMHelper instance;

    /**
     * The first call builds the helper and so runs the whole SDK setup; the second null check
     * inside the lock stops two racing threads from each creating a helper and registering
     * listeners twice.
     */
    public static IMHelper getInstance() {
        if (instance == null) {
            synchronized (IMHelper.class) {
                if (instance == null) {
                    instance = new IMHelper();
                }
            }
        }
        return instance;
    }

    private EaseUI easeUI;
    /**
     * Field initialisers run before the constructor body, so context is already set when
     * setSetting passes it to EaseUI.
     */
    private Context context = BaseApplication.getAppContext();

    private IMHelper() {
        setSetting();
    }

    /**
     * @Description:设置环信配置
     */
    private void setSetting() {
        // All options must be set before the init call below, since they are handed to EaseUI only
        // there.
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setRequireAck(true);                            //设置需要已读回执
        options.setRequireDeliveryAck(true);                    //设置需要已送达回执
        options.setAcceptInvitationAlways(false);               //设置申请加好友时不自动同意
        options.setAutoAcceptGroupInvitation(false);             //设置不自动接受群邀请
        options.setDeleteMessagesAsExitGroup(false);            //设置是否删除消息当退群
        options.allowChatroomOwnerLeave(true);                  //设置创建者退出聊天室

        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(true);
        //初始化
        EaseUI.getInstance().init(context, options);
        // The provider is installed after init, on the same EaseUI instance that was just
        // initialised.
        setChatInfo();
        //注册一个消息监听
        EMClient.getInstance().chatManager().addMessageListener(this);
        ImEventMsgNotification msg = new ImEventMsgNotification();
        IntentFilter intentFilter = new IntentFilter(RescourseUtils.getString(R.string.IM_MESSAGE));
        // Registered on the application context with the same action that showNotification sends,
        // so the receiver stays registered for the life of the process rather than of any
        // activity.
        BaseApplication.getAppContext().registerReceiver(msg, intentFilter);
        EMClient.getInstance().addConnectionListener(new MyConnectionListener());
    }


    /**
     * @Description:在回话列表中显示自己的头像和名字
     */
    private void setChatInfo() {
        easeUI = EaseUI.getInstance();
        // 设置获取当前登录人/好友信息的提供者
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // EaseUI asks this provider for each user shown in its lists, so names and avatars
                // come from getUserInfo.
                return getUserInfo(username);
            }
        });
    }

    /**
     * @param username 要获取用户头像、昵称的用户ID
     */
    public EaseUser getUserInfo(String username) {
        // Starts with only the id; when no stored row exists or a field is empty, that nickname or
        // avatar is simply left unset.
        EaseUser user = new EaseUser(username);
        //是自己则设置自己的头像和名称
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            // The logged-in user's own avatar and name come from the application's user record,
            // not from the database.
            user.setAvatar(BaseApplication.getUserInfo().getLogo());
            user.setNickname(BaseApplication.getUserInfo().getUsername());
        } else {
            // Rows here are written by setDataToDB from the attributes of messages this user has
            // received.
            ImUserInfo imUserInfo = ImDao.getInstance(BaseApplication.getAppContext()).
                    queryData(username);
            if (imUserInfo != null) {
                if (!StringUtils.isEmpty(imUserInfo.getName())) {
                    user.setNickname(imUserInfo.getName());
                }
                if (!StringUtils.isEmpty(imUserInfo.getUrl())) {
                    user.setAvatar(imUserInfo.getUrl());
                }
            }
        }
        return user;
    }

    /**
     * @param userName 登录环信的用户名
     * @param passWord 登录环信的密码
     * @Description:登录环信
     */
    public void loginToHuanXin(final Activity activity, final String userName, final String
            passWord, final ImLoginCallBack callBack) {
        // Every SDK result is handed to the activity through runOnUiThread, so callBack may touch
        // views; a null callBack is skipped.
        EMClient.getInstance().login(userName, passWord, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads the stored conversations into memory now that a user is signed in.
                EMClient.getInstance().chatManager().loadAllConversations();
                // Records the outcome of the last login: 1 on success here, 0 in onError.
                SharePrefUtil.saveInt("load_message", 1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.imLoginSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(int i, final String s) {
                SharePrefUtil.saveInt("load_message", 0);
                // Only this exact error text triggers the recovery: the old session is logged out
                // and the same login is retried with the same arguments, and each retry can take
                // this branch again.
                if ("User is already login".equals(s)) {
                    EMClient.getInstance().logout(false);
                    loginToHuanXin(activity, userName, passWord, callBack);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.imLoginErr(s);
                            }
                        }
                    });
                }

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

    /**
     * @Description:显示异地登录的dialog
     */
    private void showDialog(final Activity activity) {
        // Neither an outside touch nor a key can cancel the dialog, so the user must choose one of
        // the two buttons.
        new NormalAlertDialog.Builder(activity)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("您的账号已在其他地方登录，请重新登录.")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("退出登录")
                .setContentTextSize(15)
                .setContentTextCenter(17)
                .setWidth(0.75f)
                .setCanceledOnTouchOutside(false)
                .setKeyDownCancel(false)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("重新登录")
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        // The left button closes the dialog and then asks the server to end the
                        // session.
                        outLoginRequest();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // The right button opens the login screen without logging out of the SDK
                        // first.
                        Intent intent = new Intent();
                        intent.setClass(activity, NewLoginActivity.class);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                }).build().show();

    }

    /**
     * Posts the access token to the exit endpoint; on success it clears the stored user and logs
     * out of the SDK, otherwise it shows the server's message, and a network failure shows the
     * no_net text.
     */
    private void outLoginRequest() {
        Request request = new Request();
        request.setUrl("https://user.example/api/user/exit.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request,
                                   @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // A code of 0 is taken as success.
                if (outBean.getCode() == 0) {
                    BaseApplication.clearUserInfo();
                    //退出登录
                    EMClient.getInstance().logout(false);
                    ToastUitl.showShort("退出登录成功");
                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(R.string.no_net);
            }
        });
        HttpUtils.post(request);
    }

    /**
     * @Description: 环信退出登录
     */
    public void exitApp(final Activity activity, final ImLogOutCallBack imLogOutCallBack) {
        // Both outcomes are forwarded to imLogOutCallBack on the activity's UI thread; a null
        // callback is skipped.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imLogOutCallBack != null) {
                            imLogOutCallBack.imLogOutSuccess();
                        }
                    }
                });
                LogUtils.i("im_user", "logout success");
            }

            @Override
            public void onError(int i, final String s) {
                LogUtils.i("im_user", "logout error " + i + " - " + s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imLogOutCallBack != null) {
                            imLogOutCallBack.imLogOutErr(s);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // If className is set and that activity is in the foreground, no notification is raised;
        // an empty className means every message raises one.
        String className = SharePrefUtil.getString("className", "");
        // When no user is logged in, the messages are neither stored nor notified.
        if (DatasUtil.isLogin()) {
            for (EMMessage emMessage : messages) {
                // Storing comes before notifying, so when the receiver calls getUserInfo the
                // sender's nick and avatar can already be found.
                setDataToDB(emMessage);
                if (!StringUtils.isEmpty(className)) {
                    if (TDevice.isForeground(BaseApplication.getAppContext(), className))
                        LogUtils.i("activity在前台======");
                    else {
                        showNotification(emMessage);
                        LogUtils.i("activity不在前台");
                    }
                } else {
                    showNotification(emMessage);
                }
            }
        }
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

    /**
     * @Description:将数据存入本地数据库
     */
    private void setDataToDB(EMMessage emMessage) {
        ImDao imDao = ImDao.getInstance(BaseApplication.getAppContext());
        try {
            // Saves the sender id with the nick and headUrl attributes; if either attribute lookup
            // throws, that message's sender is not saved and the exception is only printed.
            imDao.insertData(emMessage.getUserName(), emMessage.getStringAttribute("nick"),
                    emMessage.getStringAttribute("headUrl"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description:显示通知栏
     */
    private void showNotification(EMMessage emMessage) {
        // The action and the extra key share one string resource, which is what
        // ImEventMsgNotification checks; setPackage limits delivery to this app.
        Intent intent = new Intent(RescourseUtils.getString(R.string.IM_MESSAGE));
        intent.putExtra(RescourseUtils.getString(R.string.IM_MESSAGE), emMessage);
        intent.setPackage(BaseApplication.getAppContext().getPackageName());
        BaseApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * Its methods are called on the UI thread of the activity passed to exitApp.
     */
    public interface ImLogOutCallBack {

        void imLogOutSuccess();

        void imLogOutErr(String s);
    }

    /**
     * Its methods are called on the UI thread of the activity passed to loginToHuanXin.
     */
    public interface ImLoginCallBack {
        void imLoginSuccess();

        void imLoginErr(String s);
    }

    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // Code 207 is ignored altogether; code 206 leads to the dialog, and other codes go to
            // the network check below.
            if (error != 207) {
                if (error == 206) {//账号已在其他地方登录
                    // The dialog needs a live activity; if AppManager reports none, nothing is
                    // shown.
                    final Activity activity = AppManager.getAppManager().currentActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(activity);
                            }
                        });

                    }
                } else {
                    Activity activity = AppManager.getAppManager().currentActivity();
                    if (NetUtils.hasNetwork(BaseApplication.getAppContext())) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
