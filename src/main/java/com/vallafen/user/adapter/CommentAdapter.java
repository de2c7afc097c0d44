/*
 * Binds each Comment to a row of item_comment_layout, showing a round avatar loaded from the user
 * logo, the user name, the content and the creation time formatted with TimeUtil.dateFormatMDHM.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.Comment;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {

        // A null item binds nothing, so the recycled row keeps the texts and image it showed
        // before.
        if (item != null) {


            ImageView imageview = helper.getView(R.id.avatar_civ);

            ImageLoaderUtils.displayRound(imageview.getContext(), imageview, item.getUserLogo());


            helper.setText(R.id.name_tv, item.getUserName());
            helper.setText(R.id.comment_content_tv, item.getContent());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));


        }


    }
}
