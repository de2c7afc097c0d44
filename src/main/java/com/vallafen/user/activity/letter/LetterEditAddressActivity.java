/*
 * Lets the user add a new letter recipient, or edit or delete an existing one, and saves the
 * result through the address endpoints. initData picks the mode: a ReceiverData extra named data
 * fills the form and enables delete, and otherwise only a release id is read. Choosing a region
 * loads a province and city list from an asset file once, on a worker thread, then returns to the
 * main thread through mHandler to show a two-level picker whose choice is kept in mProvice and
 * mCity. Saving validates the form, joins province, city and detail with spaces into one address,
 * and posts it. A success response posts a Refresh event and closes the screen.
 */
package com.vallafen.user.activity.letter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.LocationBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.GetJsonDataUtil;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class LetterEditAddressActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_send_name)
    EditText mEtSendName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.select_address_tv)
    TextView mSelectAddressTv;
    @Bind(R.id.address_ll)
    LinearLayout mAddressLl;
    @Bind(R.id.et_content)
    EditText mEtContent;

    /**
     * Extra key for the release id used in add mode; edit mode takes the release id from the
     * recipient data instead.
     */
    public static final String KEY_RELEASE_ID = "key_release_id";

    private String mReleaseId;
    @Bind(R.id.btn_delete_recevier)
    Button mBtnDeleteRecevier;

    /**
     * Opens the screen in add mode: no data extra is set, so initData keeps the add title and
     * mIndex stays -1.
     */
    public static void startAdd(String releaseId, Activity activity) {
        Intent intent = new Intent(activity, LetterEditAddressActivity.class);
        intent.putExtra(KEY_RELEASE_ID, releaseId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initData() {
        mLeftIv.setOnClickListener(this);
        mAddressLl.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mBtnDeleteRecevier.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(Color.parseColor("#333333"));
        mTvRight.setText("保存");

        mTvTitle.setText("添加收件人");

        if (getIntent() != null) {
            // A non-null data extra switches to edit mode; the title, fields, region, delete
            // button, index, release id and record id all come from it.
            ReceiverData data = getIntent().getParcelableExtra("data");
            if (data != null) {
                mTvTitle.setText("编辑收件人");
                mEtSendName.setText(data.userName);
                mEtPhone.setText(data.userMobile);
                // province, city, then the detail address (which may itself contain spaces)
                String[] addressArr = data.userAddress.split(" ", 3);
                // Needs at least two spaces in userAddress, or index 2 is out of range. For
                // example, "ProvA CityB Road 5 Room 2" splits into ProvA, CityB and "Road 5 Room
                // 2", matching the way onClick joins the parts on save.
                mEtContent.setText(addressArr[2]);

                mProvice = addressArr[0];
                mCity = addressArr[1];

                mSelectAddressTv.setText(mProvice + "-" + mCity);
                mBtnDeleteRecevier.setVisibility(View.VISIBLE);
                // Defaults to 0, so any edit-mode entry makes mIndex non-negative and the save
                // goes out as an edit carrying id.
                mIndex = getIntent().getIntExtra("index", 0);
                mReleaseId = data.releaseId;
                id = data.id;

            } else {
                // Add mode needs only the release id; id stays null and mIndex stays -1.
                mReleaseId = getIntent().getStringExtra(KEY_RELEASE_ID);
            }
        }
    }

    /**
     * Must run after options1Items and options2Items are filled. selectLocation ensures this by
     * calling it directly only once isLoaded is true, and otherwise reaching it through
     * MSG_LOAD_SUCCESS after loading.
     */
    private void ShowPickerView() {
        KeyBordUtil.hideSoftKeyboard(getWindow().getDecorView());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mSelectAddressTv.setText(options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2));
                mProvice = options1Items.get(options1).getPickerViewText();
                mCity = options2Items.get(options1).get(options2);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                KeyBordUtil.hideSoftKeyboard(getWindow().getDecorView());
                finish();
                break;
            case R.id.address_ll:
                selectLocation();
                break;
            case R.id.tv_right:
                KeyBordUtil.hideSoftKeyboard(getWindow().getDecorView());
                String name = mEtSendName.getText().toString();
                String phone = mEtPhone.getText().toString();
                String description = mEtContent.getText().toString();

                // Checks run in form order and stop at the first failure with a single toast.
                // mCity is not checked separately because it is always assigned alongside
                // mProvice.
                if (TextUtils.isEmpty(name)) {
                    showShortToast("请填写收件人姓名");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请填写联系方式");
                    return;
                }

                if (TextUtils.isEmpty(mProvice)) {
                    showShortToast("请选择收件人地址");
                    return;
                }

                if (TextUtils.isEmpty(description)) {
                    showShortToast("请填写详细地址");
                    return;
                }

                ReceiverData receiverBean = new ReceiverData();
                receiverBean.userName = name;
                receiverBean.userMobile = phone;
                // Joined with spaces in the same order initData splits them, so the detail part
                // may contain spaces but province and city names must not.
                receiverBean.userAddress = mProvice + " " + mCity + " " + description;
                // mIndex is -1 only in add mode, so this chooses between creating a new record and
                // updating the one named by id.
                if (mIndex >= 0) {
                    sendUpdateOrderRequest(receiverBean, true);
                } else {
                    sendUpdateOrderRequest(receiverBean, false);
                }
                break;
            case R.id.btn_delete_recevier:
                sendDeleteAddressRequest();
                break;
        }
    }

    /**
     * Province entries and, at the same index, that province's city names; both are filled by
     * initJsonData on the worker thread and read by the picker.
     */
    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Set once the picker has been shown after a load, so later taps reuse the lists without
     * reloading.
     */
    private boolean isLoaded = false;
    private String mProvice = "";
    private String mCity = "";
    /**
     * -1 marks add mode; edit mode sets it from the index extra.
     */
    private int mIndex = -1;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Worker thread for the asset parse; it is kept so that repeated MSG_LOAD_DATA messages do not
     * start a second parse.
     */
    private Thread thread;

    /**
     * Created on the main thread with that thread's Looper, so handleMessage runs there even when
     * initJsonData sends from the worker thread. The picker and toasts therefore touch views only
     * on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    showShortToast("数据加载失败");
                    break;
            }
        }
    };

    private void selectLocation() {
        if (isLoaded) {
            ShowPickerView();
        } else {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    /**
     * Runs on the worker thread. It reads provincereal.json from assets, parses the provinces,
     * then builds one city-name list per province in options2Items so the two lists stay
     * index-aligned; a province with no cities gets an empty list. It finishes by sending
     * MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "provincereal.json");//获取assets目录下的json文件数据

        ArrayList<LocationBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without area data gets one empty string, so its area list is never
                    // empty.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array of province objects one element at a time with Gson. Any exception stops
     * parsing, sends MSG_LOAD_FAILED and returns the provinces parsed so far, possibly none.
     */
    public ArrayList<LocationBean> parseData(String result) {//Gson 解析
        ArrayList<LocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), LocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Posts the form to the save endpoint with the access token and release id; only edits also
     * send id.
     */
    private void sendUpdateOrderRequest(final ReceiverData info, final boolean isEdit) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://api.example/api/user/saveUserAddress.do");
        request.put("releaseId", mReleaseId);
        request.put("userName", info.userName);
        request.put("userAddress", info.userAddress);
        request.put("userMobile", info.userMobile);
        if (isEdit) {
            request.put("id", id);
        }

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(t, OutBean.class);
                // Code 0 posts Refresh so listeners can reload, then closes the screen. The
                // relogin and refresh codes open the login screen, and any other code shows the
                // send-error toast.
                if (outBean.getCode() == 0) {
                    if (mIndex >= 0) {
                    }
                    EventBus.getDefault().post(new Refresh());
                    finish();
                } else if (outBean.getCode() == Code.RELOGIN || outBean.getCode() == Code.REFRESH) {
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(getString(R.string.send_error));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });

        HttpUtils.post(request);
    }

    /**
     * Deletes the record named by id. The delete button is made visible only in edit mode, where
     * id comes from the recipient data. Responses are handled the same way as for a save.
     */
    private void sendDeleteAddressRequest() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://api.example/api/user/deleteUserAddress.do");
        request.put("id", id);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(t, OutBean.class);
                if (outBean.getCode() == 0) {
                    EventBus.getDefault().post(new Refresh());
                    finish();
                } else if (outBean.getCode() == Code.RELOGIN || outBean.getCode() == Code.REFRESH) {
                    startActivity(NewLoginActivity.class);
                } else {
                    showShortToast(getString(R.string.send_error));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });

        HttpUtils.post(request);
    }

    /**
     * Server id of the edited record, set only from the data extra in edit mode.
     */
    private String id;
}
