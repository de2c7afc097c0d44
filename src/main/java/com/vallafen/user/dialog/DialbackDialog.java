/*
 * Wraps a bottom-anchored, full-width Dialog in which the user picks a waiting time from preset
 * labels, and which shows a service time and an end time. The constructor inflates
 * dialog_dia_back, finds the views and registers this object as the click handler, then sizes the
 * window, so the dialog is ready once built. Each click updates the selected time label as needed
 * and then passes the clicked view id to an optional OnDialbackformClick. The owner of that
 * listener can read the end label through getEndTime.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * 急时的时间选择
 */

public class DialbackDialog implements View.OnClickListener {
    private OnDialbackformClick mListener;

    /**
     * The class holds a Dialog rather than extending one, so callers go through the show and
     * dismiss methods here.
     */
    private Dialog mDialog;
    private View mDialogView;

    private ImageView mIvCancel;
    private LinearLayout mLinearLayout;
    private TextView mTvTime;
    private TextView mTvEndTime;

    private TextView mTvServiceTime;

    public DialbackDialog(Context context) {
        mDialog = new Dialog(context,R.style.quick_option_dialog);
        mDialogView = View.inflate(context,R.layout.dialog_dia_back,null);
        mDialog.setContentView(mDialogView);
        initView();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow .getAttributes();
        // The width comes from DisplayUtil through the application context, not the dialog's own
        // context.
        lp.width =  DisplayUtil.getScreenWidth(BaseApplication.getAppContext());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public void setServiceTime(String time){
        mTvServiceTime.setText(time);
    }
    public void setEndTime(String time){
        mTvEndTime.setText(time);
    }
    public void show(){
        mDialog.show();
    }
    public void dismiss(){
        mDialog.dismiss();
    }
    public String getEndTime(){
        // Returns whatever the end label shows: the value computed in initView, or the last text
        // given to setEndTime.
        return mTvEndTime.getText().toString();
    }

    private void initView() {
        mTvTime = (TextView) mDialogView.findViewById(R.id.time_text_tv);
        mTvEndTime = (TextView) mDialogView.findViewById(R.id.tv_end_time);
        mTvServiceTime = (TextView) mDialogView.findViewById(R.id.tv_service_time);
        mLinearLayout  = (LinearLayout) mDialogView.findViewById(R.id.select_time_ll);
        // The number is taken by dropping the label's last two characters; for example, "15分钟"
        // becomes "15", which parseInt turns into 15 before it is passed to TimeUtil.getNextMinu.
        String s = mTvTime.getText().toString();
        mTvEndTime.setText(TimeUtil.getNextMinu(Integer.parseInt(s.substring(0,s.length() - 2))));

        // category_ll only reveals the time list, and the five time_tv views set the label.
        // release_btn and dismiss_tv change nothing here and act only through the listener.
        mDialogView.findViewById(R.id.category_ll).setOnClickListener(this);
        mDialogView.findViewById(R.id.release_btn).setOnClickListener(this);

        mDialogView.findViewById(R.id.time_tv_1).setOnClickListener(this);
        mDialogView.findViewById(R.id.time_tv_2).setOnClickListener(this);
        mDialogView.findViewById(R.id.time_tv_3).setOnClickListener(this);
        mDialogView.findViewById(R.id.time_tv_4).setOnClickListener(this);
        mDialogView.findViewById(R.id.time_tv_5).setOnClickListener(this);
        mDialogView.findViewById(R.id.dismiss_tv).setOnClickListener(this);

    }
    public void setOnDialbackformClickListener(OnDialbackformClick lis) {
        this.mListener = lis;
    }



    @Override
    public void onClick(View v) {
        String time = mTvTime.getText().toString();
        switch (v.getId()){
            case R.id.category_ll:
                mLinearLayout.setVisibility(View.VISIBLE);
                break;
            // Choosing a preset rewrites only mTvTime; the caller updates the end label through
            // setEndTime.
            case R.id.time_tv_1:
                mTvTime.setText("5分钟");
                break;
            case R.id.time_tv_2:
                mTvTime.setText("10分钟");
                break;
            case R.id.time_tv_3:
                mTvTime.setText("15分钟");
                break;
            case R.id.time_tv_4:
                mTvTime.setText("30分钟");
                break;
            case R.id.time_tv_5:
                mTvTime.setText("不限时");
                break;
        }
        // Every click, including those handled above, is forwarded with its view id, so the
        // listener has to tell the ids apart itself.
        if (mListener!=null){
            mListener.onDialbackClick(v.getId());
        }
    }


    public interface OnDialbackformClick {
        void onDialbackClick(int select);
    }
}
