/*
 * Shows a centred payment dialog with an amount and lets the user pick one of two payment rows,
 * keeping the choice as a code in typeMoney. The caller builds it with the amount text and shows
 * it. The caller then wires the confirm and cancel buttons through setPositiveButton and
 * setNegativeButton, and reads getTypeMoney when confirmation arrives. The views are found in
 * onCreate, which runs when the dialog is first shown, so the button setters must be called after
 * that.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallafen.user.R;

/**
 * 余额支付界面
 */

public class BalanceDialog extends Dialog implements View.OnClickListener {

    private Button negativeBt;
    private Button positiveBt;
    /**
     * The default of 2 matches pay_rl, whose icon onCreate marks as selected, so the field and the
     * screen agree before any tap.
     */
    private int typeMoney = 2;

    private RelativeLayout mPayRl;
    private RelativeLayout mWetPayRl;
    private ImageView mAlipayStateIconIv;
    private ImageView mWetPayStateIv;
    private TextView mTvMoney;
    /**
     * Shown unchanged in price_tv; both constructors overwrite this default with the caller's
     * text.
     */
    String mAmount = "0";

    public BalanceDialog(@NonNull Context context, @StyleRes int themeResId, String mount) {
        super(context, themeResId);
        this.mAmount = mount;
    }

    public BalanceDialog(@NonNull Context context, String mount) {
        this(context, R.style.quick_option_dialog, mount);
        this.mAmount = mount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blance_pay);

        getWindow().setGravity(Gravity.CENTER);
        positiveBt = (Button) findViewById(R.id.positive_bt);
        negativeBt = (Button) findViewById(R.id.negative_bt);

        mPayRl = (RelativeLayout) findViewById(R.id.pay_rl);
        mWetPayRl = (RelativeLayout) findViewById(R.id.wet_pay_rl);

        mAlipayStateIconIv = (ImageView) findViewById(R.id.alipay_state_icon_iv);
        mWetPayStateIv = (ImageView) findViewById(R.id.wet_pay_state_iv);
        mTvMoney = (TextView) findViewById(R.id.price_tv);

        mPayRl.setOnClickListener(this);
        mWetPayRl.setOnClickListener(this);

        // 默认为支付宝支付
        mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
        mTvMoney.setText(mAmount);
    }

    @Override
    public void onClick(View v) {
        // Each tap sets the code and swaps both icons together, so exactly one row looks selected:
        // pay_rl gives 2 and wet_pay_rl gives 1.
        switch (v.getId()) {
            case R.id.pay_rl:
                typeMoney = 2;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                break;
            case R.id.wet_pay_rl:
                typeMoney = 1;
                mAlipayStateIconIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_normal);
                mWetPayStateIv.setBackgroundResource(R.drawable.common_ic_pay_way_icon_selected);
                break;
            default:
                break;

        }
    }

    /**
     * The listener type is fully qualified because this package declares its own DialogInterface.
     * Cancel dismisses first and then reports which=1.
     */
    public void setNegativeButton(final android.content.DialogInterface.OnClickListener listener) {
        negativeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null)
                    listener.onClick(BalanceDialog.this, 1);
            }
        });
    }

    /**
     * Confirm reports which=0 and leaves the dialog open, so the listener decides when to dismiss
     * it.
     */
    public void setPositiveButton(final android.content.DialogInterface.OnClickListener listener) {
        positiveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClick(BalanceDialog.this, 0);
            }
        });
    }

    /**
     * @return 获取支付方式
     * 2 支付宝钱包  1 微信钱包
     */
    public int getTypeMoney() {
        return typeMoney;
    }

}
