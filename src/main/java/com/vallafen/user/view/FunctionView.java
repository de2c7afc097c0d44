/*
 * Builds the home screen's function area: a grid of entry points plus a vertical ticker of recent
 * user posts. Construction inflates the layout, finds the views, starts a POST request for the
 * first page of posts, and registers this view as the click handler for twelve views. When the
 * response arrives, the ticker is filled with two-line rows and handed to UpView, or hidden if the
 * list is empty. Clicks go to the host only as view ids through IFunctionListern, which must be
 * set with setOnClickFunctionListern.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Result;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.util.DatasUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 功能描述：Home界面功能区
 */
public class FunctionView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    //免费咨询
    private LinearLayout freeConsultLL;
    private LinearLayout bestConsultLL;
    //合同审查
    private LinearLayout reviewContractLL;
    //快捷咨询
    private LinearLayout fastConsultLL;
    //请律师写信
    private LinearLayout letterLL;
    //电话询问
    private LinearLayout phoneConsultLL;
    //私人定制合同
    private LinearLayout customContractLL;
    //发起诉讼
    private LinearLayout engageLawsuitLL;
    private ImageView mIvDaguansi;
    private ImageView mIvFastConstrult;
    private ImageView mIvPhoneConstrult;
    private ImageView mIvLawyerConstrult;
    private LinearLayout mMillScorlView;
    private UpView mUpView;


    /**
     * The host's click receiver; onClick calls it directly, so it must be set before the user can
     * tap.
     */
    public IFunctionListern mFunctionListern;
    /**
     * Holds the ticker rows built from the response and passed to UpView; it is only appended to.
     */
    private List<View> mViews = new ArrayList<>();

    /**
     * All three constructors chain into the three-argument one, so XML inflation and code creation
     * both run init and initListern.
     */
    public FunctionView(Context context) {
        this(context, null);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
        initListern();
    }

    private void init() {
        // The layout is attached to this view, so the later lookups find its children.
        View view = View.inflate(getContext(), R.layout.function_header_layout, this);
        freeConsultLL = (LinearLayout) view.findViewById(R.id.free_consult_ll);
        bestConsultLL = (LinearLayout) view.findViewById(R.id.best_consult_ll);
        reviewContractLL = (LinearLayout) view.findViewById(R.id.review_contract_ll);
        fastConsultLL = (LinearLayout) view.findViewById(R.id.store_fast_ll);
        letterLL = (LinearLayout) view.findViewById(R.id.store_letter_ll);
        phoneConsultLL = (LinearLayout) view.findViewById(R.id.store_phone_ll);
        customContractLL = (LinearLayout) view.findViewById(R.id.custom_contract_ll);
        engageLawsuitLL = (LinearLayout) view.findViewById(R.id.engage_lawsuit_ll);
        mIvDaguansi = (ImageView) view.findViewById(R.id.iv_daguansi);
        mIvFastConstrult = (ImageView) view.findViewById(R.id.fast_constrult);
        mIvPhoneConstrult = (ImageView) view.findViewById(R.id.phone_constrult);
        mIvLawyerConstrult = (ImageView) view.findViewById(R.id.lawyer_constrult);
        mMillScorlView = (LinearLayout)view.findViewById(R.id.ll_middle_scorl);
        mUpView = (UpView)view.findViewById(R.id.upView);


        //获取滚动栏数据
        Request request = new Request<MixBean>();
        // Asks for page 1 with 20 items per page, so the ticker shows at most the first 20 posts.
        request.setUrl("https://api.lawapp.example/api/release/page.do");
        request.put("pageIndex", 1);
        request.put("pageSize", 20);
        request.setCallback(new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                // Any non-zero code leaves the ticker in its inflated state.
                if (result.code == 0){
                    List<MixBean> list = (List<MixBean>) result.data;
                    // A null or empty list hides the ticker row.
                    if (list != null && list.size() != 0){
                        mMillScorlView.setVisibility(VISIBLE);
                        int size = list.size();
                        // One row per post; row i shows post i on top and post i+1 below, so rows
                        // overlap. With 3 posts the rows are (0,1), (1,2) and (2,none).
                        for (int i = 0; i < size; i++) {
                            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_scorl_item, null);
                            TextView textView1 = (TextView) moreView.findViewById(R.id.tv1);
                            TextView textView2 = (TextView) moreView.findViewById(R.id.tv2);
                            MixBean mixBean = list.get(i);
                            textView1.setText("用户"+mixBean.getUserName()+"发布了["+ DatasUtil.getType(mixBean.getType())+"],刚刚");
                            if (list.size() > i+1){
                                MixBean mixBean2 = list.get(i+1);
                                textView2.setText("用户"+mixBean2.getUserName()+"发布了["+ DatasUtil.getType(mixBean2.getType())+"],刚刚");
                            }else {
                                // The last row has no following post, so its second line is
                                // hidden.
                                textView2.setVisibility(GONE);
                            }
                            mViews.add(moreView);
                        }
                        // UpView gets the full list of rows at once, after the loop.
                        mUpView.setViews(mViews);
                    }else {
                        mMillScorlView.setVisibility(GONE);
                    }
                }
            }
        });
        // The request is sent at construction, before any host code can run, so the ticker fills
        // whenever the response arrives.
        HttpUtils.post(request);
    }

    /**
     * All twelve views share this view as their listener, so onClick separates them only by id.
     */
    private void initListern() {
        freeConsultLL.setOnClickListener(this);
        bestConsultLL.setOnClickListener(this);
        fastConsultLL.setOnClickListener(this);
        letterLL.setOnClickListener(this);
        reviewContractLL.setOnClickListener(this);
        customContractLL.setOnClickListener(this);
        phoneConsultLL.setOnClickListener(this);
        engageLawsuitLL.setOnClickListener(this);
        mIvDaguansi.setOnClickListener(this);
        mIvFastConstrult.setOnClickListener(this);
        mIvPhoneConstrult.setOnClickListener(this);
        mIvLawyerConstrult.setOnClickListener(this);
    }

    public interface IFunctionListern {
        void onClickFunction(int viewId);
    }

    public void setOnClickFunctionListern(IFunctionListern listern) {
        mFunctionListern = listern;
    }


    @Override
    public void onClick(View v) {
        // Passes through the id of the tapped view; mapping the id to an action is left to the
        // host.
        mFunctionListern.onClickFunction(v.getId());
    }
}
