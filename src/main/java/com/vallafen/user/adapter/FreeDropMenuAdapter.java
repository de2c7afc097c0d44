/*
 * Supplies the views and titles for a dropdown filter menu. The titles array gives the number of
 * tabs and their labels. For positions 0 to 2, getView builds a new SingleListView filled with a
 * fixed list of strings: categories, statuses or sort orders. A tap on an entry reports the tab
 * position and the entry's text to the OnFilterDoneListener, together with the optional type
 * string given at construction.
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

public class FreeDropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Stays null when the three-argument constructor is used, and is passed to the listener
     * without change.
     */
    private String type;


    public FreeDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener=onFilterDoneListener;
    }

    public FreeDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener,String type) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener=onFilterDoneListener;
        this.type=type;
    }

    @Override
    public int getMenuCount() {
        // The tab count comes from titles alone. getView builds views only for positions 0 to 2,
        // so any further tab gets back the container's existing child at that index, or null if
        // there is none.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Tab 3 gets no bottom margin. Every other tab gets 140 passed through UIUtil.dp with the
        // context.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions 0 to 2, the existing child is discarded, so each call builds and fills a
        // new list view.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0: {
                view = createSingleListView(position);
                break;
            }
            case 1: {// 单列列表
                view = createSingleListView(position);
                break;
            }
            case 2: {
                view = createSingleListView(position);
                break;
            }
        }
        return view;
    }


    private View createSingleListView(int position) {
        // The text adapter starts with a null list; setList below supplies the entries for this
        // tab.
        SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Each row gets the same 15 dp padding on the left, top and bottom, and
                        // none on the right.
                        int vPadding = UIUtil.dp(mContext, 15);
                        int hPadding = vPadding;
                        checkedTextView.setPadding(hPadding, vPadding, 0, vPadding);

                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The clicked text serves as the title reported for this tab. The listener
                        // gets the string, not its index, so renaming an entry changes what
                        // listeners receive.
                        onFilterDone(position, item, item);
                    }
                });
        // These cases must match the ones in getView. A position that reached here without a case
        // would show an empty list.
        switch (position) {
            case 0:
                singleListView.setList(getCategroyData(), 0);
                break;
            case 1:
                singleListView.setList(getStausData(), 0);
                break;
            case 2:
                singleListView.setList(getSortData(), 0);
                break;
        }

        return singleListView;
    }

    /**
     * A new list is built on every call. The first entry, "状态", is an ordinary selectable item
     * like the others.
     */
    private List<String> getStausData(){
        List<String> status=new ArrayList<>();
        status.add("状态");
        status.add("咨询中");
        status.add("已完成");
        return status;
    }

    /**
     * The category names are the values reported when tapped, so listeners must match them
     * exactly.
     */
    private List<String> getCategroyData(){
        List<String> typeData=new ArrayList<>();
        typeData.add("类别");
        typeData.add("劳动人事");
        typeData.add("婚姻家庭");
        typeData.add("债权债务");
        typeData.add("房产土地");
        typeData.add("行政纠纷");
        typeData.add("刑事纠纷");
        typeData.add("交通事故");
        typeData.add("医疗纠纷");
        typeData.add("知识产权");
        typeData.add("合同纠纷");
        typeData.add("公司法务");
        typeData.add("个人维权");
        typeData.add("其他");
        return typeData;
    }

    private List<String> getSortData(){
        List<String> sort=new ArrayList<>();
        sort.add("智能排序");
        sort.add("阅读数（从高到低）");
        sort.add("阅读数（从低到高）");
        sort.add("评论数（从高到低）");
        sort.add("评论数（从低到高）");
        sort.add("解答数（从高到低）");
        sort.add("解答数（从低到高）");
        return sort;
    }
    /**
     * Clicks are ignored when no listener was given.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue){
        if(onFilterDoneListener!=null){
            onFilterDoneListener.onFilterDone(position,positionTitle,type);
        }
    }
}
