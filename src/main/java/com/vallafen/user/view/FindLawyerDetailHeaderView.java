/*
 * Builds the header for the lawyer detail screen and fills it from a LawyerInfo.DataBean. The
 * constructor inflates the layout, looks up the child views and registers the clicks, then runs
 * initData. initData shows the avatar, name, counts, office, expertise tags, the three price
 * blocks (open or not open) and the level badge. The host gets clicks back as view ids through
 * ILawyerInfoListern, wires the service ViewPager with initViewPager, and can later change the
 * popularity count, the fast-consult block or the service text. The bean must be set before
 * initData, setVisible or the price blocks can show data.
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
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.lawyer_shop.ClipViewPager;
import com.vallafen.user.view.lawyer_shop.ScalePageTransformer;
import com.vallafen.user.view.lawyer_shop.TubatuAdapter;
import com.vallafen.user.view.lawyer_shop.ViewBean;

import java.util.List;

/**
 * 功能描述：找律师（人员详情）的头布局
 */
public class FindLawyerDetailHeaderView extends LinearLayout implements View.OnClickListener {
    Context mContext = null;
    //找律师（人员详情）网络返回bean
    private LawyerInfo.DataBean lawyerBean;
    //viewpager显示的控件
    private List<ViewBean> mList;
    private TubatuAdapter mPagerAdapter;
    private LinearLayout mLinearLayout;

    //点击事件回调接口
    public ILawyerInfoListern mLawyerInfoListern;

    ImageView mAvatarCiv;
    TextView mNameTv;
    TextView mServiceTv;
    TextView mEvaluateTv;
    TextView mLawyerIncreate;
    TextView mLocalTv;
    TextView mTypeTv1;
    TextView mTypeTv2;
    TextView mTypeTv3;
    TextView mTypeTv4;
    TextView mTypeTv5;
    TextView mTypeTv6;
    ImageView mIvFastImage;
    ImageView mIvPhoneImage;
    ImageView mIvOrderImage;

    ImageView mLawyerLevel;
    TextView mTvFastTitle;
    TextView mFastPrice;
    TextView mTvPhoneTitle;
    TextView mPhonePrice;
    TextView mTvOrderTitle;
    TextView mLawyerPrice;
    TextView mVerfityPrice;
    TextView mAddressTv;
    ImageView mGanderiv;
    LinearLayout mPrivateLawyerLL;
    LinearLayout mPhoneLawyerLL;

    private TextView mOrderPrice;
    private LinearLayout mBestInfoLL;
    private View mView;
    private LinearLayout mLlLawyerService;
    private TextView mTvServiceIntro;
    private ClipViewPager mViewPager;

    //回调给父View
    public interface ILawyerInfoListern {
        void onClickLawyerInfo(int viewId);
    }

