/*
 * Shows the details of one order release. A MixBean passed in through the starting intent supplies
 * most of the text, and a server call keyed by its id supplies the parties, cities, level,
 * openness choice and attached images. initView reads the MixBean, then initData opens a loading
 * dialog, sets up the title bar, hides the rows that do not apply to the order's tag and calls
 * requestData. requestData posts the id and, in its callback, closes the dialog and fills the
 * bound views from both the response and the MixBean.
 */
package com.vallafen.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.NineFileAdapter;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.NoScrollGridView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单申请详情
 */
public class OrderDetailActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.order_category_text_tv)
    TextView mOrderCategoryTextTv;
    @Bind(R.id.des_tv)
    TextView mDesTv;
    @Bind(R.id.description_tv)
    TextView mDescriptionTv;
    @Bind(R.id.description_ll)
    LinearLayout mDescriptionLl;
    @Bind(R.id.attitude_tv)
    TextView mAttitudeTv;
    @Bind(R.id.attitude_ll)
    LinearLayout mAttitudeLl;
    @Bind(R.id.purpose_tv)
    TextView mPurposeTv;
    @Bind(R.id.purpose_ll)
    LinearLayout mPurposeLl;
    @Bind(R.id.order_release_ll)
    LinearLayout mOrderReleaseLl;
    @Bind(R.id.contract_level_mount)
    TextView mContractLevelMount;
    @Bind(R.id.contract_mount_ll)
    LinearLayout mContractMountLl;
    @Bind(R.id.letter_level_tv)
    TextView mLetterLevelTv;
    @Bind(R.id.letter_level_ll)
    LinearLayout mLetterLevelLl;
    @Bind(R.id.letter_city_tv)
    TextView mLetterCityTv;
    @Bind(R.id.letter_city_ll)
    LinearLayout mLetterCityLl;
    @Bind(R.id.contract_detail_time_tv)
    TextView mContractDetailTimeTv;
    @Bind(R.id.contract_time)
    LinearLayout mContractTime;
    @Bind(R.id.contract_detail_day_tv)
    TextView mContractDetailDayTv;
    @Bind(R.id.open_rb)
    RadioButton mOpenRb;
    @Bind(R.id.open_all_letter_rb)
    RadioButton mOpenAllLetterRb;
    @Bind(R.id.open_letter_section_rb)
    RadioButton mOpenLetterSectionRb;
    @Bind(R.id.contract_rg)
    RadioGroup mContractRg;
    @Bind(R.id.extra_ll)
    LinearLayout mExtraLl;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.view_color)
    View mViewColor;
    /**
     * Extra key written by startAction and read back by initView.
     */
    private static final String ORDER_RELEASE_KEY="order_release_key";
    @Bind(R.id.sender_name_tv)
    TextView mSenderNameTv;
    @Bind(R.id.receiver_name_tv)
    TextView mReceiverNameTv;
    @Bind(R.id.sender_city_tv)
    TextView mSenderCityTv;
    @Bind(R.id.receiver_city_tv)
    TextView mReceiverCityTv;
    @Bind(R.id.crime_city)
    TextView mCrimeCity;
    @Bind(R.id.sender_name_ll)
    LinearLayout mSenderNameLl;
    @Bind(R.id.receiver_name_ll)
    LinearLayout mReceiverNameLl;
    @Bind(R.id.sender_city_ll)
    LinearLayout mSenderCityLl;
    @Bind(R.id.receiver_city_ll)
    LinearLayout mReceiverCityLl;
    @Bind(R.id.crime_city_ll)
    LinearLayout mCrimeCityLl;

    /**
     * Order passed in by the caller; it stays null when the intent lacks the extra, and then
     * initData sends no request.
     */
    private MixBean mMixBean;
    /**
     * Created in initData and dismissed in requestData's callbacks, so requestData must not run
     * before initData has set it.
     */
    private LoadingDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent.getSerializableExtra(ORDER_RELEASE_KEY) != null) {
            mMixBean = (MixBean) intent.getSerializableExtra(ORDER_RELEASE_KEY);
        }
    }

    @Override
    public void initData() {
        // The dialog is shown before the request goes out, and only the response and error
        // callbacks close it.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
        mTvTitle.setText(getString(R.string.order_release_detail));
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setVisibility(View.VISIBLE);

        mLeftIv.setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           finish();
                                       }
                                   }

        );

        if (mMixBean != null) {
            // Tag 4 selects the question layout: the label reads "问题描述" and the contract amount
            // and letter city rows are hidden, while the sender, receiver and crime city rows
            // stay. Any other tag, such as 1, keeps the contract rows and hides those five rows
            // instead.
            if (mMixBean.getTag() == 4) {
                mDesTv.setText("问题描述");
                mContractMountLl.setVisibility(View.GONE);
                mLetterCityLl.setVisibility(View.GONE);
            } else {
                mDesTv.setText("要求及目的");
                mSenderNameLl.setVisibility(View.GONE);
                mReceiverNameLl.setVisibility(View.GONE);
                mSenderCityLl.setVisibility(View.GONE);
                mReceiverCityLl.setVisibility(View.GONE);
                mCrimeCityLl.setVisibility(View.GONE);
            }

            requestData(mMixBean.getId());
        }

        // With all three buttons disabled, the group only reflects the isOpen value filled in from
        // the response.
        mOpenAllLetterRb.setEnabled(false);
        mOpenLetterSectionRb.setEnabled(false);
        mOpenRb.setEnabled(false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen, and the MixBean
     * travels as a serializable extra under ORDER_RELEASE_KEY.
     */
    public static void startAction(Context c, MixBean mixBean) {
        Intent intent = new Intent(c, OrderDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ORDER_RELEASE_KEY, mixBean);
        c.startActivity(intent);
    }

    /**
     * Needs mDialog and mMixBean to be set, because both callbacks use the dialog and the success
     * path reads from the MixBean as well as from the response.
     */
    public void requestData(final int releaseid){
        Request<String> request = new Request<>();
        request.setUrl("https://api.example/api/contractDetail/info.do");
        request.put("releaseId", releaseid);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // A code of 0 means success; any other code shows the server's message as a toast.
                LetterDetailBean content = GsonTools.changeGsonToBean(s, LetterDetailBean.class);
                mDialog.dismiss();
                if(content.getCode() == 0){
                    LetterDetailBean.DataBean dataBean = content.getData();
                    if (dataBean!=null){
                        // The attitude and aim rows are shown or hidden from the MixBean values,
                        // not from the response.
                        if (StringUtils.isEmpty(mMixBean.getAttitude())) {//未填写则不进行显示
                            mAttitudeLl.setVisibility(View.GONE);
                        } else {//否则进行显示
                            mAttitudeLl.setVisibility(View.VISIBLE);
                        }
                        if (StringUtils.isEmpty(mMixBean.getAim())) {//未填写则不进行显示
                            mPurposeLl.setVisibility(View.GONE);
                        } else {//否则进行显示
                            mPurposeLl.setVisibility(View.VISIBLE);
                        }

                        // Names, cities, level, openness and images come from the response. The
                        // description, attitude, aim, type name, letter city, page count and day
                        // counts come from the MixBean.
                        mSenderNameTv.setText(dataBean.getSendName());//设置发件人
                        mReceiverNameTv.setText(dataBean.getName());//设置收件人
                        mSenderCityTv.setText(dataBean.getCity());//设置发件人所在城市
                        mReceiverCityTv.setText(dataBean.getReceiverCity());//设置收件人所在城市
                        mDescriptionTv.setText(mMixBean.getIntro());
                        mAttitudeTv.setText(mMixBean.getAttitude());
                        mPurposeTv.setText(mMixBean.getAim());
                        mOrderCategoryTextTv.setText(mMixBean.getTypeName());
                        mLetterLevelTv.setText(DatasUtil.getLevel(dataBean.getLevel()));
                        mLetterCityTv.setText(mMixBean.getReceiverCity());
                        mContractLevelMount.setText(mMixBean.getPage());
                        // The number is joined to "天" before valueOf, so 7 days displays as "7天".
                        mContractDetailTimeTv.setText(String.valueOf(mMixBean.getDays() + "天"));
                        mContractDetailDayTv.setText(String.valueOf(mMixBean.getServiceDays() + "天"));
                        // isOpen values 0, 1 and 2 check the open, open-all-letter and
                        // open-letter-section buttons; any other value leaves all three unchecked.
                        int isOpen = dataBean.getIsOpen();
                        if (isOpen == 0) {
                            mOpenRb.setChecked(true);
                        } else if (isOpen == 1) {
                            mOpenAllLetterRb.setChecked(true);
                        } else if (isOpen == 2) {
                            mOpenLetterSectionRb.setChecked(true);
                        }
                        NineFileAdapter mNineFileAdapter = new NineFileAdapter(OrderDetailActivity.this);
                        mGridview.setAdapter(mNineFileAdapter);
                        String url = dataBean.getImg();
                        // The image field holds a JSON list of path strings. The list goes to the
                        // adapter only when the field has text.
                        List<String> paths = GsonTools.changeGsonToList(url, String.class);
                        if (!TextUtils.isEmpty(url))//设置网络照片详情
                            mNineFileAdapter.setData(paths);
                        else {
                            // With no image field, the divider, the extra section and the grid are
                            // all hidden.
                            mViewColor.setVisibility(View.GONE);
                            mExtraLl.setVisibility(View.GONE);
                            mGridview.setVisibility(View.GONE);
                        }
                    }

                }else{
                    showShortToast(content.getMessage());
                }
            }

            // After the base handling, shows the no-network string and closes the dialog.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
            }
        });
        HttpUtils.post(request);
    }
}
