/*
 * Binds each string in the list to the single image view in list_item_pic_layout, loading it
 * through ImageLoaderUtils and registering that image as a child click target, so the adapter's
 * item-child click listener fires when it is tapped.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicAdapter() {
        super(R.layout.list_item_pic_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item != null){
            ImageView tagImage = helper.getView(R.id.iv_pic);
            ImageLoaderUtils.display(tagImage.getContext(), tagImage, item);
            helper.addOnClickListener(R.id.iv_pic);
        }

    }
}
