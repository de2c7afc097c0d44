/*
 * Header that inflates private_lawyer_header and reports clicks on its bottom section, its
 * more-lawyers row and its buy button to an ILawyerListern by view id. It also switches between a
 * top and a bottom section, keeping one visible and the other gone.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallafen.user.R;

public class PrivateLawyerHeaderView extends LinearLayout implements View.OnClickListener {

    private LinearLayout mLinearLayout;
    private LinearLayout mBottomLayout;
    public ILawyerListern mLawyerListern;

    /**
     * Every constructor runs through the three-argument one, so init inflates and binds the layout
     * exactly once.
     */
    public PrivateLawyerHeaderView(Context context) {
       this(context,null);
    }

    public PrivateLawyerHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PrivateLawyerHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View view = View.inflate(getContext(), R.layout.private_lawyer_header,this);
        view.findViewById(R.id.bottom_ll).setOnClickListener(this);
        view.findViewById(R.id.more_lawyer_ll).setOnClickListener(this);
        view.findViewById(R.id.tv_go_buy).setOnClickListener(this);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.top_ll);
        mBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_ll);
    }

    public interface ILawyerListern{
        public void onClickLawyer(int id);
    }

    /**
     * Forwards the clicked view's id; with no listener set, the click is ignored.
     */
    @Override
    public void onClick(View v) {
        if(mLawyerListern != null){
            mLawyerListern.onClickLawyer(v.getId());
        }
    }
    public void setOnClickLawyerListern(ILawyerListern listern){
        mLawyerListern = listern;
    }

    /**
     * Hides the top section and shows the bottom one; setTextGone does the reverse.
     */
    public void setLayoutGone(){
        mLinearLayout.setVisibility(GONE);
        mBottomLayout.setVisibility(VISIBLE);
    }

    public void setTextGone(){
        mLinearLayout.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(GONE);
    }

}
