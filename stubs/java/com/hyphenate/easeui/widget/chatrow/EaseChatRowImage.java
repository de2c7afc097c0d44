// Stands in for com.hyphenate.easeui.widget.chatrow.EaseChatRowImage of EaseUI 3.x (customised copy, not served here).
// Shows the picked picture from its local uri.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.vallafen.user.R;

public class EaseChatRowImage extends EaseChatRow {
    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        imageView = new ImageView(getContext());
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bubbleLayout.addView(imageView, size, size);
    }

    @Override
    protected void onSetUpView() {
        // This stub always loads the local file, for received messages too, whereas EaseUI shows
        // the downloaded thumbnail of a received image.
        Glide.with(getContext()).load(((EMImageMessageBody) message.getBody()).getLocalUrl())
                .placeholder(R.drawable.ease_attach_picture).into(imageView);
    }
}
