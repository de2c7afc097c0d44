/*
 * Shows a web page in a WebView. The title defaults to the user-protocol string and is replaced by
 * the TITLE extra when that extra is non-empty, and the WEB_URL extra is loaded only after the
 * settings and the client are in place. After each page finishes loading, the client runs a script
 * that hides several page elements by class name. When the activity is destroyed, the WebView is
 * hidden and destroyed.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;

/**
 * @desc 加载URL的通用界面
 */
public class WebViewActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.webview)
    WebView mWebview;
    private String mTitle;

    /**
     * Intent extra keys that initData reads.
     */
    public static final String WEB_URL = "web_url";

    public static final String TITLE = "TITLE";


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }


    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        mTvTitle.setText(getString(R.string.user_protocol));
        // Without extras the title keeps its default and no URL is loaded.
        mTitle = extras != null ? extras.getString(TITLE) : null;
        //默认为用户协议 ，除用户协议之外还用于加载其它URL
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mIvRight.setVisibility(View.GONE);

        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = mWebview.getSettings();
        settings.setDefaultFontSize(16);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        //支持本地存储
        settings.setDomStorageEnabled(true);
        //支持JS
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //按概览模式加载，内容缩放至屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //允许js弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired and goes to
        // the network only when no cached copy exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先使用缓存

        //使用UTF-8编码
        settings.setDefaultTextEncodingName("UTF-8");

        // The client is set before loadUrl, so the first page also gets the onPageFinished script.
        mWebview.setWebViewClient(getWebViewClient());


        if (extras != null) {
            String url = extras.getString(WEB_URL);
            mWebview.loadUrl(url);
        }

    }

    public WebViewClient getWebViewClient() {

        return new WebViewClient() {
            // The javascript: URL defines setTop and calls it at once. setTop sets display to none
            // on the first element of each listed class.
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完毕时 执行js方法 ，隐藏部分内容
                view.loadUrl("javascript:function setTop(){document.getElementsByClassName('adsbygoogle')[0].style.display = 'none';document.documentElement" +
                        ".getElementsByClassName('title ui-title')[0].style.display = 'none';document.documentElement.getElementsByClassName('btn-error-1 saveto " +
                        "ui-link')[0].style.display = 'none';document.documentElement.getElementsByClassName('smart-return-btn ui-btn-left ui-btn " +
                        "ui-btn-up-a ui-shadow ui-btn-corner-all')[0].style.display = 'none';document.documentElement.getElementsByClassName('smart-header ui-header " +
                        "ui-bar-a ui-header-fixed slidedown')[0].style.display = 'none'}setTop();");
                super.onPageFinished(view, url);
            }

        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden before destroy, and destroy runs only when the view field is
        // non-null.
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.destroy();
        }
    }
}
