/*
 * Provides a contact-us screen. initData sets the title bar, and onClick, wired by the Butter
 * Knife binder for seven ids, turns each tapped row into an action. The phone rows open the dialer
 * with a number from string resources, and the web rows open a browser on a URL resource. The
 * update row needs write access to external storage: it either requests the permission or runs
 * UpdateManager.checkUpdate(true) right away. onRequestPermissionsResult runs that same update
 * check once the permission dialog answers.
 */
package com.vallafen.user.activity.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.util.UpdateManager;

public class CallServiceActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_service;
    }

    @Override
    public void initData() {
        mLeftIv.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.call_us));
        mIvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.service_ll, R.id.mark_ll,R.id.left_iv,R.id.net_ll,R.id.weibo_ll,R.id.talent_recruitment_ll,R.id.update_service_ll})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_iv:
                finish();
                break;
            case R.id.service_ll:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call.
                Intent i_service = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone)));
                startActivity(i_service);
                break;
            case R.id.mark_ll:
                Intent i_biz = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.mark_teamwork_phone)));
                startActivity(i_biz);
                break;
            case R.id.net_ll:
                String urlNX = getString(R.string.www_vallafen_com);
                Intent intentnX = new Intent(Intent.ACTION_VIEW);
                intentnX.setData(Uri.parse(urlNX));
                startActivity(intentnX);
                break;
            case R.id.weibo_ll:
                String urlWb = getString(R.string.my_weibo);
                Intent intentwb = new Intent(Intent.ACTION_VIEW);
                intentwb.setData(Uri.parse(urlWb));
                startActivity(intentwb);
                break;
            case R.id.talent_recruitment_ll:
                // This row dials the same resource number as the marketing row above.
                Intent talent_recruitment = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.mark_teamwork_phone)));
                startActivity(talent_recruitment);
                break;
            case R.id.update_service_ll:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // checkSelfPermission also works below runtime-permission versions, where it
                    // reports the manifest grant.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                        // The break leaves the update check to onRequestPermissionsResult, so it
                        // runs only after the user answers the dialog.
                        break;
                    }
                }
                UpdateManager updateManager = new UpdateManager(CallServiceActivity.this);
                // 检测软件更新
                updateManager.checkUpdate(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 110 and the grant results are not checked, so the update check runs whether
        // or not access was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpdateManager updateManager = new UpdateManager(CallServiceActivity.this);
        // 检测软件更新
        updateManager.checkUpdate(true);
    }
}
