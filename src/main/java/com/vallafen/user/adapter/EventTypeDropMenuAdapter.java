/*
 * Supplies a four-tab drop-down filter menu whose tab count and labels come from the titles array,
 * with getView building a single-choice text list for positions 0 to 3. Tab 0 lists consultation
 * kinds, tab 1 lists case categories, and tabs 2 and 3 both list the same sort options. Each tap
 * reports the tab index and the tapped text to the listener passed in at construction, through
 * onFilterDone. Every list is built anew each time its view is created, so no tabs share list
 * instances.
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

public class EventTypeDropMenuAdapter implements MenuAdapter {

    /**
     * Used both to create the list views and to size margins and padding through UIUtil.dp.
     */
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    public EventTypeDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count is titles.length. If titles has more than four entries, the positions
        // beyond 3 get the container's existing child from getView.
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
        // Positions outside 0 to 3 return the container's existing child at that index, or null
        // when it has none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Each of the four handled positions always gets a freshly built list, so the
                // existing child is replaced.
                view = createSingleListView(position);
                break;

        }
        return view;
    }

    /**
     * position is final so the anonymous listener can capture it and report which tab the tap
     * belongs to.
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
                        int padding = UIUtil.dp(EventTypeDropMenuAdapter.this.mContext, 15);
                        // Pads the left, top and bottom sides by the UIUtil.dp value for 15, and
                        // leaves no padding on the right.
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {

                    @Override
                    public void onItemClick(String item) {
                        // The tapped text serves as both title and value, so tapping the third
                        // sort entry in tab 2 reports (2, that text, that text).
                        onFilterDone(position, item, item);
                    }
                });


        switch (position) {
            case 0:


                singleListView.setList(getCategroyData(), 0);
                break;
            case 1:
                singleListView.setList(getCateTypeData(), 0);
                break;
            case 2:
                // Positions 2 and 3 show the same sort entries, but each gets its own list because
                // getSortData builds a new ArrayList on every call.
                singleListView.setList(getSortData(), 0);
                break;
            case 3:
                singleListView.setList(getSortData(), 0);
                break;
        }

        return singleListView;
    }

    private List<String> getStausData() {
        List<String> list = new ArrayList<>();
        list.add("状态");
        list.add("咨询中");
        list.add("服务中");
        list.add("悬赏中");
        list.add("已完成");
        return list;
    }


    private List<String> getCategroyData() {
        List<String> list = new ArrayList<>();
        // The first entry labels the tab, followed by the two consultation kinds.
        list.add("类别");
        list.add("免费咨询");
        list.add("专业咨询");

        return list;
    }


    private List<String> getSortData() {
        List<String> list = new ArrayList<>();
        // The first entry is the default ordering. The rest come in high-to-low and low-to-high
        // pairs for read, comment and answer counts.
        list.add("智能排序");
        list.add("阅读数（从高到低）");
        list.add("阅读数（从低到高）");
        list.add("评论数（从高到低）");
        list.add("评论数（从低到高）");
        list.add("解答数（从高到低）");
        list.add("解答数（从低到高）");
        return list;
    }

    //案件类别
    private List<String> getCateTypeData() {
        List<String> list = new ArrayList<>();
        // The first entry labels the tab, followed by thirteen case categories.
        list.add("案件类别");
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

    private List<String> getLetterLevelData() {
        List<String> list = new ArrayList<>();
        list.add("律师级别");
        list.add("钻石律师");
        list.add("金牌律师");
        list.add("银牌律师");

        return list;
    }


    private void onFilterDone(int position, String positionTitle, String urlValue) {
        // The listener may be null from the constructor, and in that case a tap reports nothing.
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }

    }

}
