/*
 * Builds one ViewPager page per ViewBean. addAll appends items and notifies the pager, which then
 * asks getCount and instantiateItem for each position it needs. instantiateItem inflates a fresh
 * card, fills it, adds it to the container and returns that same view as the page key. This is why
 * isViewFromObject compares by identity and destroyItem removes the object it is given as a view.
 */
package com.vallafen.user.view.lawyer_shop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallafen.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per service of the lawyer: its image, name and price. An open service's image is
 * shown selected (the show_*_selector drawables tell the two apart).
 */
public class TubatuAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Items are only ever appended here, so a position keeps naming the same item once it has been
     * added.
     */
    private final List<ViewBean> mList = new ArrayList<>();

    public TubatuAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<ViewBean> items) {
        mList.addAll(items);
        // Without this call the pager keeps its old count and never builds pages for the new
        // items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewBean bean = mList.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.tubatu_adapter_item, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.tubatu_image);
        image.setImageResource(bean.getImageId());
        image.setSelected(bean.isOpen());
        ((TextView) view.findViewById(R.id.tubatu_type)).setText(bean.getType());
        ((TextView) view.findViewById(R.id.tubatu_price)).setText(bean.getPrice());
        container.addView(view);
        // The view is its own key, which is what the identity check in isViewFromObject relies on.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
