/*
 * Keeps a list of items for a ListView-style adapter, answering count, item and id from it and
 * passing each row request on to getRealView, which subclasses implement with the shared inflater.
 */
package com.vallafen.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a List of T; subclasses build the rows in getRealView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    private List<T> mData = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The live backing list.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Shows data instead of the current rows.
     */
    public void setData(List<T> data) {
        // A null argument becomes an empty list so getCount never meets null; a non-null list is
        // stored by reference, so later changes to it show on the next refresh.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
