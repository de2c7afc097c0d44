/*
 * Decides whether to offer an app update by comparing the installed version code with one saved in
 * preferences, then asks the user through a CommonDialog and starts DownLoadService if they agree.
 */
package com.vallafen.user.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.service.DownLoadService;

public class UpdateManager {

    /* ---------------- 成员变量------------------*/

    //上下文环境
    private Context mContext;


    //构造函数
    public UpdateManager(Context context) {
        this.mContext = context;
    }

    //检查更新
    //isToast表示有无更新的时候是否提示
    public void checkUpdate(boolean isToast) {

        // The changelog text shown in the dialog is fixed, whatever version is pending.
        String version_info = "1.更新内容:优化应用的体验，让律师和用户的沟通更加简单.\n" +
                "2.修复用户反馈的错误.";

        String mVersion_code = String.valueOf(TDevice.getVersionCode());

        String nVersion_code = SharePrefUtil.getString("version_code","1");
        //表示有新的版本更新
        if(!mVersion_code.equals(nVersion_code)){
            showNoticeDialog(version_info);
        }else if(isToast){
            Toast.makeText(mContext,"已经是最新版本",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog( String title) {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("新的版本待更新");
        dialog.setMessage(title);
        dialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closes the dialog first, then hands the download to DownLoadService through the
                // stored context.
                dialog.dismiss();
                // 启动下载服务
                mContext.startService(new Intent(mContext, DownLoadService.class));
            }
        });
        dialog.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
