package com.vallafen.user.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.MessgeBean;
import com.vallafen.user.bean.StoreList;
import com.vallafen.user.common.base.CheckPermissionsActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.QuickOptionDialog;
import com.vallafen.user.easechat.IMHelper;
import com.vallafen.user.fragment.consult.ConsultFragment;
import com.vallafen.user.fragment.consult.EaseConversationFragment;
import com.vallafen.user.fragment.find.FindLawyerFragment;
import com.vallafen.user.fragment.home.HomeFragment;
import com.vallafen.user.fragment.me.MeFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.MyFragmentTabHost;
import com.vallafen.user.view.TabIndicatorView;

import okhttp3.Response;

/**
 * Main screen with five bottom tabs. It also receives the result of the IM login started in
 * initData, though both callbacks are empty.
 */
public class MainActivity extends CheckPermissionsActivity implements TabHost.OnTabChangeListener, IMHelper.ImLoginCallBack {

    /**
     * Tags are the ids handed to onTabChanged, so each must stay unique and match a case in its
     * switch.
     */
    private static final String TAB_HOME = "home";
    private static final String TAB_CONTRACT = "contract";
    private static final String TAB_CONSULT = "consult";
    private static final String TAB_ME = "me";
    private static final String TAB_LETTER = "letter";
    private TabIndicatorView mHomeIndicator;
    private TabIndicatorView mContractIndicator;
    private TabIndicatorView mConsultIndicator;
    private TabIndicatorView mMeIndicator;
    private TabIndicatorView mLetterIndicator;
    private long exitTime = 0;
    @Bind(R.id.quick_option_ll)
    LinearLayout mQuickOptionLl;
    @Bind(android.R.id.tabhost)
    MyFragmentTabHost mFragmentTabHost;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Must run before initTab, since tabs can only be added to the host after setup. Tab
        // fragments are placed in the content_id container.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.content_id);
    }

    @Override
    public void initData() {
        initTab();
        // The IM login and the Me badge query run only for a logged-in user, because both read the
        // stored user info or access token.
        if (DatasUtil.isLogin()) {
            IMHelper.getInstance().loginToHuanXin(this, BaseApplication.getUserInfo().getUsername(), BaseApplication.getUserInfo().getUsername(), this);
            showMsg();
        }
        // Before Android M, permissions are granted at install, so this check only reflects the
        // manifest. From M on, no contacts are added here.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M&&ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            addContact("V示例商户","13800000000");
            addContact("V示例商户","13800000001");
        }
        mQuickOptionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuickOptionDialog();
            }
        });
    }

    @Override
    protected void addContact(String name, String number) {
        DatasUtil.addContact(BaseApplication.getAppContext(), name, number);
    }

    /**
     * 显示快捷操作对话框
     */
    private void showQuickOptionDialog() {
        QuickOptionDialog dialog=new QuickOptionDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 初始化页面底部TAB
     */
    private void initTab() {
        TabHost.TabSpec mTabSpecHome = mFragmentTabHost.newTabSpec(TAB_HOME);
        mHomeIndicator = new TabIndicatorView(this);
        mHomeIndicator.setTitle(getString(R.string.main_navigation_home_title));
        mHomeIndicator.setImageIcon(R.drawable.common_navi_btn_home_normal, R.drawable.common_navi_btn_home_selected);
        mTabSpecHome.setIndicator(mHomeIndicator);
        mFragmentTabHost.addTab(mTabSpecHome, HomeFragment.class, null);

        TabHost.TabSpec mTabSpecContract = mFragmentTabHost.newTabSpec(TAB_CONTRACT);
        mContractIndicator = new TabIndicatorView(this);
        mContractIndicator.setTitle("找律师");
        mContractIndicator.setImageIcon(R.drawable.find_lawyer_normal, R.drawable.find_lawyer_select);
        mTabSpecContract.setIndicator(mContractIndicator);
        mFragmentTabHost.addTab(mTabSpecContract, FindLawyerFragment.class, null);

        TabHost.TabSpec mTabSpecTopic = mFragmentTabHost.newTabSpec(TAB_CONSULT);
        mConsultIndicator = new TabIndicatorView(MainActivity.this);
        mConsultIndicator.setTitle(getString(R.string.main_navigation_consult_title));
        mConsultIndicator.setImageIcon(R.drawable.common_navi_btn_contract_normal, R.drawable.common_navi_btn_contract_selected);
        mTabSpecTopic.setIndicator(mConsultIndicator);
        // The consult tab is still added and selectable by tag. INVISIBLE hides its indicator but
        // keeps its slot in the tab row.
        mConsultIndicator.setVisibility(View.INVISIBLE);
        mFragmentTabHost.addTab(mTabSpecTopic, ConsultFragment.class, null);

        TabHost.TabSpec mTabSpecLetter = mFragmentTabHost.newTabSpec(TAB_LETTER);
        mLetterIndicator = new TabIndicatorView(this);
        mLetterIndicator.setTitle(getString(R.string.main_message));
        mLetterIndicator.setImageIcon(R.drawable.private_lawyer_normal, R.drawable.private_lawyer_select);
        mTabSpecLetter.setIndicator(mLetterIndicator);
        mFragmentTabHost.addTab(mTabSpecLetter, EaseConversationFragment.class, null);

        TabHost.TabSpec mTabSpecMe = mFragmentTabHost.newTabSpec(TAB_ME);
        mMeIndicator = new TabIndicatorView(MainActivity.this);
        mMeIndicator.setTitle(getString(R.string.main_navigation_me_title));
        mMeIndicator.setImageIcon(R.drawable.common_navi_btn_me_normal, R.drawable.common_navi_btn_me_selected);
        mTabSpecMe.setIndicator(mMeIndicator);
        mFragmentTabHost.addTab(mTabSpecMe, MeFragment.class, null);
        mFragmentTabHost.getTabWidget().setDividerDrawable(android.R.color.white);

        // 选中第一个
        mFragmentTabHost.setCurrentTabByTag(TAB_HOME);
        // The change listener is attached only on the next line, so selecting home above never
        // reaches onTabChanged. That is why the home indicator is marked by hand.
        mHomeIndicator.setTabSelected(true);
        mFragmentTabHost.setOnTabChangedListener(this);
        // Must follow the indicator setup, because its callback writes to mLetterIndicator.
        requestMessageData();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Every indicator is cleared first so that exactly one stays selected. A tag with no
        // matching case leaves none selected.
        mHomeIndicator.setTabSelected(false);
        mLetterIndicator.setTabSelected(false);
        mConsultIndicator.setTabSelected(false);
        mContractIndicator.setTabSelected(false);
        mMeIndicator.setTabSelected(false);
        switch (tabId) {
            case TAB_HOME:
                SetStatusBarColor();
                mHomeIndicator.setTabSelected(true);
                break;
            case TAB_LETTER:
                SetStatusBarColor();
                mLetterIndicator.setTabSelected(true);
                break;
            case TAB_CONSULT:
                SetStatusBarColor();
                mConsultIndicator.setTabSelected(true);
                break;
            case TAB_CONTRACT:
                SetStatusBarColor();
                mContractIndicator.setTabSelected(true);
                break;
            case TAB_ME:
                // Only the Me tab uses the translucent bar; every other tab restores the status
                // bar colour.
                SetTranslanteBar();
                mMeIndicator.setTabSelected(true);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is consumed here by returning true, so it never reaches the default handling that
        // would call onBackPressed. Two presses within 2000 ms finish the activity. Because
        // exitTime starts at 0, the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, getString(R.string.exit_toast), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Applies the same 2000 ms double-press rule as onKeyDown, using the shared exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, getString(R.string.exit_toast), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 查询 fast 和 tel 条数，决定“我”标签提示的显隐
     */
    private void showMsg() {
        Request request = new Request();
        request.setUrl("https://user.example/api/user/seatsLawyerCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList sl = GsonTools.changeGsonToBean(s, StoreList.class);
                // A non-zero code leaves the Me badge as it was.
                if (sl.getCode() == 0) {
                    StoreList.DataBean data = sl.getData();
                    // fast and tel arrive as strings. The badge shows if either parses above 0,
                    // e.g. "0" and "2" shows it, while "0" and "0" hides it.
                    if (Integer.parseInt(data.getFast()) > 0 || Integer.parseInt(data.getTel()) > 0)
                        setMeIsShow(View.VISIBLE);
                    else
                        setMeIsShow(View.GONE);

                }

            }
        });
        HttpUtils.post(request);
    }

    public void setMeIsShow(int isShow) {
        // mMeIndicator exists only after initTab, so an earlier call does nothing.
        if (mMeIndicator != null) {
            mMeIndicator.setMsgVisibility(isShow);
        }
    }

    @Override
    public void imLoginSuccess() {

    }

    @Override
    public void imLoginErr(String error) {

    }

    /**
     * 请求最新消息条数
     */
    public void requestMessageData() {
        com.vallafen.user.okhttp.Request request = new com.vallafen.user.okhttp.Request();
        request.setUrl("https://user.example/api/user/getNotReadMessageCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessgeBean messgeBean = GsonTools.changeGsonToBean(s, MessgeBean.class);
                // A non-zero code hides the letter badge and clears its text.
                if (messgeBean.getCode() == 0) {
                    initMessageCount(messgeBean.getData().getNotReadCount());
                } else {
                    mLetterIndicator.setMsgVisibilityAndText(View.INVISIBLE, "");
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 初始化消息
     */
    public void initMessageCount(int countResult) {
        // Counts above 99 are capped, so 150 shows "99". A count of 0 hides the badge, and 7 shows
        // "7".
        if (countResult > 99) {
            mLetterIndicator.setMsgVisibilityAndText(View.VISIBLE, "99");
        } else {
            mLetterIndicator.setMsgVisibilityAndText(countResult == 0 ? View.INVISIBLE : View.VISIBLE, countResult + "");
        }

    }

}
