/*
 * Shows one consultation question with its answers from lawyers. The question id, asker, type tag
 * and status come from the launching intent; then the header and answer list are built and
 * ConsultDetailPresenterImpl is asked for the question info. Results come back through the
 * ConsultDetailView methods: successDetailData fills the header and counters and then requests the
 * first page of answers, which successData passes to processData for the adapter. Collect and
 * support state is held in mIsCollection, mIsSupport and two counters; collectResult and
 * supportResult set them, and the success callbacks change them in place. Row clicks open lawyer
 * pages, accept an answer, open a pop-up for a follow-up question, or toggle praise on an answer
 * with a direct HTTP post. mReleaseId, mItemId, mItem and dataBean remember the row or reply that
 * a later dialog or pop-up acts on.
 */
package com.vallafen.user.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.CommentActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PrivatePhoneConsultActivity;
import com.vallafen.user.adapter.LetterAnswerAdapter;
import com.vallafen.user.bean.AnswerBean;
import com.vallafen.user.bean.Letter;
import com.vallafen.user.bean.LetterAnswerBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.ClipBoardUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.dialog.NormalSelectionDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.mvp.presenter.impl.ConsultDetailPresenterImpl;
import com.vallafen.user.mvp.view.ConsultDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.ConsultFreeDetailHeaderView;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ConsultDetailActivity extends BaseListActivity implements View.OnClickListener, ConsultDetailView,LetterAnswerAdapter.IOnQuestionClosely{
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.tv_support)
    TextView mTvSupport;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    private int supportCount;
    private int collectCount;
    private int mId;//问题ID
    /**
     * Release id and answer id of the last answer row tapped; showAcceptDialog sends both when the
     * asker confirms.
     */
    private int mReleaseId;
    private String mItemId;
    /**
     * Consultation type. Tag 1 gets the free-consult title, status value 4 and cancel type 3; any
     * other tag gets the professional title, status value 5 and cancel type 4.
     */
    private int mTag;
    private int mUserId;//问题提问人
    /**
     * Comes from the MixBean, or is 3 on the plain-extras path; successDetailData overwrites it
     * with the server's value.
     */
    private int mStatus;
    /**
     * Whether the current user already supports this question; the tv_support click sends code 6
     * when false and 7 when true.
     */
    private boolean mIsSupport;
    /**
     * Whether the current user has collected the question; collectSuccess reads it to tell which
     * way the toggle went, then flips it.
     */
    private boolean mIsCollection;
    private ConsultFreeDetailHeaderView mConsultFastDetailHeaderView;
    /**
     * The reply pop-up last opened by showSpeechWindow; showError and questionSuccess dismiss it,
     * and onDestroy dismisses it and clears the field.
     */
    private CustomPopWindow mMPopWindow;
    private static final String CONSULT_KEY = "consult_key";
    private ConsultDetailPresenterImpl mConsultDetailPresenter;
    private MixBean mMixBean;
    /**
     * Set only when the intent carried a MixBean and KEY_IS_ORDER_DETAIL was true; with the
     * matching status it makes the iv_right menu visible.
     */
    private boolean isDetail;
    public static final String KEY_IS_ORDER_DETAIL = "key_is_order_detail";
    /**
     * The reply last tapped in onClickAnswer; the selection dialog and the reply pop-up both act
     * on it.
     */
    AnswerBean.DataBean dataBean;
    /**
     * Picks the target in showSpeechWindow: true sends a follow-up to the lawyer of mItem, false
     * replies to the sender of dataBean.
     */
    private boolean mIsQuestionLawyer;
    Letter mItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_detail;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        mMixBean = (MixBean) intent.getSerializableExtra(CONSULT_KEY);
        if (mMixBean != null) {
            mId = mMixBean.getId();
            mUserId = mMixBean.getmUserId();
            mTag = mMixBean.getTag();
            mStatus = mMixBean.getStatus();
            isDetail = intent.getBooleanExtra(KEY_IS_ORDER_DETAIL, false);
        } else {
            Bundle extras = intent.getExtras();
            mUserId = Integer.valueOf(extras.getString("useid"));
            mId = Integer.valueOf(extras.getString("orderId"));
            mTag = extras.getInt("type");
            // The extras path carries no status, so 3 stands until successDetailData loads the
            // status from the server.
            mStatus = 3;
        }
    }

    /**
     * @description 跳转详情
     */
    public static void startAction(Context context, MixBean mixBean) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        // NEW_TASK lets callers start this from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONSULT_KEY, mixBean);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, but also stores the flag that initView copies into isDetail.
     */
    public static void startAction(Context context, MixBean mixBean, boolean isOrderDetail) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONSULT_KEY, mixBean);
        intent.putExtra(KEY_IS_ORDER_DETAIL, isOrderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void initUIData() {
        // The share menu appears only for order details in one status: 1 for free consults, 2 for
        // the others.
        if (mTag == 1) {
            if (isDetail && mStatus == 1) {
                mIvRight.setVisibility(View.VISIBLE);
            }
            mTvTitle.setText("免费咨询详情");
        } else {
            if (isDetail && mStatus == 2) {
                mIvRight.setVisibility(View.VISIBLE);
            }
            mTvTitle.setText("专业咨询详情");
        }
        mIvRight.setImageResource(R.drawable.share_menu);
        mIvRight.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvSupport.setOnClickListener(this);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The header is added before the first request, so successDetailData finds it non-null and
        // can fill it.
        mConsultFastDetailHeaderView = new ConsultFreeDetailHeaderView(getApplicationContext());
        mAdapter.addHeaderView(mConsultFastDetailHeaderView);
        // The presenter must exist before showCollect and the click handlers run; most callbacks
        // call it without a null check.
        mConsultDetailPresenter = new ConsultDetailPresenterImpl(this);
        mConsultDetailPresenter.initialized();
        mConsultDetailPresenter.requestConsultInfo(mId, mTag);

        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener serves every clickable child of an answer row. It first records the row's
        // release id and answer id, which showAcceptDialog relies on.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final Letter item = (Letter) adapter.getItem(position);
                mReleaseId = item.getReleaseId();
                mItemId = item.getId();
                // Every row action needs a logged-in user; otherwise the login screen opens
                // instead.
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    if (view.getId() == R.id.consult_ta_ll || view.getId() == R.id.avatar_civ) {
                        if (mConsultDetailPresenter != null) {
                            mConsultDetailPresenter.requestBuyMessage(item.getLawyerId());
                        }
                    } else if (view.getId() == R.id.ll_adopted_answer) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lawyer_item", item);
                        startActivity(AcceptAnswerActivity.class, bundle);
                    } else if (view.getId() == R.id.ll_adopt) {
                        // Only the asker may adopt. While mStatus differs from the tag's value (4
                        // or 5), the asker gets the accept dialog; once they match, the tap acts
                        // like an avatar tap. Other users always get requestBuyMessage.
                        if (BaseApplication.getUserInfo().getUserId() == mUserId) {
                            int status;
                            if (mTag == 1) {
                                status = 4;
                            } else {
                                status = 5;
                            }
                            if (mStatus != status) {
                                showAcceptDialog();
                            } else {
                                if (!DatasUtil.isLogin()) {
                                    FindLawyerDetailActivity.startAction(OkHttpUtils.getContext(), item.getLawyerId());
                                } else {
                                    if (mConsultDetailPresenter != null) {
                                        mConsultDetailPresenter.requestBuyMessage(item.getLawyerId());
                                    }
                                }
                            }
                        } else {
                            if (mConsultDetailPresenter != null) {
                                mConsultDetailPresenter.requestBuyMessage(item.getLawyerId());
                            }
                        }
                    } else if (view.getId() == R.id.ll_answer_count) {
                        // Marks the coming pop-up as a follow-up to this row's lawyer;
                        // showSpeechWindow reads the flag and mItem when sending.
                        mIsQuestionLawyer = true;
                        mItem = item;
                        showSpeechWindow();
                    } else if (view.getId() == R.id.ll_collect) {
                        final ImageView viewById = (ImageView) view.findViewById(R.id.iv_collect);
                        final TextView textView = (TextView) view.findViewById(R.id.tv_collect);
                        // The adapter's map keeps praise state per row position. True selects the
                        // cancel URL and false selects the save URL.
                        final Map<Integer, Boolean> map = ((LetterAnswerAdapter) adapter).getMap();
                        final Boolean isSelected = map.get(position);

                        Request<String> request = new Request<>();
                        if (isSelected != null) {
                            if (isSelected) {
                                request.setUrl("https://api.consult.example/api/user/cancelAnswerPraise.do");
                            } else {
                                request.setUrl("https://api.consult.example/api/user/saveAnswerPraise.do");
                            }
                        }
                        request.put("answerId", item.getId());
                        request.put("accessToken", BaseApplication.getAccessToken());
                        request.setCallback(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                                OutBean resultBean = GsonTools.changeGsonToBean(s, OutBean.class);
                                // On code 0 the icon, count and map entry all flip. For example, a
                                // praised answer with 3 praises becomes unpraised with 2, and
                                // map[position] becomes false. Any other code only shows the
                                // server's message.
                                if (resultBean.getCode() == 0) {
                                    if (isSelected) {
                                        viewById.setSelected(false);
                                        item.setPraiseCount(item.getPraiseCount() - 1);
                                    } else {
                                        viewById.setSelected(true);
                                        item.setPraiseCount(item.getPraiseCount() + 1);
                                    }
                                    textView.setText("赞·" + item.getPraiseCount());
                                    Map<Integer, Boolean> map = ((LetterAnswerAdapter) adapter).getMap();
                                    map.put(position, !isSelected);
                                } else {
                                    showShortToast(resultBean.getMessage());
                                }
                            }
                        });
                        HttpUtils.post(request);
                    }
                }
            }
        });

        // Asks for the collect and support state, then shows the order-number row when the flag is
        // set.
        showCollect();
        // Read straight from the intent, so unlike isDetail it does not depend on the MixBean
        // path.
        boolean isOrderDetail = getIntent().getBooleanExtra(KEY_IS_ORDER_DETAIL, false);
        if (isOrderDetail) {
            mConsultFastDetailHeaderView.setOrderNoLLVisible(true);
        }
    }

    /**
     * Only a logged-in user has state to load, so codes 3 and 5 are sent with the question id only
     * then.
     */
    private void showCollect() {
        if (DatasUtil.isLogin()) {
            mConsultDetailPresenter.requestData(3, mId);
            mConsultDetailPresenter.requestData(5, mId);
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LetterAnswerAdapter(mTag, this);
    }

    @Override
    public void onClick(View view) {
        // One bundle is shared by the cases that open CommentActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.read_count_tv:
                bundle.putInt(SPKey.COMMENT_RELEASE_ID, mId);
                startActivity(CommentActivity.class, bundle);
                break;
            case R.id.tv_collect:
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    // The same code 4 is sent both to collect and to uncollect; collectSuccess
                    // decides the direction from mIsCollection.
                    mConsultDetailPresenter.requestData(4, mId);
                }
                break;
            case R.id.tv_comment:
                bundle.putInt(SPKey.COMMENT_RELEASE_ID, mId);
                // Both keys carry the question id.
                bundle.putInt(SPKey.COMMENT_RELEASE_SHOW, mId);
                startActivity(CommentActivity.class, bundle);
                break;
            case R.id.tv_support:
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    if (!mIsSupport) {
                        mConsultDetailPresenter.requestData(6, mId);
                    } else {
                        mConsultDetailPresenter.requestData(7, mId);
                    }
                }
                break;
            case R.id.iv_right:
                showShareMenuWindow();
                break;
        }

    }

    @Override
    public void showLoading() {
        // Each call builds a new LoadingDialog into mDialog; hideLoading closes it through
        // dismiss().
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // If a pull-to-refresh started this load, its spinner is stopped as well.
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
        dismiss();
    }

    @Override
    public void showError(String msg) {
        // A failed request also closes an open reply pop-up.
        if (mMPopWindow != null) {
            mMPopWindow.dissmiss();
        }
        showShortToast(msg);
    }

    @Override
    public void collectResult(String data) {
        if (mConsultFastDetailHeaderView != null) {
            if (data.equals("no")) {
                mTvCollect.setText("收藏·" + collectCount);
                Drawable collectDrawable = getResources().getDrawable(R.drawable.ic_collect);
                collectDrawable.setBounds(0, 0, collectDrawable.getIntrinsicWidth(), collectDrawable.getIntrinsicHeight());
                mTvCollect.setCompoundDrawables(collectDrawable, null, null, null);
                mIsCollection = false;
            } else if (data.equals("yes")) {
                mTvCollect.setText("已收藏·" + collectCount);
                Drawable collectDrawable = getResources().getDrawable(R.drawable.ic_collected);
                collectDrawable.setBounds(0, 0, collectDrawable.getIntrinsicWidth(), collectDrawable.getIntrinsicHeight());
                mTvCollect.setCompoundDrawables(collectDrawable, null, null, null);
                mIsCollection = true;
            }
        }
    }

    @Override
    public void supportResult(String data) {
        if (mConsultFastDetailHeaderView != null) {
            if (data.equals("no")) {
                mIsSupport = false;
                mTvSupport.setText("支持·" + supportCount);
                Drawable supportDrawable = getResources().getDrawable(R.drawable.ic_support);
                supportDrawable.setBounds(0, 0, supportDrawable.getIntrinsicWidth(), supportDrawable.getIntrinsicHeight());
                mTvSupport.setCompoundDrawables(supportDrawable, null, null, null);
            } else if (data.equals("yes")) {
                mIsSupport = true;
                mTvSupport.setText("已支持·" + supportCount);
                Drawable supportDrawable = getResources().getDrawable(R.drawable.ic_supported);
                supportDrawable.setBounds(0, 0, supportDrawable.getIntrinsicWidth(), supportDrawable.getIntrinsicHeight());
                mTvSupport.setCompoundDrawables(supportDrawable, null, null, null);
            }
        }
    }

    @Override
    public void supportSuccess() {
        // The counter is changed locally instead of reloaded: 7 supporters shows 已支持·8 here, and
        // unSupportSuccess brings it back to 7.
        mIsSupport = true;
        if (mConsultFastDetailHeaderView != null) {
            showShortToast("支持成功");
            mTvSupport.setText("已支持·" + (++supportCount));
            Drawable supportDrawable = getResources().getDrawable(R.drawable.ic_supported);
            supportDrawable.setBounds(0, 0, supportDrawable.getIntrinsicWidth(), supportDrawable.getIntrinsicHeight());
            mTvSupport.setCompoundDrawables(supportDrawable, null, null, null);
        }
    }

    @Override
    public void unSupportSuccess() {
        mIsSupport = false;
        if (mConsultFastDetailHeaderView != null) {
            showShortToast("取消支持");
            mTvSupport.setText("支持·" + (--supportCount));
            Drawable supportDrawable = getResources().getDrawable(R.drawable.ic_support);
            supportDrawable.setBounds(0, 0, supportDrawable.getIntrinsicWidth(), supportDrawable.getIntrinsicHeight());
            mTvSupport.setCompoundDrawables(supportDrawable, null, null, null);
        }
    }

    @Override
    public void cancelOrderSuccess() {
        // A Refresh event goes out on the default EventBus before this screen closes.
        EventBus.getDefault().post(new Refresh());
        finish();
    }

    @Override
    public void collectSuccess() {
        if (mConsultFastDetailHeaderView != null) {
            // Code 4 toggles, so the flag as it stood before the reply tells whether this was a
            // cancel or a new collect.
            if (mIsCollection) {
                mIsCollection = false;
                showShortToast("已取消收藏");
                mTvCollect.setText("收藏·" + (--collectCount));
                Drawable collectDrawable = getResources().getDrawable(R.drawable.ic_collect);
                collectDrawable.setBounds(0, 0, collectDrawable.getIntrinsicWidth(), collectDrawable.getIntrinsicHeight());
                mTvCollect.setCompoundDrawables(collectDrawable, null, null, null);
            } else {
                mIsCollection = true;
                showShortToast("收藏成功");
                // collectCount is changed in place, as supportCount is. With 5 loaded, collecting
                // shows 已收藏·6 and a later cancel shows 收藏·5 again.
                mTvCollect.setText("已收藏·" + (++collectCount));
                Drawable collectDrawable = getResources().getDrawable(R.drawable.ic_collected);
                collectDrawable.setBounds(0, 0, collectDrawable.getIntrinsicWidth(), collectDrawable.getIntrinsicHeight());
                mTvCollect.setCompoundDrawables(collectDrawable, null, null, null);
            }
        }
    }

    @Override
    public void successData(LetterAnswerBean letterAnswerBean) {
        ArrayList<Letter> letterAnswerItems = letterAnswerBean.getData();
        Page page = letterAnswerBean.getPage();
        mTotalSize = page.getTotalSize();
        View view = LayoutInflater.from(OkHttpUtils.getContext()).inflate(R.layout.view_empty_layout, null);
        TextView iv = (TextView) view.findViewById(R.id.tv_error_layout);
        iv.setText(getString(R.string.error_view_no_data));
        if (mTotalSize == 0) {
            mAdapter.removeAllFooterView();
            mAdapter.addFooterView(view);
        } else {
            mAdapter.removeAllFooterView();
        }
        processData(letterAnswerItems);
    }

    @Override
    public void successDetailData(MixBean mixBean) {
        if (mConsultFastDetailHeaderView != null) {
            mConsultFastDetailHeaderView.setMixBean(mixBean);
            mConsultFastDetailHeaderView.initData();
            ((LetterAnswerAdapter) mAdapter).setUserId(mixBean.getmUserId());
            if (mUserId == 0) {
                mUserId = mixBean.getmUserId();
            }
            supportCount = mixBean.getSupportCount();
            int commentCount = mixBean.getCommentCount();
            mixBean.getReadCount();
            collectCount = mixBean.getCollectCount();
            mTvSupport.setText((mIsSupport ? "已支持·" : "支持·") + supportCount);
            mTvCollect.setText((mIsCollection ? "已收藏·" : "收藏·") + collectCount);
            mTvComment.setText("评论·" + commentCount);
            mConsultDetailPresenter.requestAnswerData(mPageIndex, mId);
            mStatus = mixBean.getStatus();
        }
    }

    @Override
    public void acceptSuccess(String message) {
        showShortToast("采纳成功");
        mPageIndex = 1;
        sendRequestData();
        onRefresh();
    }

    @Override
    public void buyNoCard(int lawyerId) {
        FindLawyerDetailActivity.startAction(OkHttpUtils.getContext(), lawyerId);
    }

    @Override
    public void buyYesCard(int lawyerId) {
        PrivatePhoneConsultActivity.startAction(OkHttpUtils.getContext(), lawyerId);
    }


    @Override
    public void questionSuccess() {
        if (mMPopWindow != null) {
            mMPopWindow.dissmiss();
        }
        onRefresh();
    }

    @Override
    public void deleteSuccess() {
        onRefresh();
    }


    /**
     * When mStatus equals the tag's value (4 for tag 1, 5 otherwise), every row gets
     * setAllChange(true) before display.
     */
    private void processData(final ArrayList<Letter> data) {
        int status;
        if (mTag == 1) {
            status = 4;
        } else {
            status = 5;
        }
        if (mStatus == status) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                Letter letterAnswerItem = data.get(i);
                letterAnswerItem.setAllChange(true);
            }
        }

        // Load-more pages are appended, and loading ends once the list holds mTotalSize rows (for
        // example 20 of 20). Otherwise the page replaces the whole list.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        mConsultDetailPresenter.requestConsultInfo(mId, mTag);
    }

    @Override
    public void onLoadMoreRequested() {

        // mPageIndex is raised before the check. When there are 10 or fewer answers, the list is
        // ended at once, and the index stays raised until onRefresh or acceptSuccess sets it back
        // to 1.
        isLoadMore = true;
        mPageIndex++;

        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void praiseSuccess(int position) {
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Confirming sends mReleaseId and mItemId from the row that opened the dialog; the left button
     * only closes it.
     */
    private void showAcceptDialog() {
        new NormalAlertDialog.Builder(ConsultDetailActivity.this)
                .setTitleVisible(true).setContentText("是否采纳律师的解答？")
                .setLeftButtonText("取消采纳")
                .setCanceledOnTouchOutside(true)
                .setRightButtonText("采纳")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // 确认采纳按钮
                        mConsultDetailPresenter.sendAcceptRequest(mReleaseId, mItemId);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void onClickAnswer(final int parentposition, int childposition, AnswerBean.DataBean dataBean) {
        this.dataBean = dataBean;
        mIsQuestionLawyer = false;
        if (BaseApplication.getUserInfo().getUserId() == dataBean.getSenderId()) {
            showDialog(Arrays.asList("复制", "删除"), true,parentposition);
        } else {
            showDialog(Arrays.asList("复制", "回复"), false,parentposition);
        }
    }

    /**
     * Item 0 copies the content of dataBean. Item 1 deletes the reply or opens the reply pop-up,
     * depending on isMyselfAnswer, so the order of the list passed in matters. The local mDialog
     * hides the field of the same name.
     */
    public void showDialog(final List<String> data, final boolean isMyselfAnswer, final int parentposition) {
        final NormalSelectionDialog mDialog = (NormalSelectionDialog) new NormalSelectionDialog.Builder(this)
                .setItemHeight(45).setItemWidth(0.9f)
                .setItemTextColor(R.color.color_1A78FF)
                .setItemTextSize(14.0f)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        switch (position) {
                            case 0:
                                ClipBoardUtil.putTextIntoClip(ConsultDetailActivity.this, dataBean.getSenderContent());
                                showShortToast("已经成功复制到剪切板");
                                break;
                            case 1:
                                if (isMyselfAnswer) {
                                    mConsultDetailPresenter.deleteAnswer(dataBean.getId());
                                } else {
                                    showSpeechWindow();
                                }
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setTouchOutside(true)
                .build();
        mDialog.setData(data);
        mDialog.show();
    }

    /**
     * Each call builds a new pop-up and stores it in mMPopWindow. The counter shows the typed
     * length against 200, for example 37/200.
     */
    private void showSpeechWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_consult_detail, null);
        mMPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mTvCollect, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView tvNumber = (TextView) contentView.findViewById(R.id.description_number_tv);
        final EditText etdAnswer = (EditText) contentView.findViewById(R.id.et_answer);
        etdAnswer.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNumber.setText(s.length() + "/200");
            }

        });
        contentView.findViewById(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text is refused with a toast, and the pop-up stays open until
                // questionSuccess or showError closes it.
                if (StringUtils.isEmpty(etdAnswer.getText().toString())) {
                    showShortToast("请输入回复内容!");
                } else {

                    // A follow-up to a lawyer sends the row's answer id, the user's id, the
                    // lawyer's id and type "1". A reply to a reply sends the answer id, sender id
                    // and sender user type from dataBean.
                    if (mIsQuestionLawyer) {
                        mConsultDetailPresenter.sendCommentRequestData(etdAnswer.getText().toString(),mItem.getId(),
                                ""+BaseApplication.getUserInfo().getUserId(),""+mItem.getLawyerId(),"1");
                    } else {
                        mConsultDetailPresenter.sendCommentRequestData(etdAnswer.getText().toString(),
                                ""+dataBean.getAnswerId(), ""+BaseApplication.getUserInfo().getUserId(),
                                ""+dataBean.getSenderId(), dataBean.getSenderUserType());
                    }
                }
            }
        });
    }

    /**
     * Drop-down menu under iv_right with two entries: cancel order, which asks for confirmation
     * first, and edit, which opens UpdateConsultActivity with the intent's MixBean. Each entry
     * closes the menu.
     */
    private void showShareMenuWindow() {

        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.consult_popuwindow_layout, null);
        final CustomPopWindow shareMenu = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mIvRight);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                取消订单
                showDialog("确认取消订单？");
                shareMenu.dissmiss();
            }
        });
        contentView.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateConsultActivity.startAction(ConsultDetailActivity.this,mMixBean);
                shareMenu.dissmiss();
            }

        });
    }

    /**
     * Confirming sends the cancel request with the question id and type 3 for tag 1, or 4
     * otherwise; cancelOrderSuccess then posts Refresh and closes the screen.
     */
    private void showDialog(String content) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setWidth(0.65f)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(content)
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        mConsultDetailPresenter.sendDelOrderRequest(mId, mTag == 1 ? 3 : 4);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMPopWindow !=null){
            mMPopWindow.dissmiss();
            mMPopWindow=null;
        }
    }
}
