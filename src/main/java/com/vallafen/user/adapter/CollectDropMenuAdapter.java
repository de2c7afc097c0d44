/*
 * Supplies a drop-down filter menu whose tab count and labels come from the titles array, with
 * content built by getView only for positions 0 and 1. Position 0 gets a category list and
 * position 1 a service-type list, both single-choice text lists created anew each time getView
 * runs. A tap on an entry goes through onFilterDone to the listener given at construction, with
 * the tab index and the tapped text.
 */
package com.vallafen.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vallafen.user.view.dropdownmenu.adapter.MenuAdapter;
import com.vallafen.user.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterItemClickListener;
import com.vallafen.user.view.dropdownmenu.typeview.SingleListView;
import com.vallafen.user.view.dropdownmenu.util.UIUtil;
import com.vallafen.user.view.dropdownmenu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class CollectDropMenuAdapter implements MenuAdapter {

    /**
     * Used both to create the list views and to size margins and padding through UIUtil.dp.
     */
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    public CollectDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count is the length of titles, so a null array makes this throw a
        // NullPointerException.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 3 gets no bottom margin, and every other position gets the value UIUtil.dp
        // returns for 140.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions other than 0 and 1, the container's existing child at that index is
        // returned unchanged, or null when the container has no child there.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
            case 1:
                // Positions 0 and 1 always get a newly built list rather than the container's
                // existing child.
                view = createSingleListView(position);
                break;
        }
        return view;
    }

    /**
     * position is final because the anonymous click listener captures it to report which tab the
     * choice came from.
     */
    private View createSingleListView(final int position) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(CollectDropMenuAdapter.this.mContext, 15);
                        // Pads the left, top and bottom sides by the UIUtil.dp value for 15, and
                        // leaves no padding on the right.
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {

                    @Override
                    public void onItemClick(String item) {
                        // The tapped text is passed as both title and value, so tapping the second
                        // category entry reports (0, that text, that text).
                        onFilterDone(position, item, item);
                    }
                });


        switch (position) {
            case 0:
                singleListView.setList(getCategroyData(), 0);
                break;
            case 1:
                singleListView.setList(getTypeData(), 0);
                break;

        }

        return singleListView;
    }

    private List<String> getTypeData() {
        List<String> list = new ArrayList<>();
        // The first entry, meaning all types, sits at index 0 ahead of the six specific service
        // types.
        list.add("全部类型");
        list.add("免费咨询");
        list.add("专业咨询");
        list.add("在线快答");
        list.add("合同审核");
        list.add("合同订制");
        list.add("律师函件");

        return list;
    }

    private List<String> getCategroyData() {
        List<String> list = new ArrayList<>();
        // The first entry acts as the tab's own label, followed by thirteen case categories.
        list.add("类别");
        list.add("劳动人事");
        list.add("婚姻家庭");
        list.add("债权债务");
        list.add("房产土地");
        list.add("行政纠纷");
        list.add("刑事纠纷");
        list.add("交通事故");
        list.add("医疗纠纷");
        list.add("知识产权");
        list.add("合同纠纷");
        list.add("公司法务");
        list.add("个人维权");
        list.add("其他");

        return list;
    }


    private void onFilterDone(int position, String positionTitle, String urlValue) {
        // The listener may be null from the constructor, and in that case a tap reports nothing.
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }

    }

}
