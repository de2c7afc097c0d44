// Stands in for com.hyphenate.easeui.ui.EaseBaseFragment of EaseUI 3.x (customised copy, not served here).
// Subclasses inflate their view in onCreateView; once the activity exists, initView finds the views
// (including titleBar) and setUpView wires them.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;

public abstract class EaseBaseFragment extends Fragment {
    protected EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
