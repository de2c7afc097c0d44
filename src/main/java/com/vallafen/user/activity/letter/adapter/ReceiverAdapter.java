/*
 * Binds one receiver per row of a BaseQuickAdapter list, showing the name, mobile and address. The
 * edit button is registered as a child click so the host learns which receiver to edit.
 */
package com.vallafen.user.activity.letter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.activity.letter.bean.ReceiverData;

public class ReceiverAdapter extends BaseQuickAdapter<ReceiverData, BaseViewHolder> {

	public ReceiverAdapter() {
		super(R.layout.item_list_receiver);
	}

	@Override
	protected void convert(BaseViewHolder helper, ReceiverData data) {
		if (data == null) return;
		// Edit taps reach the adapter's child click listener together with the row position.
		helper.addOnClickListener(R.id.ib_edit);
		TextView tv_name_receiver = helper.getView(R.id.tv_name_receiver);
		TextView tv_phone_receiver = helper.getView(R.id.tv_phone_receiver);
		TextView tv_address_receiver = helper.getView(R.id.tv_address_receiver);
		tv_name_receiver.setText(data.userName);
		tv_phone_receiver.setText(data.userMobile);
		tv_address_receiver.setText(data.userAddress);
		
	}
}
