/*
 * Shows a grid of image paths in item_grid_photo_file cells. Tapping any cell opens
 * BigImagePagerActivity over the whole list at that cell's index.
 */
package com.vallafen.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.ViewHolderUtil;
import com.vallafen.user.common.imagepager.BigImagePagerActivity;

public class NineFileAdapter extends ListBaseAdapter<String> {
    public NineFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {

        // An existing convertView is reused; a new cell is inflated only when none is supplied.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_photo_file, parent, false);
        }
        ImageView imagePhoto = ViewHolderUtil.get(convertView, R.id.img_photo);
        // The path at this position is loaded into the cell's image view.
        final String path = getData().get(position);
        ImageLoaderUtils.display(parent.getContext(),imagePhoto,path);
        // The listener is reset on every call, so a recycled cell opens the position it now shows
        // rather than an old one.
        imagePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImagePagerActivity.startImagePagerActivity(parent.getContext(), getData(), position);
            }
        });
        return convertView;
    }

}
