/*
 * Dialog built on one layout whose title, message, list and button row become visible only through
 * the setter that fills them. The constructor binds the views and sizes the window. Buttons pass
 * this dialog and the matching DialogInterface button constant to the listener, while list clicks
 * go straight to an AdapterView listener.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallafen.user.R;

/**
 * A dialog with a title, a message or a list to pick from, and up to two buttons. Parts that are
 * not set stay hidden; a button's listener closes the dialog itself when it wants to.
 */
public class CommonDialog extends Dialog {

    private final TextView mTitleTv;
    private final TextView mMessageTv;
    private final ListView mListView;
    private final TextView mNegativeTv;
    private final TextView mPositiveTv;

    public CommonDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.common_dialog);
        mTitleTv = (TextView) findViewById(R.id.common_dialog_title);
        mMessageTv = (TextView) findViewById(R.id.common_dialog_message);
        mListView = (ListView) findViewById(R.id.common_dialog_list);
        mNegativeTv = (TextView) findViewById(R.id.common_dialog_negative);
        mPositiveTv = (TextView) findViewById(R.id.common_dialog_positive);
        // Fixes the width at 80% of the screen: a 1080-pixel-wide display gives 864 pixels; the
        // height wraps the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
        // Overrides Dialog.setTitle, so the text goes to the layout's own title view rather than
        // to the window title.
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
        mMessageTv.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(mPositiveTv, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(mNegativeTv, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void setButton(TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Setting either button also shows the row that holds both buttons; the other button is
        // left as it was.
        findViewById(R.id.common_dialog_buttons).setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE as which, the same values
                // an AlertDialog reports.
                listener.onClick(CommonDialog.this, which);
            }
        });
    }

    public void setItems(String[] items, AdapterView.OnItemClickListener listener) {
        setItems(items, -1, listener);
    }

    /**
     * checkedItem is shown selected; -1 for none.
     */
    public void setItems(String[] items, int checkedItem, AdapterView.OnItemClickListener listener) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.common_dialog_item, items));
        // Single-choice mode lets setItemChecked mark one row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (checkedItem >= 0) {
            mListView.setItemChecked(checkedItem, true);
            // setSelection scrolls the checked row into view, which matters when maxHeight caps
            // the list.
            mListView.setSelection(checkedItem);
        }
        mListView.setOnItemClickListener(listener);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * The same, with the list no taller than maxHeight pixels.
     */
    public void setItems(String[] items, int checkedItem, AdapterView.OnItemClickListener listener, int maxHeight) {
        setItems(items, checkedItem, listener);
        int itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.common_dialog_item_height);
        // Caps the list only when its rows would be taller than maxHeight: 8 rows of 48 px need
        // 384 px, so a maxHeight of 300 sets the list to 300; 5 rows (240 px) leave the height
        // alone.
        if (items.length * itemHeight > maxHeight) {
            mListView.getLayoutParams().height = maxHeight;
        }
    }
}
