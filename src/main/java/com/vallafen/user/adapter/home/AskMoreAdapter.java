/*
 * A plain RecyclerView adapter that lists AnswerBean.DataBean messages in item_ask_more rows
 * showing sender name, time and content prefixed with the receiver. setNewData replaces the list
 * and redraws every row. One shared OnClickListener, the adapter itself, handles all row clicks.
 * It reads the position stored as the row's tag at bind time and passes it to the registered
 * OnItemClickListener.
 */
package com.vallafen.user.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.AnswerBean;
import com.vallafen.user.common.commonutil.TimeUtil;

import java.util.List;

public class AskMoreAdapter extends RecyclerView.Adapter<AskMoreAdapter.MyHolder> implements View.OnClickListener {
    List<AnswerBean.DataBean> list;
    int lawyerId;
    private OnItemClickListener mItemClickListener;

    public AskMoreAdapter(int lawyerId) {
        this.lawyerId = lawyerId;

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_more, null, false);
        MyHolder holder = new MyHolder(view);
        // Attached once per created view; the reported position comes from the tag
        // onBindViewHolder rewrites on every bind, so recycled rows report their current position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        AnswerBean.DataBean dataBean = list.get(position);
        // User type "1" gives the name the lawyer suffix; the same check on the receiver picks the
        // prefix of the content line.
        holder.tv_ask_name.setText("1".equals(dataBean.getSenderUserType())?dataBean.getSenderName()+"律师":dataBean.getSenderName());
        holder.tv_ask_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, dataBean.getCreateTime()));
        if("1".equals(dataBean.getReceiverUserType())){
            holder.tv_ask_content.setText(dataBean.getReceiverName() + "律师: " + dataBean.getSenderContent());
        }else{
            holder.tv_ask_content.setText(dataBean.getReceiverName() + ": " + dataBean.getSenderContent());
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setNewData supplies data.
        return list!=null?list.size():0;
    }

    public void setNewData(List<AnswerBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before a listener is set are dropped.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer)v.getTag());
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_ask_name;
        TextView tv_ask_time;
        TextView tv_ask_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_ask_name = (TextView) itemView.findViewById(R.id.tv_ask_name);
            tv_ask_time = (TextView) itemView.findViewById(R.id.tv_ask_time);
            tv_ask_content = (TextView) itemView.findViewById(R.id.tv_ask_content);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(int tag);
    }
}
