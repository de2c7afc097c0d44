/*
 * Header view for a lawyer detail page: it inflates its layout, caches child views, reports clicks
 * on five targets to an ILawyerInfoListern by view id, and sets up a ClipViewPager with a scale
 * page transformer. Data flows in through setLawyerBean, and then initData fills the avatar, name,
 * counts, office, interest tags, level icon and phone price. The constructor calls initData before
 * any bean can be set, so callers have to set the bean and call initData again. setLawyerIncreate
 * keeps the bean's attention count and the shown count in step. changeServiceIntro swaps the intro
 * text to match a selected service label.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.lawyer_shop.ClipViewPager;
import com.vallafen.user.view.lawyer_shop.ScalePageTransformer;
import com.vallafen.user.view.lawyer_shop.TubatuAdapter;

import java.util.List;

public class PrivateLawyerDetailHeaderView extends LinearLayout implements View.OnClickListener {


	ImageView mAvatarCiv;
	TextView mNameTv;
	TextView mServiceTv;
	TextView mEvaluateTv;

    TextView mLawyerIncreate;
    private LinearLayout mBestInfoLL;
	TextView mLocalTv;
	TextView mTypeTv1;
	TextView mTypeTv2;
	TextView mTypeTv3;
	TextView mTypeTv4;
	TextView mTypeTv5;
	TextView mTypeTv6;
	TextView mFastPrice;
	TextView mPhonePrice;
	ImageView mLawyerLevel;
	TextView mTvServiceIntro;
	private ClipViewPager mViewPager;


	/**
	 * Must be set before initData fills anything and before setLawyerIncreate, which dereferences
	 * it without a null check.
	 */
	private LawyerInfo.DataBean lawyerBean;
    public ILawyerInfoListern mLawyerInfoListern;



    /**
     * At this point lawyerBean is still null, so this initData call leaves the views as the layout
     * defines them.
     */
    public PrivateLawyerDetailHeaderView(Context context) {
		super(context);
		init();
		initData();
	}

	public void setLawyerBean(LawyerInfo.DataBean lawyerBean){
		this.lawyerBean = lawyerBean;
	}
	public void initData(){
		if (lawyerBean != null) {
			ImageLoaderUtils.displayRound(getContext(), mAvatarCiv, lawyerBean.getLawyerLogo());
			mNameTv.setText(lawyerBean.getRealName());
			// An empty interest type hides the whole tag row; otherwise setType fills the tags.
			if (!StringUtils.isEmpty(lawyerBean.getInterestType())) {
				setType(lawyerBean.getInterestType());
			}else{
				mBestInfoLL.setVisibility(View.GONE);
			}
			// Numbers go through String.valueOf, because setText with an int would be read as a
			// string resource id.
			mServiceTv.setText(String.valueOf(lawyerBean.getServiceCount()));
			mEvaluateTv.setText(lawyerBean.getAppraiseRate());
			mLawyerIncreate.setText(String.valueOf(lawyerBean.getAttentionCount()));
			mLocalTv.setText(lawyerBean.getLawyerOffice());
			setLevelImage(lawyerBean.getLawyerLevel());
		}
	}

	/**
	 * Requires a bean to be set. Adds the delta to the stored count and shows it. For example, with
	 * 10 stored, a call with 1 shows "11" and a later call with -1 shows "10" again.
	 */
	public void setLawyerIncreate(int count){
		int num = lawyerBean.getAttentionCount() + count;
		lawyerBean.setAttentionCount(num);
		// Concatenating with an empty string passes text, not an int resource id, to setText.
		mLawyerIncreate.setText(""+num);

	}

	/**
	 * Inflates with this view as the root; child lookups then run on the returned view.
	 */
	private void init(){
		View view = View.inflate(getContext(),R.layout.private_lawyer_information_top_header,this);

		mAvatarCiv = (ImageView) view.findViewById(R.id.iv_avatar);
		mNameTv = (TextView) view.findViewById(R.id.lawyer_name_tv);
		mServiceTv = (TextView) view.findViewById(R.id.lawyer_service_tv);
		mEvaluateTv = (TextView) view.findViewById(R.id.lawyer_evaluate_tv);
		mLawyerIncreate = (TextView) view.findViewById(R.id.lawyer_increate_tv);
		mLocalTv = (TextView) view.findViewById(R.id.tv_local);
		mTypeTv1 = (TextView) view.findViewById(R.id.tv_type1);
		mTypeTv2 = (TextView) view.findViewById(R.id.tv_type2);
		mTypeTv3 = (TextView) view.findViewById(R.id.tv_type3);
		mTypeTv4 = (TextView) view.findViewById(R.id.tv_type4);
		mTypeTv5 = (TextView) view.findViewById(R.id.tv_type5);
		mTypeTv6 = (TextView) view.findViewById(R.id.tv_type6);

		mFastPrice = (TextView) view.findViewById(R.id.fast_price);
		mPhonePrice = (TextView) view.findViewById(R.id.phone_price);
		mLawyerLevel = (ImageView) view.findViewById(R.id.iv_lawyer_level);

		// All five click targets share onClick, which tells them apart only by view id.
		view.findViewById(R.id.phone_fl).setOnClickListener(this);
		view.findViewById(R.id.fast_fl).setOnClickListener(this);
		view.findViewById(R.id.phone_find_fl).setOnClickListener(this);
		view.findViewById(R.id.right_iv).setOnClickListener(this);
		view.findViewById(R.id.left_iv).setOnClickListener(this);
		mBestInfoLL = (LinearLayout) view.findViewById(R.id.best_info_ll);
		mTvServiceIntro = (TextView) view.findViewById(R.id.tv_service_intro);
		mViewPager = (ClipViewPager) view.findViewById(R.id.viewpager);
		mViewPager.setPageTransformer(true,new ScalePageTransformer());
		// Touches anywhere on the page container are passed to the pager, so swipes beside the
		// clipped pager still change pages.
		findViewById(R.id.page_container).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mViewPager.dispatchTouchEvent(event);
			}
		});

	}

	/**
	 * The offscreen limit is set from the page argument, so the pager keeps that many pages on
	 * each side of the current one.
	 */
	public void initViewPager(ViewPager.OnPageChangeListener listener,TubatuAdapter adapter,int page){
		mViewPager.setSpeedScroller(300);
		mViewPager.setAdapter(adapter);
		mViewPager.setOffscreenPageLimit(page);
		mViewPager.setOnPageChangeListener(listener);

	}

	/**
	 * The level string is parsed as an int, and a non-numeric value throws NumberFormatException;
	 * levels 1, 2 and 3 each pick an icon and a per-minute phone price, and any other number gets
	 * the same result as level 3.
	 */
	private void setLevelImage(String level){
		switch (Integer.parseInt(level)){
			case 1:
				mLawyerLevel.setImageResource(R.drawable.diamonds);
				mPhonePrice.setText("2元/分钟");
				break;
			case 2:
				mLawyerLevel.setImageResource(R.drawable.gold_medal);
				mPhonePrice.setText("1元/分钟");
				break;
			case 3:
				mLawyerLevel.setImageResource(R.drawable.silver_medal);
				mPhonePrice.setText("0.5元/分钟");
				break;
			default:
				mLawyerLevel.setImageResource(R.drawable.silver_medal);
				mPhonePrice.setText("0.5元/分钟");
				break;
		}

	}

    /**
     * The type is parsed as a JSON list of numeric strings, and up to six are mapped through
     * DatasUtil.getType into the tag views in order; for example, ["3","7"] fills and shows the
     * first two tags, leaves the other four as the layout defines them, and ignores any entries
     * after the sixth.
     */
    private void setType(String type){
        if (!StringUtils.isEmpty(type)) {
            List<String> data= GsonTools.changeGsonToList(type,String.class);
            if (data.size() > 0) {
                mTypeTv1.setText((DatasUtil.getType(Integer.parseInt(data.get(0)))));
                mTypeTv1.setVisibility(View.VISIBLE);
            }
            if (data.size() > 1) {
                mTypeTv2.setText((DatasUtil.getType(Integer.parseInt(data.get(1)))));
                mTypeTv2.setVisibility(View.VISIBLE);
            }
            if (data.size() > 2) {
                mTypeTv3.setText((DatasUtil.getType(Integer.parseInt(data.get(2)))));
                mTypeTv3.setVisibility(View.VISIBLE);
            }
            if (data.size() > 3) {
                mTypeTv4.setText((DatasUtil.getType(Integer.parseInt(data.get(3)))));
                mTypeTv4.setVisibility(View.VISIBLE);
            }
            if (data.size() > 4) {
                mTypeTv5.setText((DatasUtil.getType(Integer.parseInt(data.get(4)))));
                mTypeTv5.setVisibility(View.VISIBLE);
            }
            if (data.size() > 5) {
                mTypeTv6.setText((DatasUtil.getType(Integer.parseInt(data.get(5)))));
                mTypeTv6.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Receives the id of the clicked view, so one callback can serve every click target.
     */
    public interface ILawyerInfoListern{

        public void onClickLawyerInfo(int id);
    }

    public void setOnClickInfoListern(ILawyerInfoListern listern){
        mLawyerInfoListern = listern;
    }

    /**
     * Clicks made while no listener is set are dropped.
     */
    @Override
    public void onClick(View v) {
        if (mLawyerInfoListern != null) {
            mLawyerInfoListern.onClickLawyerInfo(v.getId());
        }
    }

	/**
	 * Six service labels each map to an intro text; any other label leaves the current text
	 * unchanged.
	 */
	public void changeServiceIntro(String str) {
		if ("图文咨询".equals(str)) {
			mTvServiceIntro.setText("微信式1对1咨询解答");
		}else if ("电话咨询".equals(str)) {
			mTvServiceIntro.setText("拨打律师电话，立即咨询");
		}else if ("通话记录".equals(str)) {
			mTvServiceIntro.setText("查看您与律师的通话记录");
		}else if ("律师函件".equals(str)) {
			mTvServiceIntro.setText("催款、辟谣、声明、佐证的重要武器");
		}else if ("合同服务".equals(str)) {
			mTvServiceIntro.setText("律师帮您审核、定制合同，有效规避法律风险");
		}else if ("支付律师费".equals(str)) {
			mTvServiceIntro.setText("如果双方有协议需要补充的律师费，可在此支付");
		}

		}
}
