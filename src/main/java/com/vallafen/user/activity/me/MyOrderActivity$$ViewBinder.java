/*
 * Connects MyOrderActivity's fields and click handler to the views of its layout. bind looks up
 * each required view by resource id through the Finder, casts it to the field's declared type and
 * stores it on the target. Each clickable row, plus the left_iv view, gets a
 * DebouncingOnClickListener that forwards to the one target.onViewClicked, which picks its action
 * by view id. unbind must come after bind and clears each stored field so the activity no longer
 * holds its views; it does not detach the listeners.
 */
package com.vallafen.user.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * T may be MyOrderActivity or a subclass. Fields are assigned directly on the target, so each
 * bound field in MyOrderActivity must stay non-private.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for the ids. findRequiredView throws if an id is
     * absent, so a layout that drops any of these ids fails here at bind time instead of leaving a
     * null field to fail later. The description string is used only in that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target rather
        // than view, so reassigning view does not change the listeners already attached.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_tv_dianhuazixun, "field 'mTopTvDHZX'");
        target.mTopTvDHZX = finder.castView(view, R.id.top_tv_dianhuazixun, "field 'mTopTvDHZX'");
        // The description names both the field and the handler, so a missing view reports both
        // uses. The same view object receives the cast field and the listener.
        view = finder.findRequiredView(source, R.id.top_ll_dianhuazixun, "field 'mTopLLDHZX' and method 'onViewClicked'");
        target.mTopLLDHZX = finder.castView(view, R.id.top_ll_dianhuazixun, "field 'mTopLLDHZX'");
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been dispatched, so a quick double tap starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tv_tuwenzixun, "field 'mTopTvTWZX'");
        target.mTopTvTWZX = finder.castView(view, R.id.top_tv_tuwenzixun, "field 'mTopTvTWZX'");
        view = finder.findRequiredView(source, R.id.top_ll_tuwenzixun, "field 'mTopLLTWZX' and method 'onViewClicked'");
        target.mTopLLTWZX = finder.castView(view, R.id.top_ll_tuwenzixun, "field 'mTopLLTWZX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tv_lvshihanjian, "field 'mTopTvLSH'");
        target.mTopTvLSH = finder.castView(view, R.id.top_tv_lvshihanjian, "field 'mTopTvLSH'");
        view = finder.findRequiredView(source, R.id.top_ll_lvshihanjian, "field 'mTopLlLSH' and method 'onViewClicked'");
        target.mTopLlLSH = finder.castView(view, R.id.top_ll_lvshihanjian, "field 'mTopLlLSH'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tv_daguansi, "field 'mTopTvDGS'");
        target.mTopTvDGS = finder.castView(view, R.id.top_tv_daguansi, "field 'mTopTvDGS'");
        view = finder.findRequiredView(source, R.id.top_ll_daguansi, "field 'mTopLlDGS' and method 'onViewClicked'");
        target.mTopLlDGS = finder.castView(view, R.id.top_ll_daguansi, "field 'mTopLlDGS'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three section containers are bound without listeners; the activity only switches
        // their visibility.
        view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
        target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
        // The text id here is spelled differently from its row id below. Both must match the
        // layout ids exactly as written.
        view = finder.findRequiredView(source, R.id.middle_tv_mianfeizicun, "field 'mMiddleTvMFZX'");
        target.mMiddleTvMFZX = finder.castView(view, R.id.middle_tv_mianfeizicun, "field 'mMiddleTvMFZX'");
        view = finder.findRequiredView(source, R.id.middle_ll_mianfeizixun, "field 'mMiddleLlMFZX' and method 'onViewClicked'");
        target.mMiddleLlMFZX = finder.castView(view, R.id.middle_ll_mianfeizixun, "field 'mMiddleLlMFZX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.middle_tv_zhuanyezixun, "field 'mMiddleTvZYZX'");
        target.mMiddleTvZYZX = finder.castView(view, R.id.middle_tv_zhuanyezixun, "field 'mMiddleTvZYZX'");
        view = finder.findRequiredView(source, R.id.middle_ll_zhuanyezixun, "field 'mMiddleLlZYZX' and method 'onViewClicked'");
        target.mMiddleLlZYZX = finder.castView(view, R.id.middle_ll_zhuanyezixun, "field 'mMiddleLlZYZX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_middle, "field 'mLlMiddle'");
        target.mLlMiddle = finder.castView(view, R.id.ll_middle, "field 'mLlMiddle'");
        // This row is bound with no matching text field, so the activity can only reveal it.
        view = finder.findRequiredView(source, R.id.bottom_ll_dianhuazixun, "field 'mBottomLlDHZX' and method 'onViewClicked'");
        target.mBottomLlDHZX = finder.castView(view, R.id.bottom_ll_dianhuazixun, "field 'mBottomLlDHZX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_tv_tuwenzixun, "field 'mBottomTvTWZX'");
        target.mBottomTvTWZX = finder.castView(view, R.id.bottom_tv_tuwenzixun, "field 'mBottomTvTWZX'");
        view = finder.findRequiredView(source, R.id.bottom_ll_tuwenzixun, "field 'mBottomLlTWZX' and method 'onViewClicked'");
        target.mBottomLlTWZX = finder.castView(view, R.id.bottom_ll_tuwenzixun, "field 'mBottomLlTWZX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_tv_lvshihanjian, "field 'mBottomTvLSH'");
        target.mBottomTvLSH = finder.castView(view, R.id.bottom_tv_lvshihanjian, "field 'mBottomTvLSH'");
        view = finder.findRequiredView(source, R.id.bottom_ll_lvshihanjian, "field 'mBottomLlLSH' and method 'onViewClicked'");
        target.mBottomLlLSH = finder.castView(view, R.id.bottom_ll_lvshihanjian, "field 'mBottomLlLSH'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        view = finder.findRequiredView(source, R.id.bottom_tv_hetongfuwu, "field 'mBottomTvHetongfuwu'");
        target.mBottomTvHetongfuwu = finder.castView(view, R.id.bottom_tv_hetongfuwu, "field 'mBottomTvHetongfuwu'");
        view = finder.findRequiredView(source, R.id.bottom_ll_hetongfuwu, "field 'mBottomLlHetongfuwu' and method 'onViewClicked'");
        target.mBottomLlHetongfuwu = finder.castView(view, R.id.bottom_ll_hetongfuwu, "field 'mBottomLlHetongfuwu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // left_iv has no field. It is looked up only to attach the listener, which is why it is
        // also absent from unbind.
        view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields that bind filled. A field added to bind must also be nulled here,
     * or the activity keeps a view reference after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTopTvDHZX = null;
        target.mTopLLDHZX = null;
        target.mTopTvTWZX = null;
        target.mTopLLTWZX = null;
        target.mTopTvLSH = null;
        target.mTopLlLSH = null;
        target.mTopTvDGS = null;
        target.mTopLlDGS = null;
        target.mLlTop = null;
        target.mMiddleTvMFZX = null;
        target.mMiddleLlMFZX = null;
        target.mMiddleTvZYZX = null;
        target.mMiddleLlZYZX = null;
        target.mLlMiddle = null;
        target.mBottomLlDHZX = null;
        target.mBottomTvTWZX = null;
        target.mBottomLlTWZX = null;
        target.mBottomTvLSH = null;
        target.mBottomLlLSH = null;
        target.mLlBottom = null;
        target.mBottomTvHetongfuwu = null;
        target.mBottomLlHetongfuwu = null;
    }
}
