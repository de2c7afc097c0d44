/*
 * Backs a picture grid: picked picture urls fill the first cells and, while their number is under
 * the maximum, one extra cell shows an add image whose tap goes to the listener given at
 * construction. addData appends urls and refreshes the grid, and getView binds each cell either to
 * a picture or to the add image.
 */
package com.vallafen.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked so far, followed by an add cell while there are fewer than maxCount;
 * tapping the add cell calls OnClickAddListener.onClickAdd.
 */
public class NinePicturesAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mMaxCount;
    private final OnClickAddListener mOnClickAddListener;
    private final List<String> mPictures = new ArrayList<>();

    public NinePicturesAdapter(Context context, int maxCount, OnClickAddListener onClickAddListener) {
        mContext = context;
        mMaxCount = maxCount;
        mOnClickAddListener = onClickAddListener;
    }

    /**
     * Appends picture urls.
     */
    public void addData(List<String> urls) {
        mPictures.addAll(urls);
        notifyDataSetChanged();
    }

    public int getPhotoCount() {
        return mPictures.size();
    }

    @Override
    public int getCount() {
        // Example: maxCount 9 with 4 pictures gives 5 cells, the last being the add cell; 9
        // pictures give 9 cells and no add cell.
        return mPictures.size() < mMaxCount ? mPictures.size() + 1 : mPictures.size();
    }

    /**
     * The picture url, or null for the add cell.
     */
    @Override
    public String getItem(int position) {
        return position < mPictures.size() ? mPictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled cell is offered; the parent supplies layout params
            // but the view is not attached here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nine_pictures_adapter_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.nine_pictures_img);
        if (position < mPictures.size()) {
            ImageLoaderUtils.display(mContext, image, mPictures.get(position));
            // A recycled view may have been the add cell, so picture cells clear its click
            // listener and turn clicks off.
            image.setOnClickListener(null);
            image.setClickable(false);
        } else {
            image.setImageResource(R.drawable.views_nine_pictures_add);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the add cell's index, which equals the picture count
                    // at bind time.
                    mOnClickAddListener.onClickAdd(position);
                }
            });
        }
        return convertView;
    }

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }
}
