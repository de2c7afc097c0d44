/*
 * Builds in code the view for each tab of the find-lawyer filter menu. Tab 0 is a province/city
 * pair of lists read from the province.json asset, and tabs 1 and 2 are fixed single-choice lists.
 * Every final choice goes through onFilterDone to the listener given at construction. The region
 * tab also writes its value into the shared FilterUrl singleton first, and getView builds a new
 * view, re-reading the asset for tab 0, each time it is called.
 */
package com.vallafen.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallafen.user.entity.FilterUrl;
import com.vallafen.user.util.GetJsonDataUtil;
import com.vallafen.user.view.dropdownmenu.adapter.MenuAdapter;
import com.vallafen.user.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterItemClickListener;
import com.vallafen.user.view.dropdownmenu.typeview.SingleListView;
import com.vallafen.user.view.dropdownmenu.util.UIUtil;
import com.vallafen.user.view.dropdownmenu.view.FilterCheckedTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Find-lawyer filter menu: tab 0 is the region (province list, then its cities), tab 1 the field of
 * expertise, tab 2 the sort order.
 * <p>
 * A region choice is written to FilterUrl.instance().doubleListRight (the city name, "全部地区" for
 * all regions) before the listener hears of it, since the screens read the region from there.
 * Every choice reaches the listener as onFilterDone(tab, text, text).
 */
public class FindLawyerDropMenuAdapter implements MenuAdapter {

    private static final String ALL_REGIONS = "全部地区";

    private final Context mContext;
    private String[] titles;
    /**
     * The listener may be null; onFilterDone checks for null before calling it.
     */
    private OnFilterDoneListener onFilterDoneListener;

    public FindLawyerDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count comes from the titles array, but getView builds views only for positions 0
        // to 2.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every tab gets the same 140dp bottom margin, converted to pixels for this context.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For a position past 2 the container's existing child at that index is returned
        // unchanged, or null if there is none, since getChildAt returns null out of range.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createRegionView();
                break;
            case 1:
                // The list starts checked at its first entry, "类别", and tapping that entry still
                // reports it as the chosen text.
                view = createSingleListView(position, Arrays.asList("类别", "劳动人事", "婚姻家庭", "债权债务", "房产土地",
                        "行政纠纷", "刑事纠纷", "交通事故", "医疗纠纷", "知识产权", "合同纠纷", "公司法务", "个人维权", "其他"));
                break;
            case 2:
                view = createSingleListView(position, Arrays.asList("智能排序", "律师级别（从高到低）", "律师级别（从低到高）",
                        "服务次数（从高到低）", "服务次数（从低到高）", "好评率（从高到低）", "好评率（从低到高）", "男律师", "女律师"));
                break;
        }
        return view;
    }

    private View createSingleListView(final int position, List<String> items) {
        SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new TextAdapter())
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The final position is captured so each list reports its own tab index.
                        onFilterDone(position, item);
                    }
                });
        singleListView.setList(items, 0);
        return singleListView;
    }

    /**
     * Two lists side by side: provinces (headed by "全部地区") on the left, the tapped province's
     * cities on the right.
     */
    private View createRegionView() {
        // The asset is parsed each time the region view is built.
        final Map<String, List<String>> regions = readRegions();
        final SingleListView<String> cityList = new SingleListView<>(mContext)
                .adapter(new TextAdapter())
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String city) {
                        // The shared field is written before the listener is called, so a listener
                        // that reads FilterUrl already sees this city.
                        FilterUrl.instance().doubleListRight = city;
                        onFilterDone(0, city);
                    }
                });
        SingleListView<String> provinceList = new SingleListView<>(mContext)
                .adapter(new TextAdapter())
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        if (ALL_REGIONS.equals(item)) {
                            // Choosing all regions empties the city list with no checked row (-1)
                            // and finishes the choice at once.
                            cityList.setList(new ArrayList<String>(), -1);
                            FilterUrl.instance().doubleListRight = ALL_REGIONS;
                            onFilterDone(0, ALL_REGIONS);
                        } else {
                            // A province tap only fills the city list and reports nothing; the
                            // choice is finished by a city tap. The name always comes from the
                            // map's own keys, so the lookup finds a list, possibly an empty one.
                            cityList.setList(regions.get(item), -1);
                        }
                    }
                });
        List<String> provinces = new ArrayList<>();
        provinces.add(ALL_REGIONS);
        provinces.addAll(regions.keySet());
        // The province list opens with "全部地区" checked, but this only sets the check state; the
        // shared field is written only on a tap.
        provinceList.setList(provinces, 0);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both lists splits the row into two equal halves.
        layout.addView(provinceList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.addView(cityList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return layout;
    }

    /**
     * Province name to its city names, in the order of the asset province.json
     * ([{"name": province, "cityList": [{"name": city, ...}]}]).
     */
    private Map<String, List<String>> readRegions() {
        Map<String, List<String>> regions = new LinkedHashMap<>();
        try {
            JSONArray provinces = new JSONArray(new GetJsonDataUtil().getJson(mContext, "province.json"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                List<String> cities = new ArrayList<>();
                JSONArray cityList = province.optJSONArray("cityList");
                // A province with no "cityList" array keeps an empty city list instead of failing.
                for (int j = 0; cityList != null && j < cityList.length(); j++) {
                    cities.add(cityList.getJSONObject(j).getString("name"));
                }
                // A repeated province name replaces the earlier city list but keeps its first
                // position, since LinkedHashMap does not reorder a key that is put again.
                regions.put(province.getString("name"), cities);
            }
        } catch (JSONException e) {
            // On a parse error the provinces read so far are kept; a failure at the third province
            // leaves the first two in the menu.
            e.printStackTrace();
        }
        return regions;
    }

    private void onFilterDone(int position, String item) {
        if (onFilterDoneListener != null) {
            // The chosen text is passed as both the title and the value.
            onFilterDoneListener.onFilterDone(position, item, item);
        }
    }

    private class TextAdapter extends SimpleTextAdapter<String> {

        TextAdapter() {
            super(null, mContext);
        }

        @Override
        public String provideText(String string) {
            return string;
        }

        @Override
        protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            int padding = UIUtil.dp(mContext, 15);
            // 15dp of padding goes on the left, top and bottom, and none on the right.
            checkedTextView.setPadding(padding, padding, 0, padding);
        }
    }
}
