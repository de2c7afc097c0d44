/*
 * Builds the one-to-one chat screen on top of the EaseUI chat fragment, and gates typing behind a
 * paid-service expiry time passed in the fragment arguments. On activity creation it saves the
 * peer's name and avatar, then compares the end time with the clock. While time remains, a
 * one-second countdown shows the time left in the title bar; once it runs out, a silence bar
 * replaces the input. Tapping the bar chains two server requests that lead to fast consult or to a
 * repurchase screen, whose result restarts the countdown. It also sends an opening message picked
 * by a topic argument and carries out copy or delete from the context-menu screen.
 */
package com.vallafen.user.easechat;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.FastServiceActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.phone.FastConsultActivity;
import com.vallafen.user.bean.FindLawyerBean;
import com.vallafen.user.bean.LawyerRoleBean;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.db.dao.ImDao;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * chat fragment, use for chat with user or group
 */
public class ChatFragment extends EaseChatFragment
        implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Created by startCountDownTimer and cancelled and cleared in onDestroyView.
     */
    private CountDownTimer mTimer;//计时器
    private TextView silenceView;//禁言布局
    private EditText inputEditText;//聊天时的输入框

    /**
     * Extend-menu item ids that onExtendMenuItemClick compares against.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_RED_PACKET = 16;

    ////////////////////////请求码////////////////////////
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    /**
     * Request code for the picker started by selectFileFromLocal; the context menu uses 14 and the
     * repurchase flow uses the literal 2, so onActivityResult can tell the three apart only while
     * these values stay distinct.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 12;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // The helper is registered before super.setUpView so that the base setup already sees it,
        // for example when it asks onSetCustomChatRowProvider for a row provider.
        setChatFragmentListener(this);
        super.setUpView();
        // Title bar changes come after super.setUpView because the base sets up titleBar there.
        titleBar.setLeftImageResource(R.drawable.banck);
        titleBar.setTitleColor(R.color.white);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this chat is the only activity in the task, MainActivity is started first
                // so that going back does not leave the app with no screen.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
        // The silence text view and the message input both sit inside the primary menu container
        // of the input menu; setSilenceViewVisibility uses both fields.
        silenceView =
                (TextView) getView().findViewById(R.id.input_menu)
                        .findViewById(R.id.primary_menu_container).findViewById(R.id.tv_silence);
        inputEditText =
                (EditText) getView().findViewById(R.id.input_menu)
                        .findViewById(R.id.primary_menu_container).findViewById(R.id.et_sendmessage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setImDataToDB(getArguments());    //存头像 (before super, whose setUpView reads the name for the title)
        super.onActivityCreated(savedInstanceState);
        // The silence calls below come after super.onActivityCreated, which in the EaseUI base
        // runs setUpView, where silenceView and inputEditText are looked up.
        fragmentArgs = getArguments();

        // The flag defaults to true, so when the argument is missing the chat is treated as paid
        // and the expiry check runs.
        if (fragmentArgs.getBoolean("extra_is_paid",true)) {//是否显示禁言布局

            // Stays 0 when ease_end_time is empty, which makes the difference below negative and
            // shows the expired bar. For example, an end time 5,000 ms after now shows the input
            // and starts a 5,000 ms countdown.
            long imServiceTime = 0;
            //服务到期时间是否为空
            if (!StringUtils.isEmpty(fragmentArgs.getString("ease_end_time")))
            imServiceTime = Long.parseLong(fragmentArgs.getString("ease_end_time"));
            if (   imServiceTime- System.currentTimeMillis()>  0 ) {
                setSilenceViewVisibility(false, "");
                startCountDownTimer(imServiceTime - System.currentTimeMillis());
            } else {
                setSilenceViewVisibility(true, "服务已到期，点击重新购买");
            }
        } else {
            setSilenceViewVisibility(false, "");
        }

        // The topic code arrives as a numeric string; the opening message is sent only on a fresh
        // start (savedInstanceState null), so it is not sent again when the fragment is recreated.
        // Codes other than 1, 2, 3 and 7 send nothing.
        String isPrivilegeLawyer = getArguments().getString("isPrivilegeLawyer");

        if(savedInstanceState == null && !StringUtils.isEmpty(isPrivilegeLawyer)){
            int type = Integer.parseInt(isPrivilegeLawyer);
            if (type == 1) {
                sendTextMessage("律师您好，我想咨询“劳动人事”的问题。");
            } else if (type == 2) {
                sendTextMessage("律师您好，我想咨询“婚姻家庭”的问题。");
            } else if (type == 3) {
                sendTextMessage("律师您好，我想咨询“债权债务”的问题。");
            }
            else if (type == 7) {
                sendTextMessage("律师您好，我想咨询“交通事故”的问题。");
            }

        }

    }

    /**
     * 存头像
     * @param bundle
     */
    private void setImDataToDB(Bundle bundle) {
        if(bundle!=null) {
            // Missing name or avatar values are stored as empty strings, keyed by the peer's
            // userId.
            String avatar = bundle.getString("real_logo");//c获取聊天人头像

            String realName = bundle.getString("real_name");//获取聊天人的名字
            ImDao dao = ImDao.getInstance(BaseApplication.getAppContext());

            dao.insertData(bundle.getString("userId"), (StringUtils.isEmpty(realName) ? "" : realName), (StringUtils.isEmpty(avatar) ? "" : avatar));//把对方的头像和名字保存到数据库，mobile
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }


    /**
     * 开启定时器
     */
    private void startCountDownTimer(long millisInFuture) {
        // Ticks once per second until the given number of milliseconds has passed.
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 90,061,000 ms gives 90,061 s, then 1 day, (90,061 − 86,400) /
                // 3,600 = 1 hour, 61 / 60 = 1 minute and 1 second, shown as "1天  1:1:1" with no
                // zero padding.
                long second = millisUntilFinished / 1000;
                // The title is updated only while AppManager reports a current activity.
                if (AppManager.getAppManager().currentActivity()!= null) {
                    int mDay = (int) (second / (60 * 60 * 24));
                    int mHour =(int) ( (second - mDay * 24 * 3600) / 3600);
                    int mMinute =(int) (second - mDay * 24 * 3600 - mHour * 3600) / 60;
                    long mSecond = second - mDay * 24 * 3600 - mHour * 3600 - mMinute * 60;

                    titleBar.setTitle_small("服务剩余时间：" + mDay + "天  " + mHour+":"+mMinute+":"+mSecond );
                }
            }

            @Override
            public void onFinish() {
                // When the time runs out, the input is locked and the repurchase bar is shown.
                mTimer.cancel();
                setSilenceViewVisibility(true, "服务已到期,点击重新购买");
            }
        };
        mTimer.start();
    }


    //销毁倒计时
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from writing to the title bar after the view is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from ContextMenuActivity: 1 copies the text body of the long-pressed
        // message to the clipboard, and 2 removes it from the conversation.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case 1: // 复制消息
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case 2: // 删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    // The message list is refreshed so the removed message disappears from the
                    // screen.
                    messageList.refresh();
                    break;

                default:
                    break;
            }
        }
        //重新购买返回开启计时
        if (requestCode == 2 && resultCode == 3) {
            // The repurchase screen, started with request code 2 in checkRoleNet, returns result 3
            // with the new ease_end_time. The countdown restarts with what is left of it, and the
            // input is unlocked.
            setSilenceViewVisibility(false, "");
            startCountDownTimer(data.getExtras().getLong("ease_end_time") - System.currentTimeMillis());
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    //----------------------------chatfragment listener-----------------------------------

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // getCustomChatRow returns null for every message, which leaves row building to the base
        // adapter.
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public void onAvatarLongClick(String username) {
        // Long-pressing an avatar puts an @mention of that user into the input.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    /**
     * Opens ContextMenuActivity with the message and whether this is a chat room (chatType 3). Its
     * choice comes back to onActivityResult under REQUEST_CODE_CONTEXT_MENU.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // 消息框长按，3为聊天室
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message)
                .putExtra("ischatroom", chatType == 3), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Only the file, voice-call and video-call ids are handled here. Returning false lets the
        // base run its own handling for every item.
        switch (itemId) {
            case ITEM_FILE: //文件
                selectFileFromLocal();
                break;
            case ITEM_VOICE_CALL: //音频通话
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL: //视频通话
                startVideoCall();

                break;

            default:
                break;
        }
        //不覆盖已有的点击事件
        return false;
    }


    /**
     * 选择文件
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        // Below API 19 this opens a generic picker for any openable content; from API 19 up it
        // opens an image picker on external media.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * 音频通话
     */
    protected void startVoiceCall() {
    }

    /**
     * 视频通话
     */
    protected void startVideoCall() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    //如果会话人可以，就禁言处理  isSilence是否禁言，silence禁言的内容
    protected void setSilenceViewVisibility(final boolean isSilence,final String silence) {
        // The update is posted to the UI thread so that any caller can use it. It is skipped once
        // the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSilence) {
                        silenceView.setText(silence);
                        if (silenceView != null) {
                            // The input loses focus and cursor only when the bar was not already
                            // visible, so the user can't type. Tapping the bar starts
                            // checkRoleNet.
                            if (!silenceView.isShown()) {
                                inputEditText.setFocusable(false);
                                inputEditText.setCursorVisible(false);
                                silenceView.setVisibility(View.VISIBLE);
                                silenceView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkRoleNet();
                                    }
                                });
                            }
                        }
                    } else {
                        // setFocusable(false) also clears focusable-in-touch-mode, so it is turned
                        // back on here to let a tap focus the input again.
                        inputEditText.setCursorVisible(true);
                        inputEditText.setFocusable(true);
                        inputEditText.setFocusableInTouchMode(true);
                        if (silenceView != null) {
                            if (silenceView.isShown()) {
                                silenceView.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            });
        }
    }

    private void checkRoleNet() {//先查询当前聊天人的角色，律师则进入快速咨询，否则进入加急服务购买
        // The first request sends the peer's userId, passed through DatasUtil.entryString, with
        // the access token. A data value of "1" opens fast consult and finishes the host activity.
        // Any other value sends a second request for the peer's price; code 0 opens
        // FastServiceActivity with the price, lawyerId and userId under request code 2, and other
        // codes show the server message. Only the second request shows a network error toast.
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/getLawyerRole.do");
        request.put("mobile", DatasUtil.entryString(getArguments().getString("userId")));
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LawyerRoleBean bean = GsonTools.changeGsonToBean(json, LawyerRoleBean.class);
                if ("1".equals(bean.getData())) {//是律师角色
                    startActivity(new Intent(getActivity(), FastConsultActivity.class));
                    getActivity().finish();
                } else {
                    Request<String> imCountRequest = new Request<>();
                    imCountRequest.put("accessToken", BaseApplication.getAccessToken());
                    imCountRequest.put("lawyerMobile",DatasUtil.entryString(getArguments().getString("userId")));
                    imCountRequest.setUrl("https://user.lawapp.example/api/user/getUserImCount.do");
                    imCountRequest.setCallback(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                            FindLawyerBean bean = GsonTools.changeGsonToBean(json, FindLawyerBean.class);
                            LogUtils.d("hhhhhh", "律师店铺json=" + json);
                            if (bean.getCode() == 0) {
                                String fastPrice = bean.getData().getFastPrice();
                                String lawyerId = bean.getData().getLawyerId() + "";
                                Intent intent = new Intent(getActivity(), FastServiceActivity.class);
                                intent.putExtra("fastPrice", fastPrice);//加急价格
                                intent.putExtra("lawyerId", lawyerId);//律师id
                                LogUtils.d("hhhhhh", "fastPrice===" + fastPrice);
                                LogUtils.d("hhhhhh", "lawyerId===" + lawyerId);
                                intent.putExtra("userId",getArguments().getString("userId"));
                                startActivityForResult(intent, 2);
                            }else {
                                ToastUitl.showShort(bean.getMessage());
                            }

                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            ToastUitl.showShort(getString(R.string.no_net));
                        }
                    });
                    HttpUtils.post(imCountRequest);

                }
            }

        });
        HttpUtils.post(request);

    }

    //---------------------------usercustomrow-----------------------------------------
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Declares 10 custom row types, though getCustomChatRowType gives 0 for every message.
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            return null;
        }

    }

}
