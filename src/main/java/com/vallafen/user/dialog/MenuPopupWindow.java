/*
 * Builds a small popup with edit and delete entries once per instance and shows it below an anchor
 * view. showAsDropDown stores the listener for that showing. A tap on either entry closes the
 * popup before calling onEditOrder or onDeleteOrder.
 */
package com.vallafen.user.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.SizeUtils;
import com.vallafen.user.view.CustomPopWindow;

/**
 * 订单列表右上角的item操作，编辑、删除订单框
 */

public class MenuPopupWindow implements View.OnClickListener{

    private Activity mContext;
    private View mPopupWindowView;
    private CustomPopWindow mPopWindow;
    private OnPopupWindowLisener mListener;

    public MenuPopupWindow(Activity context){
        this.mContext = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_menu,null,false);
        mPopupWindowView.findViewById(R.id.tv_order_edit).setOnClickListener(this);
        mPopupWindowView.findViewById(R.id.tv_delete_order).setOnClickListener(this);
        // The popup is built once in the constructor and reused by every showAsDropDown call.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(mPopupWindowView)
                .size(SizeUtils.dp2px(120, mContext),SizeUtils.dp2px(80, mContext))//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .create();

    }

    public void showAsDropDown(View view, OnPopupWindowLisener mListener){
        this.mListener = mListener;
        // The listener is replaced on every call, so a later showing never reports to an earlier
        // caller. The x offset of minus dp2px(100) moves the popup to the left of the anchor, and
        // the y offset moves it 10 down.
        mPopWindow.showAsDropDown(view,-SizeUtils.dp2px(100, mContext),10);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the callback, so the listener runs with it already closed.
        mPopWindow.dissmiss();
        switch (v.getId()){
            case R.id.tv_order_edit:
                if (mListener != null){
                    mListener.onEditOrder();
                }
                break;
            case R.id.tv_delete_order:
                if (mListener != null){
                    mListener.onDeleteOrder();
                }
                break;
        }
    }

    public interface OnPopupWindowLisener{
        void onEditOrder();
        void onDeleteOrder();
    }
}
