/*
 * Footer for a lawyer's detail page, with a three-column photo grid and four text sections. The
 * constructor only inflates the layout and finds the views. Callers then call setLawyerBean and
 * initData. initData builds the photo adapter, makes a photo tap open a full-screen pager at that
 * position, and fills or hides each section. The photos come from a JSON array of strings stored
 * in the bean's personal image field.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.vallafen.user.R;
import com.vallafen.user.adapter.LawyerPhotoAdapter;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.imagepager.BigImagePagerActivity;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FindLawyerDetailFooterView extends LinearLayout {
    RecyclerView mRecycler;
    TextView mLawyerInfoTv;
    TextView mEduInfoTv;
    TextView mWorkInfoTv;
    TextView mHonorInfoTv;
    LawyerPhotoAdapter mAdapter;
    LinearLayout mEduInfoLl;
    LinearLayout mWorkInfoLl;
    LinearLayout mHonorInfoLl;
    LinearLayout mLawyerInfoLl;
    LinearLayout mLawyerPicLl;
    /**
     * This field must be set before initData, which reads it without a null check.
     */
    private LawyerInfo.DataBean lawyerBean;

    public LawyerInfo.DataBean getLawyerBean() {
        return lawyerBean;
    }

    public void setLawyerBean(LawyerInfo.DataBean lawyerBean) {
        this.lawyerBean = lawyerBean;
    }

    public FindLawyerDetailFooterView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.lawyer_information_bottom_header, this);
        mRecycler = view.findViewById(R.id.recycler);
        mLawyerInfoTv = view.findViewById(R.id.info_tv);
        mEduInfoTv = view.findViewById(R.id.edu_info_tv);
        mWorkInfoTv = view.findViewById(R.id.work_info_tv);
        mHonorInfoTv = view.findViewById(R.id.honor_info_tv);
        mEduInfoLl = view.findViewById(R.id.edu_info_ll);
        mWorkInfoLl = view.findViewById(R.id.work_info_ll);
        mHonorInfoLl = view.findViewById(R.id.honor_info_ll);
        mLawyerInfoLl = view.findViewById(R.id.lawyer_info_ll);
        mLawyerPicLl = view.findViewById(R.id.lawyer_pic_ll);
    }

    /**
     * Each call creates a new adapter and adds one more item-touch listener to the RecyclerView.
     */
    public void initData() {
        mAdapter = new LawyerPhotoAdapter();
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                Intent intent = new Intent(getContext(), BigImagePagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The adapter's current URLs are copied into an ArrayList, which
                // putStringArrayListExtra requires; the tapped position selects the first image
                // shown.
                intent.putStringArrayListExtra("imgurls",new ArrayList<>(mAdapter.getData()));
                intent.putExtra("position",position);
                BaseApplication.getAppContext().startActivity(intent);
            }
        });
        // Photos are shown only when the field is non-empty and ImageUtils.isImage accepts it;
        // otherwise the whole photo block is removed.
        if (!StringUtils.isEmpty(lawyerBean.getPersonalImg())&& ImageUtils.isImage(lawyerBean.getPersonalImg())){
            showPic(lawyerBean.getPersonalImg());
        }else {
            mLawyerPicLl.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(lawyerBean.getLawyerWord())){
            // A text longer than 22 characters is passed through DatasUtil.getLineText, and one of
            // 22 or fewer is set as it is. For example, a 30-character text goes through
            // getLineText, while a 10-character one does not. An empty text hides its section. The
            // same rule is applied to all four sections.
            if (lawyerBean.getLawyerWord().length()>22){
                mLawyerInfoTv.setText(DatasUtil.getLineText(lawyerBean.getLawyerWord()));
            }else {
                mLawyerInfoTv.setText(lawyerBean.getLawyerWord());
            }
        }else {
            mLawyerInfoLl.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(lawyerBean.getTeachInfo())){
            if (lawyerBean.getTeachInfo().length()>22){
                mEduInfoTv.setText(DatasUtil.getLineText(lawyerBean.getTeachInfo()));
            }else {
                mEduInfoTv.setText(lawyerBean.getTeachInfo());
            }
        }else {
            mEduInfoLl.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(lawyerBean.getHonorInfo())){
            if (lawyerBean.getHonorInfo().length()>22){
                mHonorInfoTv.setText(DatasUtil.getLineText(lawyerBean.getHonorInfo()));
            }else {
                mHonorInfoTv.setText(lawyerBean.getHonorInfo());
            }
        }else {
            mHonorInfoLl.setVisibility(View.GONE);
        }
        // The intro field fills the work section.
        if (!StringUtils.isEmpty(lawyerBean.getIntro())){
            if (lawyerBean.getIntro().length()>22){
                mWorkInfoTv.setText(DatasUtil.getLineText(lawyerBean.getIntro()));
            }else {
                mWorkInfoTv.setText(lawyerBean.getIntro());
            }
        }else {
            mWorkInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the JSON string into a list of strings and replaces the adapter's data, so initData
     * must already have created mAdapter.
     */
    private void showPic(String img) {
        List<String> photos = GsonTools.changeGsonToList(img, String.class);
        mAdapter.setNewData(photos);
    }
}