    /**
     * Only a Context constructor exists, so this view is created in code and not from XML
     * attributes.
     */
    public FindLawyerDetailHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
        // lawyerBean is still null here, so this call fills nothing; to show data, setLawyerBean
        // must be followed by another call to initData.
        initData();
    }

    public void setOnClickInfoListern(ILawyerInfoListern listern) {
        this.mLawyerInfoListern = listern;
    }

    /**
     * Only stores the bean; no view changes until initData runs.
     */
    public void setLawyerBean(LawyerInfo.DataBean lawyerBean) {
        this.lawyerBean = lawyerBean;
    }

    /**
     * 功能描述：填充内容
     */
    public void initData() {
        // With a null bean, every view keeps what the layout inflated, so calling initData early
        // has no effect.
        if (lawyerBean != null) {
            //头像
            ImageLoaderUtils.displayRound(getContext(), mAvatarCiv, lawyerBean.getLawyerLogo());
            //姓名
            mNameTv.setText(lawyerBean.getRealName());
            //标签
            if (!StringUtils.isEmpty(lawyerBean.getInterestType())) {
                // interestType is a JSON list of numeric codes; setType turns up to six of them
                // into tag labels.
                setType(lawyerBean.getInterestType());
            } else {
                // With no interest data, the whole tag row is hidden and takes no space.
                mBestInfoLL.setVisibility(View.GONE);
            }

            //服务
            mServiceTv.setText(String.valueOf(lawyerBean.getServiceCount()));
            //评价
            mEvaluateTv.setText(lawyerBean.getAppraiseRate());
            //人气
            mLawyerIncreate.setText(String.valueOf(lawyerBean.getAttentionCount()));
            //律所
            mLocalTv.setText(lawyerBean.getLawyerOffice());
            //快道价格
            if (!StringUtils.isEmpty(lawyerBean.getFastPrice()) && Integer.parseInt(lawyerBean.getFastIsOpen()) != 0) {
                // Shown as open only when the price string is not empty and fastIsOpen parses to a
                // non-zero int; the flag is parsed only if the price is present. For example,
                // price "30" with flag "1" shows "30元/6小时" with the orange title and icon.
                mFastPrice.setText(lawyerBean.getFastPrice() + "元/6小时");
                mFastPrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                mIvFastImage.setImageResource(R.drawable.zaixiankuaidao);
                mTvFastTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            } else {
                // An empty price or a flag of "0" both give the grey "not open" look with the
                // normal icon.
                mFastPrice.setText("暂未开通");
                mFastPrice.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                mIvFastImage.setImageResource(R.drawable.kuaida_normal);
                mTvFastTitle.setTextColor(RescourseUtils.getColor(R.color.color_999999));
            }
            //电话价格
            if (!StringUtils.isEmpty(lawyerBean.getTelPrice()) && Integer.parseInt(lawyerBean.getTelIsOpen()) != 0) {
                // Same rule as the fast block, using telPrice and telIsOpen; price "2" shows
                // "2元/分钟".
                mPhonePrice.setText(lawyerBean.getTelPrice() + "元/分钟");
                mPhonePrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                mIvPhoneImage.setImageResource(R.drawable.dianhuaxixun);
                mTvPhoneTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            } else {
                mPhonePrice.setText("暂未开通");
                mPhonePrice.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                mIvPhoneImage.setImageResource(R.drawable.zixun_normal);
                mTvPhoneTitle.setTextColor(RescourseUtils.getColor(R.color.color_999999));
            }
            //私人律师价格
            if (!StringUtils.isEmpty(lawyerBean.getPrivateLawyerPrice()) && Integer.parseInt(lawyerBean.getPrivateLawyerIsOpen()) != 0) {
                // Same rule, using the private-lawyer price and flag; the unit shown is per week.
                mOrderPrice.setText(lawyerBean.getPrivateLawyerPrice() + "元/周");
                mOrderPrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                mIvOrderImage.setImageResource(R.drawable.sirenn);
                mTvOrderTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            } else {
                mOrderPrice.setText("暂未开通");
                mOrderPrice.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                mIvOrderImage.setImageResource(R.drawable.sirenn_normal);
                mTvOrderTitle.setTextColor(RescourseUtils.getColor(R.color.color_999999));

            }
            if (lawyerBean.getLetterIsOpen() != 0) {
                lawyerBean.getLetterPrice();
            }
            //添加律师等级标签
            setLevelImage(lawyerBean.getLawyerLevel());
        }
    }

    /**
     * 功能描述：初始化控件，设置监听器
     */
    private void init() {
        // Passing this as the root attaches the layout straight to this LinearLayout, so mView is
        // this view and all lookups below search its children.
        mView = View.inflate(getContext(), R.layout.lawyer_information_top_header, this);
        //头像
        mAvatarCiv = (ImageView) mView.findViewById(R.id.iv_avatar);
        //姓名
        mNameTv = (TextView) mView.findViewById(R.id.lawyer_name_tv);
        //服务
        mServiceTv = (TextView) mView.findViewById(R.id.lawyer_service_tv);
        //评价
        mEvaluateTv = (TextView) mView.findViewById(R.id.lawyer_evaluate_tv);
        //人气
        mLawyerIncreate = (TextView) mView.findViewById(R.id.lawyer_increate_tv);
        mIvPhoneImage = (ImageView) mView.findViewById(R.id.iv_phone_price);
        mIvOrderImage = (ImageView) mView.findViewById(R.id.iv_order_image);
        mTvPhoneTitle = (TextView) mView.findViewById(R.id.tv_phone_title);
        mTvOrderTitle = (TextView) mView.findViewById(R.id.tv_order_title);
        //律所
        mLocalTv = (TextView) mView.findViewById(R.id.tv_local);
        //专业领域
        mTypeTv1 = (TextView) mView.findViewById(R.id.tv_type1);
        mTypeTv2 = (TextView) mView.findViewById(R.id.tv_type2);
        mTypeTv3 = (TextView) mView.findViewById(R.id.tv_type3);
        mTypeTv4 = (TextView) mView.findViewById(R.id.tv_type4);
        mTypeTv5 = (TextView) mView.findViewById(R.id.tv_type5);
        mTypeTv6 = (TextView) mView.findViewById(R.id.tv_type6);
        mFastPrice = (TextView) mView.findViewById(R.id.fast_price);
        mPhonePrice = (TextView) mView.findViewById(R.id.phone_price);
        //律师等级
        mLawyerLevel = (ImageView) mView.findViewById(R.id.iv_lawyer_level);
        mTvFastTitle = (TextView) mView.findViewById(R.id.tv_fast_title);
        mTvPhoneTitle = (TextView) mView.findViewById(R.id.tv_phone_title);
        mIvFastImage = (ImageView) mView.findViewById(R.id.iv_fast_price);
        mIvPhoneImage = (ImageView) mView.findViewById(R.id.iv_phone_price);
        mPrivateLawyerLL = (LinearLayout) mView.findViewById(R.id.private_lawyer_fl);
        mPhoneLawyerLL = (LinearLayout) mView.findViewById(R.id.phone_find_fl);
        mIvOrderImage = (ImageView) mView.findViewById(R.id.iv_order_image);
        mTvOrderTitle = (TextView) mView.findViewById(R.id.tv_order_title);
        mOrderPrice = (TextView) mView.findViewById(R.id.order_price);
        mTvServiceIntro = (TextView) mView.findViewById(R.id.tv_service_intro);

        //快道点击事件
        mView.findViewById(R.id.fast_fl).setOnClickListener(this);
        //电话咨询
        mView.findViewById(R.id.phone_fl).setOnClickListener(this);
        //viewpager向右切换
        mView.findViewById(R.id.right_iv).setOnClickListener(this);
        //viewpager向左切换
        mView.findViewById(R.id.left_iv).setOnClickListener(this);
        //私人律师
        mView.findViewById(R.id.private_lawyer_fl).setOnClickListener(this);
        //标签父容器
        mBestInfoLL = (LinearLayout) mView.findViewById(R.id.best_info_ll);
        mLlLawyerService = (LinearLayout) mView.findViewById(R.id.ll_lawyer_service);


        //viewpager相关
        mViewPager = (ClipViewPager) mView.findViewById(R.id.viewpager);
        //设置缩放动画
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Touches on the page container are passed to the ClipViewPager. Swipes that start in the
        // side areas outside the clipped pager's bounds still move pages, and the pager's return
        // value decides whether the touch is consumed.
        findViewById(R.id.page_container).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Hides the service section, ViewPager included, and frees its space.
     */
    public void hidServicell() {
        mLlLawyerService.setVisibility(GONE);
    }

    /**
     * The adapter and page listener come from the caller. Setting the offscreen limit to size
     * keeps every page alive, so the ScalePageTransformer set in init can scale neighbouring pages
     * that are on screen.
     */
    public void initViewPager(ViewPager.OnPageChangeListener pageChangeListener, TubatuAdapter pagerAdapter, int size) {
        //设置滑动速度
        mViewPager.setSpeedScroller(300);
        mViewPager.setAdapter(pagerAdapter);
        //缓存界面
        mViewPager.setOffscreenPageLimit(size);
        // Page changes go only to the caller's listener; changeServiceIntro is a separate call for
        // the host to make.
        mViewPager.setOnPageChangeListener(pageChangeListener);
    }


    /**
     * 功能描述：设置律师等级标签
     */
    private void setLevelImage(String lawyerLevel) {
        // The level arrives as a numeric string. 1 gives the diamond badge, 2 gold and 3 silver.
        switch (Integer.parseInt(lawyerLevel)) {
            case 1:
                mLawyerLevel.setImageResource(R.drawable.diamonds);
                break;
            case 2:
                mLawyerLevel.setImageResource(R.drawable.gold_medal);
                break;
            case 3:
                mLawyerLevel.setImageResource(R.drawable.silver_medal);
                break;
            // Any other number also falls back to the silver badge, so the image is never left
            // unset for a numeric level.
            default:
                mLawyerLevel.setImageResource(R.drawable.silver_medal);
                break;
        }
    }


    /**
     * 功能描述：设置用户头部标签
     */
    private void setType(String interestType) {
        if (!StringUtils.isEmpty(interestType)) {
            // Each element is a string code, parsed to int and passed to DatasUtil.getType for its
            // label text.
            List<String> list = GsonTools.changeGsonToList(interestType, String.class);
            // Each check fills one more slot, so a list of three codes shows tv_type1 to tv_type3.
            // Entries past the sixth are ignored, and unused slots keep their layout visibility.
            if (list.size() > 0) {
                mTypeTv1.setText(DatasUtil.getType(Integer.parseInt(list.get(0))));
                mTypeTv1.setVisibility(VISIBLE);
            }
            if (list.size() > 1) {
                mTypeTv2.setText(DatasUtil.getType(Integer.parseInt(list.get(1))));
                mTypeTv2.setVisibility(VISIBLE);
            }
            if (list.size() > 2) {
                mTypeTv3.setText(DatasUtil.getType(Integer.parseInt(list.get(2))));
                mTypeTv3.setVisibility(VISIBLE);
            }
            if (list.size() > 3) {
                mTypeTv4.setText(DatasUtil.getType(Integer.parseInt(list.get(3))));
                mTypeTv4.setVisibility(VISIBLE);
            }
            if (list.size() > 4) {
                mTypeTv5.setText(DatasUtil.getType(Integer.parseInt(list.get(4))));
                mTypeTv5.setVisibility(VISIBLE);
            }
            if (list.size() > 5) {
                mTypeTv6.setText(DatasUtil.getType(Integer.parseInt(list.get(5))));
                mTypeTv6.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered area reports only its view id; the host tells fast, phone,
        // private-lawyer and the left/right arrows apart by comparing ids.
        mLawyerInfoListern.onClickLawyerInfo(v.getId());
    }


    /**
     * Forces the fast-consult block into the open style with the bean's fast price, whatever
     * fastIsOpen says; it reads lawyerBean, so the bean must be set first.
     */
    public void setVisible() {
        mFastPrice.setText(lawyerBean.getFastPrice() + "元/6小时");
        mFastPrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
        mIvFastImage.setImageResource(R.drawable.zaixiankuaidao);
        mTvFastTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
    }


    /**
     * Reads the count back from the TextView and does not keep a separate counter; this relies on
     * the text being a plain integer, as written by String.valueOf in initData. For example, "12"
     * becomes "13".
     */
    public void addIncreateNum() {
        String s = mLawyerIncreate.getText().toString();
        int increaseNum = Integer.valueOf(s);
        mLawyerIncreate.setText("" + (increaseNum + 1));
    }

    /**
     * Mirrors addIncreateNum; no lower bound is applied, so "0" becomes "-1".
     */
    public void reduceIncreateNum() {
        String s = mLawyerIncreate.getText().toString();
        int increaseNum = Integer.valueOf(s);
        mLawyerIncreate.setText("" + (increaseNum - 1));
    }

    /**
     * 功能描述：改变服务介绍
     */
    public void changeServiceIntro(int position) {
        // Positions 0 to 5 each have their own text; any other position leaves the current text
        // unchanged.
        if (position == 0) {
            mTvServiceIntro.setText("微信式1对1咨询解答");
        } else if (position == 1) {
            mTvServiceIntro.setText("拨打律师电话，立即咨询");
        } else if (position == 2) {
            mTvServiceIntro.setText("周期卡，让咨询更省钱");
        } else if (position == 3) {
            mTvServiceIntro.setText("催款、辟谣、声明、佐证的重要武器");
        } else if (position == 4) {
            mTvServiceIntro.setText("律师帮您审核、定制合同，有效规避法律风险");
        } else if (position == 5) {
            mTvServiceIntro.setText("如果双方有协议需要补充的律师费，可在此支付");
        }
    }
}
