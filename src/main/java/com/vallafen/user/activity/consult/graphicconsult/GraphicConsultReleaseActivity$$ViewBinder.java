/*
 * Binds the consultation-release screen's views into its activity for ButterKnife. bind looks up
 * each required view in the source by resource id, casts twelve of them into the activity's
 * fields, and attaches debounced click listeners that all forward to the activity's single onClick
 * method. unbind later clears those twelve fields, so the activity must not read them after
 * unbinding. There are fourteen clickable ids: the thirteen type buttons and the pay button. Of
 * these, only the first type button is also stored in a field.
 */
package com.vallafen.user.activity.consult.graphicconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.NormalTitleBar;

/**
 * The generic bound lets the same binder serve the activity or any subclass that inherits these
 * annotated fields.
 */
public class GraphicConsultReleaseActivity$$ViewBinder<T extends GraphicConsultReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through the finder, which hides whether source is an activity or a view. A
   * missing id makes findRequiredView throw, naming the field or method from the description
   * string, so a layout that drops any of these ids fails at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.type_1_tv, "field 'mType1Tv' and method 'onClick'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the view is of another type.
    target.mType1Tv = finder.castView(view, R.id.type_1_tv, "field 'mType1Tv'");
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields get no click handler and are only looked up and cast. Each lookup is
    // independent, so their order does not matter.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.flow_view, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.flow_view, "field 'mFlowView'");
    view = finder.findRequiredView(source, R.id.type1_ll, "field 'mType1Ll'");
    target.mType1Ll = finder.castView(view, R.id.type1_ll, "field 'mType1Ll'");
    view = finder.findRequiredView(source, R.id.type2_ll, "field 'mType2Ll'");
    target.mType2Ll = finder.castView(view, R.id.type2_ll, "field 'mType2Ll'");
    view = finder.findRequiredView(source, R.id.type3_ll, "field 'mType3Ll'");
    target.mType3Ll = finder.castView(view, R.id.type3_ll, "field 'mType3Ll'");
    view = finder.findRequiredView(source, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
    target.mIvLawyerIcon = finder.castView(view, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_office_location, "field 'mTvOfficeLocation'");
    target.mTvOfficeLocation = finder.castView(view, R.id.tv_office_location, "field 'mTvOfficeLocation'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_price, "field 'mTvLawyerPrice'");
    target.mTvLawyerPrice = finder.castView(view, R.id.tv_lawyer_price, "field 'mTvLawyerPrice'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.type4_ll, "field 'mType4Ll'");
    target.mType4Ll = finder.castView(view, R.id.type4_ll, "field 'mType4Ll'");
    // From here on the ids are bound for clicks only, with no field, which is why each description
    // names just the method.
    view = finder.findRequiredView(source, R.id.type_2_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_3_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_4_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_5_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_6_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_7_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_8_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_9_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_10_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_11_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_12_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_13_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button shares the type buttons' onClick, and the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve fields are cleared. The click listeners set in bind are left on their views.
   */
  @Override
  public void unbind(T target) {
    target.mType1Tv = null;
    target.mTitleNtb = null;
    target.mFlowView = null;
    target.mType1Ll = null;
    target.mType2Ll = null;
    target.mType3Ll = null;
    target.mIvLawyerIcon = null;
    target.mTvLawyerName = null;
    target.mTvOfficeLocation = null;
    target.mTvLawyerPrice = null;
    target.mPriceTv = null;
    target.mType4Ll = null;
  }
}
