/*
 * Callback for a RatingDialog: onSure is passed the dialog that was confirmed.
 */
package com.vallafen.user.activity.letter.bussiness;

import com.vallafen.user.dialog.RatingDialog;

public interface IDialogCallback {
    public void onSure(RatingDialog dialog);

    void onCancle();
}
