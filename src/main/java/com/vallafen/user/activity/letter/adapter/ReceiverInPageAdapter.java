/*
 * Shows receivers in a plain list adapter: each row is a numbered name line, a phone and an
 * address. A recycled row view is reused when there is one.
 */
package com.vallafen.user.activity.letter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.adapter.ListBaseAdapter;
import com.vallafen.user.common.commonutil.ViewHolderUtil;

public class ReceiverInPageAdapter extends ListBaseAdapter<ReceiverData> {
	public ReceiverInPageAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when there is no recycled one. Passing false keeps it
		// unattached, because the list attaches it itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_receiver_inpage, parent, false);
		}
		ReceiverData data = getItem(position);
		TextView tv_receiver_name = ViewHolderUtil.get(convertView, R.id.tv_receiver_name);
		TextView tv_receiver_phone = ViewHolderUtil.get(convertView, R.id.tv_receiver_phone);
		TextView tv_address = ViewHolderUtil.get(convertView, R.id.tv_address);
		// The numbering starts at 1, so position 0 reads as receiver 1 followed by the user's
		// name.
		tv_receiver_name.setText("收件人"+ (position +1) + ": " + data.userName);
		tv_receiver_phone.setText(data.userMobile);
		tv_address.setText(data.userAddress);
		return convertView;
	}
}
