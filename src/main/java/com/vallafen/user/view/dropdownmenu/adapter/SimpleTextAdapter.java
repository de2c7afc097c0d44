/*
 * Adapts a list of items to FilterCheckedTextView rows whose text comes from the subclass's
 * provideText. Row views are created once and reused by the list, while setList swaps the data and
 * tells the list to redraw.
 */
package com.vallafen.user.view.dropdownmenu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.vallafen.user.view.dropdownmenu.view.FilterCheckedTextView;

import java.util.List;

/**
 * Rows of a SingleListView: one FilterCheckedTextView per item, showing provideText(item).
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    /**
     * May be null, which shows as an empty list.
     */
    private List<T> list;
    private final Context context;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Only called for positions below getCount, so a null list is never read here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row this adapter creates is a FilterCheckedTextView, so a recycled view can be
        // cast back.
        FilterCheckedTextView checkedTextView = (FilterCheckedTextView) convertView;
        if (checkedTextView == null) {
            checkedTextView = new FilterCheckedTextView(context);
            checkedTextView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Runs only for newly created rows; recycled rows keep what it set.
            initCheckedTextView(checkedTextView);
        }
        // Set on every bind, since a recycled row still shows an earlier item's text.
        checkedTextView.setText(provideText(getItem(position)));
        return checkedTextView;
    }

    public abstract String provideText(T item);

    /**
     * Called once for each new row view, before its text is set (padding and the like).
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }
}
