/*
 * Generic callbacks for dialog buttons and list items; each passes an option of type T and the
 * clicked view, and the item variant also passes an index.
 */
package com.vallafen.user.dialog;

import android.view.View;

public interface DialogInterface {

    interface OnSingleClickListener<T>{
        void clickSingleButton(T option, View view);
    }

    interface OnLeftAndRightClickListener <T>{
        void clickLeftButton(T option, View view);

        void clickRightButton(T option, View view);
    }

    interface OnItemClickListener <T>{
        void onItemClick(T option, View view,int i);
    }
}
