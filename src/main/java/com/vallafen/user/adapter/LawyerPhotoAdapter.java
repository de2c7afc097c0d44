/*
 * Shows each image path in the list as a list_item_lawyer_pic_layout picture and reports taps on
 * it to the host as child clicks.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;

public class LawyerPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LawyerPhotoAdapter() {
        super(R.layout.list_item_lawyer_pic_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (null != item) {
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoaderUtils.display(imageView.getContext(), imageView, item);
            // A tap on the picture goes to the item-child click listener with the row position;
            // the adapter opens nothing itself.
            helper.addOnClickListener(R.id.iv_pic);
        }
    }


}
