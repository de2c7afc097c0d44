/*
 * Gives every screen a shared lifecycle and a set of helpers. Subclasses supply a layout id and an
 * initData step, and in return get request sending, screen launching, toasts, a single loading
 * dialog and two status-bar modes. One LoadingDialog field is shared by showLoading and
 * hideLoading, and onDestroy dismisses it so the dialog does not outlive its window. The screen is
 * registered with AppManager right after super.onCreate and removed at the very end of onDestroy,
 * so the stack holds it for its whole life.
 */
package com.vallafen.user.common.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okhttputils.callback.AbsCallback;
import com.vallafen.user.R;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.common.baseapp.AppManager;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout of getLayoutId(), binds the ButterKnife
 * fields and handlers, then calls initView() and initData(). Every open screen is kept on
 * AppManager's stack.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the layout is set, so AppManager already sees this screen while initView
        // and initData run.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks up the views in the
        // content just set; initView and initData then find their fields filled.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    /**
     * Runs after binding and before initData().
     */
    public void initView() {
    }

    public abstract void initData();

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is gone before the activity's
        // own window is torn down.
        hideLoading();
        super.onDestroy();
        // Unbinding sets the bound view fields back to null, so a late callback that touches them
        // finds null rather than a dead view.
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Sends the request with this callback through HttpUtils.post.
     */
    public void post(Request request, AbsCallback callback) {
        // The callback travels on the request itself, because HttpUtils.post receives only the
        // Request.
        request.setCallback(callback);
        HttpUtils.post(request);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras instead of failing.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts cls and, when finish is true, closes this screen.
     */
    public void startActivity(Class<?> cls, boolean finish) {
        startActivity(cls);
        if (finish) {
            finish();
        }
    }

    /**
     * The result returns to this screen's onActivityResult with the same requestCode.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast with an icon above the text.
     */
    protected void showToastWithImg(String text, int iconResId) {
        // The toast view is built in code rather than inflated: a vertical, centred column on the
        // toast background, padded equally on all four sides by one dimension.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.base_toast_bg);
        // getDimensionPixelSize already scales for screen density and rounds to whole pixels, so
        // the value can go straight into setPadding.
        int padding = getResources().getDimensionPixelSize(R.dimen.base_toast_padding);
        layout.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconResId);
        layout.addView(icon);
        TextView textView = new TextView(this);
        textView.setText(text);
        // The white text colour is set explicitly because a bare TextView would take the theme's
        // colour, which may not show against the toast background.
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        layout.addView(textView);
        // A toast made with new Toast has no view of its own, so setView must run before show;
        // this one is centred with no offset.
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * BaseView's loading and error callbacks for the screens that take them as they are.
     */
    public void showLoading() {
        // Any earlier dialog is dismissed first, so repeated calls leave one dialog on screen
        // instead of stacking them.
        hideLoading();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setTextContent("正在加载中...", true);
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // Before the first showLoading this does nothing. After that it dismisses the last dialog
        // made, because the field is not cleared.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Errors are only shown as a toast; no retry or state change follows.
     */
    public void showError(String msg) {
        showShortToast(msg);
    }

    protected void showNetErrorTip() {
        showShortToast(R.string.base_net_error_tip);
    }

    /**
     * Lets the content run under a transparent status bar (screens with a full-bleed header).
     */
    protected void SetTranslanteBar() {
        Window window = getWindow();
        // From Lollipop on, the bar is made transparent and the content is laid out beneath it;
        // LAYOUT_STABLE keeps the insets from shifting as system bars show and hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Back to the ordinary status bar in the app's primary colour, above the content.
     */
    protected void SetStatusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so it drops the full-screen layout flags and the
            // content moves back below the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
