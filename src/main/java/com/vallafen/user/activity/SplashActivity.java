/*
 * Shows a splash layout, then after 1.5 seconds opens the guide screen on the first launch and the
 * main screen on later launches. The first launch is recorded in shared preferences under
 * "first_enter".
 */
package com.vallafen.user.activity;

import android.os.Handler;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.SPUtil;

/**
 * @desc 启动页 欢迎页面，延时结束后进入
 */
public class SplashActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        //透明状态栏
        SetTranslanteBar();
        //延迟处理
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterActivity();
            }
        }, 1500);
    }

    //判断是否第一次进入App
    private void enterActivity() {
        // The flag defaults to false, so a fresh install goes to GuideActivity and stores true for
        // the next launch.
        boolean isFirst = SPUtil.getBoolean(BaseApplication.getAppContext(), "first_enter", false);
        if (isFirst) { //非第一次
            startActivity(MainActivity.class, true);

        } else {
            startActivity(GuideActivity.class, true);
            SPUtil.put(BaseApplication.getAppContext(), "first_enter", true);
        }

    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback cancels the delayed navigation if the splash closes
        // before the 1.5 seconds pass.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
