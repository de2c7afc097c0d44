/*
 * Header of five tappable toolbar entries that reports which entry was tapped. All three
 * constructors lead into the three-argument one. That constructor inflates the layout into this
 * view and registers the view as click listener on each of toolbar1_ll to toolbar5_ll. onClick
 * passes the tapped view's id to the listener set by setOnClickCategroyListern.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallafen.user.R;

public class CategroyHeaderView extends LinearLayout implements View.OnClickListener {

    public ICategroyListern mCategroyListern;
    
    public CategroyHeaderView(Context context) {
        // Null attrs and a zero default style mean no XML attributes are applied.
        this(context,null);
    }

    public CategroyHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CategroyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnClickCategroyListern(ICategroyListern listern){
        this.mCategroyListern=listern;
    }
    private void init() {
        View view = View.inflate(getContext(), R.layout.categroy_view_header_layout, this);
        view.findViewById(R.id.toolbar1_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar2_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar3_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar4_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar5_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the listener must be set before any entry is tapped.
        mCategroyListern.onClickCategroy(v.getId());
    }

    public interface ICategroyListern{
        public void onClickCategroy(int id);
    }
}
