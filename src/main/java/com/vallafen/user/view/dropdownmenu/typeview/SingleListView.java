package com.vallafen.user.view.dropdownmenu.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * Single-choice list used as a drop-down panel. A tapped row becomes the checked one and its item
 * goes to the OnFilterItemClickListener.
 * <p>
 * adapter() and onItemClick() are generic in their own type parameter, so a chain started on
 * {@code new SingleListView<>(ctx)} yields the element type of the adapter passed in.
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(getResources().getColor(R.color.views_filter_item_bg));
        setDivider(null);
        setOnItemClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public <E> SingleListView<E> adapter(SimpleTextAdapter<E> adapter) {
        SingleListView<E> self = (SingleListView<E>) this;
        self.mAdapter = adapter;
        setAdapter(adapter);
        return self;
    }

    @SuppressWarnings("unchecked")
    public <E> SingleListView<E> onItemClick(OnFilterItemClickListener<E> listener) {
        SingleListView<E> self = (SingleListView<E>) this;
        self.mOnItemClickListener = listener;
        return self;
    }

    /**
     * Replaces the rows; checkedPosition (-1 for none) is shown as the current choice.
     */
    public void setList(List<T> list, int checkedPosition) {
        clearChoices();
        mAdapter.setList(list);
        if (checkedPosition >= 0) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        T item = mAdapter.getItem(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item);
        }
    }
}
