/*
 * Connects the letter detail screen's layout to its activity, for ButterKnife. bind looks up each
 * view by its resource id and assigns the three view fields mLeftIv, mTvTitle and mIvRight. It
 * gives eleven views, the back icon among them, a click listener that calls the single onClick
 * dispatcher on the target. unbind clears the three fields but leaves the listeners on the views.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class LetterDetailActivity$$ViewBinder<T extends LetterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup. It holds the view only until it has been
        // cast into a field or given its listener.
        View view;
        // findRequiredView fails with an error if the id is missing from the inflated layout. The
        // quoted text names the field and method that needed it, so the error message says what
        // was being bound.
        view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
        target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
        // The back icon is both a bound field and a click source, so the same view gets cast and
        // then gets a listener. DebouncingOnClickListener drops a second click that arrives before
        // the first one has been handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        // From here on, each view is only a click source and is not stored in a field. Each one
        // sends its clicks to the same target.onClick, which tells the buttons apart by view id.
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sure_complete_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.online_message_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_refund_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.online_phone_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.check_logistics_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.exchange_lawyer_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_address_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edit_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the three view fields are set to null here. The click listeners stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mLeftIv = null;
        target.mTvTitle = null;
        target.mIvRight = null;
    }
}
