/*
 * Wraps a screen-wide Dialog pinned to the bottom edge that collects a star rating, one of four
 * tag labels and free text. The RatingBar listener stores the star count, shows a matching
 * description and swaps the tag texts between a positive set and a negative set. Tapping a tag
 * marks it selected and records its text in mField. Pressing the release view builds mDes from
 * mField plus the typed text. Every click is then passed by id to the registered
 * OnRatingformClick, so a listener that reads getDes() and getCount() for the release id sees the
 * values just computed.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.view.RatingBar;

import java.util.ArrayList;

/**
 * 评分Dialog
 */

public class RatingDialog implements View.OnClickListener {

    /**
     * Receives the id of each clicked view after onClick has updated this object's state; while it
     * is null, clicks act only inside the dialog.
     */
    private OnRatingformClick mListener;

    private ImageView mIvCancel;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    private EditText mEditText;
    private TextView mRatingDes;
    private TextView mReleaseTv;
    /**
     * Text of the currently selected tag, null until a tag is tapped; kept in step with that tag's
     * text when a rating change swaps the tag set.
     */
    private String mField;
    private Dialog mDialog;
    private final View mDialogView;
    /**
     * Latest star count from the RatingBar; starts at 5, so getCount() returns 5 if the bar never
     * reports a change.
     */
    private float mRatingCount=5;
    /**
     * Assigned only when the release view is clicked, so getDes() returns null before the first
     * release.
     */
    private String mDes;

    public RatingDialog(Context context) {
        //定义Dialog布局和参数
        mDialog = new Dialog(context, R.style.quick_option_dialog);
        // The layout must be inflated and set as content before initView looks up its children,
        // and initView must run before initListener, which dereferences the fields initView fills.
        mDialogView = View.inflate(context, R.layout.dialog_my_rat, null);
        mDialog.setContentView(mDialogView);
        initView();
        initListener();

        // Stretches the window to the full screen width with content height and pins it to the
        // bottom of the screen.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth(BaseApplication.getAppContext());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    private void initListener() {
        mTextView1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
        mTextView3.setOnClickListener(this);
        mTextView4.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);
        mReleaseTv.setOnClickListener(this);
    }

    /**
     * 设置自定义内容
     *
     * @param contentData
     */
    public void setContentData(ArrayList<String> contentData) {
        // Needs at least four entries: a null or shorter list leaves all four tags unchanged, and
        // entries past the fourth are ignored; a later rating change overwrites these texts with
        // one of the built-in sets.
        if (contentData == null || contentData.size() < 4) {
            return;
        }
        mTextView1.setText(contentData.get(0));
        mTextView2.setText(contentData.get(1));
        mTextView3.setText(contentData.get(2));
        mTextView4.setText(contentData.get(3));
    }

    private void initView() {
        mReleaseTv = (TextView) mDialogView.findViewById(R.id.release_tv);
        mIvCancel = (ImageView) mDialogView.findViewById(R.id.iv_cancel);
        mTextView1 = (TextView) mDialogView.findViewById(R.id.type_1_tv);
        mTextView2 = (TextView) mDialogView.findViewById(R.id.type_2_tv);
        mTextView3 = (TextView) mDialogView.findViewById(R.id.type_3_tv);
        mTextView4 = (TextView) mDialogView.findViewById(R.id.type_4_tv);
        mEditText = (EditText) mDialogView.findViewById(R.id.description_et);
        mRatingDes = (TextView) mDialogView.findViewById(R.id.tv_rating_des);
        RatingBar ratingBar = (RatingBar) mDialogView.findViewById(R.id.ratingbar);
        // Counts 1 to 4 each get their own description, and any other value, including 5, falls to
        // the last branch; for example, a change to 2 shows the second description and loads the
        // negative tag set.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                mRatingCount = RatingCount;
                if (RatingCount == 1) {
                    mRatingDes.setText("非常差");
                } else if (RatingCount == 2) {
                    mRatingDes.setText("差");

                } else if (RatingCount == 3) {
                    mRatingDes.setText("一般");

                } else if (RatingCount == 4) {
                    mRatingDes.setText("好评");

                } else {
                    mRatingDes.setText("非常好");

                }
                // Three stars and up get the positive tag set; one or two stars get the negative
                // set. The tag picked keeps its place, and mField follows its new text.
                if (RatingCount > 2) {
                    mTextView1.setText("服务专业");
                    mTextView2.setText("体贴细致");
                    mTextView3.setText("亲和力强");
                    mTextView4.setText("态度良好");
                } else {
                    mTextView1.setText("态度不好");
                    mTextView2.setText("不回信息");
                    mTextView3.setText("不够专业");
                    mTextView4.setText("不接电话");
                }
                // If tag 2 was selected at 4 stars and the rating drops to 1, mField becomes tag
                // 2's negative text, so the text built on release matches what is on screen.
                for (TextView tag : new TextView[]{mTextView1, mTextView2, mTextView3, mTextView4}) {
                    if (tag.isSelected()) {
                        mField = tag.getText().toString();
                    }
                }
            }
        });
        // Starts the bar at five stars, which matches the initial value of mRatingCount.
        ratingBar.setStar(5);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth(BaseApplication.getAppContext());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOnRatingformClickListener(OnRatingformClick lis) {
        mListener = lis;
    }


    public float getCount() {
        return mRatingCount;
    }

    public String getDes() {
        return mDes;
    }

    @Override
    public void onClick(View v) {
        // Each tag case writes mField and then selects exactly one tag, so at most one tag is
        // selected at any time.
        switch (v.getId()) {
            case R.id.type_1_tv:
                mField = mTextView1.getText().toString();
                mTextView1.setSelected(true);
                mTextView2.setSelected(false);
                mTextView3.setSelected(false);
                mTextView4.setSelected(false);

                break;
            case R.id.type_2_tv:
                mField = mTextView2.getText().toString();

                mTextView1.setSelected(false);
                mTextView2.setSelected(true);
                mTextView3.setSelected(false);
                mTextView4.setSelected(false);

                break;
            case R.id.type_3_tv:
                mField = mTextView3.getText().toString();

                mTextView1.setSelected(false);
                mTextView2.setSelected(false);
                mTextView3.setSelected(true);
                mTextView4.setSelected(false);
                break;
            case R.id.type_4_tv:
                mField = mTextView4.getText().toString();
                mTextView1.setSelected(false);
                mTextView2.setSelected(false);
                mTextView3.setSelected(false);
                mTextView4.setSelected(true);

                break;
            case R.id.iv_cancel:
                dismiss();
                break;
            // With a tag reading X selected and abc typed, mDes becomes Xabc with no separator;
            // with no tag selected it is just the typed text, which may be empty.
            case R.id.release_tv:
                if (!StringUtils.isEmpty(mField)) {
                    String s = mEditText.getText().toString();
                    mDes = mField + s;
                } else {
                    mDes = mEditText.getText().toString();
                }
                break;
        }
        // Runs after the switch for every id, including cancel, whose dialog is already dismissed
        // when the listener hears of it.
        if (mListener != null) {
            mListener.onRatingClick(v.getId());
        }
    }

    /**
     * The id tells the callback whether a tag, the cancel icon or the release view was clicked.
     */
    public interface OnRatingformClick {
        void onRatingClick(int id);
    }
}
