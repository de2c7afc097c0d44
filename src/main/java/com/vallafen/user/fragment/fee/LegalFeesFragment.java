/*
 * Collects a case type and, for property cases, an amount, posts them to the fee-calculation
 * endpoint, and shows the returned minimum–maximum fee and its explanatory text. The case-type
 * picker sets mCaseType and shows or hides the amount row. The calculate button checks both values
 * before requestData sends them. The visibility of the amount row decides both whether the amount
 * is required and whether it is sent.
 */
package com.vallafen.user.fragment.fee;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.api.APIConstant;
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

/**
 * 律师费计算: page 0 of LegalFeesActivity, beside the court-fee page SuitCalCulateFragment. The
 * server computes the lawyer's fee range for the case type (and, for cases with a property claim,
 * the amount in dispute) by the published guide prices.
 */
public class LegalFeesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Order matters: an entry's position plus one is the caseType code sent to the server, and
     * positions 0 and 2 are the two entries that show the amount row.
     */
    private String[] caseArr = {"民事案件（涉及财产）", "民事案件（不涉及财产）", "行政案件（涉及财产）", "行政案件（不涉及财产）",
            "刑事案件（侦查阶段）", "刑事案件（审查起诉阶段）", "刑事案件（一审阶段）"};

    private TextView mTvCaseType;
    private View mMoneyLl;
    private EditText mEtMoney;
    private TextView mTvResult;
    private TextView mTvIntro;
    /**
     * 1-based index into caseArr; 0 until one is picked.
     */
    private int mCaseType;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_legal_fees;
    }

    @Override
    protected void initView() {
        mTvCaseType = (TextView) rootView.findViewById(R.id.lawfee_case_type_tv);
        mMoneyLl = rootView.findViewById(R.id.lawfee_money_ll);
        mEtMoney = (EditText) rootView.findViewById(R.id.lawfee_money_et);
        mTvResult = (TextView) rootView.findViewById(R.id.lawfee_result_tv);
        mTvIntro = (TextView) rootView.findViewById(R.id.lawfee_intro_tv);
        rootView.findViewById(R.id.lawfee_case_type_ll).setOnClickListener(this);
        rootView.findViewById(R.id.lawfee_calculate_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lawfee_case_type_ll:
                showCaseTypeDialog();
                break;
            case R.id.lawfee_calculate_btn:
                // Checks run in order: a missing case type is reported before a missing amount,
                // and the amount is required only while its row is visible.
                if (mCaseType == 0) {
                    showShortToast("请选择案件类型");
                    return;
                }
                if (mMoneyLl.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mEtMoney.getText().toString())) {
                    showShortToast("请输入涉及金额");
                    return;
                }
                KeyBordUtil.hideSoftKeyboard(mEtMoney);
                requestData();
                break;
        }
    }

    private void requestData() {
        // The loading dialog opened here is closed in both the response path and the error path
        // below.
        LoadingUtil.showLoading(getActivity(), "正在计算中...");
        Request<String> request = new Request<>();
        request.setUrl(APIConstant.GET_CALC_LAWFEE_URL);
        // For example, picking "行政案件（涉及财产）" at position 2 sends caseType 3 plus the typed amount
        // as a string; a case without property sends caseType alone.
        request.put("caseType", mCaseType);
        if (mMoneyLl.getVisibility() == View.VISIBLE) {
            request.put("money", mEtMoney.getText().toString());
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request,
                                   @Nullable Response response1) {
                // Code 0 means success and fills the result as "律师费：min~max 元" along with the
                // intro; a success with null data changes nothing, and any other code toasts the
                // server's message.
                LegalFessBean legalFessBean = GsonTools.changeGsonToBean(response, LegalFessBean.class);
                if (legalFessBean.getCode() == 0) {
                    LegalFessBean.DataBean data = legalFessBean.getData();
                    if (data != null) {
                        mTvResult.setText("律师费：" + data.getCounselFeeMin() + "~" + data.getCounselFeeMax() + " 元");
                        mTvIntro.setText(data.getIntro());
                    }
                } else {
                    showShortToast(legalFessBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network or HTTP failures show the generic no-network string rather than a server
                // message.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    private void showCaseTypeDialog() {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setItems(caseArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvCaseType.setText(caseArr[position]);
                // Stored 1-based so that 0 can still mean nothing picked, which the calculate
                // check relies on.
                mCaseType = position + 1;
                // only the cases with a property claim are charged by the amount
                mMoneyLl.setVisibility(position == 0 || position == 2 ? View.VISIBLE : View.GONE);
                // The old fee line is blanked because it belonged to the previously chosen type.
                mTvResult.setText("");
                dialog.dismiss();
            }
        });
        // Cancel only closes the picker, leaving the earlier choice and the amount row as they
        // were.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
