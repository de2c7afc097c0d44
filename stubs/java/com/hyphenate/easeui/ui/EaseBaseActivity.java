// Stands in for com.hyphenate.easeui.ui.EaseBaseActivity of EaseUI 3.x (customised copy, not served here).
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
