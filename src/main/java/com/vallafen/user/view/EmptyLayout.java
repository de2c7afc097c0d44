package com.vallafen.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallafen.user.R;

/**
 * State layer laid over a list: loading, network error, no data, or hidden, by the type number
 * passed to setErrorType. It takes the touches while it shows, and starts hidden whatever the
 * layout says.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_LOADING_START = 0;
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar mProgress;
    private ImageView mImg;
    private TextView mText;
    private String mNoDataContent;
    private int mErrorType = HIDE_LAYOUT;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        inflate(context, R.layout.empty_layout, this);
        mProgress = (ProgressBar) findViewById(R.id.empty_layout_progress);
        mImg = (ImageView) findViewById(R.id.empty_layout_img);
        mText = (TextView) findViewById(R.id.empty_layout_text);
        mNoDataContent = getResources().getString(R.string.views_empty_no_data);
        // Hidden until a state is set: many screens carry the layout and never set one.
        setVisibility(GONE);
    }

    /**
     * 0 and 2: loading; 1: network error; 3: no data; 4: hide the layout. Types 0 to 3 also make
     * the layout visible.
     */
    public void setErrorType(int type) {
        mErrorType = type;
        switch (type) {
            case NETWORK_LOADING_START:
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                mProgress.setVisibility(VISIBLE);
                mImg.setVisibility(GONE);
                mText.setText(R.string.views_empty_loading);
                break;
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mImg.setVisibility(VISIBLE);
                mImg.setImageResource(R.drawable.views_empty_layout_error);
                mText.setText(R.string.views_empty_network_error);
                break;
            case NODATA:
                setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mImg.setVisibility(VISIBLE);
                mImg.setImageResource(R.drawable.views_empty_layout_no_data);
                mText.setText(mNoDataContent);
                break;
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Text of the no-data state, from now on.
     */
    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent;
        if (mErrorType == NODATA) {
            mText.setText(noDataContent);
        }
    }
}
