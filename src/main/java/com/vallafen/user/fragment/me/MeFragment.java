/*
 * Drives the profile tab. initView binds every id in ENTRIES to one click handler, and initData
 * creates MePresenterImpl and asks it once for share content. Each onResume redraws the header
 * from the stored login and asks the presenter again for new store orders. The presenter answers
 * through the MeView callbacks: newMessage toggles the order dot and showError shows a toast. Most
 * entries pass through startLoggedIn, while the fee calculator, charge description, feedback and
 * customer-service pages open without an account.
 */
package com.vallafen.user.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.activity.ChargeDescriptionActivity;
import com.vallafen.user.activity.LegalFeesActivity;
import com.vallafen.user.activity.LoginActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.ScanActivity;
import com.vallafen.user.activity.bill.DrawingActivity;
import com.vallafen.user.activity.lachine.CodeSendActivity;
import com.vallafen.user.activity.lachine.LachineRecordActivity;
import com.vallafen.user.activity.me.AwardProposalActivity;
import com.vallafen.user.activity.me.CallServiceActivity;
import com.vallafen.user.activity.me.MyAttentionActivity;
import com.vallafen.user.activity.me.MyCollectActivity;
import com.vallafen.user.activity.me.MyIntefralActivity;
import com.vallafen.user.activity.me.MyOrderActivity;
import com.vallafen.user.activity.me.MyWalletActivity;
import com.vallafen.user.activity.orderlist.StoreOrderActivity;
import com.vallafen.user.activity.personal.PersonActivity;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.mvp.presenter.impl.MePresenterImpl;
import com.vallafen.user.mvp.view.MeView;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.ShareUtil;
import com.vallafen.user.util.SharePrefUtil;

/**
 * The "我" tab of MainActivity: the user's header (the password login when logged out, the profile
 * when logged in) and the entries of the user's own screens. Entries that need an account send a
 * logged-out user to login instead. The dot of the store-order entry (and of the tab) follows
 * MePresenterImpl's new-order count.
 */
public class MeFragment extends BaseFragment implements MeView, View.OnClickListener {

    /**
     * Each id here must exist in fragment_me, or findViewById returns null and initView throws; an
     * id listed here but lacking a case in onClick is clickable yet does nothing.
     */
    private static final int[] ENTRIES = {R.id.me_header_ll, R.id.me_order_tv, R.id.me_store_order_ll, R.id.me_wallet_tv,
            R.id.me_integral_tv, R.id.me_invoice_tv, R.id.me_invite_tv, R.id.me_commission_tv, R.id.me_collect_tv,
            R.id.me_attention_tv, R.id.me_fee_tv, R.id.me_scan_tv, R.id.me_charge_tv, R.id.me_feedback_tv,
            R.id.me_service_tv, R.id.me_share_tv};

    private ImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mTipTv;
    private View mStoreDot;
    /**
     * Created in initData; onResume calls it, so it must exist by the first resume.
     */
    private MePresenterImpl mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        mAvatarIv = (ImageView) rootView.findViewById(R.id.me_avatar_iv);
        mNameTv = (TextView) rootView.findViewById(R.id.me_name_tv);
        mTipTv = (TextView) rootView.findViewById(R.id.me_tip_tv);
        mStoreDot = rootView.findViewById(R.id.me_store_dot_v);
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        mPresenter = new MePresenterImpl(this);
        mPresenter.requestShareData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login, logout or profile edit made on another screen shows
        // when the tab returns.
        showUser();
        mPresenter.requestMessageData();
    }

    private void showUser() {
        if (DatasUtil.isLogin()) {
            User user = BaseApplication.getUserInfo();
            // The display name falls back to the username when the name is empty.
            mNameTv.setText(StringUtils.isEmpty(user.getName()) ? user.getUsername() : user.getName());
            mTipTv.setText(R.string.screens_me_person_tip);
            // Without a logo URL the avatar view is left as it was, so a logged-in user with no
            // logo keeps whatever image it last showed.
            if (!StringUtils.isEmpty(user.getLogo())) {
                ImageLoaderUtils.displayRound(getActivity(), mAvatarIv, user.getLogo());
            }
        } else {
            mNameTv.setText(R.string.screens_me_login);
            mTipTv.setText(R.string.screens_me_login_tip);
            mAvatarIv.setImageResource(R.drawable.image_loader_placeholder_round);
            // A logged-out user's order dot is hidden here, even if an earlier count had shown it.
            mStoreDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_header_ll:
                // The header sends a logged-out user to LoginActivity, while the gated entries use
                // NewLoginActivity through startLoggedIn.
                if (DatasUtil.isLogin()) {
                    startActivity(PersonActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.me_order_tv:
                startLoggedIn(MyOrderActivity.class);
                break;
            case R.id.me_store_order_ll:
                startLoggedIn(StoreOrderActivity.class);
                break;
            case R.id.me_wallet_tv:
                startLoggedIn(MyWalletActivity.class);
                break;
            case R.id.me_integral_tv:
                startLoggedIn(MyIntefralActivity.class);
                break;
            case R.id.me_invoice_tv:
                startLoggedIn(DrawingActivity.class);
                break;
            case R.id.me_invite_tv:
                startLoggedIn(CodeSendActivity.class);
                break;
            case R.id.me_commission_tv:
                startLoggedIn(LachineRecordActivity.class);
                break;
            case R.id.me_collect_tv:
                startLoggedIn(MyCollectActivity.class);
                break;
            case R.id.me_attention_tv:
                startLoggedIn(MyAttentionActivity.class);
                break;
            case R.id.me_scan_tv:
                startLoggedIn(ScanActivity.class);
                break;
            case R.id.me_fee_tv:
                startActivity(LegalFeesActivity.class);
                break;
            case R.id.me_charge_tv:
                startActivity(ChargeDescriptionActivity.class);
                break;
            case R.id.me_feedback_tv:
                startActivity(AwardProposalActivity.class);
                break;
            case R.id.me_service_tv:
                startActivity(CallServiceActivity.class);
                break;
            case R.id.me_share_tv:
                // the link and text MePresenterImpl.requestShareData saved
                ShareUtil.getInstance().setContent(SharePrefUtil.getString("share_content_string", ""));
                // Both values default to "", so sharing before the presenter has stored them
                // passes an empty link and empty text to ShareUtil.
                ShareUtil.getInstance().setShareData("", "", SharePrefUtil.getString("share_link_string", ""));
                // ShareUtil is one shared instance, so the content and link are set before
                // initUmShare and share on every tap.
                ShareUtil.getInstance().initUmShare(getActivity());
                ShareUtil.getInstance().share(getActivity(), getActivity());
                break;
        }
    }

    /**
     * The login check runs on each tap, so the entry follows the current login state rather than
     * the state at the last resume.
     */
    private void startLoggedIn(Class<?> cls) {
        if (!DatasUtil.isLogin()) {
            startActivity(NewLoginActivity.class);
        } else {
            startActivity(cls);
        }
    }

    @Override
    public void newMessage(boolean hasNewMessage) {
        // The same visibility value goes to the store-order dot and, through setMeIsShow, to the
        // tab's own badge in MainActivity; under any other host activity only the local dot
        // changes.
        int visibility = hasNewMessage ? View.VISIBLE : View.GONE;
        mStoreDot.setVisibility(visibility);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMeIsShow(visibility);
        }
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
