/*
 * Supplies a drop-down filter menu with three tab panels, each a single-column text list built
 * from a fixed string list. The titles array sets the tab count and labels. getView builds a fresh
 * list view for positions 0 to 2. Tapping an entry reports the tab position and the tapped text to
 * the OnFilterDoneListener given at construction.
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

public class PrivateLawyerDropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * Its length is the tab count, and getMenuTitle indexes it directly, so positions must stay
     * below its length.
     */
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    public PrivateLawyerDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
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
        // Position 3 gets no bottom margin; every other position reserves 140dp, converted to
        // pixels by UIUtil.dp.
        return position == 3 ? 0 : UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child at this position is the fallback. Positions 0 to 2 replace it with a
        // newly built list, and any other position returns it unchanged, which is null when the
        // container has no child there.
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
        // The text adapter shows each string as it is and pads each checked text view 15dp on the
        // left, top and bottom with no right padding.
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
                        // The tapped text is passed as both the title and the value, so the
                        // listener receives the same string twice.
                        onFilterDone(position, item, item);
                    }
                });
        // Position 0 lists lawyer levels, 1 categories and 2 genders; each list starts with a
        // label entry at index 0 (律师等级, 类别, 全部).
        switch (position){
            case 0:
                singleListView.setList(getLawerClassData(), 0);
                break;
            case 1:
                singleListView.setList(getCategroyData(), 0);
                break;
            case 2:
                singleListView.setList(getTypeData(), 0);
                break;
            default:
                break;
        }
        return singleListView;
    }

    //假装这是请求回来的数据
    private List<String> getLawerClassData() {
        List<String> list = new ArrayList<>();
        list.add("律师等级");
        list.add("钻石律师");
        list.add("金牌律师");
        list.add("银牌律师");
        return list;
    }
    private List<String> getTypeData() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("男");
        list.add("女");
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
     * The listener is optional; when it is null the selection is dropped.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}
