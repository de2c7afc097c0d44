/*
 * Fills one row of the order list from a MixBean: the time, description, order number and amount,
 * a status label and up to two action buttons. The type passed to the constructor picks the status
 * table. A type of 2 uses the contract table and always hides the amount; any other type uses the
 * letter table. Both buttons are registered as child clicks, so the host's listener receives them
 * whatever label they show for the row's status.
 */
package com.vallafen.user.activity.letter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.commonutil.TimeUtil;

public class NewLetterItemAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {

	/**
	 * 2 selects the contract tables; the no-argument constructor leaves 0, which selects the
	 * letter tables.
	 */
	int type = 0;
	public NewLetterItemAdapter() {
		super(R.layout.item_list_letter_order);
	}

	public NewLetterItemAdapter(int type) {
		super(R.layout.item_list_letter_order);
		this.type = type;
	}

	@Override
	protected void convert(BaseViewHolder helper, MixBean item) {
		if (item == null) return;
		int  tag = item.getTag();
		TextView tvNumber = helper.getView(R.id.tv_order_number);
		TextView tvStatus = helper.getView(R.id.tv_status);
		TextView tv_desc = helper.getView(R.id.tv_desc);
		helper.setText(R.id.tv_order_time, TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese,item
				.getCreateTime()));
		CharSequence desc = "问题描述:" + item.getIntro();
		tv_desc.setText(desc);
		tvNumber.setText(item.getOrderNo());
		// Clicks on these buttons go to the adapter's child click listener, not the row listener,
		// so the handler has to work out the action from the item's status.
		helper.addOnClickListener(R.id.btn_one);
		helper.addOnClickListener(R.id.btn_two);
		TextView tv_money = helper.getView(R.id.tv_order_money);
		float amount = item.getAmount();
		// An amount of exactly 0 hides the money view; for example 12.5 is shown as "12.5 元".
		if (amount != 0) {
			tv_money.setVisibility(View.VISIBLE);
			tv_money.setText(amount +" 元");
		} else {
			tv_money.setVisibility(View.GONE);
		}
		if (type == 2) {
			tvStatus.setText(getContractStatus(item.getStatus()));
			// The contract branch hides the amount even when it is non-zero, overriding the check
			// above.
			tv_money.setVisibility(View.GONE);
			switch (item.getStatus()) {
					// default sits above case 0 and shares its body, so status 0 and every code
					// without its own case (3, 7, 8, 9 and any unknown code) hide both buttons.
					default:
					case 0:
					//已关闭 status 0 及其余状态
					helper.setVisible(R.id.btn_one,false);
					helper.setVisible(R.id.btn_two,false);
					break;
				case 1:
					//待支付 status 1
					String contract1 =  "支付";
					helper.setText(R.id.btn_one, contract1);
					helper.setVisible(R.id.btn_one,true);
					helper.setVisible(R.id.btn_two,false);
					
					break;
				case 2:
					//服务中 status 2
					String contract2 = "在线联系律师";
					helper.setText(R.id.btn_one, contract2);
					helper.setVisible(R.id.btn_one,true);
					helper.setVisible(R.id.btn_two,false);
					break;
				case 10:
					//已完成 status 10
					String contract10 = "联系客服";
					helper.setText(R.id.btn_one, contract10);
					helper.setVisible(R.id.btn_one,true);
					helper.setVisible(R.id.btn_two,false);
					break;
				
				case 4:
					//待评价 status 4
					String pingjia = "评价";
					helper.setText(R.id.btn_one, pingjia);
					helper.setVisible(R.id.btn_one,true);
					helper.setVisible(R.id.btn_two,false);
					break;
				// The tag decides the button layout here: with tag 5 or 6 only btn_two shows, as
				// cancel order; any other tag shows both confirm and contact.
				case 5:
					//悬赏中 status5
						if(tag==5||tag==6) {
							helper.setVisible(R.id.btn_one, false);
							helper.setVisible(R.id.btn_two, true);
							helper.setText(R.id.btn_two, "取消订单");
						}else{
							String xuanshangzhong = "确认完成";
							String contract3 = "在线联系律师";
							helper.setText(R.id.btn_one, xuanshangzhong);
							helper.setText(R.id.btn_two, contract3);
							helper.setVisible(R.id.btn_one, true);
							helper.setVisible(R.id.btn_two, true);
						}
					break;
				// The label is set, but both buttons are hidden, so a status-6 contract row shows
				// no button.
				case 6:
					//待付余额 status 6
					String tg = "支付余款";
					
					helper.setText(R.id.btn_one, tg);
					helper.setVisible(R.id.btn_one,false);
					helper.setVisible(R.id.btn_two,false);
					
					break;
				
			}
		} else {
			tvStatus.setText(getLetterStatus(item.getStatus()));

			// Letter rows with status 0, 4, 6, 7 or any unknown code fall to default and show no
			// button.
			switch (item.getStatus()) {
				//其余状态不显示按钮
				default:
					helper.setVisible(R.id.btn_one, false);
					helper.setVisible(R.id.btn_two, false);
					break;
				//待支付 status 1
				case 1:
					// Continue-pay uses btn_two, so btn_one stays hidden for pending letters.
					helper.setText(R.id.btn_two, "继续支付");
					helper.setVisible(R.id.btn_one, false);
					helper.setVisible(R.id.btn_two, true);
					break;
				//服务中 status2
				case 2:
					String serviceIng1 = "在线联系律师";
					String serviceIng2 = "拨打律师电话";
					helper.setText(R.id.btn_one, serviceIng1);
					helper.setText(R.id.btn_two, serviceIng2);
					helper.setVisible(R.id.btn_one, true);
					helper.setVisible(R.id.btn_two, true);
					break;
				//已寄出 status3
				case 3:
					String send1 = "确认完成";
					String send2 = "查看物流";
					helper.setText(R.id.btn_one, send1);
					helper.setText(R.id.btn_two, send2);
					helper.setVisible(R.id.btn_one, true);
					helper.setVisible(R.id.btn_two, true);
					break;
				//待评价 status 5
				case 5:
					String contract5 = "评价";
					String price5 = "查看物流";
					helper.setText(R.id.btn_one, contract5);
					helper.setText(R.id.btn_two, price5);
					helper.setVisible(R.id.btn_one, true);
					helper.setVisible(R.id.btn_two, true);
					break;
				//已完成 status 8
				case 8:
					// A finished letter shows only btn_two, for viewing logistics.
					String tg = "查看物流";

					helper.setText(R.id.btn_two, tg);
					helper.setVisible(R.id.btn_one, false);
					helper.setVisible(R.id.btn_two, true);
					break;
			}
		}
	}
	/**
	 合同
	0→已关闭
	1→待支付
	2→服务中
	3→待确认
	4→待评价
	5→悬赏中
	6→待付余额
	7→已取消
	8→退款中
	9→已退款
	10→已完成
	 **/
	private String getContractStatus(int status){
		// Any code outside 0 to 10, negatives included, returns the "other" label.
		String result = "";
		switch (status) {
			case 0:
				result = "已关闭";
				break;
			case 1:
				result = "待支付";
				break;
			case 2:
				result = "服务中";
				break;
			case 3:
				result = "待确认";
				break;
			case 4:
				result = "待评价";
				break;
			case 5:
				result = "悬赏中";
				break;
			case 6:
				result = "待付余额";
				break;
			case 7:
				result = "已取消";
				break;
			case 8:
				result = "退款中";
				break;
			case 9:
				result = "已退款";
				break;
			case 10:
				result = "已完成";
				break;
			default:
				result = "其他";
				break;
		}
		return result;
	}
	
	/**
	 信件
	 0→已关闭
	 1→待支付
	 2→服务中
	 3→已寄出
	 4→已取消
	 5→待评价
	 6→退款中
	 7→已退款
	 8→已完成
	 **/
	private String getLetterStatus(int status) {
		// The same code reads differently in the two tables. For example, 5 is the reward state
		// for a contract but the pending-review state for a letter, so the type chosen in the
		// constructor must match the list.
		String result = "";
		switch (status) {
			case 0:
				result = "已关闭";
				break;
			case 1:
				result = "待支付";
				break;
			case 2:
				result = "服务中";
				break;
			case 3:
				result = "已寄出";
				break;
			case 4:
				result = "已取消";
				break;
			case 5:
				result = "待评价";
				break;
			case 6:
				result = "退款中";
				break;
			case 7:
				result = "已退款";
				break;
			case 8:
				result = "已完成";
				break;
			default:
				result = "其他";
				break;
		}
		return result;
	}
}
