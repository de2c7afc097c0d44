/*
 * Header row with an auto-playing image carousel, a message icon and an unread-count badge. The
 * constructor stores the lists, calls init to inflate the layout and configure the carousel, and
 * then posts a request for slider images. The asynchronous callback refills the shared image list
 * with the returned file paths and starts the carousel. Taps on the message icon are passed by
 * view id to the listener set through setOnClickBannerViewListern.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class BannerView extends LinearLayout implements View.OnClickListener {


    private Banner mBanner;
    private ArrayList<String> mImageUrlList;
    private ArrayList<String> mTitleList;
    public IBannerViewListern mBannerViewListern;
    private TextView mUnreadMsgNumber;

    /**
     * The image list passed in is mutated by this view: a successful response clears it and
     * refills it.
     */
    public BannerView(Context context,ArrayList<String> titleList,ArrayList<String> imageUrlList) {
        super(context);
        mTitleList=titleList;
        mImageUrlList=imageUrlList;
        // init must run before requestBannerData, because the response callback uses mBanner.
        init();
        requestBannerData();
    }

    public void requestBannerData() {
        Request<String> request = new Request<>();
        // This request differs from the one in ConsultHeaderView only in sysModule, which is 3
        // there and 0 here, against the same endpoint.
        request.put("sysModule", 0);
        request.put("sysName", "android");
        request.put("sysClient", 0);
        request.setUrl("https://user.app.example/api/fileManager/querySliderImgs.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                AdverBean adverBean = GsonTools.changeGsonToBean(t, AdverBean.class);
                if (adverBean!=null){
                    // A non-zero code leaves the list unchanged, but the carousel is still started
                    // with those images; an unparsable body skips both steps.
                    if (adverBean.getCode()==0){
                        List<AdverBean.DataBean> data = adverBean.getData();
                        mImageUrlList.clear();
                        // Requires getData to be non-null whenever code is 0; each entry adds its
                        // file path in server order.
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
         View view = inflate(getContext(), R.layout.bannerview_header_layout, this);
        mBanner = (Banner) view.findViewById(R.id.banner);
        mUnreadMsgNumber = (TextView) view.findViewById(R.id.unread_msg_number);
        // Only the message icon gets this view as click listener, so onClick only ever sees that
        // id.
        view.findViewById(R.id.iv_message).setOnClickListener(this);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.isAutoPlay(true);
        // Slides change every 3000 ms, with the indicator placed on the right.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);

    }
    public void setOnClickBannerViewListern(IBannerViewListern listern){
        this.mBannerViewListern=listern;
    }

    @Override
    public void onClick(View view) {
        // There is no null check here, so setOnClickBannerViewListern must be called before the
        // icon can be tapped.
        mBannerViewListern.onClickBannerView(view.getId());
    }

    /**
     * Zero hides the badge; any other value, including a negative one, is shown as its decimal
     * text. The null check covers a layout without the badge id.
     */
    public void setUnreadMsgNumber(int unreadMsgNumber) {
        if (mUnreadMsgNumber != null) {
            if (unreadMsgNumber == 0) {
                mUnreadMsgNumber.setVisibility(GONE);
            } else {
                mUnreadMsgNumber.setText(String.valueOf(unreadMsgNumber));
                mUnreadMsgNumber.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Receives the id of the tapped view, which is always iv_message.
     */
    public interface IBannerViewListern{
        public void onClickBannerView(int id);
    }
}
