/*
 * Shows and edits the signed-in user's profile. initData sets up the header, attaches the
 * cancel-account confirmation and posts two requests. The profile load (tag 2) fills the text
 * views and hides the cancel-account text when the user has a service order. The upload-token
 * fetch (tag 3) stores mToken for later avatar uploads. onClick routes taps to edit screens, the
 * gender dialog, the camera-permission check before the gallery picker, or the exit request.
 * sendRequest uses one integer tag to pick both the endpoint and how the reply is handled; exit
 * (1) and cancel (4) clear local user data, close the IM session and finish through the
 * ImLogOutCallBack methods.
 */
package com.vallafen.user.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PersonInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.SPUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.dialog.NormalSelectionDialog;
import com.vallafen.user.easechat.IMHelper;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.FileUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.UpLoadImageUtil;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人基本信息页面
 */
public class PersonActivity extends BaseSwipeBackCompatActivity implements IMHelper.ImLogOutCallBack {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.avatar_civ)
    ImageView mAvatarCiv;
    @Bind(R.id.gender_tv)
    TextView mGenderTv;
    @Bind(R.id.phone_number_tv)
    TextView mPhoneNumberTv;
    @Bind(R.id.email_tv)
    TextView mEmailTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    /**
     * Upload token. It stays null until a tag-3 reply with code 0 sets it, and uploadImage passes
     * on whatever it holds at that moment.
     */
    private String mToken;
    /**
     * Shared by choosePhoto and onActivityResult; the picked image is handled only while both use
     * this same value.
     */
    private int REQUEST_CODE = 200;

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_profile;
    }

    /**
     * Both posts return asynchronously, so the profile views and mToken are filled only when their
     * replies arrive. The two replies touch separate state, so their order does not matter.
     */
    @Override
    public void initData() {
        //设置左边按钮可见
        mLeftIv.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("注销");
        mTvTitle.setText(getString(R.string.me_profile_title));
        // setOnClickListener replaces any listener the view already had, including the debounced
        // one from the view binder. A tap here therefore opens the confirmation dialog and does
        // not reach onClick.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注销账号
                NormalAlertDialog dialog = new NormalAlertDialog.Builder(PersonActivity.this)
                        .setTitleVisible(true)
                        .setWidth(0.75f)
                        .setTitleText("温馨提示")
                        .setTitleTextColor(R.color.colorPrimary)
                        .setContentText("注销账号将清除该账号的所有数据，请谨慎操作。")
                        .setContentTextColor(R.color.black_light)
                        .setLeftButtonText("取消")
                        .setCanceledOnTouchOutside(true)
                        .setLeftButtonTextColor(R.color.black_light)
                        .setRightButtonText("确定")
                        .setRightButtonTextColor(R.color.black)
                        .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                            @Override
                            public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(NormalAlertDialog dialog, View view) {
                                // The dialog is dismissed before the request. A successful response
                                // finishes the activity through imLogOutSuccess.
                                dialog.dismiss();
                                sendRequest(4);
                            }
                        }).build();
                dialog.show();
            }
        });
        sendRequest(2);
        sendRequest(3);
    }

    /**
     * Adapter that passes display requests to ImageLoaderUtils.display, reordering the arguments
     * to (context, imageView, path).
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Opens the gallery for images only, with one pick at most, numbered selection badges and
     * thumbnails at 0.85 scale. The chosen Uri comes back in onActivityResult under REQUEST_CODE.
     */
    private void choosePhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or a null Intent falls through without changing
        // the avatar.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //只选择一张
            List<String> pathList = new ArrayList<>();
            List<Uri> mSelected = Matisse.obtainResult(data);
            int size = mSelected.size();
            // Each picked Uri is turned into a file path; with maxSelectable(1) the loop runs once
            // for a normal pick.
            for (int i = 0; i < size; i++) {
                //获取真实路径
                String realFilePath = FileUtil.getRealFilePath(this, mSelected.get(i));
                pathList.add(realFilePath);
            }
            // The local image is shown before the upload starts, so the avatar changes on screen
            // whatever the upload does.
            ImageLoaderUtils.displayRound(this, mAvatarCiv, pathList.get(0));
            //上传图片
            if (!StringUtils.isEmpty(pathList.get(0))) {
                // Only a non-empty path is uploaded, but the display call above has already run.
                uploadImage(pathList.get(0));
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String filePath) {
        // A new UpLoadImageUtil is made on each call; it gets the token stored by the tag-3 reply,
        // which is null if that reply has not arrived or failed.
        UpLoadImageUtil loadImage = new UpLoadImageUtil();
        loadImage.uploadImage(filePath, mToken);
    }

    /**
     * One handler for every bound clickable view, chosen by id. A fresh Bundle is built on each
     * call, but only the password case fills it. R.id.tv_right is listed but has no case, so it
     * falls to default.
     */
    @OnClick({R.id.avatar_rl
            , R.id.name_ll
            , R.id.gender_ll
            , R.id.email_ll
            , R.id.location_ll
            , R.id.address_ll
            , R.id.left_iv
            , R.id.logout_tv
            , R.id.modify_password_ll
            , R.id.tv_right})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //头像
            case R.id.avatar_rl:
                // The gallery opens at once when CAMERA is already granted; otherwise it opens
                // only after the request below succeeds.
                if (XXPermissions.isHasPermission(this, "android.permission.CAMERA")) {
                    choosePhoto();
                } else {
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // isAll is true only when every requested permission, here
                                    // just CAMERA, was granted; a partial grant does nothing.
                                    if (isAll) {
                                        choosePhoto();
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    if (quick) { //快速申请被拒绝，如授权时不再提示
                                        XXPermissions.gotoPermissionSettings(PersonActivity.this);
                                    } else {
                                        showShortToast("获取权限失败");
                                    }
                                }
                            });
                }
                break;
            //姓名
            case R.id.name_ll:
                // Each edit row opens AddressModifyActivity with a mode string naming the field.
                // onNewIntent re-fetches the profile, so edited values can appear here.
                AddressModifyActivity.startAction(this, "name_modify");
                break;
            //性别
            case R.id.gender_ll:
                // The list order fixes the dialog positions: position 0 is male and 1 is female,
                // and updateData maps them to gender codes 1 and 0.
                ArrayList<String> s = new ArrayList<>();
                s.add("男");
                s.add("女");
                updateData(s);
                break;
            //邮箱
            case R.id.email_ll:
                AddressModifyActivity.startAction(this, "email_modify");
                break;
            //位置
            case R.id.location_ll:
                AddressModifyActivity.startAction(this, "location_modify");
                break;
            //地址
            case R.id.address_ll:
                AddressModifyActivity.startAction(this, "address_modify");
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.logout_tv:
                // load_message is reset to 0 before the exit request, so it stays reset even if
                // the server refuses the exit.
                SharePrefUtil.saveInt("load_message", 0);
                sendRequest(1);
                break;
            case R.id.modify_password_ll:
                // Sends whatever the phone view shows at the moment, so it is the fetched number
                // only after the tag-2 reply has filled it.
                bundle.putString("phone_key", mPhoneNumberTv.getText().toString());
                startActivity(ChangePasswordActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    /**
     * Posts the chosen gender code with the current access token. On code 0, the callback sets the
     * label from the same captured position: 1 gives male and anything else gives female. Any
     * other code shows the server's message instead.
     */
    private void updateGender(int position) {
        Request request = new Request<>();
        request.setUrl("https://user.app-service.example/api/user/modify.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("gender", position);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast(getString(R.string.modify_success));
                    if (position == 1) {
                        mGenderTv.setText("男");
                    } else {
                        mGenderTv.setText("女");
                    }
                } else {
                    showShortToast(outBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 发送网络请求
     */
    private void sendRequest(final int tag) {
        // The tag sets the endpoint here and the parsing in the callback: 1 (exit) and 4 (cancel)
        // are read as OutBean, 2 (profile) as PersonInfo, 3 (token) as raw JSON. Any other tag
        // leaves the URL unset.
        Request request = new Request<>();
        if (tag == 1) {
            //退出
            request.setUrl("https://user.app-service.example/api/user/exit.do");
        } else if (tag == 2) {
            //获取用户信息
            request.setUrl("https://user.app-service.example/api/user/info.do");
        } else if (tag == 3) {
            //获取token
            request.setUrl("https://user.app-service.example/api/fileManager/getQiNiuCloudToken.do");
        } else if (tag == 4) {
            //注销账号
            request.setUrl("https://user.app-service.example/api/user/cancelUser.do");
        }
        // Every tag sends the same single parameter, the current access token.
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcde", "json====" + s);
                // Exit and account cancel share one success path; they differ only in the endpoint
                // called.
                if (tag == 1 || tag == 4) {
                    OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                    if (outBean.getCode() == 0) {
                        // Local user info is cleared before the IM exit. The object posted on
                        // EventBus below is therefore whatever getUserInfo returns after the
                        // clearing.
                        BaseApplication.clearUserInfo();
                        //关闭环信
                        IMHelper helper = IMHelper.getInstance();
                        // This activity is passed as the ImLogOutCallBack, and both of its
                        // callbacks finish it.
                        helper.exitApp(PersonActivity.this, PersonActivity.this);

                        //发送更新数据
                        EventBus.getDefault().post(BaseApplication.getUserInfo());
                    } else {
                        //退出失败
                        showShortToast(outBean.getMessage());
                    }
                } else if (tag == 2) {
                    PersonInfo personInfo = GsonTools.changeGsonToBean(s, PersonInfo.class);
                    if (personInfo.getCode() == 0) {
                        PersonInfo.DataBean data = personInfo.getData();
                        //头像
                        if (mAvatarCiv != null) {
                            // The null check covers the case where unbind has already cleared the
                            // image view when the reply arrives.
                            ImageLoaderUtils.displayRound(PersonActivity.this, mAvatarCiv, data.getLogo());
                        }

                        //性别
                        if (data.getGender() == 1) {
                            // Any gender code other than 1, 0 included, shows the female label.
                            mGenderTv.setText("男");
                        } else {
                            mGenderTv.setText("女");
                        }
                        //根据用户传过来的参数判断是否有订单
                        if (data.getIsHaveServiceOrder() == 1) {
                            // A flag of 1 (the user has a service order) hides the cancel-account
                            // text; any other value shows it, which also undoes an earlier hide on
                            // a later reload.
                            mTvRight.setVisibility(View.GONE);
                        } else {
                            mTvRight.setVisibility(View.VISIBLE);
                        }

                        //手机号
                        mPhoneNumberTv.setText(data.getMobile());
                        //姓名
                        mUserName.setText(data.getName());
                        // The name is also saved in shared preferences under SPKey.USER_INFO_NAME,
                        // next to setting the view.
                        SPUtil.put(BaseApplication.getAppContext(), SPKey.USER_INFO_NAME, data.getName());
                        //邮箱
                        mEmailTv.setText(data.getUserEmail());
                        //位置
                        if (data.getProvince() != null) {
                            // Location is shown as province, a dash, then city. When province is
                            // null, the view keeps its earlier text.
                            mLocationTv.setText(data.getProvince() + "-" + data.getCity());
                        }
                        //地址
                        mAddressTv.setText(data.getAddress());
                    } else {
                        //请求失败
                        showShortToast(personInfo.getMessage());
                    }
                } else if (tag == 3) {
                    try {
                        // On code 0 the reply's data string becomes mToken. Other codes and JSON
                        // parse errors are only logged and leave mToken as it was.
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            mToken = jsonObject.getString("data");
                            LogUtils.i("token获取成功");
                        } else {
                            LogUtils.i("token获取失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        HttpUtils.post(request);
    }


    /**
     * 更新资料
     */
    private void updateData(ArrayList<String> list) {
        // Builds a selection dialog from the given labels. Position 0 sends gender code 1 and
        // position 1 sends code 0. The dialog closes after any tap, including a position outside 0
        // and 1.
        NormalSelectionDialog mDialog = new NormalSelectionDialog.Builder(PersonActivity.this)
                .setItemHeight(45)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.text_color_gruy_black)
                .setItemTextSize(14f)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        //通过该方法的返回值为各个item的position,从0开始
                        switch (position) {
                            //男
                            case 0:
                                updateGender(1);
                                break;
                            //女
                            case 1:
                                updateGender(0);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setTouchOutside(true)
                .build();
        mDialog.setData(list);
        mDialog.show();
    }

    /**
     * Re-fetches the profile (tag 2) whenever the activity receives a new intent, so fields edited
     * on other screens are shown again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendRequest(2);
    }

    /**
     * Called by IMHelper once the IM session has closed after a successful exit or cancel; it
     * confirms the exit and closes the page.
     */
    @Override
    public void imLogOutSuccess() {
        showShortToast(getString(R.string.out_login_success));
        finish();
    }

    /**
     * An IM exit error is only logged. The user still sees the success message and the activity
     * finishes, because the server call and the local clearing have already succeeded by this
     * point.
     */
    @Override
    public void imLogOutErr(String msg) {
        LogUtils.i("环信问题:" + msg);
        showShortToast(getString(R.string.out_login_success));
        finish();
    }
}
