/*
 * Supplies a four-tab drop-down filter menu in which every tab is a single-column text list:
 * category, status, and two tabs that both show the same sort options. getView builds a new list
 * view for positions 0 to 3. Tapping an entry forwards the tab position and the tapped text to the
 * OnFilterDoneListener passed to the constructor. The titles come from the caller's array, which
 * also sets how many tabs the menu asks for.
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

/**
 * 下拉菜单适配器
 */

public class QuickDropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * getMenuTitle indexes this array directly, and its length is the tab count.
     */
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    public QuickDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The last tab (position 3) gets no bottom margin; the others reserve 140dp converted to
        // pixels.
        return position == 3 ? 0 : UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // This is returned only for positions outside 0 to 3, and it is the container's existing
        // child or null.
        View view = parentContainer.getChildAt(position);

        switch (position) {
            case 0:
                view = createSingleListView( position);
                break;
            case 1:
                view = createSingleListView(position);
                break;
            case 2:
                view = createSingleListView( position);
                break;
            case 3:
                view = createSingleListView( position);
                break;
        }
        return view;
    }


    /**
     * 单列表筛选视图
     *
     * @param position 对应菜单的position
     * @return 单列表筛选视图
     */
    private View createSingleListView(final int position) {
        // Same list setup as PrivateLawyerDropMenuAdapter: strings are shown as they are, and each
        // checked text view gets 15dp padding on the left, top and bottom and none on the right.
        SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    //自定义设置对勾的位置
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int rdp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(rdp, rdp, 0, rdp);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The title and the value are the same tapped string.
                        onFilterDone(position, item, item);
                    }
                });
        // Positions 2 and 3 both use getSortData, so both tabs offer identical choices. Index 0 of
        // each list is its label or default entry (类别, 状态, 智能排序).
        switch (position){
            case 0:
                singleListView.setList(getCategroyData(), 0);
                break;
            case 1:
                singleListView.setList(getStausData(), 0);
                break;
            case 2:
                singleListView.setList(getSortData(), 0);
                break;
            case 3:
                singleListView.setList(getSortData(), 0);
                break;
            default:
                break;
        }
        return singleListView;
    }

    //假装这是请求回来的数据
    private List<String> getStausData() {
        // The status choices follow the 状态 label at index 0, and a new list is built on each call.
        List<String> list = new ArrayList<>();
        list.add("状态");
        list.add("悬赏中");
        list.add("服务中");
        list.add("已完成");
        list.add("已评价");
        return list;
    }

    private List<String> getCategroyData(){
        List<String> list = new ArrayList<>();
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
    /**
     * The sort choices come in pairs for read, comment and answer counts, with ↑ and ↓ marking the
     * direction.
     */
    private List<String> getSortData(){
        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("阅读数 ↑");
        list.add("阅读数 ↓");
        list.add("评论数 ↑");
        list.add("评论数 ↓");
        list.add("解答数 ↑");
        list.add("解答数 ↓");
        return list;}
    /**
     * A selection is dropped when no listener was supplied.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}
