/*
 * Binds lawyer records to the rows of a BaseQuickAdapter list built from new_lawyer_item. For each
 * row, convert loads a round avatar, picks a medal icon and a gender icon, fills the name, online
 * state, city and office line and up to four interest chips, and sets the select button. The type
 * given to a constructor decides whether the select button shows and which price it quotes; tag
 * matters only when type is 2. The button is registered through addOnClickListener, so taps reach
 * the adapter's item-child click listener rather than the row click.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.util.DatasUtil;

import java.util.List;

public class FindLawyerAdapter extends BaseQuickAdapter<LawyerBean.DataBean,BaseViewHolder> {
    /**
     * Selects the price on the select button: 1 quotes the letter price, 2 the order or audit
     * price (chosen by tag), and 3 the fast price. Any other value, including the default 0, hides
     * the button.
     */
    int type=0;
    // for type 2: 10 shows the order price, anything else the audit price
    int tag=10;
    /**
     * Leaves type at 0, so rows from this adapter never show the select button.
     */
    public FindLawyerAdapter() {
        super(R.layout.new_lawyer_item);
    }

    public FindLawyerAdapter(int type) {
        super(R.layout.new_lawyer_item);
        this.type=type;
    }

    /**
     * Only this constructor changes tag; the other two keep it at 10, so with type 2 they quote
     * the order price.
     */
    public FindLawyerAdapter(int type,int tag) {
        super(R.layout.new_lawyer_item);
        this.type=type;
        this.tag = tag;
    }
    @Override
    protected void convert(BaseViewHolder helper, LawyerBean.DataBean item) {
        // A null item skips all binding, so the row's views keep whatever they last showed.
        if (item != null) {
            ImageView imageView=helper.getView(R.id.iv_avatar);
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getLawyerLogo());

            ImageView iv_medal = helper.getView(R.id.iv_level);
            // The level string must be numeric: a null or non-numeric value makes parseInt throw
            // NumberFormatException. 1 gets the diamond icon and 2 the gold medal; 3 and every
            // other number fall to the silver medal.
            switch (Integer.parseInt(item.getLawyerLevel())){
                case 1:
                    iv_medal.setImageResource(R.drawable.diamonds);
                    break;
                case 2:
                    iv_medal.setImageResource(R.drawable.gold_medal);
                    break;
                case 3:
                    iv_medal.setImageResource(R.drawable.silver_medal);
                    break;
                default:
                    iv_medal.setImageResource(R.drawable.silver_medal);
                    break;
            }

            helper.setText(R.id.lawyer_name_tv,item.getRealName());
            ImageView lawyer_gender_iv = helper.getView(R.id.lawyer_gender_iv);
            // A null gender leaves the icon untouched. "0" selects the woman icon, and any other
            // non-null value selects the man icon.
            if(item.getGender()!=null){
                if(item.getGender().equals("0")){
                    lawyer_gender_iv.setImageResource(R.drawable.woman);

                }else {
                    lawyer_gender_iv.setImageResource(R.drawable.men);
                }
            }
            if (type == 1){//律师函
                helper.setVisible(R.id.tv_select_lawyer,true);
                helper.setText(R.id.tv_select_lawyer,"选他 "+ item.getLetterPrice()+" 元");
            }else if (type == 2){
                helper.setVisible(R.id.tv_select_lawyer,true);
                if (tag == 10) {
                    helper.setText(R.id.tv_select_lawyer, "选他 " + item.getOrderPrise() + " 元");
                }else {
                    helper.setText(R.id.tv_select_lawyer, "选他 " + item.getAuditPrise()+" 元");
                }

            }else if (type ==3){
                helper.setVisible(R.id.tv_select_lawyer,true);
                helper.setText(R.id.tv_select_lawyer,"选他 "+ item.getFastPrice()+" 元");
            }else {
                // The button is hidden here, but its text is still filled with the letter price.
                helper.setVisible(R.id.tv_select_lawyer,false);
                helper.setText(R.id.tv_select_lawyer, "选他 "+item.getLetterPrice()+" 元");
            }

            TextView tv_online = helper.getView(R.id.tv_online);
            // Only 0 counts as offline and shows grey text. Any other value shows the online label
            // in the base orange colour.
            if(item.getIsOnline() == 0){
                helper.setText(R.id.tv_online,"离线");
                tv_online.setTextColor(RescourseUtils.getColor(R.color.color_999999));
            } else{
                helper.setText(R.id.tv_online,"在线");
                tv_online.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            }

            // String concatenation turns a null city or office into the text "null", e.g.
            // "Hangzhou  |  null".
            helper.setText(R.id.tv_address,item.getCity()+"  |  "+item.getLawyerOffice());
            String intresttype = item.getInterestType();
            if(!StringUtils.isEmpty(intresttype)){
                // interestType is a JSON array of numeric strings, and each entry used is parsed
                // with parseInt. For example, ["3","7"] gives len 2: chips 1 and 2 show
                // DatasUtil.getType(3) and getType(7), and chips 3 and 4 are hidden. Entries after
                // the fourth are ignored. An empty array matches no branch, which leaves all four
                // chips as they were.
                List<String> result = GsonTools.changeGsonToList(intresttype, String.class);
                int len = result.size();
                if(len == 1){
                    helper.setVisible(R.id.tv_lawyer_interest_type1,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type2,false);
                    helper.setVisible(R.id.tv_lawyer_interest_type3,false);
                    helper.setVisible(R.id.tv_lawyer_interest_type4,false);
                    helper.setText(R.id.tv_lawyer_interest_type1, DatasUtil.getType(Integer.parseInt(result.get(0))));
                }else if(len == 2){
                    helper.setVisible(R.id.tv_lawyer_interest_type1,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type2,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type3,false);
                    helper.setVisible(R.id.tv_lawyer_interest_type4,false);
                    helper.setText(R.id.tv_lawyer_interest_type1, DatasUtil.getType(Integer.parseInt(result.get(0))));
                    helper.setText(R.id.tv_lawyer_interest_type2, DatasUtil.getType(Integer.parseInt(result.get(1))));
                }else if(len == 3){
                    helper.setVisible(R.id.tv_lawyer_interest_type1,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type2,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type3,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type4,false);
                    helper.setText(R.id.tv_lawyer_interest_type1, DatasUtil.getType(Integer.parseInt(result.get(0))));
                    helper.setText(R.id.tv_lawyer_interest_type2, DatasUtil.getType(Integer.parseInt(result.get(1))));
                    helper.setText(R.id.tv_lawyer_interest_type3, DatasUtil.getType(Integer.parseInt(result.get(2))));
                }else if(len >= 4) {
                    helper.setVisible(R.id.tv_lawyer_interest_type1,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type2,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type3,true);
                    helper.setVisible(R.id.tv_lawyer_interest_type4,true);
                    helper.setText(R.id.tv_lawyer_interest_type1, DatasUtil.getType(Integer.parseInt(result.get(0))));
                    helper.setText(R.id.tv_lawyer_interest_type2, DatasUtil.getType(Integer.parseInt(result.get(1))));
                    helper.setText(R.id.tv_lawyer_interest_type3, DatasUtil.getType(Integer.parseInt(result.get(2))));
                    helper.setText(R.id.tv_lawyer_interest_type4, DatasUtil.getType(Integer.parseInt(result.get(3))));
                }
            } else {
                // A null or empty interest string shows a single "其他" chip.
                helper.setVisible(R.id.tv_lawyer_interest_type1,true);
                helper.setVisible(R.id.tv_lawyer_interest_type2,false);
                helper.setVisible(R.id.tv_lawyer_interest_type3,false);
                helper.setVisible(R.id.tv_lawyer_interest_type4,false);
                helper.setText(R.id.tv_lawyer_interest_type1, "其他");
            }

            // Registered on every bound row, including rows where type hides the button.
            helper.addOnClickListener(R.id.tv_select_lawyer);
        }

    }

}
