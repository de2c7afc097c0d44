/*
 * Models one province with its cities and each city's area names, and hands the province name to
 * the picker library through IPickerViewData.
 */
package com.vallafen.user.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the local province json (name, cityList[{name, area[]}]).
 */
public class LocationBean implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The picker calls this to label a row, so the province name is the shown text; name has no
     * other getter.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
