// Stands in for UMeng share SDK 6.x com.umeng.socialize.media.WBShareCallBackActivity, where the Weibo app returns
// after a share. Shares finish without the Weibo app here, so the activity has nothing to take back and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
