package com.vallafen.user.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.vallafen.user.R;

/**
 * Load-more footer of the lists: loading, load failed (tap to retry) and no more data.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
