/*
 * Shows the signed-in user's invitation link as a QR code, which is built off the main thread when
 * the screen opens. The same link is offered through the share helper. The generated bitmap is
 * kept in a field so the save button can write it to a PNG file. A separate button opens a rules
 * page in the web view screen.
 */
package com.vallafen.user.activity.lachine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.vallafen.user.R;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.util.FileUtil;
import com.vallafen.user.util.ShareUtil;
import com.vallafen.user.view.NormalTitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CodeSendActivity extends BaseActivity {

    @Bind(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Stays null until QR generation succeeds, and is replaced on each success; the save branch of
     * onClick reads it.
     */
    private Bitmap mBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_send;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("我的邀请分红二维码");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Generation is asynchronous, so the image view stays empty until the background encode
        // delivers a bitmap.
        createChineseQRCode();
    }

    @OnClick({R.id.save_file_btn, R.id.activity_tip, R.id.tv_other_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_file_btn:
                // Writes the current QR bitmap as code.png into the icon directory; the boolean
                // result picks the success or failure toast.
                boolean b = FileUtil.compressFile(mBitmap, FileUtil.getIconDir(), "code.png");
                if (b) {
                    showShortToast("文件保存至" + FileUtil.getIconDir());
                } else {
                    showShortToast("保存失败");
                }
                break;
            case R.id.activity_tip:
                // The title and the page address are passed under the keys TITLE and web_url.
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "活动规则");
                bundle.putString("web_url", "http://test-user.service.example/invitation/guize.html");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_other_share:
                // Content is set first, then the share data (title, an empty second argument and
                // the link), and only then is share called, all on the one shared instance.
                ShareUtil.getInstance().setContent("好友为你送来TA的专属邀请！内含28元优惠券，点击开启");
                String url = "http://test-user.service.example/invitation/index.html?mobile=" + BaseApplication.getUserInfo().getUsername();
                ShareUtil.getInstance().setShareData("好友送来你的专属优惠", "", url);
                ShareUtil.getInstance().share(this, this);
                break;
        }
    }

    private void createChineseQRCode() {
        // The username is appended as the mobile query parameter, so the QR code and the share
        // button point at the same per-user page.
        String url = "http://test-user.service.example/invitation/index.html?mobile=" + BaseApplication.getUserInfo().getUsername();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);
        // The cast requires the launcher drawable to be a BitmapDrawable; any other drawable type
        // throws here on the main thread, before any encoding starts.
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> subscriber) throws Exception {
                        // Runs on an IO thread; 250 dp is converted to pixels for the screen
                        // density (for example 750 px at density 3), and the code is drawn black
                        // on white with the launcher bitmap passed as the logo.
                        Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(CodeSendActivity.this, 250), Color.BLACK, Color.WHITE, bitmap);
                        subscriber.onNext(qrBitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            mBitmap = bitmap;
                            mIvQrcode.setImageBitmap(bitmap);
                        } else {
                            showShortToast("生成二维码失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showShortToast("生成二维码失败");
                    }
                });
    }
}
