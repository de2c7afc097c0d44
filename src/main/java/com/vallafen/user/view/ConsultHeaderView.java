/*
 * Consultation page header with an image carousel and three entry buttons. Every constructor
 * inflates the layout and configures the carousel, then posts a request for slider images with
 * sysModule 3. The asynchronous callback refills the image list and starts the carousel. Taps on
 * the three entries are passed by view id to an optional listener.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.AdverBean;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ConsultHeaderView extends LinearLayout implements View.OnClickListener {

    private Banner mBanner;
    /**
     * This list belongs to this view and is reused across responses; each successful response
     * clears it first.
     */
    private ArrayList<String> mImageUrlList = new ArrayList<>();
    public IConsultListern mContractListern;

    /**
     * Every constructor ends here, so each instance sends one banner request when it is created.
     */
    public ConsultHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        requestBannerData();
    }

    public ConsultHeaderView(Context context) {
        this(context, null, 0);
    }

    public ConsultHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void requestBannerData() {
        Request<String> request = new Request<>();
        request.put("sysModule", 3);
        request.put("sysName", "android");
        request.put("sysClient", 0);
        request.setUrl("https://user.app.example/api/fileManager/querySliderImgs.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                AdverBean adverBean = GsonTools.changeGsonToBean(t, AdverBean.class);
                if (adverBean != null) {
                    // A non-zero code keeps the previous images and still starts the carousel with
                    // them; an unparsable body skips both steps.
                    if (adverBean.getCode() == 0) {
                        List<AdverBean.DataBean> data = adverBean.getData();
                        mImageUrlList.clear();
                        // Requires getData to be non-null whenever code is 0; the file paths are
                        // added in server order.
                        for (int i = 0; i < data.size(); i++) {
                            mImageUrlList.add(data.get(i).getFilePath());
                        }
                    }
                    mBanner.setImages(mImageUrlList);
                    mBanner.start();
                }
            }
        });
        HttpUtils.post(request);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.consult_common_header_layout, this);
        mBanner = (Banner) view.findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideImageLoader());
        // The indicator is centred, and slides change every 3000 ms.
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setDelayTime(3000);
        // The rush, best and free entries are the only views wired to onClick.
        view.findViewById(R.id.rush_ll).setOnClickListener(this);
        view.findViewById(R.id.best_ll).setOnClickListener(this);
        view.findViewById(R.id.free_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is null-checked, so taps before one is set are ignored.
        if (mContractListern != null) {
            mContractListern.onClickConsult(view.getId());
        }
    }

    public void setOnClickConsultListern(IConsultListern listern) {
        this.mContractListern = listern;
    }

    public interface IConsultListern {
        public void onClickConsult(int id);
    }
}
