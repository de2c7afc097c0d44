/*
 * Lets the user pick a case category and, where one is needed, a maritime sub-category or an
 * amount, then posts these to a fee service and shows three fee ranges. The category dialog sets
 * mType3 and decides which of the amount row and maritime row are visible. The maritime dialog
 * sets mType5. The calculate button checks that each visible row has input before requestData
 * sends mType3, mType5, Istoggle and the amount text. The reply fills mTvMoney1 to mTvMoney3 with
 * min~max pairs, or shows the server's message.
 */
package com.vallafen.user.fragment.fee;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.LegalFessBean;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;

import okhttp3.Call;
import okhttp3.Response;

public class SuitCalCulateFragment extends BaseFragment {

    @Bind(R.id.tv_case_type2)
    TextView mTvCaseType2;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.case_type4_ll)
    LinearLayout mCaseType4Ll;
    @Bind(R.id.case_type5_ll)
    LinearLayout mCaseType5Ll;
    @Bind(R.id.tv_case_type5)
    TextView mTvCaseType5;
    private boolean Istoggle;
    /**
     * Category code sent as caseType: the chosen eventArr index plus one, so 1 to 10, and 0 until
     * a category is picked.
     */
    private int mType3;
    /**
     * Maritime code sent as haiShiUnit: the seaEventArr index plus one, so 1 to 5; 0 means none
     * picked, which the calculate check rejects while the maritime row is visible.
     */
    private int mType5;
    @Bind(R.id.tv_money1)
    TextView mTvMoney1;
    @Bind(R.id.tv_money2)
    TextView mTvMoney2;
    @Bind(R.id.tv_money3)
    TextView mTvMoney3;

    /**
     * Order matters here: position plus one becomes caseType, and showCaseType1Dialog tests
     * positions 0, 2, 3 and 9 directly, so reordering the array changes both.
     */
    private String[] eventArr = {"财产案件","普通非财产案件","离婚案件","人格案件","知识产权案件","劳动争议案件","行政案件","商标、专利案件、海事行政案件","管辖权异议不成立案件","海事案件"};
    private String[] seaEventArr = {"申请设立海事赔偿责任限制基金","申请海事强制令","申请船舶优先权催告","申请海事债权登记","申请共同海损理算"};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_suit;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.case_type2_ll, R.id.case_type5_ll, R.id.btn_calculator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_calculator:
                // Until a category is picked the label holds no eventArr entry; a label equal to
                // this text counts as no choice.
                if (mTvCaseType2.getText().toString().equals("请选择")) {
                    showShortToast("请选择案件类别");
                    return;
                }
                // Row visibility carries the category rule, so only categories that show the
                // amount row require an amount.
                if (mCaseType4Ll.getVisibility() == View.VISIBLE) {
                    String money = mEtMoney.getText().toString();
                    if (StringUtils.isEmpty(money)) {
                        showShortToast("请输入涉及金额");
                        return;
                    }

                }
                if (mCaseType5Ll.getVisibility() == View.VISIBLE && mType5 == 0) {
                    showShortToast("请选择海事案件类别");
                    return;
                }
                KeyBordUtil.hideSoftKeyboard(mEtMoney);
                requestData();
                break;
            case R.id.case_type2_ll:
                showCaseType1Dialog();
                break;
            case R.id.case_type5_ll:
                showCaseType2Dialog();
                break;
        }
    }

    private void requestData() {
        LoadingUtil.showLoading(getActivity(), "正在计算中...");
        Request <String> request = new Request<>();
        request.setUrl("https://user.service.example/api/vallafen/calcCasetFee.do");

        request.put("caseType",mType3);
        request.put("haiShiUnit",mType5);
        request.put("toggle",Istoggle);
        // The amount text is sent as it stands even when the amount row is hidden, so text typed
        // earlier for another category is still included.
        request.put("money",mEtMoney.getText().toString());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request,
                                   @Nullable Response response1) {
                LegalFessBean legalFessBean = GsonTools.changeGsonToBean(response, LegalFessBean.class);
                int code = legalFessBean.getCode();
                // Code 0 means success, and any other code shows the server's message; a success
                // with null data leaves the earlier results on screen.
                if (code == 0) {
                    LegalFessBean.DataBean data = legalFessBean.getData();
                    if (data != null) {
                        mTvMoney1.setText(data.getReceivingFeeMin()+"~"+data.getReceivingFeeMax());
                        mTvMoney2.setText(data.getExecutionFeeMin()+"~"+data.getExecutionFeeMax());
                        mTvMoney3.setText(data.getPreservationFeeMin()+"~"+data.getPreservationFeeMax());
                    }
                } else {
                    showShortToast(legalFessBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network failures show a generic message, and the loading dialog is closed here
                // as well as on a reply.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);

    }

    private void showCaseType2Dialog() {
        final CommonDialog dialogType = new CommonDialog(getActivity());
        dialogType.setItems(seaEventArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvCaseType5.setText(seaEventArr[position]);
                // Stored one-based so that 0 can mean no choice; for example, the third entry
                // gives haiShiUnit 3.
                mType5 = position + 1;
                dialogType.dismiss();
            }
        });
        dialogType.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                dialogType.dismiss();
            }
        });
        dialogType.show();
    }

    private void showCaseType1Dialog() {
        final CommonDialog dialogType3 = new CommonDialog(getActivity());
        dialogType3.setItems(eventArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvCaseType2.setText(eventArr[position]);
                // For example, the last entry (position 9) gives caseType 10 and shows only the
                // maritime row. Positions 0, 2 and 3 show only the amount row, and the rest hide
                // both, so the calculate check then needs only a category.
                mType3 = position + 1;
                // maritime cases need a unit, property-type cases need an amount
                if (position == 9) {
                    mCaseType4Ll.setVisibility(View.GONE);
                    mCaseType5Ll.setVisibility(View.VISIBLE);
                } else if (position == 0
                        || position == 2
                        || position == 3) {
                    mCaseType4Ll.setVisibility(View.VISIBLE);
                    mCaseType5Ll.setVisibility(View.GONE);
                } else {
                    mCaseType4Ll.setVisibility(View.GONE);
                    mCaseType5Ll.setVisibility(View.GONE);
                }
               dialogType3.dismiss();
            }
        });

        // Cancel closes the dialog and keeps the current choice.
        dialogType3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                dialogType3.dismiss();
            }
        });

        dialogType3.show();
    }


}
