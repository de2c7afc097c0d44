/*
 * Shows one complaint's text and attached images. initData sets up the title bar and the image
 * grid adapter, then reads complain_id from the intent extras and passes it to requestData.
 * requestData posts that id as releaseId along with the access token. On success, the first
 * returned record fills the text view, and its image field, a JSON array of strings, is parsed and
 * handed to the grid adapter. Other response codes and network errors show a toast instead.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.NineFileAdapter;
import com.vallafen.user.bean.ComplainBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.NoScrollGridView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderComplainDetailActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.feedback_advice)
    TextView mFeedbackAdvice;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    /**
     * Created in initData before any request is sent, so the response callback can always call
     * setData on it.
     */
    private NineFileAdapter mNineFileAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_complain_detail;
    }

    @Override
    public void initData() {
        mTvTitle.setText("详情");
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNineFileAdapter = new NineFileAdapter(this);
        mGridview.setAdapter(mNineFileAdapter);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent, and the text and grid keep their layout defaults.
        if (bundle != null) {
            int complainId = bundle.getInt("complain_id");
            requestData(complainId);
        }
    }

    /**
     * Parses complainImg as a JSON list of strings with GsonTools.
     */
    private List<String> getPictureList(String complainImg) {
        return GsonTools.changeGsonToList(complainImg, String.class);
    }

    private void requestData(int releaseId) {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/getComplainPage.do");
        request.put("releaseId", releaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ComplainBean complainBean = GsonTools.changeGsonToBean(s, ComplainBean.class);
                if (complainBean.getCode() == 0) {
                    // Only the first record is used. A null or empty data list leaves the screen
                    // unchanged, with no toast.
                    if (complainBean.getData() != null && complainBean.getData().size() > 0) {
                        ComplainBean.DataBean dataBean = complainBean.getData().get(0);
                        mFeedbackAdvice.setText(dataBean.getComplainContent());
                        String complainImg = dataBean.getComplainImg();
                        // An empty image field skips setData, so the grid keeps whatever the
                        // adapter showed before.
                        if (!StringUtils.isEmpty(complainImg)) {
                            mNineFileAdapter.setData(getPictureList(complainImg));
                        }
                    }
                } else {
                    showShortToast(complainBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        // The callback is attached to the request before it is posted, so the response reaches the
        // handlers above.
        HttpUtils.post(request);
    }
}
